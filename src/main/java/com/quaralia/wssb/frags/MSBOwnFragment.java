/*
 * Shows the signed-in user's personal page: a greeting and avatar read from stored configuration,
 * five entry rows with unread-count badges, and a grid whose first cell opens the collection
 * screen. Tapping the avatar opens an action sheet whose choice starts either a camera capture or
 * a gallery pick followed by a 150x150 crop. The returned bitmap is saved to a file, shown,
 * Base64-encoded and uploaded by a task with id 1. A count task with id 2 runs at creation and
 * again each time the fragment becomes visible once a task reply has arrived. Both replies come
 * back through refresh, which stores the new photo URL or redraws the badges.
 */
package com.quaralia.wssb.frags;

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
import android.widget.GridView;
import android.widget.RelativeLayout;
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
import com.quaralia.wssb.actys.MSBMyApplyListActivity;
import com.quaralia.wssb.actys.MSBOwnAppointmentActivity;
import com.quaralia.wssb.actys.MSBOwnCollectActivity;
import com.quaralia.wssb.actys.MSBOwnPingjiaActiviy;
import com.quaralia.wssb.actys.MSBOwnZiXunTouSuActivity;
import com.quaralia.wssb.actys.MSBSettingActivity;
import com.quaralia.wssb.adapter.MSBOwnGridAdapter;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.models.OwnMessageModel;
import com.quaralia.wssb.task.Task_ChangePhoto;
import com.quaralia.wssb.task.Task_GetUserMessage;
import com.quaralia.wssb.utils.FileUtils;
import com.google.gson.JsonObject;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;

/**
 * 我的模块
 */

public class MSBOwnFragment extends MOABaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, ActionSheet.MenuItemClickListener,
        BaseTask.BaseTaskCallBack {

    /**
     * Request codes that onActivityResult uses to tell the camera, gallery and crop results apart;
     * they only need to differ from one another.
     */
    private static final int TAKE_PICTURE = 1001;
    private static final int OpenPhoto_REQUESTCODE = 1002;
    private static final int SetPhotoZoomRequestCode = 1003;

    /**
     * Entry rows, each handled in onClick by its view id.
     */
    private RelativeLayout banjianll, zixunll, tousull, yueyuell, pingjiall;

    private RoundedImageView headView;

    private Button settingBtn;

    private GridView gridView;
    private MSBOwnGridAdapter gridAdapter;

    private TextView nameTv;
    /**
     * Badge views, hidden until changeTips finds a count other than "0".
     */
    private TextView banjianTip, zixunTip, tousuTip, yuyueTip, pingjiaTip;
    /**
     * Path of the last saved avatar file; it is set in onActivityResult before changePhoto reads
     * it, and while it is empty an empty Photo is sent instead of file contents.
     */
    private String headPath = "";
    /**
     * Millisecond timestamp used as the saved file's name; the upload's PhotoName is this value
     * plus ".jpg".
     */
    private String fileName = "";

    /**
     * Counts from the last count reply; replaced only when MSBMainAction returns a non-null model.
     */
    private OwnMessageModel messageModel;

    /**
     * True from creation until the first task reply reaches refresh; while it is true, onVisible
     * skips reloading, so the counts and avatar already requested in onActivityCreated are not
     * fetched a second time.
     */
    private boolean isFirst;

    /**
     * The layout must be set before initView looks up views. The action-sheet style goes onto the
     * activity's theme before any ActionSheet is built from that activity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setLayout(R.layout.msb_ownfragment);
        getActivity().setTheme(R.style.ActionSheetStyleIOS7);
        getNbBar().hide();
        initView();
        getMessageCount();
        initData();
        isFirst = true;
    }

    /**
     * Views are found through the activity rather than the fragment's own root, so these ids must
     * be unique in the activity's whole layout.
     */
    private void initView() {
        settingBtn = (Button) getActivity().findViewById(R.id.msb_own_setting);
        headView = (RoundedImageView) getActivity().findViewById(
                R.id.msb_own_round_img);

        nameTv = (TextView) getActivity().findViewById(R.id.msb_own_name);

        banjianll = (RelativeLayout) getActivity().findViewById(
                R.id.msb_own_banjian_ll);
        zixunll = (RelativeLayout) getActivity().findViewById(
                R.id.msb_own_zixun_ll);
        tousull = (RelativeLayout) getActivity().findViewById(
                R.id.msb_own_tousu_ll);
        yueyuell = (RelativeLayout) getActivity().findViewById(
                R.id.msb_own_yuyue_ll);
        pingjiall = (RelativeLayout) getActivity().findViewById(
                R.id.msb_own_pingjia_ll);
        banjianTip = (TextView) getActivity().findViewById(
                R.id.msb_own_banjian_tip);
        zixunTip = (TextView) getActivity()
                .findViewById(R.id.msb_own_zixun_tip);
        tousuTip = (TextView) getActivity().findViewById(R.id.msb_own_tousu_tip);
        yuyueTip = (TextView) getActivity().findViewById(R.id.msb_own_yuyue_tip);
        pingjiaTip = (TextView) getActivity().findViewById(
                R.id.msb_own_pingjia_tip);

        gridView = (GridView) getActivity().findViewById(R.id.msb_own_gv);
        gridAdapter = new MSBOwnGridAdapter(getActivity());
        gridView.setAdapter(gridAdapter);

        // Badges start hidden so that none shows a stale number before the count reply arrives.
        banjianTip.setVisibility(View.GONE);
        zixunTip.setVisibility(View.GONE);
        tousuTip.setVisibility(View.GONE);
        yuyueTip.setVisibility(View.GONE);
        pingjiaTip.setVisibility(View.GONE);

        banjianll.setOnClickListener(this);
        zixunll.setOnClickListener(this);
        tousull.setOnClickListener(this);
        yueyuell.setOnClickListener(this);
        pingjiall.setOnClickListener(this);
        settingBtn.setOnClickListener(this);
        gridView.setOnItemClickListener(this);
        headView.setOnClickListener(this);

    }

    /**
     * Greeting is the stored loginId followed by ",欢迎您", so "abc" becomes "abc,欢迎您". The avatar
     * loads from the stored photoUrl, falls back to the default drawable when that URI is empty,
     * and is cached in memory and on disk; RGB_565 uses 2 bytes per pixel instead of 4.
     */
    private void initData() {
        nameTv.setText(FrmDBService
                .getConfigValue(MSBConfigKeys.loginId) + ",欢迎您");
        ImageLoader.getInstance().displayImage(
                FrmDBService
                        .getConfigValue(MSBConfigKeys.photoUrl),
                headView,
                new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.drawable.msb_default_person)
                        .cacheInMemory().cacheOnDisc()
                        .bitmapConfig(Bitmap.Config.RGB_565).build());
    }

    @Override
    public void onClick(View v) {
        // One Intent is shared by all cases; the avatar case does not use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.msb_own_round_img:
                ActionSheet menuView = new ActionSheet(getActivity());
                menuView.setCancelButtonTitle("取消");// before add items
                menuView.addItems("拍照", "本地相册");
                menuView.setItemClickListener(this);
                menuView.setCancelableOnTouchMenuOutside(true);
                menuView.showMenu();
                break;
            case R.id.msb_own_setting:
                intent.setClass(getActivity(), MSBSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.msb_own_banjian_ll:
                intent.setClass(getActivity(), MSBMyApplyListActivity.class);
                startActivity(intent);
                break;
            case R.id.msb_own_zixun_ll:
                intent.setClass(getActivity(), MSBOwnZiXunTouSuActivity.class);
                // The consult and complaint rows open the same activity and differ only by this
                // "type" extra ("21" here, "31" below).
                intent.putExtra("type", "21");
                startActivity(intent);
                break;
            case R.id.msb_own_tousu_ll:
                intent.setClass(getActivity(), MSBOwnZiXunTouSuActivity.class);
                intent.putExtra("type", "31");
                startActivity(intent);
                break;
            case R.id.msb_own_yuyue_ll:
                intent.setClass(getActivity(), MSBOwnAppointmentActivity.class);
                startActivity(intent);
                break;
            case R.id.msb_own_pingjia_ll:
                intent.setClass(getActivity(), MSBOwnPingjiaActiviy.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Grid position 0 opens the collection list; every other cell only shows an "under
     * construction" toast.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        Intent intent = new Intent();
        switch (position) {
            case 0://收藏
                intent.setClass(getActivity(), MSBOwnCollectActivity.class);
                startActivity(intent);
                break;

            default:
                ToastUtil.toastShort(getActivity(), "此功能正在建设中");
                break;
        }
    }

    /**
     * Action sheet callback; the index follows the addItems order, so 0 is the camera and 1 is the
     * gallery.
     */
    @Override
    public void onItemClick(int index) {
        switch (index) {
            case 0:
                photo();// 照相
                break;
            case 1:
                openpic();
                break;

            default:
                break;
        }
    }

    /**
     * The picked image's URI comes back under OpenPhoto_REQUESTCODE and is then sent to the crop
     * screen.
     */
    private void openpic() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(photoPickerIntent, OpenPhoto_REQUESTCODE);
    }

    /**
     * The capture result comes back under TAKE_PICTURE.
     */
    public void photo() {
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            /**
             * 此处为照相返回!
             */
            case TAKE_PICTURE:
                // A cancelled capture sends nothing. Without EXTRA_OUTPUT the camera returns only a
                // small thumbnail in the "data" extra, and that thumbnail is what gets uploaded.
                if (resultCode == Activity.RESULT_OK) {
                    // A fresh timestamp gives each saved picture its own file name.
                    fileName = String.valueOf(System.currentTimeMillis());
                    Bitmap bm = (Bitmap) data.getExtras().get("data");
                    String path = FileUtils.saveBitmap(bm, fileName);
                    headView.setImageBitmap(bm);// 显示图片
                    // changePhoto reads headPath, so it has to be assigned before the call.
                    headPath = path;
                    // Reading or encoding the file can throw after changePhoto has shown the
                    // loading indicator, so the handler hides it and tells the user instead of
                    // leaving the spinner up.
                    try {
                        changePhoto();
                    } catch (Exception e) {
                        hideLoading();
                        ToastUtil.toastShort(getActivity(), "图像存在问题!");
                        e.printStackTrace();
                    }
                }
                break;
            /**
             * 此处为打开相册返回
             */
            case OpenPhoto_REQUESTCODE:
                // A cancelled pick returns no data, so no crop is started.
                if (data != null) {
                    Uri uri = data.getData();
                    startPhotoZoom(uri);
                }
                break;
            case SetPhotoZoomRequestCode:
                // The bitmap is in "data" because startPhotoZoom asks for return-data; there is no
                // file URI to read. A cancelled crop brings no picture.
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                    Bitmap bm = (Bitmap) data.getExtras().get("data");
                    fileName = String.valueOf(System.currentTimeMillis());
                    String path = FileUtils.saveBitmap(bm, fileName);
                    headView.setImageBitmap(bm);// 显示图片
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

    /*
     * 裁剪图片 startPhotoZoom
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectY", 1); // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, SetPhotoZoomRequestCode);
    }

    /**
     * Reads the file into a buffer sized to the file length and returns it as Base64. DEFAULT
     * flags add a line break every 76 output characters, and every 3 input bytes become 4
     * characters.
     */
    private String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    /**
     * Loading is shown here and hidden in refresh once the reply arrives. Task id 1 routes the
     * reply to the photo branch there. The stored user GUID and password are sent along with the
     * encoded image and its name.
     */
    private void changePhoto() throws Exception {
        showLoading();
        Task_ChangePhoto task = new Task_ChangePhoto(1, this);
        task.UserGuid = FrmDBService
                .getConfigValue(MSBConfigKeys.userGuid);
        task.Photo = headPath.equals("") ? headPath : encodeBase64File(headPath);
        task.PhotoName = fileName + ".jpg";
        task.Password = FrmDBService
                .getConfigValue(MSBConfigKeys.password);
        task.start();
    }

    /**
     * Reloads counts and the avatar on each later showing, which picks up a photoUrl stored by a
     * successful upload.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        if (!isFirst) {
            getMessageCount();
            initData();
        }
    }

    /**
     * Task id 2 routes the reply to the badge branch in refresh; only the stored user GUID is
     * sent.
     */
    private void getMessageCount() {
        Task_GetUserMessage task = new Task_GetUserMessage(2, this);
        task.UserGuid = FrmDBService
                .getConfigValue(MSBConfigKeys.userGuid);
        task.start();
    }

    /**
     * Clears isFirst and hides loading for every reply of either task. The per-task handling is in
     * deal, which dealFlow runs for the JSON reply.
     */
    @Override
    public void refresh(final int taskId, final Object obj) {
        isFirst = false;
        hideLoading();
        new FrmTaskDealFlow((BaseActivity) getActivity(),(JsonObject) obj,
                new FrmTaskDealFlow.BusinessOperation() {

                    @Override
                    public void deal() {
                        switch (taskId) {
                            case 1:
                                // Stores the server's UserArea.PhotoUrl so that the next initData
                                // shows the uploaded picture from the server.
                                FrmDBService.setConfigValue(MSBConfigKeys.photoUrl,
                                        ((JsonObject) obj).getAsJsonObject("UserArea").get("PhotoUrl").getAsString());
                                ToastUtil.toastShort(getActivity(), "修改成功");
                                break;
                            case 2:
                                messageModel = MSBMainAction.getMessage(obj);
                                if (messageModel != null) {
                                    changeTips();
                                }
                                break;

                        }
                    }
                }, null, null, null).dealFlow();
    }

    /**
     * Hides every badge first, so counts that dropped to zero disappear, then shows each one whose
     * count string is not exactly "0". For example, ProjectCount "3" shows a "3" badge on the
     * first row.
     */
    private void changeTips() {
        banjianTip.setVisibility(View.GONE);
        zixunTip.setVisibility(View.GONE);
        tousuTip.setVisibility(View.GONE);
        yuyueTip.setVisibility(View.GONE);
        pingjiaTip.setVisibility(View.GONE);
        if (!messageModel.ProjectCount.equals("0")) {
            banjianTip.setVisibility(View.VISIBLE);
            banjianTip.setText(messageModel.ProjectCount);
        }
        if (!messageModel.ConsultCount.equals("0")) {
            zixunTip.setVisibility(View.VISIBLE);
            zixunTip.setText(messageModel.ConsultCount);
        }
        if (!messageModel.ComplaintCount.equals("0")) {
            tousuTip.setVisibility(View.VISIBLE);
            tousuTip.setText(messageModel.ComplaintCount);
        }
        if (!messageModel.AppointmentCount.equals("0")) {
            yuyueTip.setVisibility(View.VISIBLE);
            yuyueTip.setText(messageModel.AppointmentCount);
        }
        if (!messageModel.PingJiaCount.equals("0")) {
            pingjiaTip.setVisibility(View.VISIBLE);
            pingjiaTip.setText(messageModel.PingJiaCount);
        }
    }
}
