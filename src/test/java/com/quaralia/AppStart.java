package com.quaralia;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralia.wssb.actys.MSBInitActivity;
import com.quaralia.wssb.actys.MSBMainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in its host (not a test; surefire's default names leave it out):
 * mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 * The stand-in server starts and its address is stored, MSBInitActivity starts under Robolectric, the 2 s
 * splash passes, then the screen's activity and texts are printed and its picture is written to
 * target/app-start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

	@Test
	public void run() throws Exception {
		MSBInitActivity init = start(MSBInitActivity.class);
		pass(2000);
		Activity main = follow(init, MSBMainActivity.class);
		long end = System.currentTimeMillis() + 3000;
		while (System.currentTimeMillis() < end) {
			await(() -> true);
		}
		View root = main.getWindow().getDecorView();
		System.out.println("Activity: " + main.getClass().getName());
		print(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/app-start.png");
	}

	private static void print(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
