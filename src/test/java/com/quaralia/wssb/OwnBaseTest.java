package com.quaralia.wssb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quaralia.AppTest;
import com.quaralia.frame.R;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.actys.MSBOwnCollectActivity;
import com.quaralia.wssb.actys.MSBShiXiangDetailActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Helpers of the 我的 screens' tests: the 我的 tab's rows, list rows, swipe menus, direct calls to the stand-in. */
public abstract class OwnBaseTest extends AppTest {

	/** Logs in and opens the main screen. */
	MSBMainActivity loggedIn() {
		login();
		return main();
	}

	/** Opens the 我的 tab and taps its row (2 咨询, 3 建议, 4 投诉, 6 评价, 7 预约, 8 收藏); returns the main screen. */
	static MSBMainActivity ownRow(MSBMainActivity main, int row) {
		tab(main, 3);
		shadowOf((ListView) main.findViewById(R.id.ownListView)).performItemClick(row);
		return main;
	}

	MSBMainActivity ownRow(int row) {
		return ownRow(loggedIn(), row);
	}

	/** The item guide of task-01, opened from the row of 我的收藏, with its detail loaded. */
	MSBShiXiangDetailActivity guide() {
		MSBOwnCollectActivity c = follow(ownRow(8), MSBOwnCollectActivity.class);
		ListView lv = c.findViewById(R.id.msb_collect_listview);
		await(() -> rows(lv) == 1);
		shadowOf(lv).performItemClick(0);
		MSBShiXiangDetailActivity d = follow(c, MSBShiXiangDetailActivity.class);
		await(() -> texts(d.getWindow().getDecorView()).contains("市场监督管理局"));
		return d;
	}

	/** Hands the result of a finished screen to the screen that asked for it. */
	static void back(Activity caller, Activity callee) {
		shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(),
				shadowOf(callee).getResultIntent());
	}

	/** The position of the first row showing this text, or -1. */
	static int rowWith(ListView lv, String text) {
		for (int i = 0; i < rows(lv); i++) {
			if (texts(lv.getAdapter().getView(i, null, lv)).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	/** All texts shown in a view tree, joined by "|". */
	static String texts(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText() + "|";
		}
		StringBuilder b = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				b.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return b.toString();
	}

	/** Taps the swipe menu's first item on a row, then confirms the dialog; returns the dialog's message. */
	static String swipeDelete(ListView lv, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup row = (ViewGroup) lv.getChildAt(position - lv.getFirstVisiblePosition());
		((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		String message = shadowOf(d).getMessage().toString();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return message;
	}

	/** A table of the stand-in's store, for setting up data that no call makes (finished cases, windows). */
	List<JsonObject> table(String name) {
		return ReflectionHelpers.getField(ReflectionHelpers.getField(server, "store"), name);
	}

	/** Calls the stand-in directly (to set up or check data), as the app does. */
	JsonObject call(String method, String... keyValues) throws Exception {
		JsonObject paras = new JsonObject();
		for (int i = 0; i < keyValues.length; i += 2) {
			paras.addProperty(keyValues[i], keyValues[i + 1]);
		}
		JsonObject body = new JsonObject();
		body.addProperty("ValidateData", "");
		body.add("paras", paras);
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/" + method).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
			return new Gson().fromJson(in, JsonObject.class).getAsJsonObject("UserArea");
		}
	}
}
