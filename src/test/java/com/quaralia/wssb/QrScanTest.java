/*
 * Tests the QR scan screen by answering its camera request with a PNG that the test writes itself.
 * The PNG goes to the output path the screen asked for and holds a QR code encoded with ZXing. A
 * code holding a URL opens the web page. Plain text is shown as a toast. A photo without a code,
 * or a cancelled camera, closes the screen. Native graphics mode gives real pixels, so the bitmap
 * drawn here can be read back by the decoder.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quaralia.AppTest;
import com.quaralia.frame.R;
import com.quaralia.frame.core.app.BaseFragment;
import com.quaralia.webloader.BaseWebLoader;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.frags.MSBMainFragment;
import com.quaralia.wssb.qr.CaptureActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.util.Map;

/** J06/N7: the scan from home's nav bar, the camera played by a photo of a QR code made here. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanTest extends AppTest {

	@Test
	public void scannedUrlOpensInWebPage() throws Exception {
		MSBMainActivity main = main();
		// The scan button is on the home fragment's nav bar. That fragment is found in the tab
		// bar's child fragment manager, tagged with its class name.
		Fragment tabbar = main.getFragmentManager().findFragmentById(R.id.msb_frgTabbar);
		Fragment home = tabbar.getChildFragmentManager().findFragmentByTag(MSBMainFragment.class.getName());
		((BaseFragment) home).getNbBar().nbRight.performClick();
		CaptureActivity capture = follow(main, CaptureActivity.class);
		// The code holds a URL on the local server's port, and that exact URL must reach the web
		// view.
		String url = "http://127.0.0.1:" + server.port() + "/EpointApp/banner/1.png";
		photograph(capture, url);
		BaseWebLoader web = follow(capture, BaseWebLoader.class);
		// The capture screen closes once it hands the URL to the web page.
		assertTrue(capture.isFinishing());
		assertEquals(url, shadowOf((WebView) web.findViewById(R.id.frm_webview)).getLastLoadedUrl());
	}

	/** After each case, the last screen asked for is still the camera: nothing else opened. */
	@Test
	public void textCodeNoCodeAndCancel() throws Exception {
		CaptureActivity capture = start(CaptureActivity.class);
		photograph(capture, "A021 综合受理窗口");
		awaitToast("A021 综合受理窗口");
		assertTrue(capture.isFinishing());
		// A text code only shows a toast, so the camera is still the last screen the activity
		// asked for.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(capture).getNextStartedActivity().getAction());

		capture = start(CaptureActivity.class);
		// null writes a plain white photo, so there is nothing for the decoder to find.
		photograph(capture, null);
		awaitToast("未识别到二维码");
		assertTrue(capture.isFinishing());

		capture = start(CaptureActivity.class);
		// This time the camera request is cancelled instead of answered.
		ShadowActivity.IntentForResult request = shadowOf(capture).getNextStartedActivityForResult();
		shadowOf(capture).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertTrue(capture.isFinishing());
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(capture).getNextStartedActivity().getAction());
	}

	/** Plays the camera: writes a photo holding a QR code of text (white without one when null) and answers OK. */
	private static void photograph(CaptureActivity capture, String text) throws Exception {
		// The screen asks the camera for a photo and puts an output URI in EXTRA_OUTPUT. The photo
		// is written to that path before the result is sent, because the result intent carries no
		// image.
		ShadowActivity.IntentForResult request = shadowOf(capture).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
		Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// A 400×400 white canvas. The 300×300 code is drawn 50 pixels in from each edge, so module
		// (0,0) lands on pixel (50,50), leaving a white border all round.
		Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.WHITE);
		if (text != null) {
			BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
					Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
			for (int y = 0; y < m.getHeight(); y++) {
				for (int x = 0; x < m.getWidth(); x++) {
					if (m.get(x, y)) {
						photo.setPixel(x + 50, y + 50, Color.BLACK);
					}
				}
			}
		}
		try (FileOutputStream out = new FileOutputStream(output.getPath())) {
			// PNG is lossless, so the black and white edges stay sharp. The quality value of 100
			// has no effect on PNG.
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// RESULT_OK with no data intent: the photo exists only in the file.
		shadowOf(capture).receiveResult(request.intent, Activity.RESULT_OK, null);
	}
}
