package com.quaralia.wssb.qr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBCommonAction;
import com.quaralia.webloader.BaseWebLoader;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫: takes a photo with the system camera, reads the QR code in it and opens what it says.
 * A web address opens in the web page screen, other text shows in a toast.
 */
public class CaptureActivity extends MOABaseActivity {

	/**
	 * Request code of the camera call in MSBCommonAction.openCamera.
	 */
	private static final int TAKE_PICTURE = 0;
	/**
	 * Longest side, in pixels, the photo is scaled down to before it is read.
	 */
	private static final int MAX_SIDE = 2048;

	private File photoFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getNbBar().setNBTitle("扫一扫");
		photoFile = new File(AppUtil.getStoragePath() + "/qr", "capture.jpg");
		// A screen recreated while the camera is open waits for that camera's result.
		if (savedInstanceState == null) {
			MSBCommonAction.openCamera(this, photoFile);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != TAKE_PICTURE) {
			return;
		}
		if (resultCode == RESULT_OK) {
			String text = decode(photoFile.getAbsolutePath());
			photoFile.delete();
			if (text == null) {
				ToastUtil.toastShort(this, "未识别到二维码");
			} else if (text.toLowerCase().startsWith("http://")
					|| text.toLowerCase().startsWith("https://")) {
				Intent intent = new Intent(this, BaseWebLoader.class);
				intent.putExtra("PAGE_TITLE", "扫描结果");
				intent.putExtra("PAGE_URL", text);
				startActivity(intent);
			} else {
				ToastUtil.toastShort(this, text);
			}
		}
		finish();
	}

	/**
	 * Returns the text of the QR code in the photo at path, or null when the photo cannot be read
	 * or holds no code.
	 */
	private String decode(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		bitmap.recycle();
		BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(width, height, pixels)));
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		try {
			return new QRCodeReader().decode(binaryBitmap, hints).getText();
		} catch (ReaderException e) {
			// Not found, checksum and format errors all mean no readable code.
			return null;
		}
	}

}
