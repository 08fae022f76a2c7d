/*
 * Shows the signed-in user's page: a greeting from the stored login id, an avatar from the stored
 * photo URL, a settings button, and a list whose rows run their own callbacks. Tapping the avatar
 * offers camera or gallery. A gallery pick first passes through a square crop. Either bitmap is
 * then saved to a file, shown, and uploaded Base64-encoded as task 1. headPath and fileName carry
 * the saved picture into changePhoto and must be set before it runs. refresh handles task results
 * and, for task 1, stores the returned photo URL.
 */
package com.quaralia.zjebs.frags;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.custom.ActionSheet;
import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.wssb.action.MSBMainAction;
import com.quaralia.wssb.actys.MSBSettingActivity;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.models.OwnMessageModel;
import com.quaralia.wssb.task.Task_ChangePhoto;
import com.quaralia.wssb.task.Task_GetUserMessage;
import com.quaralia.wssb.utils.FileUtils;
import com.quaralia.zjebs.action.ZJMianOwnAction;
import com.quaralia.zjebs.adapter.ZJOwnAdapter;
import com.quaralia.zjebs.model.ZJOwnItem;
import com.google.gson.JsonObject;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/**
 * Acts as its own listener for view clicks, ActionSheet item picks and background task callbacks,
 * so several event sources land in the handlers below.
 */
public class ZJMainOwnFragment extends MOABaseFragment implements
		View.OnClickListener, ActionSheet.MenuItemClickListener, BaseTask.BaseTaskCallBack {
	/**
	 * 单元模块
	 */
	private Button settingBtn;
	private RoundedImageView headView;

	private TextView nameTv;
	private ListView lv;
	/**
	 * The same list instance is given to the adapter, so a row position from the ListView indexes
	 * it directly.
	 */
	private List<ZJOwnItem> list;
	private ZJOwnAdapter adapter;

	/**
	 * 图片回传标志位
	 */
	private static final int TAKE_PICTURE = 1001;
	private static final int OpenPhoto_REQUESTCODE = 1002;
	private static final int SetPhotoZoomRequestCode = 1003;
	/**
	 * Path of the last saved avatar file; while it is empty, changePhoto sends an empty Photo
	 * instead of reading a file.
	 */
	private String headPath = "";
	/**
	 * Millisecond timestamp used as the saved file name and, with ".jpg" added, as PhotoName; for
	 * example 12345 gives "12345.jpg".
	 */
	private String fileName = "";
	private OwnMessageModel messageModel;
	private boolean isFirst;

	public ZJMainOwnFragment() {
		super();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The layout must be set before initView looks up its views, and initView must run before
		// initData, which fills nameTv and sets the adapter on lv.
		setLayout(R.layout.zj_main_ownfragment);
		getActivity().setTheme(R.style.ActionSheetStyleIOS7);
		getNbBar().hide();
		initView();
		initData();

		isFirst = true;
	}

	/**
	 * 初始化views
	 */
	private void initView() {
		// The button, avatar and name are looked up in the host activity's view tree, while the
		// list below uses the fragment's own lookup.
		settingBtn = (Button) getActivity().findViewById(R.id.msb_own_setting);
		headView = (RoundedImageView) getActivity().findViewById(
				R.id.msb_own_round_img);
		nameTv = (TextView) getActivity().findViewById(R.id.msb_own_name);
		lv = (ListView) findViewById(R.id.ownListView);
		settingBtn.setOnClickListener(this);
		headView.setOnClickListener(this);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				list.get(position).listener.click();

			}
		});
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		initUser();

		list = new ZJMianOwnAction(getActivity()).initOwnItem();
		adapter = new ZJOwnAdapter(list, getActivity());
		lv.setAdapter(adapter);
	}

	/**
	 * 初始化用户信息
	 */
	private void initUser() {
		// The greeting is the login id plus ",欢迎您"; onVisible rebuilds the same string to detect a
		// changed login.
		this.nameTv.setText(FrmDBService
				.getConfigValue(MSBConfigKeys.loginId) + ",欢迎您");

		// When the stored URL is empty, the default person drawable is shown; RGB_565 uses 2 bytes
		// per pixel instead of 4 for ARGB_8888.
		ImageLoader
				.getInstance()
				.displayImage(
						FrmDBService
								.getConfigValue(MSBConfigKeys.photoUrl),
						headView,
						new DisplayImageOptions.Builder()
								.showImageForEmptyUri(
										R.drawable.msb_default_person)
								.cacheInMemory().cacheOnDisc()
								.bitmapConfig(Bitmap.Config.RGB_565).build());
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.msb_own_round_img:
			ActionSheet menuView = new ActionSheet(this.getActivity());
			menuView.setCancelButtonTitle("取消");
			// The item order fixes the positions onItemClick receives: 0 opens the camera, 1 the
			// gallery.
			menuView.addItems("拍照", "本地相册");
			menuView.setItemClickListener(this);
			menuView.setCancelableOnTouchMenuOutside(true);
			menuView.showMenu();
			break;
		case R.id.msb_own_setting:
			intent.setClass(getActivity(), MSBSettingActivity.class);
			this.startActivity(intent);
			break;
		}
	}

	@Override
	public void onItemClick(int itemPosition) {
		switch (itemPosition) {
		case 0:
			photo();
			break;
		case 1:
			openpic();
			break;

		default:
			break;
		}
	}

	/**
	 * 打开本地图片
	 */
	private void openpic() {
		Intent innerIntent = new Intent(Intent.ACTION_PICK, null);
		innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(innerIntent, OpenPhoto_REQUESTCODE);
	}

	/**
	 * 拍照获取图片
	 * 
	 */
	public void photo() {
		Intent openCameraIntent = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		// With no output file given, the camera returns only a small bitmap in the "data" extra,
		// which the TAKE_PICTURE branch reads.
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	/**
	 * 获取图片回调
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

		case TAKE_PICTURE:
			if (resultCode == Activity.RESULT_OK) {
				fileName = String.valueOf(System.currentTimeMillis());
				Bitmap bm = (Bitmap) data.getExtras().get("data");
				String path = FileUtils.saveBitmap(bm, fileName);
				headView.setImageBitmap(bm);
				headPath = path;
				try {
					changePhoto();
				} catch (Exception e) {
					hideLoading();
					ToastUtil.toastShort(getActivity(), "图像存在问题!");
					e.printStackTrace();
				}
			}
			break;
		// A gallery pick is not uploaded directly; its Uri goes to the crop screen, and the step
		// is skipped when no Intent comes back.
		case OpenPhoto_REQUESTCODE:
			if (data != null) {
				startPhotoZoom(data.getData());
			}
			break;
		case SetPhotoZoomRequestCode:
			// A cancelled crop brings no picture.
			if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
				// Because the crop request set return-data, the cropped 150 by 150 bitmap arrives
				// in the "data" extra.
				Bitmap photo = (Bitmap) data.getExtras().get("data");
				fileName = String.valueOf(System.currentTimeMillis());
				String path = FileUtils.saveBitmap(photo, fileName);
				headView.setImageBitmap(photo);
				headPath = path;
				try {
					changePhoto();
				} catch (Exception e) {
					hideLoading();
					ToastUtil.toastShort(getActivity(), "图像存在问题!");
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 点击图片进行剪裁
	 * 
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {

		Intent intent = new Intent();
		intent.setAction("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 下面这个crop=true是设置在开启的Intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");
		// aspectX,aspectY 是宽高的比例，这里设置正方形
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX,outputY是剪裁图片的宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("scale", true);
		// 此项为设置为true则返回bitmap，
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection",true);
		startActivityForResult(intent, SetPhotoZoomRequestCode);
	}

	/**
	 * 将图片转base
	 * 
	 * @param path
	 * @return
	 * @throws Exception
	 */
	private String encodeBase64File(String path) throws Exception {
		File file = new File(path);
		FileInputStream inputFile = new FileInputStream(file);
		byte[] buffer = new byte[(int) file.length()];
		inputFile.read(buffer);
		inputFile.close();
		// DEFAULT output adds line breaks; every 3 bytes become 4 characters, so a 3000-byte file
		// gives 4000 characters plus newlines.
		return Base64.encodeToString(buffer, Base64.DEFAULT);
	}

	/**
	 * 提交头像图片
	 * 
	 * @throws Exception
	 */
	private void changePhoto() throws Exception {

		// The spinner is hidden in refresh when the task reports back, or in the caller's catch
		// block on failure.
		showLoading();
		// Task id 1 selects the photo-URL branch in refresh.
		Task_ChangePhoto task = new Task_ChangePhoto(1, this);

		task.UserGuid = FrmDBService
				.getConfigValue(MSBConfigKeys.userGuid);
		task.Photo = headPath.equals("") ? headPath : encodeBase64File(headPath);
		task.PhotoName = fileName + ".jpg";
		task.Password = FrmDBService
				.getConfigValue(MSBConfigKeys.password);
		task.start();

	}

	@Override
	public void onVisible() {
		super.onVisible();

		// Reloads the name and avatar only when the stored login id no longer matches the
		// greeting, for example after switching accounts.
		if (!this.nameTv.getText().toString()
				.equals(FrmDBService.getConfigValue(MSBConfigKeys.loginId)
						+ ",欢迎您")) {
			initUser();
		}
	}

	/**
	 * 获得消息条数
	 */
	private void getMessageCount() {
		Task_GetUserMessage task = new Task_GetUserMessage(2, this);
		task.UserGuid = FrmDBService
				.getConfigValue(MSBConfigKeys.userGuid);
		task.start();

	}

	@Override
	public void refresh(final int taskId, final Object obj) {
		// Runs for every task id: isFirst is cleared and the spinner hidden before the response is
		// handled.
		isFirst = false;
		hideLoading();
		// The per-task handling is passed as the BusinessOperation callback; taskId and obj are
		// final so the anonymous class can read them.
		new FrmTaskDealFlow((BaseActivity) getActivity(),
				(JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {

					@Override
					public void deal() {
						switch (taskId) {
						case 1:
							// Stores the server's new UserArea.PhotoUrl so the next initUser call
							// loads the uploaded avatar.
							String photoUrl = ((JsonObject) obj)
									.getAsJsonObject("UserArea").get("PhotoUrl")
									.getAsString();
							FrmDBService.setConfigValue(
									MSBConfigKeys.photoUrl,
									photoUrl);
							ToastUtil.toastShort(getActivity(), "修改成功");
							break;
						case 2:
							messageModel = MSBMainAction.getMessage(obj);
							if (messageModel != null) {
							}
							break;

						}
					}
				}, null, null, null).dealFlow();
	}
}
