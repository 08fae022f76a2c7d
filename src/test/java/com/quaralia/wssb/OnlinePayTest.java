/*
 * Starts the online-pay screen and checks only that its navigation bar shows, that it stays open
 * and that its content container is empty.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.quaralia.AppTest;
import com.quaralia.frame.R;
import com.quaralia.zjebs.actys.ZJOnlinePayActivity;

import org.junit.Test;

/** O6: the online-pay page opens with the base screen only. */
public class OnlinePayTest extends AppTest {

	@Test
	public void opensWithBaseScreen() {
		ZJOnlinePayActivity pay = start(ZJOnlinePayActivity.class);
		assertTrue(shown(pay, R.id.frm_nb) && !pay.isFinishing());
		assertEquals(0, ((ViewGroup) pay.findViewById(R.id.frm_content)).getChildCount());
	}
}
