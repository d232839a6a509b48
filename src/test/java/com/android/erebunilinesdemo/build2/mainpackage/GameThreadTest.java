/*
 * Robolectric tests of GameThread driven through OnPhone. Each test starts the app on the menu,
 * taps New Game and then, optionally, sets up the board under the surface lock. It then sends keys
 * or taps and checks the cursor, the screen shown or the board. The key and tap helpers wait until
 * the game thread is idle, so each assertion sees a settled state.
 */
package com.android.erebunilinesdemo.build2.mainpackage;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameThreadTest extends OnPhone {

	/**
	 * The cursor moves one step and the centre press acts on that cell; the cursor must then be at
	 * (x, y).
	 */
	void fire(int key, int x, int y) {
		key(key);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(x, board.cur_CellX);
		assertEquals(y, board.cur_CellY);
	}

	@Test
	public void cursorWrapsAtTheEdges() throws Exception {
		start();
		tap(160, PlayTest.NEW_GAME);
		// Colour 1 lies at (0,8), colour 2 at (8,8) and colour 3 at (8,0); each of the four moves
		// crosses an edge, and the last press moves the selected colour-3 stone onto the empty
		// (0,0).
		arrange(0, 8, 1, 8, 8, 2, 8, 0, 3);
		fire(KeyEvent.KEYCODE_DPAD_UP, 0, 8);
		fire(KeyEvent.KEYCODE_DPAD_LEFT, 8, 8);
		fire(KeyEvent.KEYCODE_DPAD_DOWN, 8, 0);
		fire(KeyEvent.KEYCODE_DPAD_RIGHT, 0, 0);
		assertEquals(3, GameBoard.board[0][0]);
	}

	@Test
	public void keysGoWhereEachScreenSendsThem() throws Exception {
		start();
		tap(160, PlayTest.NEW_GAME);
		// Each row: the screen shown, the key sent and the screen expected.
		int[][] moves = {
				{ GameThread.SCREEN_MENU, KeyEvent.KEYCODE_BACK, GameThread.SCREEN_GAME },
				{ GameThread.SCREEN_GAME, KeyEvent.KEYCODE_BACK, GameThread.SCREEN_HELP },
				{ GameThread.SCREEN_GAME, KeyEvent.KEYCODE_MENU, GameThread.SCREEN_MENU },
				{ GameThread.SCREEN_SETTINGS, KeyEvent.KEYCODE_BACK, GameThread.SCREEN_GAME },
				{ GameThread.SCREEN_SETTINGS, KeyEvent.KEYCODE_MENU, GameThread.SCREEN_MENU },
				{ GameThread.SCREEN_HSCORE, KeyEvent.KEYCODE_BACK, GameThread.SCREEN_GAME },
				{ GameThread.SCREEN_HSCORE, KeyEvent.KEYCODE_MENU, GameThread.SCREEN_MENU },
				{ GameThread.SCREEN_HELP, KeyEvent.KEYCODE_BACK, GameThread.SCREEN_GAME },
				{ GameThread.SCREEN_HELP, KeyEvent.KEYCODE_MENU, GameThread.SCREEN_MENU } };
		for (int[] m : moves) {
			game.setaScreen(m[0]);
			key(m[1]);
			assertEquals(m[0] + " " + m[1], m[2], game.getaScreen());
		}
		// Menu item i opened with the centre key must lead to items[i]; items 0 and 1 both lead to
		// the game.
		int[] items = { GameThread.SCREEN_GAME, GameThread.SCREEN_GAME, GameThread.SCREEN_SETTINGS,
				GameThread.SCREEN_HSCORE, GameThread.SCREEN_HELP };
		for (int i = 0; i < items.length; i++) {
			game.setaScreen(GameThread.SCREEN_MENU);
			game.menu.setmpSelected(i);
			key(KeyEvent.KEYCODE_DPAD_CENTER);
			assertEquals(items[i], game.getaScreen());
		}
	}

	@Test
	public void touchesWaitForThePostMoveSequence() throws Exception {
		start();
		tap(160, PlayTest.NEW_GAME);
		arrange(0, 0, 1, 5, 5, 2);
		// Without window focus, the taps on the centres of cells (0,0) and (4,4) start a move that
		// stays frozen, with shuttle status 1.
		phone.controller.windowFocusChanged(false);
		phone.tap(40, 132);
		phone.tap(160, 252);
		PhoneStandIn.waitUntil(() -> game.getShuttleStatus() == 1);
		// A tap on cell (5,5) during the frozen move must be ignored, leaving game and animation
		// status at 0.
		phone.tap(190, 282);
		assertEquals(0, game.getGameStatus());
		assertEquals(0, game.getAnimationStatus());
		phone.controller.windowFocusChanged(true);
		phone.waitIdle();
		tapCell(5, 5);
		// Once focus returns and the move ends, tapping the colour-2 stone sets game status 1.
		assertEquals(1, game.getGameStatus());
	}

	@Test
	public void fullBoardEndsTheGame() throws Exception {
		start();
		tap(160, PlayTest.NEW_GAME);
		synchronized (phone.surface) {
			for (int x = 0; x < 9; x++)
				for (int y = 0; y < 9; y++)
					board.setCell(x, y, (x + 2 * y) % 7);
			// The board has no lines and three free cells; the move (0,0) to (1,0) frees (0,0),
			// and the three next stones then fill the last free cells.
			board.setCell(1, 0, board.leer_cell_Ziffer);
			board.setCell(8, 8, board.leer_cell_Ziffer);
			board.setCell(8, 7, board.leer_cell_Ziffer);
		}
		tapCell(0, 0);
		tapCell(1, 0);
		assertEquals(0, board.defEmptyCells());
		assertEquals(GameThread.SCREEN_HSCORE, game.getaScreen());
		assertTrue(game.gameOver);
	}
}
