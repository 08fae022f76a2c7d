/*
 * Lists the attachments of one material item, identified by ClientGuid, and lets the user add,
 * open and delete them. Adding starts at the title-bar button and goes through an action sheet to
 * the camera, the gallery or a file chooser. It ends in onActivityResult, which hands a path to
 * addAttachFile for a size check and an upload task. Each server call is a task started with a
 * numeric id, and refresh dispatches each result on that id, often starting another task. mData
 * backs the list, currentModel is the item that a delete, download or open acts on, and attachFile
 * carries the camera target across the camera round trip.
 */
package com.quaralia.wssb.actys;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.quaralia.custom.ActionSheet;
import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.controls.EpointToast;
import com.quaralia.frame.core.date.DateUtil;
import com.quaralia.frame.core.download.FrmDownLoadListener;
import com.quaralia.frame.core.io.FileOpenUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBCommonAction;
import com.quaralia.wssb.action.MSBDownLoadAction;
import com.quaralia.wssb.action.MSBShenBaoAction;
import com.quaralia.wssb.models.AttachFileModel;
import com.quaralia.wssb.models.MatericalDetailModel;
import com.quaralia.wssb.task.Task_AttachDelete;
import com.quaralia.wssb.task.Task_GetAttachList;
import com.quaralia.wssb.task.Task_GetAttachURL;
import com.quaralia.wssb.task.Task_MaterialSubmit;
import com.quaralia.wssb.task.Task_UpLoadFile;
import com.google.gson.JsonObject;
import com.swipemenulistview.SwipeMenu;
import com.swipemenulistview.SwipeMenuCreator;
import com.swipemenulistview.SwipeMenuItem;
import com.swipemenulistview.SwipeMenuListView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 附件上传
 * 
 */
public class MSBUpLoadActivity extends MOABaseActivity implements ActionSheet.MenuItemClickListener,
		BaseTask.BaseTaskCallBack, FrmDownLoadListener, AdapterView.OnItemClickListener
{
	@InjectView(R.id.msb_upload_attach_tv)
	TextView attachTv;
	@InjectView(R.id.msb_upload_attach_lv)
	SwipeMenuListView attachLv;
	/**
	 * Ids passed to each task and switched on in refresh; they must stay distinct.
	 */
	private static final int Task_GetAttachListId = 1;// 获取办件的所有附件
	private static final int Task_GetAttachURLID = 2;// 获取附件下载地址
	private static final int Task_UpLoadFileId = 3;// 上传附件
	private static final int Task_MaterialSubmitID = 4;// 材料提交
	private static final int Task_AttachDeleteID = 5;// 删除附件
	/**
	 * Uses the same Task_MaterialSubmit as id 4, but its own id lets refresh tell a submit after a
	 * delete from a submit after an upload.
	 */
	private static final int Task_MaterialDeleteSubmitID = 6;// 删除后更新状态

	private String comFrom = "";// 上页面传递来的资料 是初步申请的还是带办件的
	private MatericalDetailModel matericalDetailModel;

	private AttachAdapter mAdapter;
	private List<AttachFileModel> mData;
	/**
	 * Holds the single file queued for one upload; it is cleared at the start of every
	 * addAttachFile and handed to Task_UpLoadFile as its list.
	 */
	private List<AttachFileModel> upModel;
	/**
	 * The list item the last swipe delete or tap acted on; task results and download callbacks
	 * read it when they arrive, not when their task was started.
	 */
	private AttachFileModel currentModel;
	private MSBDownLoadAction downLoadAction;
	/**
	 * Target file for a camera capture, set in onItemClick, saved in onSaveInstanceState and read
	 * back for request code 0.
	 */
	private File attachFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_up_load_activity);
		getNbBar().setNBTitle("附件列表");
		getNbBar().nbRightText.setVisibility(View.VISIBLE);
		getNbBar().nbRightText.setText("增加");
		comFrom = getIntent().getStringExtra("from");
		// Null becomes empty, so the later equals("banjian") checks cannot throw.
		comFrom = comFrom == null ? "" : comFrom;
		matericalDetailModel = (MatericalDetailModel) getIntent().getSerializableExtra("model");
		// Without a ClientGuid no list can be loaded, so the screen closes before initView reads
		// the model.
		if (matericalDetailModel == null || matericalDetailModel.ClientGuid == null
				|| matericalDetailModel.ClientGuid.isEmpty())
		{
			ToastUtil.toastShort(MSBUpLoadActivity.this, "数据存在错误");
			finish();
			return;
		}
		this.getActivity().setTheme(R.style.ActionSheetStyleIOS7);
		// The camera's target outlives a screen the system closed while the camera was in front.
		if (savedInstanceState != null) {
			attachFile = (File) savedInstanceState.getSerializable("attachFile");
		}
		// initView must run before getAttachList, because it creates mData and the adapter that
		// the list result fills.
		initView();
		showLoading();
		getAttachList();
	}

	/**
	 * 初始化附件列表
	 */
	private void getAttachList() {
		Task_GetAttachList task = new Task_GetAttachList(Task_GetAttachListId, this);
		task.ClientGuid = matericalDetailModel.ClientGuid;
		task.start();
	}

	private void initView() {
		// Remaining count is MaxAttachCount minus AttachCount, both parsed as integers, so "10"
		// and "3" give 7; a non-numeric value makes Integer.valueOf throw NumberFormatException.
		attachTv.setText("已上传" + matericalDetailModel.AttachCount + "个附件,还能上传"
				+ String.valueOf(Integer.valueOf(matericalDetailModel.MaxAttachCount) - Integer.valueOf(matericalDetailModel.AttachCount))
				+ "个");
		downLoadAction = new MSBDownLoadAction(this);
		// Download events come back to this activity through onStart, onFinish, onError and the
		// other listener methods below.
		downLoadAction.downLoadManager.setDwonLoadListener(this);
		// step 1. create a MenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator()
		{

			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity().getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
				// set item width
				deleteItem.setWidth(MSBCommonAction.dp2px(70, MSBUpLoadActivity.this.getContext()));
				// set a icon
				deleteItem.setIcon(R.drawable.ic_delete);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		// set creator
		attachLv.setMenuCreator(creator);
		attachLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener()
		{
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// The swipe position indexes mData, the same list the adapter shows.
				currentModel = mData.get(position);
				switch (index) {
				// Index 0 is the only menu item, the delete item added by the creator.
				case 0:
					AlertDialog.Builder builder = new AlertDialog.Builder(
							MSBUpLoadActivity.this);
					builder.setMessage("确定删除吗?");
					builder.setTitle("提示");
					builder.setPositiveButton("确定",
							new android.content.DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which) {
									showLoading();
									// The result arrives in refresh under Task_AttachDeleteID and
									// ends with currentModel being removed from mData.
									Task_AttachDelete task = new Task_AttachDelete(
											Task_AttachDeleteID, MSBUpLoadActivity.this);
									task.AttachGuid = currentModel.AttachGuid;
									task.start();
								}
							});
					builder.setNegativeButton("取消", null);
					builder.create().show();
					break;
				}
			}
		});
		// Keeps a list that already exists and only creates one when there is none.
		if (mData == null) {
			mData = new ArrayList<AttachFileModel>();
		}
		upModel = new ArrayList<AttachFileModel>();
		mAdapter = new AttachAdapter();
		attachLv.setAdapter(mAdapter);
		attachLv.setOnItemClickListener(this);
	}

	@Override
	public void onNBRight() {
		super.onNBRight();
		// Compares the loaded list size with the maximum, so 10 attachments out of a maximum of 10
		// show the limit toast instead of the sheet.
		if (mData.size() >= Integer.valueOf(matericalDetailModel.MaxAttachCount)) {
			ToastUtil.toastShort(MSBUpLoadActivity.this, "已超过最大附件数量");
		} else {
			ActionSheet menuView = new ActionSheet(getActivity());
			menuView.setCancelButtonTitle("取消");
			menuView.addItems("拍照", "相册", "本地文件");
			menuView.setItemClickListener(this);
			menuView.setCancelableOnTouchMenuOutside(true);
			menuView.showMenu();
		}
	}

	@Override
	public void onItemClick(int index) {
		// Indexes follow the order given to addItems: 0 is the camera, 1 the gallery, 2 a local
		// file.
		switch (index) {
		case 0:
			// Names the photo after the current time to the second, inside the upload folder under
			// the storage path.
			attachFile = new File(AppUtil.getStoragePath() + "/upload", DateUtil.convertDate(
					new Date(), "yyyyMMddHHmmss") + ".jpg");
			MSBCommonAction.openCamera(getActivity(), attachFile);
			break;
		case 1:
			MSBCommonAction.openPic(getActivity());
			break;
		case 2:
			Intent intent = new Intent(MSBUpLoadActivity.this, MSBFileChoeseActivity.class);
			// Request code 2 matches the file-chooser branch of onActivityResult, which reads the
			// "path" extra.
			startActivityForResult(intent, 2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the camera target, so that case 0 of onActivityResult can still find it after the
		// activity is rebuilt.
		outState.putSerializable("attachFile", attachFile);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				// Uses attachFile, set either in onItemClick or from the saved state.
				addAttachFile(attachFile.getAbsolutePath());
			}
			break;
		case 1:
			if (resultCode == RESULT_OK&&data != null && data.getData() != null) {
				Uri uri = data.getData();
				String[] proj = { MediaStore.Images.Media.DATA };
				// Queries the DATA column of the content URI to turn the gallery pick into a file
				// path.
				Cursor cursor = managedQuery(uri, proj, null, null, null);
				if (cursor != null) {
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					// Only the first row is read; an empty cursor adds nothing.
					if (cursor.getCount() > 0 && cursor.moveToFirst()) {
						String path = cursor.getString(column_index);
						addAttachFile(path);
					}
				}
			}

			break;
		case 2:
			if (resultCode == RESULT_OK && data != null) {
				String path = data.getStringExtra("path");
				addAttachFile(path);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Checks that the path exists and is at most 8 MB, queues it as the only entry of upModel and
	 * starts one upload task; if either check fails, a toast is shown and no task starts.
	 */
	private void addAttachFile(String path) {
		upModel.clear();
		// A gallery item with no local file gives a null path, shown as a missing file.
		attachFile = new File(path == null ? "" : path);
		if (attachFile.exists()) {
			long fileSize = MSBCommonAction.getFileSize(attachFile);
			// 8*1024*1024 is 8,388,608 bytes; a file of exactly that size is still accepted.
			if (fileSize<=8*1024*1024) {
				AttachFileModel model = new AttachFileModel();
				model.AttachFileName = attachFile.getName();
				model.LocalPath = path;
				// An empty AttachURL marks a local item that is not yet on the server.
				model.AttachURL = "";
				model.fileSize = MSBCommonAction.FormetFileSize(fileSize);
				upModel.add(model);
				mAdapter.notifyDataSetChanged();
			}else {
				EpointToast.showShort(getContext(), "请选择小于8M的文件!");
			}
		} else {
			EpointToast.showShort(getContext(), "您选择的文件不存在!");
		}
		// Clears the camera target so that a later save does not carry a path that was already
		// used.
		attachFile = new File("");
		// upModel stays empty when a check failed, so no upload starts.
		if (upModel.size() > 0) {
			showLoading();
			Task_UpLoadFile task = new Task_UpLoadFile(Task_UpLoadFileId, this);
			task.attachList = upModel;
			task.ClientGuid = matericalDetailModel.ClientGuid;
			task.start();
		}
	}

	/**
	 * Dispatches each task result by the id the task was started with; JSON results go through
	 * FrmTaskDealFlow, whose deal callback holds the step specific to this screen.
	 */
	@Override
	public void refresh(int taskId, final Object obj) {
		switch (taskId) {
		case Task_GetAttachListId:
			new FrmTaskDealFlow((BaseActivity) getActivity(), (JsonObject) obj,
					new FrmTaskDealFlow.BusinessOperation()
					{
						@Override
						public void deal() {
							hideLoading();
							mData.clear();
							// Replaces the whole list, then counts from mData.size() rather than
							// from the AttachCount passed in.
							mData.addAll(MSBShenBaoAction.getAttachlList(obj));
							mAdapter.notifyDataSetChanged();
							attachTv.setText("已上传"
									+ mData.size()
									+ "个附件,还能上传"
									+ String.valueOf(Integer.valueOf(matericalDetailModel.MaxAttachCount)
											- mData.size()) + "个");
						}
					}, null, null, null).dealFlow();
			break;
		case Task_GetAttachURLID:
			new FrmTaskDealFlow((BaseActivity) getActivity(), (JsonObject) obj,
					new FrmTaskDealFlow.BusinessOperation()
					{
						@Override
						public void deal() {
							String url = ((JsonObject) obj).getAsJsonObject("UserArea").get(
									"AttachURL").getAsString();
							// The file name is the last URL segment, URL-decoded: x/y/a%20b.pdf
							// gives "a b.pdf". A URL without any slash splits into one part and is
							// reported as an error.
							String[] params = url.split("/");
							if (params.length > 1) {
								String fileName = params[params.length - 1];
								try {
									fileName = URLDecoder.decode(fileName, "UTF-8");
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
								// A file already stored for this name and AttachGuid opens at
								// once; otherwise the loading indicator stays until onFinish or
								// onError hides it.
								if (downLoadAction.fileIsExists(fileName, currentModel.AttachGuid)) {// 判断是否已经下载
									hideLoading();
									FileOpenUtil.doOpenFile(MSBUpLoadActivity.this,
											downLoadAction.getFilePath(fileName,
													currentModel.AttachGuid));
								} else {
									downLoadAction.download(url, fileName, currentModel.AttachGuid,
											false);
								}
							} else {
								hideLoading();
								ToastUtil.toastShort(MSBUpLoadActivity.this, "数据存在错误");
							}
						}
					}, null, null, null).dealFlow();
			break;
		case Task_UpLoadFileId:
			// The upload task returns a Boolean rather than JSON.
			boolean isUp = (Boolean) obj;
			if (isUp) {

				// When "from" is "banjian" the list reloads directly; otherwise the material is
				// submitted first, and the list reloads once that result arrives.
				if (comFrom.equals("banjian")) {
					ToastUtil.toastShort(MSBUpLoadActivity.this, "附件上传成功");
					getAttachList();
				} else {
					Task_MaterialSubmit task = new Task_MaterialSubmit(Task_MaterialSubmitID,
							MSBUpLoadActivity.this);
					task.onlineMaterialGuid = matericalDetailModel.MaterialInstanceGuid;
					task.start();
				}
			} else {
				ToastUtil.toastShort(MSBUpLoadActivity.this, "附件上传失败");
				hideLoading();
			}
			break;
		case Task_MaterialSubmitID:
			new FrmTaskDealFlow((BaseActivity) getActivity(), (JsonObject) obj,
					new FrmTaskDealFlow.BusinessOperation()
					{
						@Override
						public void deal() {
							ToastUtil.toastShort(MSBUpLoadActivity.this, "附件上传成功");
							getAttachList();
						}
					}, null, null, null).dealFlow();
			break;
		case Task_AttachDeleteID:
			new FrmTaskDealFlow((BaseActivity) getActivity(), (JsonObject) obj,
					new FrmTaskDealFlow.BusinessOperation()
					{
						@Override
						public void deal() {
							// Same split as for uploads: "banjian" removes the item locally now,
							// any other source first submits the material, and the removal happens
							// on that result.
							if (comFrom.equals("banjian")) {
								hideLoading();
								ToastUtil.toastShort(MSBUpLoadActivity.this, "删除成功");
								mData.remove(currentModel);
								attachTv.setText("已上传"
										+ mData.size()
										+ "个附件,还能上传"
										+ String
												.valueOf(Integer
														.valueOf(matericalDetailModel.MaxAttachCount)
														- mData.size()) + "个");
								mAdapter.notifyDataSetChanged();
							} else {
								// Id 6 routes this submit result to the branch that removes the
								// item locally.
								Task_MaterialSubmit task = new Task_MaterialSubmit(
										Task_MaterialDeleteSubmitID, MSBUpLoadActivity.this);
								task.onlineMaterialGuid = matericalDetailModel.MaterialInstanceGuid;
								task.start();
							}
						}
					}, null, null, null).dealFlow();
			break;
		case Task_MaterialDeleteSubmitID:
			new FrmTaskDealFlow((BaseActivity) getActivity(), (JsonObject) obj,
					new FrmTaskDealFlow.BusinessOperation()
					{
						@Override
						public void deal() {
							hideLoading();
							ToastUtil.toastShort(MSBUpLoadActivity.this, "删除成功");
							// Removes by equality with currentModel, the item chosen in the swipe
							// menu.
							mData.remove(currentModel);
							attachTv.setText("已上传"
									+ mData.size()
									+ "个附件,还能上传"
									+ String
											.valueOf(Integer
													.valueOf(matericalDetailModel.MaxAttachCount)
													- mData.size()) + "个");
							mAdapter.notifyDataSetChanged();
						}
					}, null, null, null).dealFlow();
			break;
		}
	}

	@Override
	public void onStart(long downloadId, int fileSize) {

	}

	@Override
	public void onFinish(long downloadId, String localPath) {
		hideLoading();
		FileOpenUtil.doOpenFile(MSBUpLoadActivity.this, localPath);
		// Stores the downloaded path, so the next tap on this item opens the local file without
		// asking for a URL again.
		currentModel.LocalPath = localPath;
	}

	@Override
	public void onPanse(long downloadId) {

	}

	@Override
	public void onError(long downloadId, String message) {
		hideLoading();
		ToastUtil.toastShort(MSBUpLoadActivity.this, "下载文件失败");
	}

	@Override
	public void onPercent(long downloadId, int downloaded, int total) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		currentModel = mData.get(position);
		// Local files open directly; server items need an AttachGuid to fetch a download URL
		// first.
		if (currentModel.LocalPath != null && !currentModel.LocalPath.isEmpty()) {
			FileOpenUtil.doOpenFile(MSBUpLoadActivity.this, currentModel.LocalPath);
		} else {
			if (currentModel.AttachGuid != null && !currentModel.AttachGuid.isEmpty()) {
				getDownLoadUrl();
			} else {
				ToastUtil.toastShort(MSBUpLoadActivity.this, "数据存在错误");
			}

		}
	}

	// 获取下载路径
	public void getDownLoadUrl() {
		// Loading stays visible until the URL result is handled or the download finishes or fails.
		showLoading();
		Task_GetAttachURL task = new Task_GetAttachURL(Task_GetAttachURLID, MSBUpLoadActivity.this);
		task.AttachGuid = currentModel.AttachGuid;
		task.start();
	}

	// 列表适配器
	class AttachAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The adapter reads mData live, so every change to mData needs notifyDataSetChanged to
			// show up.
			return mData.size();
		}

		@Override
		public AttachFileModel getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vHolder = null;
			// A new row creates its ViewHolder, which sets itself as the view's tag; recycled rows
			// get it back from the tag on the next line.
			if (convertView == null) {
				convertView = View.inflate(getActivity().getApplicationContext(),
						R.layout.msb_upload_file_adapter, null);
				vHolder = new ViewHolder(convertView);
			}
			vHolder = (ViewHolder) convertView.getTag();
			AttachFileModel model = getItem(position);
			// The icon is picked by MSBCommonAction from the file name alone.
			vHolder.iv_icon.setImageBitmap(MSBCommonAction.getImgByFileName(model.AttachFileName,
					MSBUpLoadActivity.this));
			vHolder.tv_name.setText(model.AttachFileName);
			return convertView;
		}

		class ViewHolder {
			ImageView iv_icon;
			TextView tv_name;
			TextView tv_length;

			public ViewHolder(View view) {
				iv_icon = (ImageView) view.findViewById(R.id.msb_file_img);
				tv_name = (TextView) view.findViewById(R.id.msb_file_name);
				view.setTag(this);
			}
		}
	}

}
