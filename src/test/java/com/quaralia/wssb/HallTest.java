/*
 * Starts the centre introduction screen and checks its bar title and the server HTML it loads into
 * a WebView.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.quaralia.AppTest;
import com.quaralia.frame.R;
import com.quaralia.wssb.actys.MSBHallActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** O1: the centre introduction shows the server's HTML. */
public class HallTest extends AppTest {

	@Test
	public void showsCentreIntroduction() {
		MSBHallActivity hall = start(MSBHallActivity.class);
		ShadowWebView web = shadowOf((WebView) hall.findViewById(R.id.msb_hall_wv));
		await(() -> web.getLastLoadDataWithBaseURL() != null);
		assertEquals("中心简介", hall.getNbBar().nbTitle.getText().toString());
		String html = web.getLastLoadDataWithBaseURL().data;
		assertEquals(true, html.startsWith("<h3>市民中心简介</h3>")
				&& html.contains("http://127.0.0.1:" + server.port() + "/EpointApp/banner/1.png"));
	}
}
