/*
 * Plain unit tests of MyMenu, on the HVGA portrait layout unless a test builds another. They cover
 * its hit boxes, the wrap of its two selections, and the frame index it gives for letters and
 * digits.
 */
package com.android.erebunilinesdemo.build2.mainpackage;

import android.graphics.Rect;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyMenuTest {

	MyMenu menu = new MyMenu(MyMenu.DIMENSION_MD_NORMAL_HVGA_P);

	@Test
	public void hitsAreStrictlyInside() {
		Rect r = menu.rectsMenu[0];
		// The first menu box spans x 0..320 and y 115..142.
		assertEquals(115, r.top);
		assertTrue(menu.isPointInRect(1, 116, r));
		assertTrue(menu.isPointInRect(319.9f, 141.9f, r));
		// A point on any of the four edges is outside, while (1,116) and (319.9,141.9) just inside
		// are hits.
		assertFalse(menu.isPointInRect(0, 128, r));
		assertFalse(menu.isPointInRect(160, 115, r));
		assertFalse(menu.isPointInRect(160, 142, r));
		assertFalse(menu.isPointInRect(320, 128, r));
		// the bottom-row boxes meet at no shared edge point
		assertFalse(menu.isPointInRect(105, 445, menu.rectsSysMenu[0]));
		assertTrue(menu.isPointInRect(104, 445, menu.rectsSysMenu[0]));
	}

	@Test
	public void wideBottomRowBoxesStayApartAndOnScreen() {
		for (int d : new int[] { MyMenu.DIMENSION_MD_LARGE_WVGA_P, MyMenu.DIMENSION_MD_LARGE_FWVGA_P }) {
			Rect[] boxes = new MyMenu(d).rectsSysMenu;
			// In the wide layouts the three bottom boxes run left to right without overlap, and
			// the last ends within the 480 px width.
			assertTrue(boxes[0].right <= boxes[1].left);
			assertTrue(boxes[1].right <= boxes[2].left);
			assertTrue(boxes[2].right <= 480);
		}
	}

	@Test
	public void landscapeBottomRowIsAColumn() {
		MyMenu land = new MyMenu(MyMenu.DIMENSION_LD_SMALL_QVGA_L);
		// In landscape, bottom boxes 2 and 1 share x 265 and sit at y 215 and 175, one above the
		// other.
		assertTrue(land.isPointInRect(265, 215, land.rectsSysMenu[2]));
		assertTrue(land.isPointInRect(265, 175, land.rectsSysMenu[1]));
	}

	@Test
	public void selectionsWrap() {
		menu.decrementmpSelected();
		// The main selection wraps from 0 to 4 and back, and the settings selection from 0 to 2
		// and back.
		assertEquals(4, menu.mpSelected);
		menu.incrementmpSelected();
		assertEquals(0, menu.mpSelected);
		menu.decrementmSetSelected();
		assertEquals(2, menu.mSetSelected);
		menu.incrementmSetSelected();
		assertEquals(0, menu.mSetSelected);
	}

	@Test
	public void framesOfCharactersAndDigits() {
		// Space is frame 1 and 'a'..'z' are frames 2..27, and '0'..'9' are frames 1..10; anything
		// else, uppercase included, gives -1.
		assertEquals(1, menu.selectFrameFromChar(' '));
		assertEquals(2, menu.selectFrameFromChar('a'));
		assertEquals(27, menu.selectFrameFromChar('z'));
		assertEquals(-1, menu.selectFrameFromChar('A'));
		assertEquals(1, menu.selectFrameFromZahl('0'));
		assertEquals(10, menu.selectFrameFromZahl('9'));
		assertEquals(-1, menu.selectFrameFromZahl('x'));
	}
}
