/*
 * Unit tests of GameBoard that run without Android. Each test starts from a cleared board, places
 * stones with setCell, drives one game rule and reads the result back through GameBoard's fields
 * and getters. Line checks need a fixed order: place the stone, set new_CellX, new_CellY and the
 * static current_color, call CheckToDelete, and only then call deleteCells, which empties the
 * cells and adds the score. The path and next-stone tests go through setCurCell, handle_gS0,
 * checkNewCell, handleNextGang and NextGang instead. Since board and current_color are static, one
 * GameBoard's state is visible to every other.
 */
package com.android.erebunilinesdemo.build2.mainpackage;

import org.junit.Before;
import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class GameBoardTest {

	/**
	 * The tests read this value back from a cell with no stone, and write it with put to free a
	 * cell.
	 */
	static final int E = -99;
	GameBoard b;

	@Before
	public void emptyBoard() {
		// fiveInEachDirectionGoAndFourStay calls this method again to reset the board between its
		// runs, because GameBoard.board is static and shared.
		b = new GameBoard();
		b.clear_board();
	}

	/**
	 * cells holds x, y pairs: put(1, 0, 0, 1, 0) sets (0,0) and (1,0) to colour 1.
	 */
	void put(int color, int... cells) {
		for (int i = 0; i < cells.length; i += 2)
			b.setCell(cells[i], cells[i + 1], color);
	}

	/** Fills every cell so that no two neighbours in any direction share a colour: no lines. */
	void fillWithoutLines() {
		// With colour (x + 2y) % 7, a step right adds 1, a step down adds 2, and the two diagonal
		// steps add 3 or -1; none of these is a multiple of 7, so neighbours always differ.
		for (int x = 0; x < 9; x++)
			for (int y = 0; y < 9; y++)
				b.setCell(x, y, (x + 2 * y) % 7);
	}

	/** The player's stone of this colour has just landed on (x, y): checks for its lines. */
	boolean moved(int x, int y, int color) {
		// CheckToDelete is only called after the cell, new_CellX/new_CellY and current_color are
		// all set; true stands for the player's move, while linesOfNewStonesScoreNothing passes
		// false for dropped stones.
		b.setCell(x, y, color);
		b.new_CellX = x;
		b.new_CellY = y;
		GameBoard.current_color = color;
		return b.CheckToDelete(true);
	}

	@Test
	public void fiveInEachDirectionGoAndFourStay() {
		// Each row holds five x, y pairs ending on an edge cell, so the line search must reach
		// that edge and stop there.
		int[][] runs = {
				{ 4, 0, 5, 0, 6, 0, 7, 0, 8, 0 }, // across, to the right edge
				{ 0, 4, 0, 5, 0, 6, 0, 7, 0, 8 }, // down, to the bottom edge
				{ 0, 4, 1, 5, 2, 6, 3, 7, 4, 8 }, // diagonal from the left edge
				{ 4, 0, 5, 1, 6, 2, 7, 3, 8, 4 }, // diagonal from the top edge
				{ 4, 0, 3, 1, 2, 2, 1, 3, 0, 4 }, // other diagonal, from the top to the left edge
				{ 8, 3, 7, 4, 6, 5, 5, 6, 4, 7 } }; // other diagonal, from the right edge
		for (int[] run : runs) {
			emptyBoard();
			// copyOf(run, 6) places only the first three cells, and the fourth is then moved in:
			// four in a row must stay on the board.
			put(1, java.util.Arrays.copyOf(run, 6));
			assertFalse(moved(run[6], run[7], 1));
			b.deleteCells();
			assertEquals(4, count(1));

			put(1, run);
			// run[4], run[5] is the third, middle cell, so a line must be found by searching both
			// ways from the moved stone.
			assertTrue(moved(run[4], run[5], 1));
			b.deleteCells();
			assertEquals(0, count(1));
			// A plain five-stone line scores 5.
			assertEquals(5, b.getBonus());
		}
	}

	int count(int color) {
		int n = 0;
		for (int[] column : GameBoard.board)
			for (int cell : column)
				if (cell == color)
					n++;
		return n;
	}

	@Test
	public void magicFitsAnyColour() {
		put(3, 0, 0, 1, 0, 2, 0, 3, 0);
		// Four colour-3 stones plus mMagic moved in as the fifth: the magic stone stands in for
		// colour 3, and the cell it landed on is emptied too.
		assertTrue(moved(4, 0, b.mMagic));
		b.deleteCells();
		assertEquals(E, b.getCellColor(4, 0));
		assertEquals(0, count(3));

		// Here the magic stone already lies inside the line at (2,5) and an ordinary colour-6
		// stone completes it at (4,5).
		put(b.mMagic, 2, 5);
		put(6, 0, 5, 1, 5, 3, 5);
		assertTrue(moved(4, 5, 6));
		b.deleteCells();
		assertEquals(E, b.getCellColor(2, 5));
		assertEquals(0, count(6));
	}

	@Test
	public void bombClearsItsNeighbours() {
		// The colour-2 row (0..4, 4) has the bomb at (2,4); the colour-5 stones fill its six other
		// neighbours, and (2,6), two rows away, must survive.
		put(2, 1, 4, 3, 4, 4, 4);
		put(b.mBomb, 2, 4);
		put(5, 1, 3, 2, 3, 3, 3, 1, 5, 2, 5, 3, 5, 2, 6);
		assertTrue(moved(0, 4, 2));
		b.deleteCells();
		assertEquals(0, count(2));
		assertEquals(1, count(5));
		assertEquals(5, b.getCellColor(2, 6));
		// The expected 11 matches 5 for the line plus one for each of the six colour-5 stones
		// taken.
		assertEquals(11, b.getBonus());
	}

	@Test
	public void philRecoloursItsNeighboursAndTheirLineGoes() {
		// Phil at (2,4) sits in the colour-1 row (0..4, 4); its neighbours (3,5) of colour 0 and
		// (1,3) of colour 6 are to be recoloured, and (3,5) then completes a colour-1 row (3..7,
		// 5).
		put(1, 1, 4, 3, 4, 4, 4, 4, 5, 5, 5, 6, 5, 7, 5);
		put(b.mPhil, 2, 4);
		put(0, 3, 5);
		put(6, 1, 3);
		assertTrue(moved(0, 4, 1));
		// The first deleteCells is expected to return 1; the bonus 7 matches the line's 5 plus the
		// two recoloured stones.
		assertEquals(1, b.deleteCells());
		assertEquals(1, b.getCellColor(3, 5));
		assertEquals(1, b.getCellColor(1, 3));
		assertEquals(E, b.getCellColor(2, 4));
		assertEquals(7, b.getBonus());

		// checkPostPhil finds the row made by the recolouring; its deleteCells is expected to
		// return -1, and the bonus grows by that row's 5 to 12, while (1,3) stays as it is.
		assertTrue(b.checkPostPhil(true));
		assertEquals(-1, b.deleteCells());
		for (int x = 3; x <= 7; x++)
			assertEquals(E, b.getCellColor(x, 5));
		assertEquals(1, b.getCellColor(1, 3));
		assertEquals(12, b.getBonus());
	}

	@Test
	public void pathGoesRoundAWall() {
		put(4, 0, 0);
		// A colour-2 wall fills column 1 from row 0 to row 7, so the only way from (0,0) to (2,0)
		// goes down column 0, through (1,8) and back up column 2.
		for (int y = 0; y < 8; y++)
			put(2, 1, y);
		b.setCurCell(0, 0);
		assertEquals(1, b.handle_gS0());
		b.setCurCell(2, 0);
		assertEquals(0, b.checkNewCell());
		int steps = b.getPingNumber() + 1;
		// That route is 8 steps down, 2 across and 8 up: 18 steps, one more than getPingNumber.
		assertEquals(18, steps);
		assertEquals(0, b.getCurrentPathCellX(0) + b.getCurrentPathCellY(0));
		assertEquals(2, b.getCurrentPathCellX(steps));
		assertEquals(0, b.getCurrentPathCellY(steps));
		for (int i = 1; i <= steps; i++) {
			int x = b.getCurrentPathCellX(i), y = b.getCurrentPathCellY(i);
			// Each step of the path moves to an orthogonal neighbour and never enters a wall cell.
			assertEquals(1, Math.abs(x - b.getCurrentPathCellX(i - 1)) + Math.abs(y - b.getCurrentPathCellY(i - 1)));
			assertNotEquals(2, b.getCellColor(x, y));
		}
	}

	@Test
	public void checkNewCellCodes() {
		// Stones at (7,8) and (8,7) shut in the corner (8,8), and (5,5) holds a stone.
		put(4, 0, 0, 5, 5, 7, 8, 8, 7);
		b.setCurCell(0, 0);
		b.handle_gS0();
		b.setCurCell(8, 8);
		// A target that cannot be reached gives 1.
		assertEquals(1, b.checkNewCell());
		b.setCurCell(5, 5);
		// A target holding a stone gives 2 and makes that stone the selected one, old_Cell.
		assertEquals(2, b.checkNewCell());
		assertEquals(5, b.old_CellX);
		assertEquals(5, b.old_CellY);
		// Choosing the selected cell again gives 3.
		assertEquals(3, b.checkNewCell());
	}

	@Test
	public void nextStonesLandOnDistinctEmptyCellsAndFewerWhenFewerAreFree() {
		fillWithoutLines();
		// Five free cells are left on the diagonal, none next to another, so no dropped stones can
		// make a line.
		put(E, 0, 0, 2, 2, 4, 4, 6, 6, 8, 8);
		b.handleNextGang();
		Set<Integer> cells = new HashSet<>();
		for (int i = 0; i < 3; i++) {
			assertEquals(E, b.getCellColor(b.next_three_CellX[i], b.next_three_CellY[i]));
			// x * 9 + y is distinct for every cell of the 9x9 board, so a set of size 3 proves
			// three different cells.
			cells.add(b.next_three_CellX[i] * 9 + b.next_three_CellY[i]);
		}
		assertEquals(3, cells.size());
		b.NextGang();
		// Three of the five free cells are now filled, and only 2 are left, so the next drop is
		// expected to hold 2 stones.
		assertEquals(2, b.nNext);
		b.handleNextGang();
		b.NextGang();
		assertEquals(0, b.defEmptyCells());
		// After the second drop no cell is free, and haveNext is cleared.
		assertFalse(b.haveNext);
	}

	@Test
	public void coloursAreOrdinaryOrSpecial() {
		for (int cMax = 6; cMax <= 8; cMax++) {
			b.setCMax(cMax);
			Set<Integer> seen = new HashSet<>();
			// 3000 draws are enough to meet every colour; the set must hold exactly 0..cMax-1 and
			// the special colours 8, 9 and 10.
			for (int i = 0; i < 3000; i++)
				seen.add(b.getRandomColor());
			Set<Integer> expected = new HashSet<>(Set.of(8, 9, 10));
			for (int c = 0; c < cMax; c++)
				expected.add(c);
			assertEquals(expected, seen);
		}
	}

	@Test
	public void stonesCountCyclesSixSevenEight() {
		b.setCMax(8);
		// Stepping up from 8 wraps to 6, and stepping down from 6 wraps back to 8.
		b.incrementCMax();
		assertEquals(6, b.getCMax());
		b.decrementCMax();
		assertEquals(8, b.getCMax());
		b.decrementCMax();
		assertEquals(7, b.getCMax());
	}

	@Test
	public void scoreDigits() {
		b.setBonus(123);
		int[] digits = new int[5];
		for (int i = 0; i < 5; i++)
			digits[i] = b.getBonusZiffer(i);
		// The score has five digit positions: leading positions with no digit give -1, so 123
		// reads -1, -1, 1, 2, 3.
		org.junit.Assert.assertArrayEquals(new int[] { -1, -1, 1, 2, 3 }, digits);
	}

	@Test
	public void linesOfNewStonesScoreNothing() {
		put(2, 0, 0, 1, 0, 2, 0, 3, 0);
		// The first next stone lands on (4,0) and completes the colour-2 row; the other two land
		// far away.
		b.next_three_CellX = new int[] { 4, 8, 8 };
		b.next_three_CellY = new int[] { 0, 8, 7 };
		b.next_three_Color = new int[] { 2, 5, 6 };
		b.NextGang();
		assertTrue(b.CheckToDelete(false));
		b.deleteCells();
		assertEquals(0, count(2));
		// Lines made by dropped stones are removed but score nothing.
		assertEquals(0, b.getBonus());

		// one cell is left free after the drop, and the third stone's line goes too
		fillWithoutLines();
		put(2, 0, 0, 1, 0, 2, 0, 3, 0);
		// Four cells are free for three stones; ordered this way, the line-making stone to (4,0)
		// lands last, which leaves one free cell.
		put(E, 4, 0, 8, 8, 8, 7, 8, 6);
		b.next_three_CellX = new int[] { 8, 8, 4 };
		b.next_three_CellY = new int[] { 8, 7, 0 };
		b.next_three_Color = new int[] { 5, 6, 2 };
		b.NextGang();
		assertEquals(1, b.nNext);
		assertTrue(b.CheckToDelete(false));
		b.deleteCells();
		assertEquals(E, b.getCellColor(4, 0));
		assertEquals(0, b.getBonus());
	}
}
