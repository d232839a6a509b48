/*
 * Holds the per-screen layout of the game menus: text positions, hit-test rectangles, letter
 * widths and the selection state of the main and settings menus. The constructor takes one of the
 * DIMENSION_ codes and runs the set methods, which fill plain int fields through switch tables.
 * The init methods run after them and turn those numbers into Rect arrays. A code with no case in
 * a table leaves that table's fields at their zero defaults. Callers then hit-test touches with
 * isPointInRect, move the selection with the wrapping increment and decrement methods, and map
 * characters to frame numbers whose value is one above the matching lSize index.
 */
package com.android.erebunilinesdemo.build2.mainpackage;

import android.graphics.Rect;

public class MyMenu 
{

	/**
	 * Screen codes passed to the constructor; the _P values are odd and the _L values even. 0
	 * matches no case in any table, so it yields all-zero positions and zero-size rects.
	 */
	public static final int DIMENSION_NOT_DEFINED = 0;
	public static final int DIMENSION_LD_SMALL_QVGA_P = 1;
	public static final int DIMENSION_LD_SMALL_QVGA_L = 2;
	public static final int DIMENSION_LD_NORMAL_WQVGA_P = 3;
	public static final int DIMENSION_LD_NORMAL_WQVGA_L = 4;
	public static final int DIMENSION_LD_NORMAL_FWQVGA_P = 5;
	public static final int DIMENSION_LD_NORMAL_FWQVGA_L = 6;
	public static final int DIMENSION_MD_NORMAL_HVGA_P = 7;
	public static final int DIMENSION_MD_NORMAL_HVGA_L = 8;
	public static final int DIMENSION_MD_LARGE_WVGA_P = 9;
	public static final int DIMENSION_MD_LARGE_WVGA_L = 10;
	public static final int DIMENSION_MD_LARGE_FWVGA_P = 11;
	public static final int DIMENSION_MD_LARGE_FWVGA_L = 12;
	public static final int DIMENSION_HD_NORMAL_WVGA_P = 13;
	public static final int DIMENSION_HD_NORMAL_WVGA_L = 14;
	public static final int DIMENSION_HD_NORMAL_FWVGA_P =15;		
	public static final int DIMENSION_HD_NORMAL_FWVGA_L =16;
	
	
	/**
	 * Screen width set by setMenuVars; each main and settings menu rect starts at x 0 and uses it
	 * as its right edge.
	 */
	private int width;
	private int height;
	/**
	 * Row height of each main menu hit rect, e.g. 20 on the small portrait screen, so the row at y
	 * 75 covers 75 to 95.
	 */
	private int ySizeAlph;
	/**
	 * tSizeY and tSizeX give the size of each system menu rect; tSizeX 69 equals the spacing of
	 * the small portrait x positions 16, 85 and 154, so those three rects touch edge to edge.
	 */
	private int tSizeY;	
	
	/**
	 * The pHSMenu and shift fields are filled per screen by setSetMenuPositions and are not read
	 * anywhere in this class.
	 */
	public int pHSMenuX1;
	public int pHSMenuX2;
	public int pHSMenuX3;
	public int pHSMenuX4;
	public int pHSMenuX5;
	public int pHSMenuX6;
	public int pHSMenuX7;
	public int pHSMenuX8;
	public int pHSMenuY1;
	public int pHSMenuY2;
	public int pHSMenuY3;
	public int pHSMenuY4;
	public int pHSMenuY5;
	public int pHSMenuY6;
	
	public int pSetMenuX1;
	public int pSetMenuY1;
	public int pSetMenuTabloX1;
	public int pSetMenuValX1a;
	public int pSetMenuValX1b;
	public int pSetMenuValX2;
	public int shiftY;
	public int shiftZ;
	public int shiftT;
	public int shiftTHS1;
	
		
	/**
	 * Row height of each settings menu rect, read by initRectsSetMenu.
	 */
	private int iSetZoneSizeY;
	
	public int mpNumber = 5; //numbers of main menu points
	public int mSetNumber = 3; //numbers of setting menu points
	public int mSysNumber = 3;
			
	public int mpSelected = 0; //selected main menu point
	public int mSetSelected = 0;
	
	/**
	 * Field initializers run in declaration order, so these arrays take their lengths from
	 * mpNumber, mSetNumber and mSysNumber as they stand at construction; changing those counts
	 * later does not resize them.
	 */
	public int pTextMenuX [] = new int [mpNumber]; //text coordinates
	public int pTextMenuY [] = new int [mpNumber];
	
	public int pSetMenuY[] = new int [mSetNumber];
	
	private int tSizeX ;
	
	/**
	 * Width per character, 27 entries: index 0 for space and 1 to 26 for a to z, filled by
	 * setAlSizeArray.
	 */
	public int lSize[];
	
	/**
	 * y of the system menu row, except on the small landscape screen, where initRectsSysMenu uses
	 * it as the x of a vertical column.
	 */
	private int lmSysZoneY;
	public int pSysMenuX[] = new int[mSysNumber];

	/**
	 * Index-aligned with menuS1, menuS2 and pSysMenuX; built once by the init methods from the
	 * positions stored before them.
	 */
	Rect rectsMenu[];	
	Rect[] rectsSetMenu ;
	/**
	 * Null until setRectBoard is called, since the constructor does not build it.
	 */
	Rect rectBoard;
	Rect rectsSysMenu[] ;

	
	public String menuS1[] ;
	public String menuS2[] ;
	public String menuS3[] ;
	public String menuS4[] ;

	
	/**
	 * The order matters: each init method reads the positions and sizes the set methods store, and
	 * would build zero-size rects if run first.
	 */
	public MyMenu(int dimension) 
	{
		
		setMenuVars (dimension); //set screen and zone sizes
		setHauptMenuPositions (dimension); //set pTextMenuX and pTextMenuY
		setSetMenuPositions (dimension); // set all set menu positions
		setSysMenuPositions (dimension); //set strings position in systemmenu
		setAlSizeArray(dimension); //set size array (lSize)
		

		// menuS1 has the length mpNumber and menuS2 the length mSetNumber, so the texts line up with
		// the rect arrays by index.
		menuS1 = new String[mpNumber];
		menuS2 = new String[mSetNumber];
		menuS3 = new String[2];    
		menuS4 = new String[3]; 
		
		menuS1[0] = "continue";
		menuS1[1] = "new game";
		menuS1[2] = "settings";
		menuS1[3] = "high score";
		menuS1[4] = "help";
	
		
		menuS2[0] = "sound";
		menuS2[1] = "stones";
        menuS2[2] = "prompt";
		
		
		menuS3[0] = "on";
		menuS3[1] = "off";
		
		menuS4[0] = "high";
		menuS4[1] = "your";
		menuS4[2] = "score";
		
			
		
		// Must follow the set methods: system rects read pSysMenuX, lmSysZoneY and the tSize
		// values, and settings rects read pSetMenuY and iSetZoneSizeY.
		initMenuRects();
        initRectsSysMenu(dimension);
        initRectsSetMenu ();
		
        
	}
	
	/**
	 * Fills lSize for a screen code; codes sharing a case share one width table, and a code
	 * without a case keeps all 27 widths at zero.
	 */
	private void setAlSizeArray (int dimension) 
	{
		
		// A new array on each call, so widths from an earlier code never carry over.
		lSize = new int [27];
		
		switch (dimension) 
		{
		
		// The small landscape code shares the small portrait widths even though setMenuVars gives
		// it a different screen size.
		case MyMenu.DIMENSION_LD_SMALL_QVGA_P:
		case MyMenu.DIMENSION_LD_SMALL_QVGA_L:
		case MyMenu.DIMENSION_LD_NORMAL_WQVGA_P:	
		case MyMenu.DIMENSION_LD_NORMAL_FWQVGA_P:			
		{
			lSize[0] = 13; //" ";
			lSize[1] = 11;//a
			lSize[2] = 12;//b	
			lSize[3] = 12;//c	
			lSize[4] = 12;//d
			lSize[5] = 11;//e
			lSize[6] = 10;//f
			lSize[7] = 13;//g
			lSize[8] = 13;//h
			lSize[9] = 5;//i
			lSize[10] = 9;//j
			lSize[11] = 11;//k
			lSize[12] = 9;//l
			lSize[13] = 14;//m
			lSize[14] = 13;//n
			lSize[15] = 13;//o
			lSize[16] = 10;//p
			lSize[17] = 13;//q
			lSize[18] = 12;//r	
			lSize[19] = 10;//s	
			lSize[20] = 9;//t
			lSize[21] = 12;//u
			lSize[22] = 10;//v
			lSize[23] = 14;//w
			lSize[24] = 12;//x
			lSize[25] = 11;//y
			lSize[26] = 12;//z
		}
		break;
		
		// Only portrait HVGA has this table; HVGA, WQVGA and FWQVGA landscape have no case here
		// and keep zero widths.
		case MyMenu.DIMENSION_MD_NORMAL_HVGA_P:	
		{
			lSize[0] = 8; //" ";
			lSize[1] = 17;//a
			lSize[2] = 16;//b	
			lSize[3] = 14;//c	
			lSize[4] = 16;//d
			lSize[5] = 15;//e
			lSize[6] = 13;//f
			lSize[7] = 18;//g
			lSize[8] = 17;//h
			lSize[9] = 5;//i
			lSize[10] = 16;//j
			lSize[11] = 15;//k
			lSize[12] = 13;//l
			lSize[13] = 18;//m
			lSize[14] = 16;//n
			lSize[15] = 15;//o
			lSize[16] = 15;//p
			lSize[17] = 18;//q
			lSize[18] = 16;//r	
			lSize[19] = 16;//s	
			lSize[20] = 13;//t
			lSize[21] = 17;//u
			lSize[22] = 17;//v
			lSize[23] = 20;//w
			lSize[24] = 18;//x
			lSize[25] = 16;//y
			lSize[26] = 16;//z
		}
		break;
		
		// Large and high-density portrait screens share one table, e.g. 'm' is 14 in the small
		// table and 37 here.
		case MyMenu.DIMENSION_MD_LARGE_WVGA_P:
		case MyMenu.DIMENSION_MD_LARGE_FWVGA_P:
		case MyMenu.DIMENSION_HD_NORMAL_WVGA_P:
		case MyMenu.DIMENSION_HD_NORMAL_FWVGA_P:
		{
			
			
			lSize[0] = 20; //" ";
			lSize[1] = 29;//a
			lSize[2] = 31;//b	
			lSize[3] = 31;//c	
			lSize[4] = 31;//d
			lSize[5] = 27;//e
			lSize[6] = 26;//f
			lSize[7] = 32;//g
			lSize[8] = 32;//h
			lSize[9] = 11;//i
			lSize[10] = 23;//j
			lSize[11] = 29;//k
			lSize[12] = 19;//l
			lSize[13] = 37;//m
			lSize[14] = 34;//n
			lSize[15] = 33;//o
			lSize[16] = 27;//p
			lSize[17] = 34;//q
			lSize[18] = 31;//r	
			lSize[19] = 23;//s	
			lSize[20] = 23;//t
			lSize[21] = 30;//u
			lSize[22] = 26;//v
			lSize[23] = 37;//w
			lSize[24] = 31;//x
			lSize[25] = 26;//y
			lSize[26] = 30;//z


		}
		break;
		
		
		default: break;
		
		
		}		
		
		
	}
	

	
	/**
	 * Sets screen size and zone sizes per code; the four large landscape codes have an empty case
	 * and unmatched codes fall out of the switch, so both keep these fields at zero.
	 */
	private void setMenuVars (int dimension)
	{
		// set menu vars
		switch (dimension) {
		case MyMenu.DIMENSION_LD_SMALL_QVGA_P:
		{
			width = 240;
			height = 320;
			
			// The system row runs from 280 to 280 + 35 = 315, inside the 320 pixel height.
			ySizeAlph = 20;
			
			lmSysZoneY = 280; // menu auswahl y position
			tSizeX = 69;
			tSizeY = 35;
			
			iSetZoneSizeY = 40;
			
		}
		break;
		
		// tSizeY 40 matches the 40 pixel spacing of the column tops 115, 155 and 195 from
		// setSysMenuPositions, so the column rects run from 115 to 235 without gaps.
		case MyMenu.DIMENSION_LD_SMALL_QVGA_L:
		
		{
			width = 320;
			height = 240;
			ySizeAlph = 20;
			
			lmSysZoneY = 230; // menu auswahl y position
			
			tSizeX = 69;
			tSizeY = 40;
			
			iSetZoneSizeY = 40;
			
						
		}
		break;
		
		case MyMenu.DIMENSION_LD_NORMAL_WQVGA_P: 
		{
			
			width = 240;
			height = 400;
			ySizeAlph = 20;
			
			lmSysZoneY = 355; // menu auswahl y position
			
			tSizeX = 69;
			tSizeY = 35;
			
			iSetZoneSizeY = 40;
			
						
		}
		break;
		
		case MyMenu.DIMENSION_LD_NORMAL_FWQVGA_P: 
		{
			width = 240;
			height = 432;
			ySizeAlph =20;
			
			lmSysZoneY = 385; // menu auswahl y position
			
			tSizeX = 69;
			tSizeY = 35;
			
			iSetZoneSizeY = 40;
			

		}
		break;
		
		
		// Three 100-wide buttons at x 5, 110 and 215 end at 315, within the 320 width, and the row
		// spans 420 to 470.
		case MyMenu.DIMENSION_MD_NORMAL_HVGA_P:
		{
			width = 320;
			height = 480;
			ySizeAlph = 27;
			
			lmSysZoneY = 420; // menu auswahl y position
			
			tSizeX = 100;
			tSizeY = 50;
			
			iSetZoneSizeY = 55; 
			
		}
		break;
		
		
		case MyMenu.DIMENSION_MD_LARGE_WVGA_P:
		case MyMenu.DIMENSION_HD_NORMAL_WVGA_P:	
		{
			
			width = 480;
			height = 800;
			ySizeAlph = 41;
			
			lmSysZoneY = 715; // menu auswahl y position
			
			tSizeX = 153;
			tSizeY = 88;
			
			iSetZoneSizeY = 60;
						
		}
		break;
		
		// Buttons at x 5, 158 and 318, each 153 wide, end at 158, 311 and 471, inside the 480
		// width; the row spans 760 to 848 of 854.
		case MyMenu.DIMENSION_MD_LARGE_FWVGA_P:
		case MyMenu.DIMENSION_HD_NORMAL_FWVGA_P:	
		{
			width = 480;
			height = 854;
			ySizeAlph = 41;
			
			lmSysZoneY = 760; // menu auswahl y position
			
			tSizeX = 153;
			tSizeY = 88;
			
			iSetZoneSizeY = 60;
			
		}
		break;
		
		case MyMenu.DIMENSION_MD_LARGE_WVGA_L:
		case MyMenu.DIMENSION_HD_NORMAL_WVGA_L:
		case MyMenu.DIMENSION_MD_LARGE_FWVGA_L:
		case MyMenu.DIMENSION_HD_NORMAL_FWVGA_L:	
		{
						
		}
		break;
		
		
		
		}		
		
	}
	
	
	
	/**
	 * Only pTextMenuY feeds the hit rects: initMenuRects starts each rect at x 0 across the full
	 * width, so changing the x values does not change which row a touch hits.
	 */
	private void setHauptMenuPositions (int dimension) // set pTextMenuX and pTextMenuY
	{

		switch (dimension) 
		{
		
		// Rows step by 35 from 75 and are 20 high from ySizeAlph, leaving a 15 pixel gap where a
		// touch selects no item.
		case MyMenu.DIMENSION_LD_SMALL_QVGA_P:
			pTextMenuX[0] = 63;
			pTextMenuX[1] = 57;
			pTextMenuX[2] = 62;
			pTextMenuX[3] = 45;
			pTextMenuX[4] = 85; // res x	
						
			pTextMenuY[0] = 75;// res y
			pTextMenuY[1] = 110;
			pTextMenuY[2] = 145;
			pTextMenuY[3] = 180;
			pTextMenuY[4] = 215;
			
		break;
		
		case MyMenu.DIMENSION_LD_SMALL_QVGA_L:			
			pTextMenuX[0] = 72;
			pTextMenuX[1] = 66;
			pTextMenuX[2] = 71;
			pTextMenuX[3] = 54;
			pTextMenuX[4] = 94; // res x	
						
			pTextMenuY[0] = 47;// res y
			pTextMenuY[1] = 80;
			pTextMenuY[2] = 113;
			pTextMenuY[3] = 146;
			pTextMenuY[4] = 179;
		break;
		
		// Both taller low-density screens share this layout; rows step by 40 from 100, the last
		// ending at 260 + 20 = 280.
		case MyMenu.DIMENSION_LD_NORMAL_WQVGA_P: 
		case MyMenu.DIMENSION_LD_NORMAL_FWQVGA_P: 
			pTextMenuX[0] = 63;
			pTextMenuX[1] = 57;
			pTextMenuX[2] = 62;
			pTextMenuX[3] = 45;
			pTextMenuX[4] = 85; // res x	
						
			pTextMenuY[0] = 100;// res y
			pTextMenuY[1] = 140;
			pTextMenuY[2] = 180;
			pTextMenuY[3] = 220;
			pTextMenuY[4] = 260;
			
		break;
		
		
		case MyMenu.DIMENSION_MD_NORMAL_HVGA_P:
			pTextMenuX[0] = 95;
			pTextMenuX[1] = 89;
			pTextMenuX[2] = 94;
			pTextMenuX[3] = 77;
			pTextMenuX[4] = 117; // res x	
						
			pTextMenuY[0] = 115;// res y
			pTextMenuY[1] = 165;
			pTextMenuY[2] = 215;
			pTextMenuY[3] = 265;
			pTextMenuY[4] = 315;
			
			
					
		break;
		
		// Rows step by 80 from 220 and are 41 high; the FWVGA case below repeats these numbers.
		case MyMenu.DIMENSION_MD_LARGE_WVGA_P:
		case MyMenu.DIMENSION_HD_NORMAL_WVGA_P:	
			pTextMenuX[0] = 110;
			pTextMenuX[1] = 101;
			pTextMenuX[2] = 122;
			pTextMenuX[3] = 88;
			pTextMenuX[4] = 179; // res x	
						
			pTextMenuY[0] = 220;// res y
			pTextMenuY[1] = 300;
			pTextMenuY[2] = 380;
			pTextMenuY[3] = 460;
			pTextMenuY[4] = 540;
			
			
								
			
		break;
		
		
		case MyMenu.DIMENSION_MD_LARGE_FWVGA_P:
		case MyMenu.DIMENSION_HD_NORMAL_FWVGA_P:	
			
			pTextMenuX[0] = 110;
			pTextMenuX[1] = 101;
			pTextMenuX[2] = 122;
			pTextMenuX[3] = 88;
			pTextMenuX[4] = 179; // res x	
									
			pTextMenuY[0] = 220;// res y
			pTextMenuY[1] = 300;
			pTextMenuY[2] = 380;
			pTextMenuY[3] = 460;
			pTextMenuY[4] = 540;
			
					
			
		break;
		
		// These codes leave pTextMenuX and pTextMenuY at zero, and with ySizeAlph also zero, all
		// five main menu rects collapse to zero size at the top left.
		case MyMenu.DIMENSION_MD_LARGE_WVGA_L:
		case MyMenu.DIMENSION_HD_NORMAL_WVGA_L:	
		case MyMenu.DIMENSION_MD_LARGE_FWVGA_L:
		case MyMenu.DIMENSION_HD_NORMAL_FWVGA_L:
		{
			
			
			
		}
		break;
	

		
		default: break;
		
		}
	

}


	
	/**
	 * Sets the settings layout and the pHSMenu coordinates per screen; pSetMenuY feeds
	 * initRectsSetMenu, while the other fields are only stored.
	 */
	private void setSetMenuPositions (int dimension)
	{
	 
		switch (dimension)
		
		{
			case MyMenu.DIMENSION_LD_SMALL_QVGA_P:
			{
				pSetMenuX1 = 35;
				pSetMenuY1 = 35;
				
				pSetMenuTabloX1 = 145;
				pSetMenuValX1a = 169; //ok
				pSetMenuValX1b = 165;
				pSetMenuValX2 = 154;
			
				shiftY = 50;
				shiftT = 12;
				shiftZ = 25;
				
				// Rows at 82, 132 and 183 are 40 high from iSetZoneSizeY, so they cover 82 to 122,
				// 132 to 172 and 183 to 223, with gaps between.
				pSetMenuY[0] = 82;
				pSetMenuY[1] = 132;
				pSetMenuY[2] = 183;
				
				pHSMenuX1 = 30;
				pHSMenuX2 = 40;	
				pHSMenuX3 = 145;
				pHSMenuX4 = 115;
				pHSMenuX5 = 130;
				
				pHSMenuX6 = 30;
				pHSMenuX7 = 140;
				pHSMenuX8 = 40;	
								
				pHSMenuY1 = 92;
				pHSMenuY2 = 177;
				pHSMenuY3 = 87;
				pHSMenuY4 = 167;
				pHSMenuY5 = 99;
				
				pHSMenuY6 = 179;
				shiftTHS1 = 30;
				
			}
			break;
			
			case MyMenu.DIMENSION_LD_SMALL_QVGA_L:
			{
				pSetMenuX1 = 30;
				pSetMenuY1 = 10;
				
				pSetMenuTabloX1 = 135;
				pSetMenuValX1a = 159; //ok
				pSetMenuValX1b = 155;
				pSetMenuValX2 = 144;
				shiftY = 50;
				shiftT = 12;
				shiftZ = 25;
				
				pSetMenuY[0] = 58;
				pSetMenuY[1] = 108;
				pSetMenuY[2] = 158;
				
				pHSMenuX1 = 30;
				pHSMenuX2 = 40;	
				pHSMenuX3 = 145;
				pHSMenuX4 = 115;
				pHSMenuX5 = 130;
				
				pHSMenuX6 = 30;
				pHSMenuX7 = 140;
				pHSMenuX8 = 40;	
								
				pHSMenuY1 = 70;
				pHSMenuY2 = 145;
				pHSMenuY3 = 55;
				pHSMenuY4 = 135;
				pHSMenuY5 = 67;
				
				pHSMenuY6 = 147;
				shiftTHS1 = 30;
				
			}
			break;
			
			
			case MyMenu.DIMENSION_LD_NORMAL_WQVGA_P:
			{
				pSetMenuX1 = 35;
				pSetMenuY1 = 25;
				pSetMenuTabloX1 = 145;
				pSetMenuValX1a = 169; //ok
				pSetMenuValX1b = 165;
				pSetMenuValX2 = 154;
				// Here the row tops 97, 172 and 247 step by exactly shiftY, 75.
				shiftY = 75;
				shiftT = 12;
				shiftZ = 25;
				
				pSetMenuY[0] = 97;
				pSetMenuY[1] = 172;
				pSetMenuY[2] = 247;
				
				pHSMenuX1 = 30;
				pHSMenuX2 = 40;	
				pHSMenuX3 = 145;
				pHSMenuX4 = 115;
				pHSMenuX5 = 130;
				
				pHSMenuX6 = 30;
				pHSMenuX7 = 140;
				pHSMenuX8 = 40;	
								
				pHSMenuY1 = 135;
				pHSMenuY2 = 210;
				pHSMenuY3 = 120;
				pHSMenuY4 = 200;
				pHSMenuY5 = 132;
				
				pHSMenuY6 = 212;
				
				shiftTHS1 = 30;
			}
			break;
			
			case MyMenu.DIMENSION_LD_NORMAL_FWQVGA_P: 
			{
				pSetMenuX1 = 35;
				pSetMenuY1 = 50;
				pSetMenuTabloX1 = 145;
				pSetMenuValX1a = 169; //ok
				pSetMenuValX1b = 165;
				pSetMenuValX2 = 154;
				shiftY = 75;
				shiftT = 12;
				shiftZ = 25;
				
				pSetMenuY[0] = 122;
				pSetMenuY[1] = 197;
				pSetMenuY[2] = 272;
				
				pHSMenuX1 = 30;
				pHSMenuX2 = 40;	
				pHSMenuX3 = 145;
				pHSMenuX4 = 115;
				pHSMenuX5 = 130;
				
				pHSMenuX6 = 30;
				pHSMenuX7 = 140;
				pHSMenuX8 = 40;	
								
				pHSMenuY1 = 135;
				pHSMenuY2 = 210;
				pHSMenuY3 = 120;
				pHSMenuY4 = 200;
				pHSMenuY5 = 132;
				
				pHSMenuY6 = 212;
				
				shiftTHS1 = 30;
			}
			break;
			
			
			case MyMenu.DIMENSION_MD_NORMAL_HVGA_P:		
			{
				pSetMenuX1 = 50;
				pSetMenuY1 = 75;
				pSetMenuTabloX1 = 165;
				pSetMenuValX1a = 195; //ok
				pSetMenuValX1b = 192;
				pSetMenuValX2 = 180;
			
				shiftY = 65;
				shiftT = 12;
				shiftZ = 25;
				
				pSetMenuY[0] = 138;
				pSetMenuY[1] = 204;
				pSetMenuY[2] = 268;
				
				pHSMenuX1 = 50;
				pHSMenuX2 = 65;	
				pHSMenuX3 = 190;
				pHSMenuX4 = 155;
				pHSMenuX5 = 165;
				
				pHSMenuX6 = 50;
				pHSMenuX7 = 175;
				pHSMenuX8 = 60;	
				
				pHSMenuY1 = 165;
				pHSMenuY2 = 240;
				pHSMenuY3 = 140;
				pHSMenuY4 = 250;
				pHSMenuY5 = 152;
				
				pHSMenuY6 = 262;
				shiftTHS1 = 35;
				
			}
			break;
			
				case MyMenu.DIMENSION_MD_LARGE_WVGA_P:
				case MyMenu.DIMENSION_HD_NORMAL_WVGA_P: 
				{
			
					pSetMenuX1 = 60;
					pSetMenuY1 = 125;
					pSetMenuTabloX1 = 275;
					pSetMenuValX1a = 340; //ok
					pSetMenuValX1b = 330;
					pSetMenuValX2 = 320;
				
					// Row tops 240, 355 and 470 step by shiftY 115; the FWVGA case below repeats
					// these values and differs only in pHSMenuY1 to pHSMenuY6, each 40 larger.
					shiftY = 115;
					shiftT = 27;
					shiftZ = 42;
					
					pSetMenuY[0] = 240;
					pSetMenuY[1] = 355;
					pSetMenuY[2] = 470;
					
			
					pHSMenuX1 = 75;
					pHSMenuX2 = 100;	
					pHSMenuX3 = 260;
					pHSMenuX4 = 205;
					pHSMenuX5 = 270;
					
					pHSMenuX6 = 10;
					pHSMenuX7 = 303;
					pHSMenuX8 = 42;	
									
					pHSMenuY1 = 220;
					pHSMenuY2 = 430;
					pHSMenuY3 = 200;
					pHSMenuY4 = 410;
					pHSMenuY5 = 226;
					
					pHSMenuY6 = 437;
					
					shiftTHS1 = 50;
				}
			break;
			
			case MyMenu.DIMENSION_MD_LARGE_FWVGA_P: 
			case MyMenu.DIMENSION_HD_NORMAL_FWVGA_P: 
			{
				pSetMenuX1 = 60;
				pSetMenuY1 = 125;
				pSetMenuTabloX1 = 275;
				
				pSetMenuValX1a = 340; //ok
				pSetMenuValX1b = 330;
				pSetMenuValX2 = 320;
			
				shiftY = 115;
				shiftT = 27;
				shiftZ = 42;
				
				pSetMenuY[0] = 240;
				pSetMenuY[1] = 355;
				pSetMenuY[2] = 470;
												
		
				pHSMenuX1 = 75;
				pHSMenuX2 = 100;	
				pHSMenuX3 = 260;
				pHSMenuX4 = 205;
				pHSMenuX5 = 270;
				
				pHSMenuX6 = 10;
				pHSMenuX7 = 303;
				pHSMenuX8 = 42;	
								
				pHSMenuY1 = 260;
				pHSMenuY2 = 470;
				pHSMenuY3 = 240;
				pHSMenuY4 = 450;
				pHSMenuY5 = 266;
				
				pHSMenuY6 = 477;
				
				shiftTHS1 = 50;
			}
			break;
			
			case MyMenu.DIMENSION_MD_LARGE_WVGA_L:
			case MyMenu.DIMENSION_HD_NORMAL_WVGA_L: 
			case MyMenu.DIMENSION_MD_LARGE_FWVGA_L:
			case MyMenu.DIMENSION_HD_NORMAL_FWVGA_L:
			{
		
			}
			break;
		
			
			
			
			default: break;
			
		}
		
		
	}
	
	
	/**
	 * Values are x coordinates of a button row, except on the small landscape screen, where
	 * initRectsSysMenu reads them as y coordinates of a column.
	 */
	private void setSysMenuPositions (int dimension) //set strings position in systemmenu
	{
		
		switch (dimension)
		
		{
			case MyMenu.DIMENSION_LD_SMALL_QVGA_P:
			{	
				int x1 = 16;
				int x2 = 85;
				int x3 = 154;
				pSysMenuX[0] = x1;
				pSysMenuX[1] = x2;
				pSysMenuX[2] = x3;
				
					
			}
			break;
			
			// These become column tops, each 40 apart, matching tSizeY 40.
			case MyMenu.DIMENSION_LD_SMALL_QVGA_L:
			{
				int x1 = 115;
				int x2 = 155;
				int x3 = 195;
								
				pSysMenuX[0] = x1;
				pSysMenuX[1] = x2;
				pSysMenuX[2] = x3;
			
			}
			
			break;
			
			
			case MyMenu.DIMENSION_LD_NORMAL_WQVGA_P:
			case MyMenu.DIMENSION_LD_NORMAL_FWQVGA_P: 
			{
				int x1 = 16;
				int x2 = 85;
				int x3 = 154;
				pSysMenuX[0] = x1;
				pSysMenuX[1] = x2;
				pSysMenuX[2] = x3;
	
	
			}
			break;
			
			
			case MyMenu.DIMENSION_MD_NORMAL_HVGA_P:		
			{
				int x1 = 5;
				int x2 = 110;
				int x3 = 215;
								
				pSysMenuX[0] = x1;
				pSysMenuX[1] = x2;
				pSysMenuX[2] = x3;
			}
			break;
			
			case MyMenu.DIMENSION_MD_LARGE_WVGA_P:
			case MyMenu.DIMENSION_MD_LARGE_FWVGA_P: 
			case MyMenu.DIMENSION_HD_NORMAL_WVGA_P:
			case MyMenu.DIMENSION_HD_NORMAL_FWVGA_P: 
			{
				int x1 = 5;
				int x2 = 158;
				int x3 = 318;
			
								
				pSysMenuX[0] = x1;
				pSysMenuX[1] = x2;
				pSysMenuX[2] = x3;
			}
			break;
			
			case MyMenu.DIMENSION_MD_LARGE_WVGA_L:
			case MyMenu.DIMENSION_HD_NORMAL_WVGA_L: 
			case MyMenu.DIMENSION_MD_LARGE_FWVGA_L:
			case MyMenu.DIMENSION_HD_NORMAL_FWVGA_L:
			{
		
			}
			break;
			
			default: break;
			
		}
		
	}
	
	
	/**
	 * Each main menu rect spans the full width from pTextMenuY[i] down ySizeAlph pixels; e.g.
	 * small portrait item 2 covers x 0 to 240 and y 145 to 165.
	 */
	private void initMenuRects()
	{
		// menu
				rectsMenu = new Rect[mpNumber];
		    	for (int i= 0; i<mpNumber;i++)    
		    	{
		    		rectsMenu[i] = new Rect();
		    		rectsMenu[i].top = pTextMenuY[i];
		    		rectsMenu[i].left = 0;
		    		rectsMenu[i].bottom = rectsMenu[i].top + ySizeAlph;
		    		rectsMenu[i].right = rectsMenu[i].left + width;
		    		
		    	}
	}
	
	/**
	 * One rect per system button, tSizeX wide and tSizeY high, in a row at y lmSysZoneY or, only
	 * for the small landscape code, in a column at x lmSysZoneY.
	 */
	private void initRectsSysMenu (int dimension)
	{
		
    	rectsSysMenu = new Rect[mSysNumber];
    	
    	// in small landscape the system menu is a vertical column
    	if (dimension == MyMenu.DIMENSION_LD_SMALL_QVGA_L )
    	{
    		// With lmSysZoneY 230, tSizeX 69 and tops 115, 155 and 195, the column rects cover x
    		// 230 to 299 and y 115 to 235.
    		for (int i=0;i<mSysNumber;i++)
    		{
    			rectsSysMenu[i]= new Rect();    		
    			rectsSysMenu[i].top = pSysMenuX[i];
    			rectsSysMenu[i].left = lmSysZoneY;
    		
    			rectsSysMenu[i].bottom = rectsSysMenu[i].top + tSizeY;
    			rectsSysMenu[i].right = rectsSysMenu[i].left + tSizeX;
    		
    		}

    		
    	}
    	
    	else
    	{
    		// Small portrait example: top 280, lefts 16, 85 and 154, so the rects cover x 16 to
    		// 85, 85 to 154 and 154 to 223; a touch exactly at x 85 lies in neither, since
    		// isPointInRect excludes edges.
    		for (int i=0;i<mSysNumber;i++)
    		{
    			rectsSysMenu[i]= new Rect();    		
    			rectsSysMenu[i].top = lmSysZoneY;
    			rectsSysMenu[i].left = pSysMenuX[i];
    		
    			rectsSysMenu[i].bottom = rectsSysMenu[i].top + tSizeY;
    			rectsSysMenu[i].right = rectsSysMenu[i].left + tSizeX;
    		
    		}
    		
    	}
    	
		
	}
	
	/**
	 * One full-width rect per menuS2 entry, from pSetMenuY[i] down iSetZoneSizeY pixels.
	 */
	private void initRectsSetMenu()
	{
		rectsSetMenu = new Rect[mSetNumber];
    	for (int i=0;i<mSetNumber;i++)
    	{
    		rectsSetMenu[i]= new Rect();
    		rectsSetMenu[i].top = pSetMenuY[i];    		
    		rectsSetMenu[i].left = 0;
    		rectsSetMenu[i].bottom = rectsSetMenu[i].top + iSetZoneSizeY;
    		rectsSetMenu[i].right = rectsSetMenu[i].left + width;
    	}		
		
		
	}
	
	/**
	 * The board is a square at (aX, aY) with side nC*sC, e.g. nC 8 and sC 30 give 240 by 240;
	 * calling again replaces the rect.
	 */
	public void setRectBoard (int aX, int aY, int nC, int sC)
	{
		rectBoard = new Rect();
		rectBoard.top = aY;
		rectBoard.left = aX;
		rectBoard.bottom = rectBoard.top + nC*sC;
		rectBoard.right = rectBoard.left + nC*sC;		
		
	}
		
	
	/**
	 * Space gives 1 and 'a' to 'z' give 2 to 27, so the result minus one is the matching lSize
	 * index, e.g. 'c' gives 4 and lSize[3]. Any other character, uppercase included, returns -1.
	 */
	int selectFrameFromChar (char ch)
	{
		// Stays -1 when no case matches; -1 minus one is -2, not a valid lSize index.
		int rV = -1;
		
		
		switch (ch)
		{
		
		case ' ': rV = 1;
		break;
		
		case 'a': rV = 2;
		break;
		
		case 'b': rV = 3;
		break;
		
		case 'c': rV = 4;
		break;
		
		case 'd': rV = 5;
		break;
		
		case 'e': rV = 6;
		break;
					
		case 'f': rV = 7;
		break;
		
		case 'g' : rV = 8;
		break;
		
		case 'h' : rV = 9;
		break;
		
		case 'i' : rV = 10;
		break;
		
		case 'j' : rV = 11;
		break;
		
		case 'k' : rV = 12;
		break;
		
		case 'l' : rV = 13;
		break;
		
		case 'm' : rV = 14;
		break;
		
		case 'n' : rV = 15;
		break;
		
		case 'o' : rV = 16;
		break;
		
		case 'p' : rV = 17;
		break;
		
		case 'q' : rV = 18;
		break;
		
		case 'r' : rV = 19;
		break;
		
		case 's' : rV = 20;
		break;
		
		case 't' : rV = 21;
		break;
		
		case 'u' : rV = 22;
		break;
		
		case 'v' : rV = 23;
		break;
		
		case 'w' : rV = 24;
		break;
		
		case 'x' : rV = 25;
		break;
		
		case 'y' : rV = 26;
		break;
		
		case 'z' : rV = 27;
		break;
		
		default : break;
		
			
		}
		
		return rV;
		
	}
	
	
	/**
	 * Maps a digit to one above its value, '0' to 1 through '9' to 10; anything else, including a
	 * minus sign, gives -1.
	 */
	public int selectFrameFromZahl (char ch)
	{ 
		
			int rV = -1;
			
			switch (ch)
			{
			
			
			case '0': rV = 1;
			break;
			
			case '1': rV = 2;
			break;
			
			case '2': rV = 3;
			break;
			
			case '3': rV = 4;
			break;
			
			case '4': rV = 5;
			break;
			
			case '5': rV = 6;
			break;
			
			case '6': rV = 7;
			break;
			
			case '7': rV = 8;
			break;
			
			case '8': rV = 9;
			break;
			
			case '9': rV = 10;
			break;
			
			default: break;
			
			}
			return rV;
		
	}
	
		
	/**
	 * Wraps around: with five items, moving on from 4 gives 0.
	 */
	public void incrementmpSelected ()
	{
		mpSelected++;
		if (mpSelected >= mpNumber) mpSelected = 0;
		return;
	}
	
	
	/**
	 * Wraps the other way: moving back from 0 gives mpNumber - 1, which is 4.
	 */
	public void decrementmpSelected ()
	{
		mpSelected--;
		if (mpSelected <0) mpSelected = mpNumber-1;
		return;
	}
	
	/**
	 * The same wrapping over the three settings items, from 2 to 0.
	 */
	public void incrementmSetSelected ()
	{
		mSetSelected++;
		if (mSetSelected >= mSetNumber) mSetSelected = 0;
		return;
	}
	
	public void decrementmSetSelected ()
	{
		mSetSelected--;
		if (mSetSelected < 0) mSetSelected = mSetNumber-1;
		return;
	}
	
	/**
	 * Stores i as given, with no range check; a later increment from 7 reaches 8, which is at
	 * least mpNumber, and so resets to 0.
	 */
	public void setmpSelected (int i)
	{
		mpSelected = i;
	}
	
	public void setSetSelected (int i) { mSetSelected = i;}
	
	
	
	/**
	 * Casts the coordinates to int, truncating toward zero, then tests strictly inside: a point on
	 * any edge returns false, so x 0 misses every full-width menu rect, and a zero-size rect never
	 * contains a point.
	 */
	public boolean isPointInRect (float X, float Y, Rect rect)
	{
		boolean ok = false;
			
		int x = (int) X;
		int y = (int) Y;
			
		if (x > rect.left && x < rect.right && y > rect.top && y < rect.bottom)
		{
			ok = true;
		}
			
		return ok;
			
	}
	
	
	
	
}
