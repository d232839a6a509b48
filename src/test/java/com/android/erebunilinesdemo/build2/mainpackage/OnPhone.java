package com.android.erebunilinesdemo.build2.mainpackage;

import android.content.SharedPreferences;

import org.junit.After;

/** Runs the game on PhoneStandIn for a test, on the HVGA layout unless the test sets another. */
abstract class OnPhone {

	PhoneStandIn phone;
	GameThread game;
	GameBoard board;

	void start() throws Exception {
		phone = new PhoneStandIn().start();
		game = phone.thread();
		board = game.myBoard;
	}

	@After
	public void stopPhone() {
		if (phone != null && phone.surface != null)
			phone.stop();
	}

	void tap(float x, float y) {
		phone.tap(x, y);
		phone.waitIdle();
	}

	/** Taps the centre of board cell (x, y) on the HVGA layout. */
	void tapCell(int x, int y) {
		tap(25 + 30 * x + 15, 117 + 30 * y + 15);
	}

	/** Taps box 0, 1 or 2 of the bottom row on the HVGA layout. */
	void tapBottom(int box) {
		tap(55 + 105 * box, 445);
	}

	void key(int code) {
		phone.key(code);
		phone.waitIdle();
	}

	/** Leaves only the given stones, as x, y, colour triples, on the board. */
	void arrange(int... stones) {
		synchronized (phone.surface) {
			for (int x = 0; x < 9; x++)
				for (int y = 0; y < 9; y++)
					board.setCell(x, y, board.leer_cell_Ziffer);
			for (int i = 0; i < stones.length; i += 3)
				board.setCell(stones[i], stones[i + 1], stones[i + 2]);
		}
	}

	int stones() {
		int n = 0;
		for (int[] column : GameBoard.board)
			for (int cell : column)
				if (cell >= 0)
					n++;
		return n;
	}

	SharedPreferences prefs(String name) {
		return phone.activity.getSharedPreferences(name, 0);
	}
}
