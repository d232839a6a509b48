/*
 * MySprite with 4 frames, each 32 px wide and 20 px tall, puts frame 3 at x 96..128 in the source.
 * Stepping wraps 3 to 0 and back. Position (10,5) puts the destination's right edge at 42 and its
 * bottom at 25.
 */
package com.android.erebunilinesdemo.build2.mainpackage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MySpriteTest {

	@Test
	public void framesStepByTheirWidthAndWrap() {
		MySprite s = new MySprite(4, 20, 32);
		s.setFrame(3);
		assertEquals(96, s.getsRectS().left);
		assertEquals(128, s.getsRectS().right);
		s.nextFrame();
		assertEquals(0, s.getActualFrame());
		assertEquals(0, s.getsRectS().left);
		s.prevFrame();
		assertEquals(3, s.getActualFrame());
		assertEquals(96, s.getsRectS().left);
		s.setPosition(10, 5);
		assertEquals(42, s.getsRectD().right);
		assertEquals(25, s.getsRectD().bottom);
	}
}
