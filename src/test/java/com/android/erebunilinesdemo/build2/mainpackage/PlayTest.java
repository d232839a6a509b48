/*
 * End-to-end tests that play the game through MainScreen on PhoneStandIn, by keys and by taps at
 * HVGA coordinates. There is one test for each feature: intro, menus, moving, lines, next stones,
 * settings, high score, help, saving, exit, the QVGA landscape layout and pausing. The OnPhone
 * helpers wait until the game thread is idle, so assertions see a settled state. Tests that
 * compare pixels turn on native graphics per test.
 */
package com.android.erebunilinesdemo.build2.mainpackage;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** One test for each thing the game does, played through MainScreen as a phone plays it. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest extends OnPhone {

	/**
	 * y of the five main menu rows at x 160, 50 px apart and in menu order.
	 */
	static final int CONTINUE = 128, NEW_GAME = 178, SETTINGS = 228, HIGH_SCORE = 278, HELP = 328;

	@Test
	public void introThenMenu() throws Exception {
		// start(false) returns without waiting for the menu, so the intro can be watched while
		// tCounter counts up past tMax.
		phone = new PhoneStandIn().start(false);
		GameThread intro = phone.thread();
		assertEquals(GameThread.SCREEN_INTRO, intro.getaScreen());
		PhoneStandIn.waitUntil(() -> intro.tCounter >= 3);
		assertEquals(GameThread.SCREEN_INTRO, intro.getaScreen());
		PhoneStandIn.waitUntil(() -> intro.getaScreen() == GameThread.SCREEN_MENU);
		assertTrue(intro.tCounter > intro.tMax);

		// a surface that gives no canvas yet: the loop still runs on to the menu
		GameThread blind = new GameThread(new ShadowSurfaceView.FakeSurfaceHolder(), phone.activity);
		blind.setDimensions(intro.getDimension());
		blind.threadStart();
		blind.setRunning(true);
		blind.start();
		// The !isAlive() clause makes a thread that died fail the assertion at once instead of
		// waiting out the timeout.
		PhoneStandIn.waitUntil(() -> !blind.isAlive() || blind.getaScreen() == GameThread.SCREEN_MENU);
		assertEquals(GameThread.SCREEN_MENU, blind.getaScreen());
		// The thread is stopped and joined so it does not outlive the test.
		blind.setRunning(false);
		blind.join();
	}

	@Test
	public void mainMenuByKeysAndTouch() throws Exception {
		start();
		// Two steps down from Continue reach item 2, Settings.
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(GameThread.SCREEN_SETTINGS, game.getaScreen());
		key(KeyEvent.KEYCODE_MENU);
		assertEquals(GameThread.SCREEN_MENU, game.getaScreen());
		tap(160, HIGH_SCORE);
		assertEquals(GameThread.SCREEN_HSCORE, game.getaScreen());
		// On the high score screen, bottom box 0 returns to the menu; on the menu, box 2 opens the
		// game.
		tapBottom(0);
		assertEquals(GameThread.SCREEN_MENU, game.getaScreen());
		tapBottom(2);
		assertEquals(GameThread.SCREEN_GAME, game.getaScreen());
	}

	@Test
	public void newGame() throws Exception {
		start();
		tap(160, NEW_GAME);
		assertEquals(GameThread.SCREEN_GAME, game.getaScreen());
		// A new game shows five stones and queues three next stones, whose colours are ordinary
		// (below cMax) or special (8..10).
		assertEquals(5, stones());
		assertEquals(3, board.nNext);
		for (int color : board.next_three_Color)
			assertTrue(color >= 0 && color < board.getCMax() || color >= 8 && color <= 10);
		assertEquals(0, board.getBonus());
	}

	@Test
	public void moveByTapDragAndKeys() throws Exception {
		start();
		tap(160, NEW_GAME);
		// Colour 1 is at (0,0) and colour 2 at (1,0) and (1,1); after the move three stones remain
		// and three new ones have landed.
		arrange(0, 0, 1, 1, 0, 2, 1, 1, 2);
		tapCell(0, 0);
		tapCell(4, 4);
		assertEquals(1, GameBoard.board[4][4]);
		assertEquals(3 + 3, stones()); // the stone left its cell, and three new ones landed anywhere free

		arrange(0, 0, 1);
		// The drag runs from the centre of cell (0,0) to the centre of cell (5,6), 150 px right
		// and 180 px down.
		phone.drag(40, 132, 40 + 30 * 5, 132 + 30 * 6);
		phone.waitIdle();
		assertEquals(1, GameBoard.board[5][6]);
		assertEquals(1 + 3, stones());

		// the cursor stays where the last touch left it
		arrange(5, 6, 3);
		// The cursor starts on (5,6), where the drag ended; up and right take it to (6,5).
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		key(KeyEvent.KEYCODE_DPAD_UP);
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(3, GameBoard.board[6][5]);
		assertEquals(1 + 3, stones());
	}

	@Test
	public void lineIsRemovedAndScored() throws Exception {
		start();
		tap(160, NEW_GAME);
		// Four colour-2 stones lie on row 8 and the fifth comes from (4,0); after the line goes no
		// stone is left, so none were dropped after the scoring move.
		arrange(0, 8, 2, 1, 8, 2, 2, 8, 2, 3, 8, 2, 4, 0, 2);
		tapCell(4, 0);
		tapCell(4, 8);
		assertEquals(0, stones());
		assertEquals(5, board.getBonus());
	}

	@Test
	public void shownColoursLand() throws Exception {
		start();
		tap(160, NEW_GAME);
		arrange(0, 0, 1);
		int[] shown = board.next_three_Color.clone();
		tapCell(0, 0);
		tapCell(8, 8);
		// The moved stone and the three dropped stones make four; blockCellX/blockCellY give where
		// the dropped stones landed.
		assertEquals(4, stones());
		int[] landed = new int[3];
		for (int i = 0; i < 3; i++) {
			landed[i] = GameBoard.board[board.blockCellX[i]][board.blockCellY[i]];
		}
		Arrays.sort(shown);
		Arrays.sort(landed);
		// The colours that landed, once sorted, equal the colours that were shown before the move.
		assertArrayEquals(shown, landed);
		assertEquals(0, board.getBonus());
	}

	@Test
	public void settingsByTouchAndKeys() throws Exception {
		start();
		tap(160, NEW_GAME);
		arrange(4, 4, 1);
		key(KeyEvent.KEYCODE_MENU);
		tap(160, SETTINGS);
		// The tap on the first settings row and the four keys together leave sound off, cMax
		// raised from 7 to 8 and prompting off.
		tap(160, 150);
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		assertFalse(game.getSoundOn());
		assertEquals(8, board.getCMax());
		assertFalse(game.getPrompting());
		tapBottom(2);
		assertEquals(GameThread.SCREEN_GAME, game.getaScreen());
		assertFalse(prefs(MainScreen.PREFS_SOUND).getBoolean(MainScreen.PREFS_SOUND, true));
		assertFalse(prefs(MainScreen.PREFS_PROMPT).getBoolean(MainScreen.PREFS_PROMPT, true));
		assertEquals(8, prefs(MainScreen.PREFS_CMAX).getInt(MainScreen.PREFS_CMAX, 0));
		// Five stones, not the one arranged, are on the board when the game is shown again after
		// these settings.
		assertEquals(5, stones());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void highScoreAndNewGameAfterTheEnd() throws Exception {
		start();
		tap(160, HIGH_SCORE);
		assertEquals(GameThread.SCREEN_HSCORE, game.getaScreen());
		assertEquals(1500, game.getHighScore());
		// a high score with fewer digits keeps none of 1500's: both boxes then show 99 alike
		synchronized (phone.surface) {
			board.setBonus(99);
			game.setHighScore(99);
		}
		phone.waitIdle();
		synchronized (phone.surface) {
			Bitmap screen = phone.surface.getScreen();
			// The 100x45 block at (50,250) must match the block at (165,140) pixel for pixel, so
			// no digit of 1500 remains.
			for (int x = 0; x < 100; x++)
				for (int y = 0; y < 45; y++)
					assertEquals(screen.getPixel(50 + x, 250 + y), screen.getPixel(165 + x, 140 + y));
		}
		tapBottom(0);
		tap(160, NEW_GAME);
		arrange(0, 0, 1);
		// With the score set to 251, one plain move leads to the high score screen; back on the
		// menu the board holds five stones and the score is 0.
		board.setBonus(251);
		tapCell(0, 0);
		tapCell(8, 8);
		assertEquals(GameThread.SCREEN_HSCORE, game.getaScreen());
		tapBottom(0);
		assertEquals(GameThread.SCREEN_MENU, game.getaScreen());
		assertEquals(5, stones());
		assertEquals(0, board.getBonus());
	}

	@Test
	public void help() throws Exception {
		start();
		tap(160, HELP);
		assertEquals(GameThread.SCREEN_HELP, game.getaScreen());
		tapBottom(0);
		assertEquals(GameThread.SCREEN_MENU, game.getaScreen());
		tap(160, HELP);
		// BACK on the help screen opens the game.
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(GameThread.SCREEN_GAME, game.getaScreen());
	}

	@Test
	public void saveAndContinueAfterRestart() throws Exception {
		start();
		tap(160, NEW_GAME);
		// Stones of colours 3, 6 and 0 at (1,2), (4,5) and (7,7), plus a score of 42 and the next
		// colours, must survive the menu key, pause, the loss of the surface and the destruction
		// of the activity.
		arrange(1, 2, 3, 4, 5, 6, 7, 7, 0);
		board.setBonus(42);
		int[] next = board.next_three_Color.clone();
		key(KeyEvent.KEYCODE_MENU);
		phone.controller.pause();
		phone.stop();
		phone.controller.stop().destroy();

		start();
		tap(160, CONTINUE);
		assertEquals(GameThread.SCREEN_GAME, game.getaScreen());
		assertEquals(3, stones());
		assertEquals(3, GameBoard.board[1][2]);
		assertEquals(6, GameBoard.board[4][5]);
		assertEquals(0, GameBoard.board[7][7]);
		assertEquals(42, board.getBonus());
		assertArrayEquals(next, board.next_three_Color);
	}

	@Test
	public void exit() throws Exception {
		start();
		// Bottom box 1 finishes the activity.
		tapBottom(1);
		assertTrue(phone.activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "w427dp-h320dp-land-ldpi")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void qvgaLandscapeDrawsItsOwnLayout() throws Exception {
		start();
		assertEquals(GameThread.DIMENSION_LD_SMALL_QVGA_L, game.getDimension());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, phone.activity.getRequestedOrientation());
		assertEquals(320, phone.surface.getScreen().getWidth());
		// (265,215) lies in landscape bottom box 2, which opens the game.
		tap(265, 215);
		assertEquals(GameThread.SCREEN_GAME, game.getaScreen());
		arrange(3, 5, 6);
		phone.waitIdle();
		Bitmap stones = BitmapFactory.decodeResource(phone.activity.getResources(), R.drawable.stonesa1);
		synchronized (phone.surface) {
			// In this layout cells are 21 px apart from (20,26), and each colour's frame in the
			// stone sheet is 19 px wide; the pixel compared lies inside the colour-6 stone in cell
			// (3,5).
			assertEquals(stones.getPixel(6 * 19 + 9, 9),
					phone.surface.getScreen().getPixel(20 + 21 * 3 + 2 + 8, 26 + 21 * 5 + 2 + 8));
		}
	}

	@Test
	public void pauseAndReturn() throws Exception {
		start();
		tap(160, NEW_GAME);
		arrange(0, 0, 1);
		// The move from cell (0,0) to (4,4) stays at shuttle status 1 over more than 20 drawn
		// frames while focus is lost.
		phone.controller.windowFocusChanged(false);
		phone.tap(40, 132);
		phone.tap(40 + 120, 132 + 120);
		PhoneStandIn.waitUntil(() -> game.getShuttleStatus() == 1);
		int frames = phone.surface.getFrames();
		PhoneStandIn.waitUntil(() -> phone.surface.getFrames() > frames + 20);
		assertEquals(1, game.getShuttleStatus());
		phone.controller.windowFocusChanged(true);
		phone.waitIdle();
		// With focus back the move ends: the moved stone plus three dropped stones.
		assertEquals(4, stones());
		int[][] left = new int[9][];
		for (int x = 0; x < 9; x++)
			left[x] = GameBoard.board[x].clone();

		phone.controller.pause();
		phone.stop();
		phone.controller.stop();
		// Losing the surface ends the thread; the new surface makes LinesView start a fresh
		// thread, which shows the intro first.
		assertFalse(game.isAlive());
		phone.controller.restart().resume();
		phone.surface.create();
		game = phone.thread();
		assertEquals(GameThread.SCREEN_INTRO, game.getaScreen());
		PhoneStandIn.waitUntil(() -> game.getaScreen() == GameThread.SCREEN_MENU);
		tap(160, CONTINUE);
		assertEquals(GameThread.SCREEN_GAME, game.getaScreen());
		// Continue brings back the board exactly as it was before the stop.
		assertArrayEquals(left, GameBoard.board);
	}
}
