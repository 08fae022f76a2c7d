package com.quaralia.frame.core.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps server JSON onto models: each public String field takes the member of the same name.
 */
public class JsonUtil {

	/**
	 * Maps an array whose elements are {objectName: {record}}; a null array gives an empty list.
	 */
	public static <T> List<T> DocumentJson(JsonArray array, Class<T> cls, String objectName) {
		List<T> list = new ArrayList<T>();
		if (array != null) {
			for (JsonElement e : array) {
				list.add(cls.cast(DocumentJson(e.getAsJsonObject().getAsJsonObject(objectName), cls)));
			}
		}
		return list;
	}

	/**
	 * A new cls whose public String fields hold the primitive members of the same name (numbers as text);
	 * missing, null and non-primitive members leave the field null.
	 */
	public static Object DocumentJson(JsonObject obj, Class cls) {
		try {
			Object model = cls.newInstance();
			for (Field f : cls.getFields()) {
				JsonElement e = obj.get(f.getName());
				if (f.getType() == String.class && !Modifier.isStatic(f.getModifiers())
						&& !Modifier.isFinal(f.getModifiers()) && e != null && e.isJsonPrimitive()) {
					f.set(model, e.getAsString());
				}
			}
			return model;
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
