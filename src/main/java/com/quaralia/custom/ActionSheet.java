package com.quaralia.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu that rises from the bottom: the items in addItems order, then a cancel button. A tap on an item
 * reports its 0-based index and closes the menu.
 */
public class ActionSheet {

	/** Gets the tapped item's index; cancel reports nothing. */
	public interface MenuItemClickListener {
		void onItemClick(int itemPosition);
	}

	private final Context context;
	private final Dialog dialog;
	private final List<String> items = new ArrayList<String>();
	private String cancelTitle = "取消";
	private MenuItemClickListener listener;

	public ActionSheet(Context context) {
		this.context = context;
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public void setCancelButtonTitle(String title) {
		cancelTitle = title;
	}

	public void addItems(String... titles) {
		for (String title : titles) {
			items.add(title);
		}
	}

	public void setItemClickListener(MenuItemClickListener listener) {
		this.listener = listener;
	}

	public void setCancelableOnTouchMenuOutside(boolean cancelable) {
		dialog.setCanceledOnTouchOutside(cancelable);
	}

	public void showMenu() {
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setPadding(pad, pad, pad, pad);
		for (int i = 0; i < items.size(); i++) {
			final int index = i;
			TextView item = row(items.get(i), pad);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (listener != null) {
						listener.onItemClick(index);
					}
				}
			});
			panel.addView(item, rowParams(i == 0 ? 0 : 1));
		}
		TextView cancel = row(cancelTitle, pad);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		panel.addView(cancel, rowParams(pad));
		dialog.setContentView(panel);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();
	}

	private TextView row(String title, int pad) {
		TextView row = new TextView(context);
		row.setText(title);
		row.setTextSize(18);
		row.setTextColor(0xFF1E90FF);
		row.setGravity(Gravity.CENTER);
		row.setBackgroundColor(Color.WHITE);
		row.setPadding(pad, pad * 2, pad, pad * 2);
		return row;
	}

	private static LinearLayout.LayoutParams rowParams(int topMargin) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = topMargin;
		return params;
	}
}
