package com.quaralia.wssb;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.quaralia.AppTest;
import com.quaralia.wssb.actys.MSBInitActivity;
import com.quaralia.wssb.actys.MSBMainActivity;

import org.junit.Test;

/** The start: the splash, then the main screen. */
public class StartTest extends AppTest {

	@Test
	public void splashOpensMainAfterTwoSeconds() {
		MSBInitActivity init = start(MSBInitActivity.class);
		pass(1900);
		assertTrue(shadowOf(init).peekNextStartedActivity() == null);
		pass(100);
		follow(init, MSBMainActivity.class);
		assertTrue(init.isFinishing());
	}
}
