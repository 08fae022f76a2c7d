/*
 * Sends JSON requests to the mobile OA backend and reads the replies. request wraps the caller's
 * parameters with a token through getRequestJson, builds the address from the configured interface
 * URL and the service name, posts it with NetUtil and parses the reply into a JsonObject, or null
 * on failure. Callers then judge that object with checkReturn and pull arrays out of its UserArea
 * node with getListDataFromJson.
 */
package com.quaralia.mobileoa.action;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.quaralia.frame.core.net.NetUtil;
import com.quaralia.frame.core.security.EncryptUtil;
import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.mobileoa.utils.MOABaseInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class MOACommonAction {

	/**
	 * Joins the base address and the service name with a slash, so the result is never empty; this
	 * is what lets the three-argument request stop handing off.
	 */
	public static String getMobileOARequestUrl(String action) {
		return getMobileOARequestUrl() + "/" + action;

	}

	public static String getMobileOARequestUrl() {
		 return MOABaseInfo.getOAInterfaceURL();
	}
	/**
	 * 获取请求接口的Token
	 * 
	 * @return
	 */
	public static String getMobileOARequestToken() {
		// Computed on each call by EncryptUtil; getRequestJson sends it as ValidateData beside
		// paras.
		return EncryptUtil.getToken("YOUR_TOKEN_USER", "YOUR_TOKEN_SECRET");
	}
	
	public static JsonElement getRequestJson(JsonElement paras) {

		JsonObject json = new JsonObject();
		json.addProperty("ValidateData", getMobileOARequestToken());
		json.add("paras", paras);
		return json;
	}

	/**
	 * 请求后台,url为空时默认根据action即服务名称拼接：getMobileOARequestUrl(action)
	 * 
	 * @param paras
	 *            参数内容
	 * @param action
	 *            服务名称
	 * @param url
	 *            请求地址，不以action结尾时会拼接上action
	 * @return
	 */
	public static JsonObject request(JsonElement paras,String action,String url) {
		JsonObject resultJson = null;// 接口返回的状态
		try{
			// An empty url is built by the two-argument overload, which then calls back here with
			// it.
			if (TextUtils.isEmpty(url)){
				return request(paras,action);
			}else{
				// A url already ending in the action is kept as is; otherwise the action is
				// appended, so base/api with action Login becomes base/api/Login.
				if(!url.endsWith(action))
					url += "/"+action;
			}
			String requestJson = getRequestJson(paras).toString();
			Log.i("requestURL", url);
			Log.i("requestBody", String.valueOf(paras));
			MOABaseAction.writeLogThread("请求的接口地址－>", url+"请求的参数－>"+String.valueOf(paras));
			String bs = NetUtil.httpPost(url,requestJson);
			MOABaseAction.writeLogThread("请求接口返回数据－>", bs);
			if (bs != null) {
				Log.i("bs",bs);
				JsonParser parser = new JsonParser();
				// A null reply leaves resultJson null; a reply that isn't a JSON object throws
				// here and is caught below, so network and parse failures both return null.
				resultJson = parser.parse(bs).getAsJsonObject();

			}
		}catch(Exception ex){
			ex.printStackTrace();
		}

		return resultJson;
	}

	/**
	 * 请求后台,请求的地址默认是根据action即服务名称拼接：getMobileOARequestUrl(action)
	 * 
	 * @param paras
	 *            参数内容
	 * @param action
	 *            服务名称
	 * @return
	 */
	public static JsonObject request(JsonElement paras,String action) {
		String url = getMobileOARequestUrl(action);
		return request(paras,action,url);
	}

	@SuppressWarnings("unchecked")
	/**
	 * 把JSONOBJECT中UserArea节点下key对应的值解析成List
	 * @param obj 返回的JSONOBJECT数据
	 * @param cls List的成员类型
	 * @param key 数组的节点名称
	 * @param ObjectName 数组成员的节点名称 
	 * @return list返回的LIST
	 */
	public static List getListDataFromJson(Object obj, Class cls,
			String key, String ObjectName) {
		// Stays empty when UserArea's key is missing or not an array, or on any exception such as
		// a missing UserArea or a null ObjectName.
		List mlsit = new ArrayList();
		try {
			JsonObject resultJson = (JsonObject)obj;
			JsonObject userArea = resultJson.getAsJsonObject("UserArea");
			JsonElement jsonEle = userArea.get(key);
			if (jsonEle instanceof JsonArray) {

				JsonArray usersJsonArray = userArea.getAsJsonArray(key);
				// An empty ObjectName converts the array with plain Gson into generic objects and
				// ignores cls; otherwise JsonUtil maps members named ObjectName onto cls.
				if (ObjectName.equals(""))
				{
					Gson gson = new Gson();
					mlsit = gson.fromJson(usersJsonArray,
							new TypeToken<List<Object>>() {
							}.getType());
				}
				else
					mlsit = JsonUtil.DocumentJson(usersJsonArray,
						cls, ObjectName);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return mlsit;

	}

	/**
	 * Returns true only for a reply judged successful. Null means no reply and gives false.
	 * ReturnInfo.Code "0" fails with its Description; "1" defers to BusinessInfo.Code, where "0"
	 * fails and anything else succeeds; any other code, or a non-JsonObject, succeeds. Toasts
	 * appear only when isShowError is set, and ReturnInfo.Code is read unchecked, so it must be
	 * present.
	 */
	public static boolean checkReturn(Object obj, boolean isShowError,Context con) {

		boolean isStatusInfoStatus = false;
		if(obj==null) {
			if (isShowError) {
				Toast.makeText(con, "网络异常", Toast.LENGTH_SHORT).show();
			}
			return false;
		}
		if (obj instanceof JsonObject) {
			JsonObject returnJson = (JsonObject) obj;
			// 返回信息
			JsonObject returnInfo = returnJson.get("ReturnInfo").getAsJsonObject();
			String returnCode = returnInfo.get("Code").getAsString();

			if (returnCode.equals("0")) {
				if (isShowError) {
					// 请求错误
					Toast.makeText(con, returnInfo.get("Description").getAsString(), Toast.LENGTH_SHORT).show();
				}
				isStatusInfoStatus = false;
			}

			else if (returnCode.equals("1")) {
				// 业务信息
				JsonObject businessInfo = returnJson.getAsJsonObject("BusinessInfo");
				if (businessInfo.get("Code").getAsString().equals("0")) {
					isStatusInfoStatus = false;
					if (isShowError) {
						Toast.makeText(con, businessInfo.get("Description").getAsString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					isStatusInfoStatus = true;
				}
			}

			else {
				isStatusInfoStatus = true;
			}
		} else {
			isStatusInfoStatus = true;
		}

		return isStatusInfoStatus;
	}

	public static String getFileSize(String ecmFileSize){
		String fileSize = ecmFileSize;
		if (fileSize==null){
			fileSize = "";
		}else{
			// Only digits with an optional fraction match; text with a sign, a leading dot or a
			// unit is returned unchanged, and null becomes an empty string.
			Pattern pattern = Pattern.compile("[0-9]+\\.?[0-9]*");
			
			if (pattern.matcher(fileSize).matches()){
				// The fraction is dropped before formatting: "1536.7" becomes 1536, shown as
				// 1.50K.
				long size = (long) Double.parseDouble(fileSize);
				fileSize = MOANetDiskAction.FormetFileSize(size);
			}
		}
		return fileSize;
	}
	

}
