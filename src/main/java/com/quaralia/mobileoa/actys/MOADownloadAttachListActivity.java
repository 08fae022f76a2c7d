/*
 * Lists downloaded attachments of one category, passed as the "type" extra, and lets the user
 * filter them by file kind and open, delete, rename or clear them. After each change the data list
 * is reloaded from MOADownLoadAction with currentType and currentFileType, where an empty file
 * type means no filter, and the adapter is notified. A per-row button stores its model in
 * selectDownladModel and opens an ActionSheet whose item index is handled by onItemClick(int).
 * With a "from" extra the screen acts as a picker and returns the tapped file's local path as its
 * result.
 */
package com.quaralia.mobileoa.actys;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.quaralia.custom.ActionSheet;
import com.quaralia.frame.R;
import com.quaralia.frame.core.download.FrmDownLoadModel;
import com.quaralia.frame.core.io.FileOpenUtil;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.action.MOADownLoadAction;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 附件下载
 * 
 * 
 */
public class MOADownloadAttachListActivity extends MOABaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener, ActionSheet.MenuItemClickListener {

	AttacthDownloadAdapter adapter;
	ArrayList<FrmDownLoadModel> data;
	MOADownLoadAction downLoadAction;
	@InjectView(R.id.moa_attach_manager_listview)
	ListView listView;

	@InjectView(R.id.moa_attach_manager_list_all)
	LinearLayout allLayout; // 全部
	@InjectView(R.id.moa_attach_manager_list_doc)
	LinearLayout docLayout; // 档案
	@InjectView(R.id.moa_attach_manager_list_photo)
	LinearLayout photoLayout; // 图片
	@InjectView(R.id.moa_attach_manager_list_music)
	LinearLayout musicLayout; // 音乐
	@InjectView(R.id.moa_attach_manager_list_video)
	LinearLayout videoLayout; // 视频
	@InjectView(R.id.moa_attach_manager_list_other)
	LinearLayout otherLayout; // 其它

	@InjectView(R.id.moa_attach_manager_finish_line_all)
	LinearLayout line; // 动画横线
	@InjectView(R.id.moa_attach_manager_finish_line_doc)
	LinearLayout docLine;
	@InjectView(R.id.moa_attach_manager_finish_line_photo)
	LinearLayout photoLine;
	@InjectView(R.id.moa_attach_manager_finish_line_video)
	LinearLayout videoLine;
	@InjectView(R.id.moa_attach_manager_finish_line_music)
	LinearLayout musicLine;
	@InjectView(R.id.moa_attach_manager_finish_line_other)
	LinearLayout otherLine;

	/**
	 * Row whose action button was pressed last; the ActionSheet handler acts on it.
	 */
	FrmDownLoadModel selectDownladModel;

	/**
	 * currentType is the category from the intent; currentFileType is the active filter key, empty
	 * for all.
	 */
	String currentType;
	String currentFileType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.moa_attach_manager_list);
		setTheme(R.style.ActionSheetStyleIOS7);

		// Every tab routes to onClick, which tells them apart by identity.
		allLayout.setOnClickListener(this);// 全部
		docLayout.setOnClickListener(this);// 档案
		photoLayout.setOnClickListener(this);// 图片
		musicLayout.setOnClickListener(this);// 音乐
		videoLayout.setOnClickListener(this);// 视频
		otherLayout.setOnClickListener(this);// 其它

		currentType = getIntent().getStringExtra("type");
		currentFileType = "";
		downLoadAction = new MOADownLoadAction(this);
		// The list starts unfiltered because currentFileType was just cleared.
		initViews();
		initData();
	}

	void initViews() {
		listView.setOnItemClickListener(this);

	}

	void initData() {
		// getCount reads the data field at call time, so each later reassignment of data shows up
		// after notifyDataSetChanged.
		adapter = new AttacthDownloadAdapter();
		data = downLoadAction.getDownloadListByType(currentType);
		listView.setAdapter(adapter);

	}

	class DownloadViewHodler {
		ImageView fileTypeIcon;
		TextView titleTv;
		TextView sizeTv;
		ImageView opBtn;
	};

	/**
	 * Reads straight from the activity's data field; getItem returns the position, not the model,
	 * so callers index data themselves.
	 */
	public class AttacthDownloadAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			DownloadViewHodler mholder;

			// View holder pattern: a new row caches its child views in the tag and a recycled row
			// reuses them, so title, size, button and icon are all reset below.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.moa_download_adapter, null);

				mholder = new DownloadViewHodler();
				mholder.fileTypeIcon = (ImageView) convertView
						.findViewById(R.id.moa_download_adapter_filetype_icon);
				mholder.titleTv = (TextView) convertView
						.findViewById(R.id.moa_download_adapter_filename);
				mholder.sizeTv = (TextView) convertView
						.findViewById(R.id.moa_download_adapter_size);
				mholder.opBtn = (ImageView) convertView
						.findViewById(R.id.moa_download_adapter_status_icon);

				convertView.setTag(mholder);
			} else {
				mholder = (DownloadViewHodler) convertView.getTag();
			}

			FrmDownLoadModel m = data.get(position);

			mholder.titleTv.setText(m.Name);
			mholder.sizeTv.setText(MOACommonAction.getFileSize(m.FileSize));

			mholder.opBtn.setImageResource(R.drawable.moa_updown_choose_btn);
			// The model rides on the button's tag, so the click handler acts on the row the button
			// currently shows.
			mholder.opBtn.setTag(m);
			mholder.opBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectDownladModel = (FrmDownLoadModel) v.getTag();
					// This item order fixes the indexes handled by onItemClick(int): 0 delete, 1
					// open, 2 rename, 3 clear.
					String[] operate = { "删除", "打开", "重命名", "清空列表" };
					ActionSheet menuView = new ActionSheet(getActivity());
					menuView.setCancelButtonTitle("取消");
					menuView.addItems(operate);
					menuView.setItemClickListener(MOADownloadAttachListActivity.this);
					menuView.setCancelableOnTouchMenuOutside(true);
					menuView.showMenu();

				}
			});

			String dotName = m.Name.substring(m.Name.lastIndexOf(".") + 1);
			try {
				InputStream in = getResources().getAssets().open(
						"imgRes/attachicon/ico_" + dotName + "_large@2x.png");

				Bitmap icon = BitmapFactory.decodeStream(in);
				in.close();
				mholder.fileTypeIcon.setImageBitmap(icon);

			} catch (IOException e) {
				// No icon for this type: a recycled row must not keep the previous one.
				mholder.fileTypeIcon.setImageBitmap(null);
				e.printStackTrace();
			}

			return convertView;
		}

	}

	@Override
	public void onClick(View view) {
		// The all tab reloads by category only; the other tabs set a filter key and reload by
		// category and key. A view matching none of the tabs keeps the previous key.
		if (view == allLayout) {
			currentFileType = "";
			data = downLoadAction.getDownloadListByType(currentType);
			adapter.notifyDataSetChanged();
			startAnimToLayout(line);
		} else {

			if (view == docLayout) {
				currentFileType = "FILE_TYPE_OFFICE";
				startAnimToLayout(docLine);
			} else if (view == photoLayout) {
				currentFileType = "FILE_TYPE_PHOTO";
				startAnimToLayout(photoLine);

			} else if (view == musicLayout) {
				currentFileType = "FILE_TYPE_MUSIC";
				startAnimToLayout(musicLine);

			} else if (view == videoLayout) {
				currentFileType = "FILE_TYPE_VIDEO";
				startAnimToLayout(videoLine);

			} else if (view == otherLayout) {
				currentFileType = "FILE_TYPE_OTHER";
				startAnimToLayout(otherLine);
			}

			data = downLoadAction.getDownloadListByTypeAndFileType(currentType,
					currentFileType);
			adapter.notifyDataSetChanged();
		}
	}

	void startAnimToLayout(LinearLayout toLine) {
		// Only line moves: the all tab returns it to translation 0, any other tab slides it to
		// that tab's underline x position, over 200 ms.
		if (line == toLine) {
			ObjectAnimator anim = ObjectAnimator.ofFloat(line, "translationX",
					line.getX(), 0f);
			AnimatorSet set = new AnimatorSet();

			set.setDuration(200);
			set.playTogether(anim);
			set.start();

		} else {
			ObjectAnimator anim = ObjectAnimator.ofFloat(line, "translationX",
					line.getX(), toLine.getX());
			AnimatorSet set = new AnimatorSet();

			set.setDuration(200);
			set.playTogether(anim);
			set.start();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FrmDownLoadModel m = data.get(position);
		// Without a from extra the file is opened; with one, its path is returned as localPath
		// with RESULT_OK and the screen closes.
		if (TextUtils.isEmpty(this.getIntent().getStringExtra("from"))){
			FileOpenUtil.doOpenFile(this, m.LocalPath);
		}else{
			// 目的地址选择
			Intent intent = new Intent(this, MOADownloadAttachManagerActivity.class);
			intent.putExtra("localPath", m.LocalPath);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}


	}

	@Override
	public void onItemClick(int itemPosition) {
		if (itemPosition == 0) {
			// The record is removed first, then the file, and the file only if it still exists.
			downLoadAction.delete(selectDownladModel.DownLoadId);
			final File file = new File(selectDownladModel.LocalPath);
			if (file.exists()) {
				file.delete();
			}

			// Reloads with the active filter so the list stays on the same tab.
			if ("".equals(currentFileType)) {
				data = downLoadAction.getDownloadListByType(currentType);
			} else {
				data = downLoadAction.getDownloadListByTypeAndFileType(
						currentType, currentFileType);
			}
			adapter.notifyDataSetChanged();
		} else if (itemPosition == 1) {
			FileOpenUtil.doOpenFile(this, selectDownladModel.LocalPath);

		} else if (itemPosition == 2) {
			//重命名

			final EditText reNameET = new EditText(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			reNameET.setLayoutParams(layoutParams);
			// Prefilled with the current name; the typed text becomes the whole new file name,
			// extension included.
			reNameET.setText(selectDownladModel.Name);
			AlertDialog.Builder reFileNameDialog = new AlertDialog.Builder(
					getContext());
			reFileNameDialog.setTitle("请输入新的文件名");
			reFileNameDialog
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					})
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Log.i("attachRename", "name=" + reNameET.getText());
							File file = new File(selectDownladModel.LocalPath);
							// The new path is fileDir, a slash and the typed text, so report.pdf
							// renamed to notes.pdf stays in the same folder.
							String newFilePath = selectDownladModel.fileDir
									+ "/" + reNameET.getText();

							Log.i("attachRename", "newFilePath=" + newFilePath);
							boolean reFlag = file.renameTo(new File(newFilePath));

							// LocalPath and the record change only after the disk rename succeeds;
							// a failure is only logged and the list stays as it was.
							if (reFlag) {
								Log.i("attachRename", "reName success");
								selectDownladModel.LocalPath = newFilePath;
								downLoadAction
										.updateDownloadFileName(reNameET
												.getText().toString(),
												selectDownladModel);
								if ("".equals(currentFileType)) {

									data = downLoadAction
											.getDownloadListByType(currentType);
								} else {
									data = downLoadAction
											.getDownloadListByTypeAndFileType(
													currentType,
													currentFileType);
								}
								adapter.notifyDataSetChanged();

							} else {
								Log.i("attachRename", "reName unsuccess");
							}
						}
					}).setView(reNameET);
			reFileNameDialog.show();

		}else if (itemPosition == 3) {

			// Clears only the rows now shown, which may be filtered: each record is deleted and
			// its file removed if present.
			for (FrmDownLoadModel m : data) {
				downLoadAction.delete(m.DownLoadId);
				File file = new File(m.LocalPath);
				if (file.exists()) {
					file.delete();
				}
			}

			if ("".equals(currentFileType)) {
				data = downLoadAction.getDownloadListByType(currentType);
			} else {
				data = downLoadAction.getDownloadListByTypeAndFileType(
						currentType, currentFileType);
			}
			adapter.notifyDataSetChanged();
		}

	}

}
