package com.android.erebunilinesdemo.build2.mainpackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Job 1: the intro shows stones one by one, then the main menu follows. */
	@Test
	public void introThenMenu() throws Exception {
		PhoneStandIn phone = new PhoneStandIn().start(false);
		assertEquals(GameThread.SCREEN_INTRO, phone.thread().getaScreen());
		PhoneStandIn.waitUntil(() -> phone.thread().tCounter >= 3);
		assertEquals(GameThread.SCREEN_INTRO, phone.thread().getaScreen());
		PhoneStandIn.waitUntil(() -> phone.thread().getaScreen() == GameThread.SCREEN_MENU);
		assertTrue(phone.thread().tCounter > phone.thread().tMax);
		phone.stop();
	}
}
