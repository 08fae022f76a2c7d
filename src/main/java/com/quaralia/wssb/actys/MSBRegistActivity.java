/*
 * Handles user sign-up: it checks the account and password fields, optionally attaches an avatar,
 * and sends everything with Task_userRegister. The avatar comes either from the camera thumbnail
 * or from a gallery pick passed through the system crop screen; both paths arrive in
 * onActivityResult, save the bitmap with FileUtils and keep its path in headPath. register reads
 * that file back as Base64 when the user submits. The task result returns to refresh, which shows
 * a success toast and closes the screen.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.custom.ActionSheet;
import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.controls.EpointToast;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.task.Task_userRegister;
import com.quaralia.wssb.utils.FileUtils;
import com.google.gson.JsonObject;
import com.makeramen.RoundedImageView;

import java.io.File;
import java.io.FileInputStream;

public class MSBRegistActivity extends MOABaseActivity implements ActionSheet.MenuItemClickListener, BaseTask.BaseTaskCallBack {
    @InjectView(R.id.msb_regist_image)
    RoundedImageView imageView;
    @InjectView(R.id.msb_regist_account)
    EditText accountText;
    @InjectView(R.id.msb_regist_confirm_password)
    EditText confirmPasswordText;
    @InjectView(R.id.msb_regist_password)
    EditText passwordText;
    @InjectView(R.id.msb_regist_btn)
    Button registBtn;

    /**
     * Request codes that tell onActivityResult which of the three picture sources has answered.
     */
    private static final int TAKE_PICTURE = 1001;
    private static final int OpenPhoto_REQUESTCODE = 1002;
    private static final int SetPhotoZoomRequestCode = 1003;

    private static final int TaskId_Register = 1;

    /**
     * An empty headPath means no picture was chosen; fileName is the timestamp base name of the
     * last saved picture.
     */
    private String headPath = "";
    private String fileName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_regist_activity);
        this.setTheme(R.style.ActionSheetStyleIOS7);
        getNbBar().hide();
    }

    @OnClick(R.id.msb_regist_image)
    public void imageClick() {
        ActionSheet menuView = new ActionSheet(this);
        menuView.setCancelButtonTitle("取消"); // before add items
        menuView.addItems("拍照", "本地相册");
        // 指定条目的点击事件监听器
        menuView.setItemClickListener(this);
        menuView.setCancelableOnTouchMenuOutside(true);
        menuView.showMenu();
    }

    @OnClick(R.id.msb_regist_btn)
    public void registClick() {
        // Rules are checked in order and the first failure shows its toast and stops. Example:
        // account "ab" fails the length check with "Account must not be shorter than 3
        // characters!" before the password is looked at.
        if (TextUtils.isEmpty(accountText.getText())) {
            ToastUtil.toastShort(this, "登录账号不能为空!");
        } else if (accountText.getText().toString().length() < 3) {
            ToastUtil.toastShort(this, "账号不能小于3位!");
        } else if (TextUtils.isEmpty(passwordText.getText())) {
            ToastUtil.toastShort(this, "密码不能为空!");
        } else if (passwordText.getText().toString().length() < 6) {
            ToastUtil.toastShort(this, "密码不能小于6位!");
        } else if (TextUtils.isEmpty(confirmPasswordText.getText())) {
            ToastUtil.toastShort(this, "确认密码不能为空!");
        } else if (!passwordText.getText().toString().equals(confirmPasswordText.getText().toString())) {
            ToastUtil.toastShort(this, "两次密码不一样!");
        } else {
            // register can throw while reading the picture file; the catch hides the loading
            // dialog that register had shown and warns that the image has a problem.
            try {
                register();
            } catch (Exception e) {
                hideLoading();
                EpointToast.showWorning(this, "图像存在问题!");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(int itemPosition) {
        // Positions follow the order of addItems: 0 is "Take photo", 1 is "Local album"; any other
        // position is ignored.
        switch (itemPosition) {
            case 0:
                photo();
                break;
            case 1:
                openpic();
                break;
            default:
        }
    }

    private void openpic() {
        // A picked image is not used directly; onActivityResult sends it on to the crop screen.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, OpenPhoto_REQUESTCODE);
    }

    /**
     * 拍照获取图片
     */
    public void photo() {
        // With no output location given, the camera returns only a small thumbnail bitmap in the
        // "data" extra, which onActivityResult saves.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    private void register() throws Exception {
        showLoading();
        Task_userRegister task = new Task_userRegister(TaskId_Register, this);
        task.UserName = accountText.getText().toString();
        task.Password = passwordText.getText().toString();
        // Without a picture an empty Photo is sent; otherwise the whole saved file is sent as
        // Base64.
        task.Photo = headPath.equals("") ? headPath : encodeBase64File(headPath);
        // fileName is empty when no picture was chosen, so PhotoName is then just ".jpg".
        task.PhotoName = fileName + ".jpg";
        task.start();
    }

    @Override
    public void refresh(final int taskId, Object obj) {
        hideLoading();
        new FrmTaskDealFlow(this, (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {

            @Override
            public void deal() {
                switch (taskId) {
                    case TaskId_Register:
                        ToastUtil.toastShort(MSBRegistActivity.this, "注册成功!");
                        MSBRegistActivity.this.finish();
                        break;
                    default:
                        break;
                }
            }
        }, null, null, null).dealFlow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURE:
                // A cancelled capture leaves the previous picture in place.
                if (resultCode == RESULT_OK) {
                    // The current time in milliseconds names the saved file, so each new picture
                    // gets a new name.
                    fileName = String.valueOf(System.currentTimeMillis());
                    Bitmap bm = (Bitmap) data.getExtras().get("data");
                    String path = FileUtils.saveBitmap(bm, fileName);
                    imageView.setImageBitmap(bm);
                    headPath = path;
                }
                break;
            case OpenPhoto_REQUESTCODE:
                // This result is used whenever it carries data, without a resultCode check, and is
                // passed on to cropping.
                if (data != null) {
                    startPhotoZoom(data.getData());
                }
                break;
            case SetPhotoZoomRequestCode:
                // A cancelled crop brings no picture.
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    Bitmap bm = (Bitmap) data.getExtras().get("data");
                    fileName = String.valueOf(System.currentTimeMillis());
                    String path = FileUtils.saveBitmap(bm, fileName);
                    imageView.setImageBitmap(bm);
                    headPath = path;
                }
                break;

            default:
                break;
        }

    }

    /**
     * 照片截取
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent();
        // The extras ask for a square crop (1:1) scaled to 150 by 150, returned as a bitmap in the
        // "data" extra, which the SetPhotoZoomRequestCode branch reads.
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 可裁剪
        intent.putExtra("crop", "true");
        // 宽高或比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 输出编辑后的显示大小
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // 设置是否可缩放
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        // 设置是否去除人脸识别
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, SetPhotoZoomRequestCode);
    }

    /**
     * The buffer is sized from the file's length and filled by one read. Base64.DEFAULT breaks the
     * output into lines. Any I/O exception reaches registClick's catch.
     */
    private String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }
}
