/*
 * Robolectric tests of MainScreen. They cover which layout class and orientation it picks from
 * size qualifiers and density, the preferences and save files a first start writes, the 1500 floor
 * on the stored high score, and how Continue restores a game from short or missing save files. The
 * first test builds the activity itself. The others use OnPhone, which starts the game and waits
 * for the menu.
 */
package com.android.erebunilinesdemo.build2.mainpackage;

import android.content.pm.ActivityInfo;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDisplay;

import java.io.DataOutputStream;
import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends OnPhone {

	@Test
	public void screenClassFromDensityAndSize() throws Exception {
		// The sounds are made known to Robolectric's MediaPlayer before any activity is built
		// here.
		PhoneSounds.register(RuntimeEnvironment.getApplication());
		// Rows hold qualifiers, display density and the expected dimension: rows 6 and 8 differ
		// only in density, as do rows 7 and 9, and 400x600 dp falls back to HVGA portrait.
		Object[][] classes = {
				{ "w320dp-h427dp-port-ldpi", 1f, GameThread.DIMENSION_LD_SMALL_QVGA_P },
				{ "w427dp-h320dp-land-ldpi", 1f, GameThread.DIMENSION_LD_SMALL_QVGA_L },
				{ "w320dp-h534dp-port-ldpi", 1f, GameThread.DIMENSION_LD_NORMAL_WQVGA_P },
				{ "w320dp-h576dp-port-ldpi", 1f, GameThread.DIMENSION_LD_NORMAL_FWQVGA_P },
				{ "w320dp-h480dp-port-mdpi", 1f, GameThread.DIMENSION_MD_NORMAL_HVGA_P },
				{ "w480dp-h800dp-port-mdpi", 1f, GameThread.DIMENSION_MD_LARGE_WVGA_P },
				{ "w480dp-h854dp-port-mdpi", 1f, GameThread.DIMENSION_MD_LARGE_FWVGA_P },
				{ "w480dp-h800dp-port-mdpi", 1.5f, GameThread.DIMENSION_HD_NORMAL_WVGA_P },
				{ "w480dp-h854dp-port-mdpi", 1.5f, GameThread.DIMENSION_HD_NORMAL_FWVGA_P },
				{ "w400dp-h600dp-port-mdpi", 1f, GameThread.DIMENSION_MD_NORMAL_HVGA_P } };
		for (Object[] c : classes) {
			RuntimeEnvironment.setQualifiers((String) c[0]);
			// Only the 1.5 rows override the display density.
			if ((Float) c[1] != 1f)
				Shadows.shadowOf(ShadowDisplay.getDefaultDisplay()).setDensity((Float) c[1]);
			MainScreen activity = Robolectric.buildActivity(MainScreen.class).create().get();
			int dimension = ((LinesView) activity.findViewById(R.id.lines)).getThread().getDimension();
			assertEquals(c[0] + " at " + c[1], c[2], dimension);
			// Only the QVGA landscape class requests landscape; every other class requests
			// portrait.
			assertEquals(dimension == GameThread.DIMENSION_LD_SMALL_QVGA_L
					? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
					: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		}
	}

	@Test
	public void firstLaunchWritesTheDefaults() throws Exception {
		start();
		// Each preference file is named by the same constant as its key.
		assertTrue(prefs(MainScreen.PREFS_FIRST).getBoolean(MainScreen.PREFS_FIRST, true));
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		// The first-launch flag stays set until the first input has reached the game.
		assertFalse(prefs(MainScreen.PREFS_FIRST).getBoolean(MainScreen.PREFS_FIRST, true));
		assertEquals(0, prefs(MainScreen.PREF_SCORE).getInt(MainScreen.PREF_SCORE, -1));
		assertEquals(1500, prefs(MainScreen.PREF_HIGHSCORE).getInt(MainScreen.PREF_HIGHSCORE, -1));
		assertTrue(prefs(MainScreen.PREFS_SOUND).getBoolean(MainScreen.PREFS_SOUND, false));
		assertTrue(prefs(MainScreen.PREFS_PROMPT).getBoolean(MainScreen.PREFS_PROMPT, false));
		assertEquals(7, prefs(MainScreen.PREFS_CMAX).getInt(MainScreen.PREFS_CMAX, -1));
		// The board file holds one 4-byte int per cell of the 9x9 board, and the next file one int
		// per next stone.
		assertEquals(81 * 4, file(MainScreen.FILE_BOARD).length());
		assertEquals(3 * 4, file(MainScreen.FILE_NEXT3).length());
	}

	File file(String name) {
		return phone.activity.getFileStreamPath(name);
	}

	@Test
	public void storedHighScoreIsNeverBelow1500() throws Exception {
		start();
		tap(160, PlayTest.NEW_GAME);
		// The menu key makes the game store its preferences; a high score of 900 is stored as
		// 1500.
		game.setHighScore(900);
		key(KeyEvent.KEYCODE_MENU);
		assertEquals(1500, prefs(MainScreen.PREF_HIGHSCORE).getInt(MainScreen.PREF_HIGHSCORE, -1));
		tap(160, PlayTest.NEW_GAME);
		game.setHighScore(2000);
		key(KeyEvent.KEYCODE_MENU);
		assertEquals(2000, prefs(MainScreen.PREF_HIGHSCORE).getInt(MainScreen.PREF_HIGHSCORE, -1));
	}

	@Test
	public void shortOrMissingSaveFiles() throws Exception {
		start();
		tap(160, PlayTest.NEW_GAME);
		key(KeyEvent.KEYCODE_MENU);
		int[] next = board.next_three_Color.clone();
		// A board file of only two ints fills cells (0,0) and (0,1), so cells are read column by
		// column, and every other cell stays empty.
		try (DataOutputStream out = new DataOutputStream(phone.activity.openFileOutput(MainScreen.FILE_BOARD, 0))) {
			out.writeInt(3);
			out.writeInt(4);
		}
		try (DataOutputStream out = new DataOutputStream(phone.activity.openFileOutput(MainScreen.FILE_NEXT3, 0))) {
			// A next file of only one int replaces only the first colour; 5 or 6 is picked to
			// differ from the old value.
			out.writeInt(next[0] == 5 ? 6 : 5);
		}
		tap(160, PlayTest.CONTINUE);
		// The two stored ints land in (0,0) and (0,1).
		assertEquals(3, GameBoard.board[0][0]);
		assertEquals(4, GameBoard.board[0][1]);
		assertEquals(2, stones());
		assertEquals(next[0] == 5 ? 6 : 5, board.next_three_Color[0]);
		assertEquals(next[1], board.next_three_Color[1]);
		assertEquals(next[2], board.next_three_Color[2]);

		key(KeyEvent.KEYCODE_MENU);
		next = board.next_three_Color.clone();
		// With both save files gone, Continue shows an empty board and keeps the next colours
		// already in memory.
		assertTrue(file(MainScreen.FILE_BOARD).delete());
		assertTrue(file(MainScreen.FILE_NEXT3).delete());
		tap(160, PlayTest.CONTINUE);
		assertEquals(0, stones());
		assertArrayEquals(next, board.next_three_Color);
	}
}
