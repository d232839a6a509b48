/*
 * Runs the rules of a lines game on a 9×9 grid of color codes, where −99 marks an empty cell.
 * NewGame seeds five stones and picks the next colors; the caller then drives each move: select
 * with handle_gS0, choose a target with checkNewCell (which floods wave_board and traces
 * pathX/pathY), move with halfMove1/halfMove2, then call CheckToDelete and deleteCells.
 * handleNextGang picks cells for the waiting colors, NextGang drops them, and CheckToDelete(false)
 * checks those drops. Lines of five or more are marked in mBoard, a scratch grid of markers that
 * deleteCells then applies to board while counting the score.
 */
package com.android.erebunilinesdemo.build2.mainpackage;

import java.util.Random;

public class GameBoard
{
	/**
	 * philArrayS is the capacity of philArrayX/Y. philArrayN starts at −1, so checkPostPhil's loop
	 * runs zero times until deleteCells has reset it.
	 */
	int philArrayS = 16;
	int philArrayN = -1;
	int philArrayX[], philArrayY[];

	int nRows = 9;
	int nCols = 9;
	int nCells = nRows * nCols;
	int number_of_colors = 11;
	int[] empty_cellsX;
	int[] empty_cellsY;
	int[] pathX;
	int[] pathY;
	int[] next_three_CellX;
	int[] next_three_CellY;
	int[] next_three_Color;
	int[] blockCellX;
	int[] blockCellY;
	int[] blockCellColor;
	
	int number_of_empty_cells;
	/**
	 * The static grid is shared by every GameBoard instance, and each constructor call allocates a
	 * new one in its place. It is indexed [row][col].
	 */
	static int board[][];
	int wave_board[][];
	int mBoard[][];
	int cur_CellX;
	int cur_CellY;
	int old_CellX;
	int old_CellY;
	int new_CellX;
	int new_CellY;

	/**
	 * nNext is the count of stones in the current pending drop. NextThree sets it to three, or to
	 * the number of empty cells when fewer are free.
	 */
	int nNext = 3;
	// How many stones the last NextGang dropped; NextThree may lower nNext after the drop.
	int nBlock = 3;
	int bonus;
	int ping;
	int number_ping;
	/**
	 * leer_cell_Ziffer is the empty value for board, wave_board, mBoard and the path and
	 * empty-cell lists. Each of these scans tests against this value, so it must stay distinct
	 * from every color and from every mBoard marker.
	 */
	int leer_cell_Ziffer;
	/**
	 * In mBoard, marker1 means "clear this cell" and marker2 means "already recolored". The values
	 * −1..−9 mark a Phil stone that carries a color, −10 marks a bomb, and values ≥0 give a new
	 * color for the cell.
	 */
	int marker1 = -100;
	int marker2 = -101;
	int postPhilColor = -1;
	/**
	 * These are the special stone codes. getRandomColor yields them as (number_of_colors−1) minus
	 * 0..2, which with 11 colors gives 10, 9 or 8.
	 */
	int mMagic = 8;
	int mPhil = 9;
	int mBomb = 10;
	int[] bonus_array;
	static int current_color = -1;
	Random r;
	
	/**
	 * Ordinary colors are 0..cMax−1. incrementCMax and decrementCMax keep cMax within 6..8, so
	 * ordinary colors never reach the special code 8.
	 */
	int cMax = 7;

	boolean isAccessible;
	boolean have_bonus;
	boolean haveNext = true;
	
	public boolean hideSomeCells = true;

	/**
	 * Java zero-fills new int arrays, so every cell reads as color 0 until NewGame runs
	 * clear_board.
	 */
	GameBoard()
	{
		init_variables();
	}

	void init_variables()
	{
		empty_cellsX = new int[nCells];
		empty_cellsY = new int[nCells];
		pathX = new int[nCells];
		pathY = new int[nCells];
		next_three_CellX = new int[nNext];
		next_three_CellY = new int[nNext];
		next_three_Color = new int[nNext];
		blockCellX = new int[nNext];
		blockCellY = new int[nNext];
		blockCellColor = new int[nNext];
		bonus_array = new int[5];

		board = new int[nRows][nCols];
		wave_board = new int[nRows][nCols];
		mBoard = new int[nRows][nCols];
		philArrayX = new int[philArrayS];
		philArrayY = new int[philArrayS];

		leer_cell_Ziffer = -99;
		have_bonus = false;
		isAccessible = false;
		bonus = 0;
		r = new Random();
		r.setSeed(System.currentTimeMillis());

		clear_phil_array();

		// Only slots 0..3 are blanked here; slot 4 keeps its default 0, the ones digit of a zero
		// score.
		for (int i = 0; i < 4; i++)
		{
			bonus_array[i] = -1;
		}

		for (int i = 0; i < nNext; i++)
		{
			next_three_Color[i] = 0;
			blockCellX[i] = -1;
		}
	}

	/**
	 * The clears must run before FirstGang, because FirstGang draws its cells from the empty-cell
	 * list that defEmptyCells rebuilds from board.
	 */
	public void NewGame()
	{
		clear_variables();
		clear_board();
		clear_path();
		clear_wave_board();
		treat_the_bonus();
		FirstGang();
	}

	/**
	 * The start color is advanced only after the first three placements. For example, starting at
	 * 5 with cMax 7 places 5, 6, 0, 1, 1. A special start such as 8 wraps straight to 0, since 9 ≥
	 * cMax.
	 */
	void FirstGang()
	{
		treat_the_bonus();
		int m;
		int color_order;
		color_order = getRandomColor();
		for (int t = 0; t < 5; t++)
		{
			number_of_empty_cells = defEmptyCells();
			m = getEmptyCell(number_of_empty_cells);
			board[empty_cellsX[m]][empty_cellsY[m]] = color_order;
			if (t < 3)
			{
				color_order++;
				if (color_order >= cMax) {color_order = 0;}
			}
		}
		NextThree();
	}

	/**
	 * The method only chooses colors; cells are chosen later by handleNextGang. If no empty cell
	 * remains, it sets haveNext to false and leaves nNext and the colors as they were.
	 */
	private void NextThree()
	{
		r.setSeed(System.currentTimeMillis());
		number_of_empty_cells = defEmptyCells();
		if (number_of_empty_cells != 0)
		{
			haveNext = true;
			nNext = 3;
			if (number_of_empty_cells < nNext) { nNext = number_of_empty_cells; }
			for (int i = 0; i < nNext; i++) { next_three_Color[i] = getRandomColor(); }
		}
		if (number_of_empty_cells == 0) {haveNext = false;}
	}

	/**
	 * The method draws nNext distinct empty cells. After each draw it removes the chosen index
	 * from the list and shrinks t, so the next random index falls among the remaining cells only.
	 */
	public void handleNextGang()
	{
		int i, m, t;
		number_of_empty_cells = defEmptyCells();
		t = number_of_empty_cells;
		for (i = 0; i < nNext; i++)
		{
			m = getEmptyCell(t);
			next_three_CellX[i] = empty_cellsX[m];
			next_three_CellY[i] = empty_cellsY[m];
			squeezeEmptyCells(t, m);
			t--;
		}
	}

	/**
	 * This relies on handleNextGang having filled next_three_CellX/Y first. It copies the drop
	 * into the block arrays before NextThree overwrites nNext and the colors.
	 */
	public void NextGang()
	{
		WriteBackup3();
		for (int i = 0; i < nNext; i++)
		{
			board[next_three_CellX[i]][next_three_CellY[i]] = next_three_Color[i];
		}
		NextThree();
	}

	/**
	 * The method shifts entries iPunkt+1..max left by one, overwriting the entry that was picked.
	 * Entries past max−1 become stale.
	 */
	private void squeezeEmptyCells(int max, int iPunkt)
	{
		for (int i = iPunkt; i < max; i++)
		{
			empty_cellsX[i] = empty_cellsX[i + 1];
			empty_cellsY[i] = empty_cellsY[i + 1];
		}
	}




	/**
	 * This snapshot is what CheckToDelete(false) inspects, so lines formed by the just-dropped
	 * stones are found even after the next colors are chosen.
	 */
	private void WriteBackup3()
	{
		nBlock = nNext;
		for (int i = 0; i < nNext; i++)
		{
			blockCellX[i] = next_three_CellX[i];
			blockCellY[i] = next_three_CellY[i];
			blockCellColor[i] = next_three_Color[i];

		}
	}

	/**
	 * The method returns 1 and records the source cell and its color when the clicked cell holds a
	 * stone. On an empty cell it returns 0 and changes nothing.
	 */
	int handle_gS0()
	{
		int rV = 0;

		if (board[cur_CellX][cur_CellY] != leer_cell_Ziffer)
		{
			old_CellX = cur_CellX;
			old_CellY = cur_CellY;
			current_color = board[old_CellX][old_CellY];
			rV = 1;
		}
		return rV;
	}

	int handle_gS1()
	{
		return checkNewCell();
	}

	/**
	 * Return codes: 0 means the target is reachable and the path is built; 1 means it is empty but
	 * walled off; 2 means another stone was clicked and becomes the new selection; 3 means the
	 * selected stone was clicked again.
	 */
	int checkNewCell()
	{
		int ret_Value;

		if (board[cur_CellX][cur_CellY] == leer_cell_Ziffer)
		{
			clear_wave_board();
			wave(old_CellX, old_CellY);
			if (isAccessible)
			{
				ret_Value = 0;
				new_CellX = cur_CellX;
				new_CellY = cur_CellY;
				find_path();
			} else
				ret_Value = 1;
		}
		else
		{
			if (cur_CellX == old_CellX && cur_CellY == old_CellY)
				ret_Value = 3;
			else
			{
				old_CellX = cur_CellX;
				old_CellY = cur_CellY;
				current_color = board[old_CellX][old_CellY];
				ret_Value = 2;

			}
		}
		return ret_Value;
	}

	/**
	 * This is a breadth-first flood over empty cells, starting from old_CellX/old_CellY. Each
	 * wave_board cell gets its step distance, and the flood stops once cur_CellX/cur_CellY is
	 * reached. frontX/Y holds limes cells of the current layer, and temp_frontX/Y collects the
	 * next layer.
	 */
	void wave (int row, int col)
	{
		int limes = 1, temp = 0;
		int iterations = 1;
		int frontX[], frontY[];
		int temp_frontX[], temp_frontY[];
		int i, j;

		frontX = new int[nCells];
		frontY = new int[nCells];
		temp_frontX = new int[nCells];
		temp_frontY = new int[nCells];

		for (i = 0; i < nCells; i++)
		{
			frontX[i] = -1;
			frontY[i] = -1;
			temp_frontX[i] =-1;
			temp_frontY[i] =-1;
		}
		frontX[0] = old_CellX;
		frontY[0] = old_CellY;
		// The start cell is given distance 0 so find_path can walk back to it. It is occupied, so
		// the empty-cell tests never re-enter it.
		wave_board[old_CellX][old_CellY] = 0;
		isAccessible = false;

		// After 81 layers the flood stops even if the target was not found, leaving isAccessible
		// false.
		while ((isAccessible == false) && (iterations != nRows * nCols))
		{
			for (i = 0; i < limes && isAccessible == false; i++)
			{
				// A neighbor joins the next layer only if it is on the grid, empty on board, and
				// not yet numbered in wave_board. That check keeps each cell to a single visit and
				// gives it its shortest distance.
				if ((frontX[i] + 1) < nRows && board[frontX[i] + 1][frontY[i]] == leer_cell_Ziffer && wave_board[frontX[i] + 1][frontY[i]] == leer_cell_Ziffer)
				{
					wave_board[frontX[i] + 1][frontY[i]] = ping + 1;

					temp_frontX[temp] = frontX[i] + 1;
					temp_frontY[temp] = frontY[i];
					isAccessible = check_Accessed(temp_frontX[temp], temp_frontY[temp]);
					temp++;
				}
				if ((frontX[i] - 1) >= 0 && board[frontX[i] - 1][frontY[i]] == leer_cell_Ziffer && wave_board[frontX[i] - 1][frontY[i]] == leer_cell_Ziffer)
				{
					wave_board[frontX[i] - 1][frontY[i]] = ping + 1;

					temp_frontX[temp] = frontX[i] - 1;
					temp_frontY[temp] = frontY[i];
					isAccessible = check_Accessed(temp_frontX[temp], temp_frontY[temp]);
					temp++;
				}
				if ((frontY[i] + 1) < nCols && board[frontX[i]][frontY[i] + 1] == leer_cell_Ziffer && wave_board[frontX[i]][frontY[i] + 1] == leer_cell_Ziffer)
				{
					wave_board[frontX[i]][frontY[i] + 1] = ping + 1;

					temp_frontX[temp] = frontX[i];
					temp_frontY[temp] = frontY[i] + 1;
					isAccessible = check_Accessed(temp_frontX[temp], temp_frontY[temp]);
					temp++;
				}
				if ((frontY[i] - 1) >= 0 && board[frontX[i]][frontY[i] - 1] == leer_cell_Ziffer && wave_board[frontX[i]][frontY[i] - 1] == leer_cell_Ziffer)
				{
					wave_board[frontX[i]][frontY[i] - 1] = ping + 1;

					temp_frontX[temp] = frontX[i];
					temp_frontY[temp] = frontY[i] - 1;
					isAccessible = check_Accessed(temp_frontX[temp], temp_frontY[temp]);
					temp++;
				}
			}

			// The next layer replaces the current one. Entries past temp are left stale but are
			// never read, because limes bounds the loop.
			for (j = 0; j < temp; j++)
			{
				frontX[j] = temp_frontX[j];
				frontY[j] = temp_frontY[j];
			}
			if (isAccessible)
			{
				// The target holds number_ping+1 steps from the start. find_path uses that value
				// to size the path.
				number_ping = ping;
			}
			limes = temp;
			temp = 0;
			ping = ping + 1;
			iterations++;
		}
	}

	/**
	 * need_bonus true checks only the moved stone at new_CellX/Y, using current_color. false
	 * checks each stone of the last drop, using its own color. Bomb and Phil effects are then
	 * applied, and the method returns whether any line of five or more was marked.
	 */
	boolean	CheckToDelete(boolean need_bonus)
	{
		int nC, nX, nY;
		boolean ret_value = false;
		nC = current_color;

		have_bonus = false;
		clear_mBoard();

		if (need_bonus == false)
		{
			for (int k = 0; k < nBlock; k++)
			{
				nX = blockCellX[k];
				nY = blockCellY[k];
				nC = blockCellColor[k];

				if (!isSpecialStone(nC))
				{
					checkHorizontal(nX, nY, nC);
					checkVertical(nX, nY, nC);
					checkDiagonal1(nX, nY, nC);
					checkDiagonal2(nX, nY, nC);
					checkMarkedCells(nC);
				}
				else
				{
					// A special stone matches any color, so every ordinary color is tried. Each
					// pass runs checkMarkedCells, which stamps a Phil stone with the color of the
					// line it was found in.
					for (int i = 0; i < cMax; i++)
					{
						checkHorizontal(nX, nY, i);
						checkVertical(nX, nY, i);
						checkDiagonal1(nX, nY, i);
						checkDiagonal2(nX, nY, i);
						checkMarkedCells(i);
					}
				}




			}
checkSpecialStone();
		}
		else
		{

			if (!isSpecialStone(nC))
			{
				checkHorizontal(new_CellX, new_CellY, nC);
				checkVertical(new_CellX, new_CellY, nC);
				checkDiagonal1(new_CellX, new_CellY, nC);
				checkDiagonal2(new_CellX, new_CellY, nC);
				checkMarkedCells(nC);
			}
			else
			{
				for (int i = 0; i < cMax; i++)
				{
					checkHorizontal(new_CellX, new_CellY, i);
					checkVertical(new_CellX, new_CellY, i);
					checkDiagonal1(new_CellX, new_CellY, i);
					checkDiagonal2(new_CellX, new_CellY, i);
					checkMarkedCells(i);
				}
			}
			checkSpecialStone();
		}

		if (need_bonus && have_bonus)
		{
			treat_the_bonus();
		}

		if (have_bonus)
			{ret_value = true;}

		// Clearing have_bonus here makes deleteCells remove lines formed by dropped stones without
		// adding to the score.
		if ((need_bonus == false) && have_bonus)
		{
			have_bonus = false;
		}

		return ret_value;
	}

	/**
	 * The method walks from the target back down the wave distances one step at a time. Example:
	 * start S=0, A=1, target T=2 gives number_ping 1, so pathX[2]=T, pathX[1]=A and pathX[0]=S.
	 * Index 0 is the source and number_ping+1 is the destination.
	 */
	void find_path()
	{
		int pX, pY;
		boolean canContinue;
		clear_path();
		pX = new_CellX;
		pY = new_CellY;

		pathX[number_ping+1] = pX;
		pathY[number_ping+1] = pY;

		for (int i = number_ping; i >= 0; i--)
		{
			canContinue = true;

			if (pX+1 < nRows && canContinue)

				if (wave_board[pX][pY] - wave_board[pX+1][pY] == 1)
				{
					pX++;
					canContinue = false;
			}

			if (pX-1 >= 0 && canContinue)

				if (wave_board[pX][pY] - wave_board[pX-1][pY] == 1)
				{
				pX--;
				canContinue = false;
			}

			if (pY+1 < nRows && canContinue)
				if (wave_board[pX][pY] - wave_board[pX][pY+1] == 1)
			 {
				pY++;
				canContinue = false;
			 }

			if (pY-1 >= 0 && canContinue)
				if (wave_board[pX][pY] - wave_board[pX][pY-1] == 1) {
				pY--;
			}
			pathX[i] = pX;
			pathY[i] = pY;
		}
	}

	/**
	 * Once isAccessible is true, this keeps returning true, so the remaining neighbor checks in
	 * the same pass cannot reset it.
	 */
	boolean check_Accessed(int X, int Y)
	{
		boolean ret_value;
		if (!isAccessible)
		{
		  if (X == cur_CellX && Y == cur_CellY)
			ret_value = true;
		  else
			ret_value = false;
		}
		 else
		 {
		   ret_value = true;
		 }
		return ret_value;
	}

	/**
	 * This scans the first index across the column given by bY. The scan runs one position past
	 * the edge, where isValuable is false, so a run that ends at the border is still flushed. Only
	 * the first run of five or more is marked, and a 9-cell line cannot hold two such runs.
	 */
	void checkHorizontal(int bX, int bY, int C)
	{
		int k, n, i, j;
		n = 0;

		//checking Horizontal

		j = bY; // 0<=j<nCols

		boolean stop = false;

		for (i = 0; i <= nCols && stop == false; i++)
		{
			if (isValuable(i, j, C))
			{
				n++;
			}
			else
			{
				if (n >= 5)
				{
					k = i - 1;
					while (n != 0)
					{
						mBoard[k][j] = marker1;
						k--; n--;
					}
					have_bonus = true;
					stop = true;
				}
				else n = 0;
			}
		}
	}

	void checkVertical(int bX, int bY, int C)
	{
		int k, n, i, j;
		n = 0;

		//checking Vertical
		i = bX; // 0<=i<nRows

		boolean stop = false;

		for (j = 0; j <= nRows && stop == false; j++)
		{
			if (isValuable(i, j, C) == true)
			{
				n++;
			}
			else
			{
				if (n >= 5)
				{
					k = j - 1;
					while (n != 0)
					{
						mBoard[i][k] = marker1;
						k--; n--;
					}
					have_bonus = true;
					stop = true;
				}
				else n = 0;
			}
		}
	}

	/**
	 * The scan starts where the diagonal through (bX,bY) meets an edge. For example, (5,2) starts
	 * at (3,0), visits up to (8,5), and flushes at (9,6).
	 */
	void checkDiagonal1(int bX, int bY, int C)
	{
		int k, l, n, i, j;
		n = 0;

		boolean stop = false;

		if (bX > bY)
		{
		  i = bX - bY;
		  j = 0;
		}
		else
		{
		  i = 0;
		  j = bY - bX;
		}

		while (i <= nCols && j <= nRows && stop == false)
		{
			if (isValuable(i, j, C) == true)
			{
				n++;
			} else
				if (n >= 5)
				{
					k = i - 1;
					l = j - 1;
					while (n != 0)
					{
						mBoard[k][l] = marker1;
						k--;
						l--;
						n--;
					}
					have_bonus = true;
					stop = true;
				}
				else n = 0;
			i++;
			j++;
		}
	}

	/**
	 * The scan covers the anti-diagonal where i+j equals bX+bY, starting from an edge cell or from
	 * one step outside the grid. For example, (6,5) gives a sum of 11: the scan starts at (9,2),
	 * runs from (8,3) to (3,8), and flushes at (2,9).
	 */
	void checkDiagonal2(int bX, int bY, int C)
	{
		int k, l, n, i, j;
		n = 0;

		boolean stop = false;

		if (bX + bY <= nRows)
		{
		 i = bX + bY;
		 j = 0;
		}
		else
		{
		 i = nCols;
		 j = (bX + bY) - nRows;
		}

		while (i >= -1 && j <= nRows && stop == false)
		{
			if (isValuable(i, j, C))
			{
				n++;

			}
			else
			if (n >= 5)
				{
					k = i + 1;
					l = j - 1;
					while (n != 0)
					{
						mBoard[k][l] = marker1;
						k++;
						l--;
						n--;
					}
					have_bonus = true;
					stop = true;

				} else n = 0;
			i--;
			j++;

		}
	}

	/**
	 * Marked Phil stones become −(color+1), so color 2 gives −3. Marked bombs become −10, which
	 * lies outside isPhilColor's −1..−9 range.
	 */
	void checkMarkedCells(int color)
	{
		for (int i = 0; i < nRows; i++)
			for (int j = 0; j < nCols; j++)
			{
				if (mBoard[i][j] == marker1)
				{
				  if (board[i][j] == mPhil)
				  {
					mBoard[i][j] = -(color + 1);
					}
				  if (board[i][j] == mBomb)
				  {
					mBoard[i][j] = -mBomb;
				  }
				}
			}
	}

	/**
	 * Bombs are handled first, so cells that a blast already marked are skipped by handlePhil,
	 * which touches only unmarked neighbors.
	 */
	void checkSpecialStone()
	{
		int c;
		for (int i = 0; i < nRows; i++)
			for (int j = 0; j < nCols; j++)
			{
				c = mBoard[i][j];

			  if (c == -mBomb)
				handleBomb(i,j);
			}

		   for (int i = 0; i < nRows; i++)
			   for (int j = 0; j < nCols; j++)
			   {
				 c = mBoard[i][j];
				 if (isPhilColor(c))
				 {
					 handlePhil(i,j,-(c+1));
				 }
			   }
	}

	/**
	 * The method re-checks the four lines through every cell that deleteCells just recolored,
	 * using postPhilColor. Special stones are not expanded here.
	 */
	public boolean checkPostPhil(boolean need_bonus)
	{
		boolean ret_value = false;

	   have_bonus = false;
	   clear_mBoard();

		  for (int i = 0; i < philArrayN; i++)
		  {
			checkHorizontal(philArrayX[i],philArrayY[i],postPhilColor);
			checkVertical(philArrayX[i],philArrayY[i],postPhilColor);
			checkDiagonal1(philArrayX[i],philArrayY[i],postPhilColor);
			checkDiagonal2(philArrayX[i],philArrayY[i],postPhilColor);
		  }

		  if (need_bonus && have_bonus)
		 {
			treat_the_bonus();
		 }

		 if (have_bonus)
		 	{ret_value = true;}

		  if ((need_bonus == false) && have_bonus)
		  {
						 have_bonus = false;
		  }

	   return ret_value;
	}


	 /**
	  * A move is applied in two calls: halfMove1 empties the source, and halfMove2 writes
	  * current_color at the destination.
	  */
	 public void halfMove1()
	 {
		board[old_CellX][old_CellY] = leer_cell_Ziffer;
	 }

	 public void halfMove2()
	 {
	   board[new_CellX][new_CellY] = current_color;
	 }

	 /**
	  * The Phil stone itself is cleared. Each occupied neighbor not already marked gets marker,
	  * which is the color decoded from the Phil code, so deleteCells repaints it in that color.
	  */
	 void handlePhil(int r,int c,int marker)
	 {
		mBoard[r][c] = marker1;

		if (r+1 < nRows && mBoard[r+1][c] == leer_cell_Ziffer)
		  if (board[r+1][c] != leer_cell_Ziffer)
		  {
			mBoard[r+1][c] = marker;
		  }
		if (r-1 >= 0 && mBoard[r-1][c] == leer_cell_Ziffer)
		  if (board[r-1][c] != leer_cell_Ziffer)
		  {
			mBoard[r-1][c] = marker;
		  }
		if (c+1 < nCols && mBoard[r][c+1] == leer_cell_Ziffer)
		  if (board[r][c+1] != leer_cell_Ziffer)
		  {
			mBoard[r][c+1] = marker;
		  }
		if (c-1 >= 0 && mBoard[r][c-1] == leer_cell_Ziffer)
		  if (board[r][c-1] != leer_cell_Ziffer)
		  {
			mBoard[r][c-1] = marker;
		  }
		if (r+1 < nRows && c+1 < nCols && mBoard[r+1][c+1] == leer_cell_Ziffer)
		  if (board[r+1][c+1] != leer_cell_Ziffer)
		  {
			mBoard[r+1][c+1] = marker;
		  }
		if (r+1 < nRows && c-1 >= 0 && mBoard[r+1][c-1] == leer_cell_Ziffer)
		  if (board[r+1][c-1] != leer_cell_Ziffer)
		  {
			mBoard[r+1][c-1] = marker;
		  }
		if (r-1 >= 0 && c+1 < nCols && mBoard[r-1][c+1] == leer_cell_Ziffer)
		  if (board[r-1][c+1] != leer_cell_Ziffer)
		  {
			mBoard[r-1][c+1] = marker;
		  }
		if (r-1 >= 0 && c-1 >= 0 && mBoard[r-1][c-1] == leer_cell_Ziffer)
		  if (board[r-1][c-1] != leer_cell_Ziffer)
		  {
			mBoard[r-1][c-1] = marker;
		  }
	 }

	 /**
	  * The bomb and every occupied, still-unmarked cell among its eight neighbors are marked for
	  * removal.
	  */
	 void handleBomb(int r,int c)
	 {
		mBoard[r][c] = marker1;

		if (r+1 < nRows && mBoard[r+1][c] == leer_cell_Ziffer)
		  if (board[r+1][c] != leer_cell_Ziffer)
		  {
			mBoard[r+1][c] = marker1;
		  }
		if (r-1 >= 0 && mBoard[r-1][c] == leer_cell_Ziffer)
		  if (board[r-1][c] != leer_cell_Ziffer)
		  {
			mBoard[r-1][c] = marker1;
		  }
		if (c+1 < nCols && mBoard[r][c+1] == leer_cell_Ziffer)
		  if (board[r][c+1] != leer_cell_Ziffer)
		  {
			mBoard[r][c+1] = marker1;
		  }
		if (c-1 >= 0 && mBoard[r][c-1] == leer_cell_Ziffer)
		  if (board[r][c-1] != leer_cell_Ziffer)
		  {
			mBoard[r][c-1] = marker1;
		  }
		if (r+1 < nRows && c+1 < nCols && mBoard[r+1][c+1] == leer_cell_Ziffer)
		  if (board[r+1][c+1] != leer_cell_Ziffer)
		  {
			mBoard[r+1][c+1] = marker1;
		  }
		if (r+1 < nRows && c-1 >= 0 && mBoard[r+1][c-1] == leer_cell_Ziffer)
		  if (board[r+1][c-1] != leer_cell_Ziffer)
		  {
			mBoard[r+1][c-1] = marker1;
		  }
		if (r-1 >= 0 && c+1 < nCols && mBoard[r-1][c+1] == leer_cell_Ziffer)
		  if (board[r-1][c+1] != leer_cell_Ziffer)
		  {
			mBoard[r-1][c+1] = marker1;
		  }
		if (r-1 >= 0 && c-1 >= 0 && mBoard[r-1][c-1] == leer_cell_Ziffer)
		  if (board[r-1][c-1] != leer_cell_Ziffer)
		  {
			mBoard[r-1][c-1] = marker1;
		  }

	 }

	 /**
	  * marker1 cells are emptied. Cells with a color ≥0 are repainted, recorded in philArrayX/Y,
	  * and set to marker2. Each affected cell adds one point only while have_bonus is set. The
	  * method returns the last repaint color, or −1 if nothing was repainted.
	  */
	 public int deleteCells()
	 {
	  postPhilColor = -1;
	  philArrayN = 0;
	  int n = 0;
		for (int i = 0; i < nRows; i++)
			for (int j = 0; j < nCols; j++)
			{
			   if (mBoard[i][j] == marker1)
				{
				   board[i][j] = leer_cell_Ziffer;
				   if (have_bonus) {bonus++; n++;}
				}
				else if (mBoard[i][j] >= 0)
					  {
						postPhilColor = mBoard[i][j];
						philArrayX[philArrayN] = i;
						philArrayY[philArrayN] = j;
						philArrayN++;

				   if (have_bonus) {bonus++; n++;}
						   board[i][j] = mBoard[i][j];
						  mBoard[i][j] = marker2;

					}
			}
		treat_the_bonus();

		return postPhilColor;
	 }

	/**
	 * Off-grid positions are never valuable, which is what lets the line scans flush at index −1
	 * or 9. Magic, Phil and bomb stones count as part of a run of any color.
	 */
	boolean isValuable(int rw, int cl, int color)
	{
		boolean rez =false;

		if (rw == nRows || cl == nCols || rw < 0 || cl < 0) {rez = false;}
		else
		{
			if (board[rw][cl] == color ||
			  board[rw][cl] == mMagic ||
			  board[rw][cl] == mPhil ||
			  board[rw][cl] == mBomb) {rez = true;}
		}

		return rez;
	}

	boolean isSpecialStone(int color)
	{
		boolean rez =false;	
		if (color == mMagic || 
		    color == mPhil ||
			  color == mBomb) {rez = true;}	
		return rez;
	}

	/**
	 * This is true only for −9..−1, the range that checkMarkedCells produces for Phil stones.
	 */
	boolean isPhilColor(int color)
	{
		return !(color > -1 || color < -9);
	}

	void clear_phil_array()
	{
		for (int i = 0; i < philArrayS; i++)
		{
			philArrayX[i] = -1;
			philArrayY[i] = -1;
		}
	}

	void clear_variables()
	{
		have_bonus = false;
		isAccessible = false;
		bonus = 0;
		for (int i = 0; i < 4; i++)
		{
			bonus_array[i] = -1;
		}
		bonus_array[4] = 0;
	}

	void clear_board()
	{
		for (int row = 0; row < nRows; row++)
		{
			for (int col = 0; col < nCols; col++)
			{
				wave_board[row][col] = leer_cell_Ziffer;
				board[row][col] = leer_cell_Ziffer;
				mBoard[row][col] = leer_cell_Ziffer;
			}
		}
	}

	void clear_mBoard()
	{
		for (int row = 0; row < nRows; row++)
		{
			for (int col = 0; col < nCols; col++)
			{
				mBoard[row][col] = leer_cell_Ziffer;
			}
		}
	}

	void clear_path()
	{
		for (int i = 0; i < nCells; i++) {pathX[i] = pathY[i] = leer_cell_Ziffer;}
	}

	void clear_wave_board()
	{
		for (int row = 0; row < nRows; row++)
		{
			for (int col = 0; col < nCols; col++)
			{
				wave_board[row][col] = leer_cell_Ziffer;
			}
		}
		number_ping = 0;
		ping = 0;
	}

	void clearEmptyCells()
	{
		for (int j = 0; j < nCells; j++)
		{
			empty_cellsX[j] = leer_cell_Ziffer;
			empty_cellsY[j] = leer_cell_Ziffer;
		}
	}

	/**
	 * The method splits the score into decimal digits, right-aligned into slots 0..4. For example,
	 * 123 sets slots 2..4 to 1, 2, 3, and slots above the top digit keep their old contents.
	 * Digits beyond five are dropped, so 123456 shows 2,3,4,5,6. A zero score changes nothing.
	 */
	void treat_the_bonus()
	{
		int x = bonus;
		int k = 10;
		int i = 4;
		while (x != 0 && i >= 0)
		{
			bonus_array[i] = x % k;
			x = x / k;
			i--;
		}
	}

	/**
	 * The method lists empty cells in row-major order at the front of empty_cellsX/Y and returns
	 * how many there are.
	 */
	int defEmptyCells()
	{
		int i = 0;
		clearEmptyCells();
		for (int row = 0; row < nRows; row++)
		{
			for (int col = 0; col < nCols; col++)
			{
				if (board[row][col] == leer_cell_Ziffer)
				{
					empty_cellsX[i] = row;
					empty_cellsY[i] = col;
					i++;
				}
			}
		}
		return i;
	}

	/**
	 * Random.nextInt throws IllegalArgumentException when ig is 0, so callers need at least one
	 * empty cell.
	 */
	int getEmptyCell(int ig)
	{
		return r.nextInt(ig);
	}

	/**
	 * With cMax 7, a draw of 0 out of 13 yields a special stone chosen uniformly from 8..10. Any
	 * other draw yields a uniform ordinary color 0..6.
	 */
	int getRandomColor()
	{
		int prob; // probability
		if (cMax == 6) prob = 15;
		else if (cMax == 7) prob = 13;
		else prob = 11;

		int t = r.nextInt(prob);
		if (t == 0)
			t = (number_of_colors - 1) - r.nextInt(3);
		else t = r.nextInt(cMax);
		return t;
	}

	int getCurrentColor()
	{
		return current_color;
	}

	int getCurrentPathCellX(int pos)
	{
		return pathX[pos];
	}

	int getCurrentPathCellY(int pos)
	{
		return pathY[pos];
	}

	public int getCMax()
	{
		return cMax;
	}

	public int getCellColor(int c, int r)
	{
		return board[c][r];
	}

	int getPingNumber()
	{
		return number_ping;
	}

	public int getNumberOfRows()
	{
		return nRows;
	}

	public int getNumberOfCols()
	{
		return nCols;
	}

	public int getBonusZiffer(int i)
	{
		return bonus_array[i];
	}

	void setNumberOfColors(int number)
	{
		number_of_colors = number;
	}

	public void setCMax(int c)
	{
		cMax = c;
	}

	/**
	 * The value cycles 6→7→8→6, and decrementCMax cycles the other way.
	 */
	public void incrementCMax()
	{
		cMax++;
		if (cMax > 8) {cMax = 6;}
	}

	public void decrementCMax()
	{
		cMax--;
		if (cMax < 6) {cMax = 8;}
	}

	/**
	 * The digit slots are refreshed right away, but slots above the new top digit keep their
	 * previous values.
	 */
	public void setBonus(int b)
	{
		bonus = b;
		treat_the_bonus();
	}

	public int getBonus()
	{
		return bonus;
	}

	public void setCurCell(int x, int y)
	{
		cur_CellX = x;
		cur_CellY = y;
	}

	public void setCell(int r, int c, int color)
	{
		board[r][c] = color;
	}

}
