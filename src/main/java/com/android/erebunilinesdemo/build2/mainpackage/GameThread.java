/*
 * Runs one background loop that, while mRun is true, locks the SurfaceHolder's canvas and draws
 * the screen chosen by aScreen. Unless threadStop has paused it, each cycle also advances the
 * intro counter, plays at most one queued sound and takes one step of the post-move sequence in
 * handleShuttleStatus, then sleeps tSleep milliseconds. Key and touch input reach the thread
 * through handleKeyDown and onTouchEvent, which change aScreen, the selected cell, the settings
 * and the gameStatus/anStatus pair, and request sounds by writing the sound field. Game rules live
 * in GameBoard: a fire action calls handle_gS0 or handle_gS1 and halfMove1/halfMove2, then
 * shuttleStatus drives line checks, next-color placement and the end of the game through the
 * animation states drawn by drawAnimation1 to drawAnimation4. Layout depends on a static dimension
 * code. setDimensions must come first, and the menu, board, sprites and digit widths are only
 * created on the second intro cycle.
 */
package com.android.erebunilinesdemo.build2.mainpackage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.IOException;

/******************************************************************************
 * This is the java class implementing the basic game engine
 * It manages
 * 	1. general user interface of the application, including interpreting user
 *  	interface events (keystrokes and on screen gesturs)
 *  2. screen drawings
 *  3. animation
 *  4. sounds
 *  5. the state machine of the game.
 */
public class GameThread extends Thread {

	// the available screens of the application
	public static final int SCREEN_INTRO = 0, SCREEN_MENU = 1, SCREEN_GAME = 2,
			SCREEN_SETTINGS = 3, SCREEN_HSCORE = 4, SCREEN_HELP = 5;

	// the resolutions (dimensions) of all resources to be loaded
	public static final int DIMENSION_NOT_DEFINED = 0; // for init only
	/**
	 * Codes ending in _P and _L pair portrait and landscape layouts of one screen class.
	 * setResources1, initGameResources, setZahlenSizes and drawIntroScreen all switch on these
	 * values, and several _L codes have empty cases there, so they set no layout values and load
	 * no bitmaps.
	 */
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
	public static final int DIMENSION_HD_NORMAL_FWVGA_P = 15;
	public static final int DIMENSION_HD_NORMAL_FWVGA_L = 16;

	/**
	 * Static, so one value is shared by every GameThread instance in the process and outlives any
	 * single thread. getDimension reads it, and every layout switch keys off it.
	 */
	private static int dimension = DIMENSION_NOT_DEFINED;

	/**
	 * Passed by the caller as func to onTouchEvent to choose the hit test: main menu rows, system
	 * menu zones, settings rows, or the board with the fire action run on touch down or on touch
	 * up.
	 */
	public static final int FUNC_MENU = 1, FUNC_SYSMENU = 2, FUNC_SETTINGS = 3,
			FUNC_BOARD = 4, FUNC_BOARDUP = 5;

	/**
	 * Held in state. Only STATE_RUNNING lets run call update and handleShuttleStatus; drawing
	 * continues in both states.
	 */
	public static final int STATE_PAUSE = 0, STATE_RUNNING = 1;

	// screen identifier
	private int aScreen = GameThread.SCREEN_INTRO; // displayed screen

	// identifiers for all sounds used by the game
	private static final int NO_SOUND = 0, SOUND_CHOOSE = 1, SOUND_CLICK = 2,
			SOUND_MENUMOVE = 3, SOUND_ORIGIN = 4, SOUND_STEP = 5,
			SOUND_TUK = 6, SOUND_WARN = 7, SOUND_WIND = 8;
	
	/**
	 * A single pending sound request. Handlers and animation steps overwrite it, so only the last
	 * request made before a running cycle is played, and updateAudio resets it to NO_SOUND only
	 * while soundOn is true.
	 */
	private int sound = NO_SOUND;
	private int state = STATE_RUNNING;

	// the current surface to be drawn
	private Canvas canvas = null;

	// intro dialog activation:
	// counter of displayed screens and amount of screens displayed during intro
	// sleep time of intro screen (milliseconds)
	// sleep time (small) for all other screens (milliseconds)
	int tCounter = 0, tMax = 8, tSleep1 = 500, tSleep = 16;

	// game play: values from GameBoard:
	// GameStatus: 0 -> choose stone, 1 -> choose where to move
	private int gameStatus = 0;
	/**
	 * Selects what drawAnimation draws: 0 the selection frame, 1 the frame plus the chosen stone
	 * animated in place, 2 the stone stepping along its path, 3 the deletion sprite over marked
	 * cells, 4 the deletion sprite over the next-color cells. Changed through setAnimationStatus
	 * so that states 3 and 4 reset sprite frames and krakCounter.
	 */
	private int anStatus = 0; // AnimationStatus

	/**
	 * Values 0..11; see handleShuttleStatus.
	 */
	private int shuttleStatus = 0; // step of the sequence following a move

	/**
	 * Pixel anchors set by setResources1. lmX/lmY is the top-left corner of the board; the other
	 * pairs place the next-colors strip, the bonus digits and the help bitmap.
	 */
	private int lmX, lmY, lmNextX, lmNextY, lmBonusX, lmBonusY, lmHelpX,
			lmHelpY;
	/**
	 * Kept equal to lmX + cellSZ * selCellX and lmY + cellSZ * selCellY by the key and touch
	 * handlers, so it must change together with the selected cell.
	 */
	private int rahmeXP, rahmeYP; // position of the selection frame
	/**
	 * cellSZ is the pixel pitch between board cells. The iSize values are sprite edge lengths for
	 * the MySprite constructors and destination rectangles. shift is both the inset of a stone
	 * inside its cell and the extra gap after each glyph when text is laid out.
	 */
	private int cellSZ, iSizeBZ, iSizeStX, iSizeStS, iSizeBF, iSizeAl, iSizeKr,
			iSizeR, shift;

	// auxiliary variables used for deletion animation
	private int tCellX, tCellY, krakCounter;
	/**
	 * Vertical pixel coordinate set per dimension by setResources1 and exposed as a public field.
	 */
	public int lmSysZoneY;

	/**
	 * moveCounter divides draw ticks so drawAnimation2 advances posFrame once every factorAn1
	 * draws. factorAn2 is the number of draws one deletion animation lasts. posFrame is the index
	 * along the move path that is being drawn.
	 */
	private int moveCounter, factorAn1 = 2, // sprite cadence
			factorAn2 = 8, // speed of deletion
			posFrame;

	/**
	 * Cell under the selection frame, used as GameBoard.board[selCellX][selCellY]. The first index
	 * is horizontal, as in drawGameScreen. Both values wrap around at the board edges in
	 * handleScreenGame.
	 */
	private int selCellX = 0, selCellY = 0;

	// variables for high_score facility
	private int highScore = 1500, bonusR = 250;
	/**
	 * Five digit slots for highScore, filled by treat_high_score and drawn by drawBonus on the
	 * high score screen.
	 */
	private int[] hsArray;

	/**
	 * nBonus is true when the current deletion was found after a player move (shuttle step 2) and
	 * false when it was found after placing next colors (step 8); step 10 passes it to
	 * checkPostPhil. drawmove turns on drawMove and suppresses the in-place stone in
	 * drawAnimation1.
	 */
	private boolean nBonus = true, drawmove = false;
	/**
	 * volatile because setRunning is called from another thread while run tests the flag once per
	 * cycle. Setting it to false ends the loop after the current frame and sleep.
	 */
	private volatile boolean mRun = false;
	/**
	 * Set by shuttle step 11 just before the high score screen is shown. It is public and is never
	 * cleared in this class.
	 */
	public boolean gameOver = false;

	/**
	 * When true, the next three colors are drawn on the game screen. It is toggled from settings
	 * row 2.
	 */
	private boolean prompting = true;

	// sound on/off
	private boolean soundOn = true;

	// all screens orientated to menu
	public MyMenu menu;

	// animation positions intro
	private MySprite stones2;

	// animation positions game
	private MySprite stones1;

	// digit positions
	private MySprite bzahlen;

	/******************************************************************************
	 * The game board holding the state of the game logic.
	 */
	public GameBoard myBoard;


	// animation move deletion and sorting
	private MySprite philAnim, magicAnim, bombAnim;

	/**
	 * alphabet1 cuts glyphs from alph1 for unselected text; alphabet2 cuts them from alph2 for
	 * selected rows and headings. Both share the nBuchstaben frame count and the iSizeAl edge.
	 */
	private MySprite alphabet1, alphabet2;
	/**
	 * Three-frame sprites for the values 6, 7 and 8 in settings row 1, cut from zahl1 and zahl2
	 * respectively.
	 */
	private MySprite zahlen678bl, zahlen678rd;

	/**
	 * deleteAn1 animates loeschen over cells in animation states 3 and 4. rahmeAn1 animates rahme
	 * as the selection frame.
	 */
	private MySprite deleteAn1, rahmeAn1;

	/**
	 * Pixel widths of the digit glyphs 0..9, indexed by digit and filled by setZahlenSizes.
	 * drawBonus uses them to centre a number.
	 */
	private int[] zSizeX;

	// bitmaps
	private Bitmap mBkrImage0, mBkrImage1, mBkrImage2,
			alph1, alph2, zahl, zahl1, zahl2, st1, st2, mBmpHelp,
			loeschen, mBmpTablo, mMagic, mPhil, mBomb;

	private Bitmap rahme;

	/******************************************************************************
	 * The surface on which the game (screens) will be drawn and interact with
	 * the user (intercept key strokes and on screen gestures).
	 */
	public SurfaceHolder mSurfaceHolder;

	/**
	 * Source of resources for bitmap decoding and of the context passed to MediaPlayer.create.
	 */
	private Context mContext;

	/**
	 * One player per sound, created once by initAudio. updateAudio reuses these players instead of
	 * creating one for each play.
	 */
	MediaPlayer mp_choose, mp_click, mp_menumove, mp_origin, mp_step,
			mp_tuk, mp_warn, mp_wind;

	/******************************************************************************
	 * Constructor of the game thread
	 */
	public GameThread(SurfaceHolder surfaceHolder, Context context) {

		// The holder is also the lock shared by run and handleKeyDown, so key handling and a frame
		// never interleave.
		mSurfaceHolder = surfaceHolder;
		mContext = context;
		aScreen = SCREEN_INTRO;
		// Audio is set up here, before any dimension is known. Graphics wait for setDimensions and
		// the intro cycles.
		initAudio();
	}

	/******************************************************************************
	 * This is usually called to indicate to the game thread how the screen on
	 * the particular device is organized (its resolution). All variable
	 * parameters affecting font size, graphical objects and so on are treated
	 * accordingly by the methods of this class.
	 */
	public void setDimensions(int d) {

		// Store the code first, because setResources1 switches on the static field.
		dimension = d;
		setResources1();

	}

	/******************************************************************************
	 * Outputs the identifier of the screen resolution to the calling scope.
	 */
	public int getDimension() {
		return dimension;
	}

	/******************************************************************************
	 * This method sets all size parameters for graphical objects
	 */
	private void setResources1() {
		// Loads only what the intro needs: layout numbers, the intro background mBkrImage0, the
		// st2 stone sheet and the stones2 sprite. Everything else waits for initGameResources,
		// which reuses the sizes set here.
		Resources res = mContext.getResources();
		switch (dimension) {

		case DIMENSION_LD_SMALL_QVGA_P:

			lmX = 25;
			lmY = 77;
			lmNextX = 162;
			lmNextY = 18;
			lmBonusX = 17;
			lmBonusY = 19;

			lmHelpX = 38;
			lmHelpY = 68;
			lmSysZoneY = 280;

			shift = 2;
			cellSZ = 21;
			iSizeBZ = 17;
			iSizeStX = 17;
			iSizeStS = 19;
			iSizeBF = 62;
			iSizeR = 20;
			iSizeAl = 20;
			iSizeKr = 21;

			// intro screen bitmap
			mBkrImage0 = BitmapFactory
					.decodeResource(res, R.drawable.intro1);

			st2 = BitmapFactory.decodeResource(res, R.drawable.stonesb1);

			// tMax frames, one for each intro stone that drawIntroScreen adds per cycle.
			stones2 = new MySprite(tMax, iSizeStX, iSizeStX);
			break;

		case DIMENSION_LD_SMALL_QVGA_L:

			lmX = 20;
			lmY = 26;
			lmNextX = 240;
			lmNextY = 26;
			lmBonusX = 241;
			lmBonusY = 73;
			lmHelpX = 48;
			lmHelpY = 37;
			lmSysZoneY = 230;

			shift = 2;
			cellSZ = 21;
			iSizeBZ = 17;
			iSizeStX = 17;
			iSizeStS = 19;
			iSizeBF = 62;
			iSizeR = 20;
			iSizeAl = 20;
			iSizeKr = 21;

			// intro screen bitmap
			mBkrImage0 = BitmapFactory
					.decodeResource(res, R.drawable.intro2);

			st2 = BitmapFactory.decodeResource(res, R.drawable.stonesb1);

			stones2 = new MySprite(tMax, iSizeStX, iSizeStX);
			break;

		case DIMENSION_LD_NORMAL_WQVGA_P:

			lmX = 25;
			lmY = 76;
			lmNextX = 152;
			lmNextY = 22;
			lmBonusX = 27;
			lmBonusY = 23;
			lmHelpX = 38;
			lmHelpY = 90;
			lmSysZoneY = 355;

			shift = 2;
			cellSZ = 21;
			iSizeBZ = 17;
			iSizeStX = 17;
			iSizeStS = 19;
			iSizeBF = 62;
			iSizeR = 20;
			iSizeAl = 20;
			iSizeKr = 21;

			// intro screen bitmap
			mBkrImage0 = BitmapFactory
					.decodeResource(res, R.drawable.intro3);

			st2 = BitmapFactory.decodeResource(res, R.drawable.stonesb1);

			stones2 = new MySprite(tMax, iSizeStX, iSizeStX);
			break;

		// No values are set for this code, so the layout fields keep whatever they held before.
		case DIMENSION_LD_NORMAL_WQVGA_L:
			break;

		case DIMENSION_LD_NORMAL_FWQVGA_P:

			lmX = 25;
			lmY = 96;
			lmNextX = 151;
			lmNextY = 30;
			lmBonusX = 27;
			lmBonusY = 30;
			lmHelpX = 38;
			lmHelpY = 125;
			lmSysZoneY = 385;

			shift = 2;
			cellSZ = 21;
			iSizeBZ = 17;
			iSizeStX = 17;
			iSizeStS = 19;
			iSizeBF = 62;
			iSizeR = 20;
			iSizeAl = 20;
			iSizeKr = 21;

			// intro screen bitmap
			mBkrImage0 = BitmapFactory
					.decodeResource(res, R.drawable.intro5);
			st2 = BitmapFactory.decodeResource(res, R.drawable.stonesb1);

			stones2 = new MySprite(tMax, iSizeStX, iSizeStX);
			break;

		case DIMENSION_LD_NORMAL_FWQVGA_L:

			break;

		case DIMENSION_MD_NORMAL_HVGA_P:

			lmX = 25;
			lmY = 117;
			lmNextX = 205;
			lmNextY = 27;
			lmBonusX = 25;
			lmBonusY = 30;
			lmHelpX = 53;
			lmHelpY = 95;
			lmSysZoneY = 420;

			shift = 2;
			cellSZ = 30;
			iSizeBZ = 23;
			iSizeStX = 23;
			iSizeStS = 23;
			iSizeBF = 82;
			iSizeR = 28;
			iSizeAl = 27;
			iSizeKr = 27;

			// intro screen bitmap
			mBkrImage0 = BitmapFactory
					.decodeResource(res, R.drawable.intro7);

			st2 = BitmapFactory.decodeResource(res, R.drawable.stonesb7);

			stones2 = new MySprite(tMax, iSizeStX, iSizeStX);

			break;

		case DIMENSION_MD_NORMAL_HVGA_L:

			break;

		// Two codes share one layout, and the same pairing is used in the other dimension
		// switches.
		case DIMENSION_MD_LARGE_WVGA_P:
		case DIMENSION_HD_NORMAL_WVGA_P:

			lmX = 33;
			lmY = 197;
			lmNextX = 305;
			lmNextY = 53;
			lmBonusX = 49;
			lmBonusY = 61;
			lmHelpX = 67;
			lmHelpY = 140;
			lmSysZoneY = 715;

			shift = 4;
			cellSZ = 46;
			iSizeBZ = 35;
			iSizeStX = 40;
			iSizeStS = 46;
			iSizeBF = 142;
			iSizeR = 46;
			iSizeAl = 41;
			iSizeKr = 46;

			// intro screen bitmap
			mBkrImage0 = BitmapFactory
					.decodeResource(res, R.drawable.intro13);

			st2 = BitmapFactory.decodeResource(res, R.drawable.stonesb15);

			stones2 = new MySprite(tMax, iSizeStX, iSizeStX);
			break;

		case DIMENSION_MD_LARGE_WVGA_L:
			break;

		case DIMENSION_MD_LARGE_FWVGA_P:
		case DIMENSION_HD_NORMAL_FWVGA_P:

			lmX = 33;
			lmY = 197;
			lmNextX = 305;
			lmNextY = 52;
			lmBonusX = 49;
			lmBonusY = 61;
			lmHelpX = 67;
			lmHelpY = 167;
			lmSysZoneY = 760;

			shift = 4;
			cellSZ = 46;
			iSizeBZ = 35;
			iSizeStX = 40;
			iSizeStS = 46;
			iSizeBF = 142;
			iSizeR = 46;
			iSizeAl = 41;
			iSizeKr = 46;

			// intro screen bitmap
			mBkrImage0 = BitmapFactory
					.decodeResource(res, R.drawable.intro15);

			st2 = BitmapFactory.decodeResource(res, R.drawable.stonesb15);

			stones2 = new MySprite(tMax, iSizeStX, iSizeStX);

			break;

		case DIMENSION_MD_LARGE_FWVGA_L:

			break;

		case DIMENSION_HD_NORMAL_WVGA_L:
			break;

		case DIMENSION_HD_NORMAL_FWVGA_L:


			break;
		}
	}

	/******************************************************************************
	 * This is the method which creates all animation objects and sets their
	 * animation parameters.
	 */
	public void initGameResources() {
		// load background images
		Resources res = mContext.getResources();

		// Menu and board are first created here, on the second intro cycle, so handlers that use
		// them depend on the intro having reached that cycle.
		menu = new MyMenu(dimension);
		myBoard = new GameBoard();

		// Frame counts of each sprite sheet. Each MySprite is built with its sheet's frame count
		// and an edge length from setResources1.
		int nStones = 11;
		int nBuchstaben = 27;
		int nFire = 8;
		int nRahme = 8;
		int nBomb = 9;

		int nPhil = 16;
		int nMagic = 12;

		switch (dimension) {

		case DIMENSION_LD_SMALL_QVGA_P:

			mBkrImage1 = BitmapFactory.decodeResource(res,
					R.drawable.pergament1);
			mBkrImage2 = BitmapFactory
					.decodeResource(res, R.drawable.screen1);

			// game screen bitmaps
			zahl = BitmapFactory.decodeResource(res, R.drawable.zahlen1);
			zahl1 = BitmapFactory
					.decodeResource(res, R.drawable.zahl678bl1);
			zahl2 = BitmapFactory
					.decodeResource(res, R.drawable.zahl678rd1);
			mBmpHelp = BitmapFactory.decodeResource(res, R.drawable.help1);
			mBmpTablo = BitmapFactory.decodeResource(res, R.drawable.tablo1);

			alph1 = BitmapFactory.decodeResource(res, R.drawable.alphbl1);
			alph2 = BitmapFactory.decodeResource(res, R.drawable.alphrd1);
			mPhil = BitmapFactory.decodeResource(res, R.drawable.philan1);
			mMagic = BitmapFactory.decodeResource(res, R.drawable.magican1);
			mBomb = BitmapFactory.decodeResource(res, R.drawable.bomban1);
			loeschen = BitmapFactory.decodeResource(res, R.drawable.krakan1);

			rahme = BitmapFactory.decodeResource(res, R.drawable.rahme1);
			st1 = BitmapFactory.decodeResource(res, R.drawable.stonesa1);

			// Small and medium layouts build stones1 at iSizeStS and the three special sprites at
			// iSizeStX. The large layouts swap the two sizes.
			stones1 = new MySprite(nStones, iSizeStS, iSizeStS);

			magicAnim = new MySprite(nMagic, iSizeStX, iSizeStX);
			bombAnim = new MySprite(nBomb, iSizeStX, iSizeStX);
			philAnim = new MySprite(nPhil, iSizeStX, iSizeStX);

			break;

		case DIMENSION_LD_SMALL_QVGA_L:
			mBkrImage1 = BitmapFactory.decodeResource(res,
					R.drawable.pergament2);
			mBkrImage2 = BitmapFactory
					.decodeResource(res, R.drawable.screen2);

			// game screen bitmaps
			zahl = BitmapFactory.decodeResource(res, R.drawable.zahlen1);
			zahl1 = BitmapFactory
					.decodeResource(res, R.drawable.zahl678bl1);
			zahl2 = BitmapFactory
					.decodeResource(res, R.drawable.zahl678rd1);
			mBmpHelp = BitmapFactory.decodeResource(res, R.drawable.help1);
			mBmpTablo = BitmapFactory.decodeResource(res, R.drawable.tablo1);

			alph1 = BitmapFactory.decodeResource(res, R.drawable.alphbl1);
			alph2 = BitmapFactory.decodeResource(res, R.drawable.alphrd1);
			mPhil = BitmapFactory.decodeResource(res, R.drawable.philan1);
			mMagic = BitmapFactory.decodeResource(res, R.drawable.magican1);
			mBomb = BitmapFactory.decodeResource(res, R.drawable.bomban1);
			loeschen = BitmapFactory.decodeResource(res, R.drawable.krakan1);

			rahme = BitmapFactory.decodeResource(res, R.drawable.rahme1);
			st1 = BitmapFactory.decodeResource(res, R.drawable.stonesa1);

			stones1 = new MySprite(nStones, iSizeStS, iSizeStS);

			magicAnim = new MySprite(nMagic, iSizeStX, iSizeStX);
			bombAnim = new MySprite(nBomb, iSizeStX, iSizeStX);
			philAnim = new MySprite(nPhil, iSizeStX, iSizeStX);

			break;

		case DIMENSION_LD_NORMAL_WQVGA_P:

			mBkrImage1 = BitmapFactory.decodeResource(res,
					R.drawable.pergament3);
			mBkrImage2 = BitmapFactory
					.decodeResource(res, R.drawable.screen3);

			// game screen bitmaps
			zahl = BitmapFactory.decodeResource(res, R.drawable.zahlen1);
			zahl1 = BitmapFactory
					.decodeResource(res, R.drawable.zahl678bl1);
			zahl2 = BitmapFactory
					.decodeResource(res, R.drawable.zahl678rd1);
			mBmpHelp = BitmapFactory.decodeResource(res, R.drawable.help1);
			mBmpTablo = BitmapFactory.decodeResource(res, R.drawable.tablo1);

			alph1 = BitmapFactory.decodeResource(res, R.drawable.alphbl1);
			alph2 = BitmapFactory.decodeResource(res, R.drawable.alphrd1);
			mPhil = BitmapFactory.decodeResource(res, R.drawable.philan1);
			mMagic = BitmapFactory.decodeResource(res, R.drawable.magican1);
			mBomb = BitmapFactory.decodeResource(res, R.drawable.bomban1);
			loeschen = BitmapFactory.decodeResource(res, R.drawable.krakan1);

			rahme = BitmapFactory.decodeResource(res, R.drawable.rahme1);
			st1 = BitmapFactory.decodeResource(res, R.drawable.stonesa1);

			stones1 = new MySprite(nStones, iSizeStS, iSizeStS);

			magicAnim = new MySprite(nMagic, iSizeStX, iSizeStX);
			bombAnim = new MySprite(nBomb, iSizeStX, iSizeStX);
			philAnim = new MySprite(nPhil, iSizeStX, iSizeStX);

			break;

		case DIMENSION_LD_NORMAL_WQVGA_L:
			break;

		case DIMENSION_LD_NORMAL_FWQVGA_P:

			mBkrImage1 = BitmapFactory.decodeResource(res,
					R.drawable.pergament5);
			mBkrImage2 = BitmapFactory
					.decodeResource(res, R.drawable.screen5);

			// game screen bitmaps
			zahl = BitmapFactory.decodeResource(res, R.drawable.zahlen1);
			zahl1 = BitmapFactory
					.decodeResource(res, R.drawable.zahl678bl1);
			zahl2 = BitmapFactory
					.decodeResource(res, R.drawable.zahl678rd1);
			mBmpHelp = BitmapFactory.decodeResource(res, R.drawable.help1);
			mBmpTablo = BitmapFactory.decodeResource(res, R.drawable.tablo1);

			alph1 = BitmapFactory.decodeResource(res, R.drawable.alphbl1);
			alph2 = BitmapFactory.decodeResource(res, R.drawable.alphrd1);
			mPhil = BitmapFactory.decodeResource(res, R.drawable.philan1);
			mMagic = BitmapFactory.decodeResource(res, R.drawable.magican1);
			mBomb = BitmapFactory.decodeResource(res, R.drawable.bomban1);
			loeschen = BitmapFactory.decodeResource(res, R.drawable.krakan1);

			rahme = BitmapFactory.decodeResource(res, R.drawable.rahme1);
			st1 = BitmapFactory.decodeResource(res, R.drawable.stonesa1);

			stones1 = new MySprite(nStones, iSizeStS, iSizeStS);

			magicAnim = new MySprite(nMagic, iSizeStX, iSizeStX);
			bombAnim = new MySprite(nBomb, iSizeStX, iSizeStX);
			philAnim = new MySprite(nPhil, iSizeStX, iSizeStX);

			break;

		case DIMENSION_LD_NORMAL_FWQVGA_L:

			break;

		case DIMENSION_MD_NORMAL_HVGA_P:

			mBkrImage1 = BitmapFactory.decodeResource(res,
					R.drawable.pergament7);
			mBkrImage2 = BitmapFactory
					.decodeResource(res, R.drawable.screen7);

			// game screen bitmaps
			zahl = BitmapFactory.decodeResource(res, R.drawable.zahlen7);
			zahl1 = BitmapFactory
					.decodeResource(res, R.drawable.zahl678bl7);
			zahl2 = BitmapFactory
					.decodeResource(res, R.drawable.zahl678rd7);
			mBmpHelp = BitmapFactory.decodeResource(res, R.drawable.help7);
			mBmpTablo = BitmapFactory.decodeResource(res, R.drawable.tablo7);

			alph1 = BitmapFactory.decodeResource(res, R.drawable.alphbl7);
			alph2 = BitmapFactory.decodeResource(res, R.drawable.alphrd7);
			mPhil = BitmapFactory.decodeResource(res, R.drawable.philan7);
			mMagic = BitmapFactory.decodeResource(res, R.drawable.magican7);
			mBomb = BitmapFactory.decodeResource(res, R.drawable.bomban7);
			loeschen = BitmapFactory.decodeResource(res, R.drawable.krakan7);

			rahme = BitmapFactory.decodeResource(res, R.drawable.rahme7);
			st1 = BitmapFactory.decodeResource(res, R.drawable.stonesa7);

			stones1 = new MySprite(nStones, iSizeStS, iSizeStS);

			magicAnim = new MySprite(nMagic, iSizeStX, iSizeStX);
			bombAnim = new MySprite(nBomb, iSizeStX, iSizeStX);
			philAnim = new MySprite(nPhil, iSizeStX, iSizeStX);

			break;

		case DIMENSION_MD_NORMAL_HVGA_L:

			break;

		case DIMENSION_MD_LARGE_WVGA_P:
		case DIMENSION_HD_NORMAL_WVGA_P:

			mBkrImage1 = BitmapFactory.decodeResource(res,
					R.drawable.pergament13);
			mBkrImage2 = BitmapFactory
					.decodeResource(res, R.drawable.screen13);

			// game screen bitmaps
			zahl = BitmapFactory.decodeResource(res, R.drawable.zahlen15);
			zahl1 = BitmapFactory
					.decodeResource(res, R.drawable.zahl678bl15);
			zahl2 = BitmapFactory
					.decodeResource(res, R.drawable.zahl678rd15);
			mBmpHelp = BitmapFactory.decodeResource(res, R.drawable.help15);
			mBmpTablo = BitmapFactory.decodeResource(res, R.drawable.tablo15);

			alph1 = BitmapFactory.decodeResource(res, R.drawable.alphbl15);
			alph2 = BitmapFactory.decodeResource(res, R.drawable.alphrd15);
			mPhil = BitmapFactory.decodeResource(res, R.drawable.philan15);
			mMagic = BitmapFactory.decodeResource(res, R.drawable.magican15);
			mBomb = BitmapFactory.decodeResource(res, R.drawable.bomban15);
			loeschen = BitmapFactory.decodeResource(res, R.drawable.krakan15);

			rahme = BitmapFactory.decodeResource(res, R.drawable.rahme15);
			st1 = BitmapFactory.decodeResource(res, R.drawable.stonesa15);

			stones1 = new MySprite(nStones, iSizeStX, iSizeStX);

			magicAnim = new MySprite(nMagic, iSizeStS, iSizeStS);
			bombAnim = new MySprite(nBomb, iSizeStS, iSizeStS);
			philAnim = new MySprite(nPhil, iSizeStS, iSizeStS);

			break;

		case DIMENSION_MD_LARGE_WVGA_L:

			break;

		case DIMENSION_MD_LARGE_FWVGA_P:
		case DIMENSION_HD_NORMAL_FWVGA_P:

			mBkrImage1 = BitmapFactory.decodeResource(res,
					R.drawable.pergament15);
			mBkrImage2 = BitmapFactory
					.decodeResource(res, R.drawable.screen15);

			// game screen bitmaps
			zahl = BitmapFactory.decodeResource(res, R.drawable.zahlen15);
			zahl1 = BitmapFactory
					.decodeResource(res, R.drawable.zahl678bl15);
			zahl2 = BitmapFactory
					.decodeResource(res, R.drawable.zahl678rd15);
			mBmpHelp = BitmapFactory.decodeResource(res, R.drawable.help15);
			mBmpTablo = BitmapFactory.decodeResource(res, R.drawable.tablo15);

			alph1 = BitmapFactory.decodeResource(res, R.drawable.alphbl15);
			alph2 = BitmapFactory.decodeResource(res, R.drawable.alphrd15);
			mPhil = BitmapFactory.decodeResource(res, R.drawable.philan15);
			mMagic = BitmapFactory.decodeResource(res, R.drawable.magican15);
			mBomb = BitmapFactory.decodeResource(res, R.drawable.bomban15);
			loeschen = BitmapFactory.decodeResource(res, R.drawable.krakan15);

			rahme = BitmapFactory.decodeResource(res, R.drawable.rahme15);
			st1 = BitmapFactory.decodeResource(res, R.drawable.stonesa15);

			stones1 = new MySprite(nStones, iSizeStX, iSizeStX);

			magicAnim = new MySprite(nMagic, iSizeStS, iSizeStS);
			bombAnim = new MySprite(nBomb, iSizeStS, iSizeStS);
			philAnim = new MySprite(nPhil, iSizeStS, iSizeStS);

			break;

		case DIMENSION_MD_LARGE_FWVGA_L:

			break;

		case DIMENSION_HD_NORMAL_WVGA_L:
			break;

		case DIMENSION_HD_NORMAL_FWVGA_L:

			break;

		}

		// Built after the switch for every code, from the sizes setResources1 already set.
		alphabet1 = new MySprite(nBuchstaben, iSizeAl, iSizeAl);
		alphabet2 = new MySprite(nBuchstaben, iSizeAl, iSizeAl);
		bzahlen = new MySprite(10, iSizeBZ, iSizeBZ);

		zahlen678bl = new MySprite(3, iSizeAl, iSizeAl);
		zahlen678rd = new MySprite(3, iSizeAl, iSizeAl);

		deleteAn1 = new MySprite(nFire, iSizeKr, iSizeKr);
		rahmeAn1 = new MySprite(nRahme, iSizeR, iSizeR);

	}

	/******************************************************************************
	 * This is called in order to initialize variables
	 */
	private void initVariables() {

		// treat_high_score fills all five slots.
		hsArray = new int[5];
		treat_high_score();

		// set auxiliary quantities
		rahmeXP = lmX;
		// The frame starts on cell (0,0), matching the initial selCellX and selCellY of 0.
		rahmeYP = lmY;

		// -1 means no cell is hidden from the board drawing; handleFirePressed later sets these to
		// the picked cell.
		tCellX = -1;
		tCellY = -1;

		krakCounter = 0;
		moveCounter = 0;

		rahmeAn1.setPosition(rahmeXP, rahmeYP);
		// Registers the board area with the menu for touch hit tests in scanBoardOnTouchDown,
		// built from lmX, lmY, the row count and cellSZ.
		menu.setRectBoard(lmX, lmY, myBoard.getNumberOfRows(), cellSZ);
	}

	/******************************************************************************
	 * This method initializes the mediaPlayer object and loads the sound
	 * resources for the sound effects.
	 */
	private void initAudio() {
		// MediaPlayer.create returns an already prepared player, so the first start needs no
		// prepare call.
		mp_choose = MediaPlayer.create(mContext, R.raw.choose);
		mp_click = MediaPlayer.create(mContext, R.raw.click);
		mp_menumove = MediaPlayer.create(mContext, R.raw.menumove);
		mp_origin = MediaPlayer.create(mContext, R.raw.origin);
		mp_step = MediaPlayer.create(mContext, R.raw.step);
		mp_tuk = MediaPlayer.create(mContext, R.raw.tuk);
		mp_warn = MediaPlayer.create(mContext, R.raw.warn);
		mp_wind = MediaPlayer.create(mContext, R.raw.wind);
	}

	/******************************************************************************
	 * This method sets widths of digits. This information is necessary to be
	 * able to center the loaded digits horizontally.
	 */
	private void setZahlenSizes() {
		// A fresh array on every call. Codes not listed below leave all ten widths at 0.
		zSizeX = new int[10];

		switch (dimension) {
		case DIMENSION_LD_SMALL_QVGA_P:
		case DIMENSION_LD_SMALL_QVGA_L:
		case DIMENSION_LD_NORMAL_WQVGA_P:
		case DIMENSION_LD_NORMAL_FWQVGA_P:

			// Example on small layouts: the digits of 1500 measure 7 + 12 + 17 + 17 = 53 pixels,
			// which drawBonus centres inside iSizeBF = 62.
			zSizeX[0] = 17;
			zSizeX[1] = 7;
			zSizeX[2] = 13;
			zSizeX[3] = 12;
			zSizeX[4] = 13;
			zSizeX[5] = 12;
			zSizeX[6] = 12;
			zSizeX[7] = 12;
			zSizeX[8] = 12;
			zSizeX[9] = 11;

			break;

		case DIMENSION_MD_NORMAL_HVGA_P:

			zSizeX[0] = 17;
			zSizeX[1] = 7;
			zSizeX[2] = 13;
			zSizeX[3] = 12;
			zSizeX[4] = 13;
			zSizeX[5] = 12;
			zSizeX[6] = 12;
			zSizeX[7] = 12;
			zSizeX[8] = 12;
			zSizeX[9] = 11;

			break;

		case DIMENSION_MD_LARGE_WVGA_P:
		case DIMENSION_HD_NORMAL_WVGA_P:
		case DIMENSION_MD_LARGE_FWVGA_P:
		case DIMENSION_HD_NORMAL_FWVGA_P:

			zSizeX[0] = 32;
			zSizeX[1] = 17;
			zSizeX[2] = 25;
			zSizeX[3] = 25;
			zSizeX[4] = 26;
			zSizeX[5] = 24;
			zSizeX[6] = 24;
			zSizeX[7] = 27;
			zSizeX[8] = 24;
			zSizeX[9] = 24;

			break;
		}

	}

	/******************************************************************************
	 * This is the main method of the game thread.
	 */
	@Override
	public void run() {

		// Each cycle locks, draws and updates under the holder lock, posts, and then sleeps. mRun
		// is only tested between cycles.
		while (mRun) {
			try {
				canvas = mSurfaceHolder.lockCanvas(null);
				// Synchronizing on the holder excludes handleKeyDown while a frame is drawn and
				// state advances, so key-driven changes land only between frames.
				synchronized (mSurfaceHolder) {
					// lockCanvas gives null while the surface is not valid; nothing is drawn then.
					if (canvas != null)
						doDraw();
					// Drawing still happens while paused, so the last screen stays visible. Only
					// the progression of state stops.
					if (state == STATE_RUNNING) {
						// update runs before handleShuttleStatus, so a sound queued by a shuttle
						// step is played on the next cycle. A sound queued during doDraw is played
						// in this one.
						update();
						handleShuttleStatus();
					}
				}
			} finally {

				// The finally block posts the canvas even if drawing throws, so the surface is not
				// left locked for the next lockCanvas.
				if (canvas != null) {
					mSurfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
			// The sleep lies outside the lock so input can take the lock between frames. A frame's
			// total time is tSleep plus any pauses taken inside the cycle.
			pause(tSleep);
		}
	}

	/******************************************************************************
	 * This is executed on every run cycle of the game thread.
	 */
	private void update() {

		// State is updated first, so the SOUND_MENUMOVE request made by the intro is played in the
		// same cycle.
		updateState();
		try {
			// prepare can throw IOException, and stop or prepare can throw IllegalStateException.
			// Both are only printed, so a failing sound does not end the loop.
			updateAudio();

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/******************************************************************************
	 * Updates parameters for animation of intro screen
	 */
	private void updateState() {

		// Intro timing: each cycle increments tCounter, then sleeps tSleep1 while tCounter <= tMax
		// and 25 ms afterwards. With tMax = 8, resources load when tCounter is 2 and the menu
		// appears when it reaches 9, after eight 500 ms pauses plus the loop sleeps.
		if (aScreen == SCREEN_INTRO) {

			int tLoad = 2;
			sound = SOUND_MENUMOVE;

			++tCounter;
			if (tCounter <= tMax)
				pause(tSleep1);
			else
				pause(25);

			// doDraw runs before update in each cycle, so the intro has been drawn for tCounter 0
			// and 1 before loading starts.
			if (tCounter == tLoad) {
				initGameResources();
				initVariables();
				setZahlenSizes();

			} else if (tCounter == tMax + 1) {
				aScreen = SCREEN_MENU;
				sound = NO_SOUND;
			}
		}

		// Resets stones2 to frame 0 on every cycle, so drawIntroScreen starts its row from the
		// first frame; drawAnimation1 and drawAnimation2 set their own frame before drawing.
		stones2.setFrame(0);
	}

	/******************************************************************************
	 * This method handles the sound effects.
	 */
	private void updateAudio() throws IllegalStateException, IOException {

		// Plays at most one sound per call. choose, click and step are stopped and prepared again
		// before start, so they restart from the beginning even while still playing. The other
		// players are only started, and a start while a player is already playing does not restart
		// it.
		if (soundOn) {

			switch (sound) {
			case SOUND_CHOOSE:
				mp_choose.stop();
				mp_choose.prepare();
				mp_choose.start();
				break;
			case SOUND_CLICK:
				mp_click.stop();
				mp_click.prepare();
				mp_click.start();
				break;
			case SOUND_MENUMOVE:
				mp_menumove.start();
				break;
			case SOUND_ORIGIN:
				mp_origin.start();
				break;
			case SOUND_STEP:
				mp_step.stop();
				mp_step.prepare();
				mp_step.start();
				break;
			case SOUND_TUK:
				mp_tuk.start();
				break;
			case SOUND_WARN:
				mp_warn.start();
				break;
			case SOUND_WIND:
				mp_wind.start();
				break;
			}

			// Cleared only when sound is on. While sound is off the request stays pending until
			// another one replaces it or setSoundNull clears it.
			sound = NO_SOUND;

		}

	}

	/******************************************************************************
	 * Called in method run: handles canvas drawing
	 */
	private void doDraw() {

		// One screen per frame, chosen from aScreen. Each draw method paints its own full
		// background bitmap first, so no separate clear is done.
		switch (aScreen) {
		case SCREEN_INTRO:
			drawIntroScreen();

			break;
		case SCREEN_MENU:
			drawMenuScreen();

			break;
		case SCREEN_GAME:
			// Game screen layers in order: board stones, the optional next three colors, the bonus
			// digits, the animation layer, and the dragged stone on top.
			drawGameScreen();
			if (prompting)
				drawNext3();
			drawBonus(myBoard.bonus_array, lmBonusX, lmBonusY);

			drawAnimation();
			drawMove();

			break;
		case SCREEN_SETTINGS:
			drawSettingsScreen();

			break;

		case SCREEN_HSCORE:
			drawHighScoreScreen();

			break;

		case SCREEN_HELP:
			drawHelpScreen();
			break;
		}

		canvas.save();

	}

	/******************************************************************************
	 * This handles drawing of intro screen.
	 */
	private void drawIntroScreen() {

		// oSizeX is the gap and iSizeX the stone width added per step, so stone k is drawn at
		// oBeginX + k * (oSizeX + iSizeX). The defaults apply to codes without a case.
		int oSizeX, iSizeX, oBeginX, oBeginY;

		oSizeX = 11;
		iSizeX = 23;
		oBeginX = 28;
		oBeginY = 123;

		switch (dimension) {

		case DIMENSION_LD_SMALL_QVGA_P:

			oSizeX = 11;
			iSizeX = 17;
			oBeginX = 14;
			oBeginY = 168;
			break;

		case DIMENSION_LD_SMALL_QVGA_L:
			oSizeX = 20;
			iSizeX = 17;
			oBeginX = 20;
			oBeginY = 85;
			break;

		case DIMENSION_LD_NORMAL_WQVGA_P:

			oSizeX = 11;
			iSizeX = 17;
			oBeginX = 14;
			oBeginY = 81;

			break;

		case DIMENSION_LD_NORMAL_WQVGA_L:
			break;

		case DIMENSION_LD_NORMAL_FWQVGA_P:

			oSizeX = 11;
			iSizeX = 17;
			oBeginX = 14;
			oBeginY = 95;
			break;

		case DIMENSION_LD_NORMAL_FWQVGA_L:

			break;

		case DIMENSION_MD_NORMAL_HVGA_P:

			oSizeX = 11;
			iSizeX = 23;
			oBeginX = 28;
			oBeginY = 123;
			break;

		case DIMENSION_MD_NORMAL_HVGA_L:

			break;

		case DIMENSION_MD_LARGE_WVGA_P:
		case DIMENSION_HD_NORMAL_WVGA_P:

			oSizeX = 17;
			iSizeX = 40;
			oBeginX = 21;
			oBeginY = 167;
			break;

		case DIMENSION_MD_LARGE_WVGA_L:
			break;

		case DIMENSION_MD_LARGE_FWVGA_P:
		case DIMENSION_HD_NORMAL_FWVGA_P:

			oSizeX = 17;
			iSizeX = 40;
			oBeginX = 21;
			oBeginY = 167;
			break;

		case DIMENSION_MD_LARGE_FWVGA_L:
			break;

		case DIMENSION_HD_NORMAL_WVGA_L:
			break;

		case DIMENSION_HD_NORMAL_FWVGA_L:
			break;
		}

		canvas.drawBitmap(mBkrImage0, 0, 0, null);

		stones2.setPosition(oBeginX, oBeginY);
		// Draws one more stone per cycle. With tCounter = 3 the loop draws four stones, advancing
		// stones2 one frame each time; on HVGA they sit at x = 28, 62, 96 and 130. Once tCounter
		// reaches tMax only the background is drawn.
		for (int i = 0; i <= tCounter; ++i) {
			if (tCounter < tMax) {
				canvas.drawBitmap(st2, stones2.getsRectS(),
						stones2.getsRectD(), null);
				stones2.nextFrame();
				oBeginX += oSizeX + iSizeX;
				stones2.setPosition(oBeginX, oBeginY);
			}
		}
	}

	/******************************************************************************
	 * This handles drawing of the main menu screen
	 */
	private void drawMenuScreen() {

		int nClip, posX, posY, pXIncrement;

		canvas.drawBitmap(mBkrImage1, 0, 0, null);

		// Each row is drawn glyph by glyph. selectFrameFromChar gives a 1-based frame, hence the
		// -1, and the x advance is that glyph's lSize width plus shift.
		for (int menuIndex = 0; menuIndex < menu.mpNumber; ++menuIndex) {
			String s = menu.menuS1[menuIndex];
			char[] chs = s.toCharArray();

			posX = menu.pTextMenuX[menuIndex];
			posY = menu.pTextMenuY[menuIndex];

			alphabet1.setPosition(posX, posY);
			alphabet2.setPosition(posX, posY);

			for (int j = 0; j < chs.length; ++j) {
				nClip = menu.selectFrameFromChar(chs[j]) - 1;

				// The next x is computed before the draw but applied after it, so each glyph is
				// drawn at the position left by the previous step and the first glyph at the row
				// start.
				pXIncrement = menu.lSize[nClip] + shift;
				posX = posX + pXIncrement;

				// The selected row is drawn with alphabet2 from alph2, and the others with
				// alphabet1 from alph1.
				if (menuIndex == menu.mpSelected) {
					alphabet2.setFrame(nClip);
					canvas.drawBitmap(alph2, alphabet2.getsRectS(),
							alphabet2.getsRectD(), null);
					alphabet2.setPosition(posX, posY);
				} else {
					alphabet1.setFrame(nClip);
					canvas.drawBitmap(alph1, alphabet1.getsRectS(),
							alphabet1.getsRectD(), null);
					alphabet1.setPosition(posX, posY);
				}
			}
		}
	}

	/******************************************************************************
	 * This handles drawing of the board during a game
	 */
	private void drawGameScreen() {
		int color;

		canvas.drawBitmap(mBkrImage2, 0, 0, null);
		// One rectangle is reused and rewritten for every drawn cell.
		Rect dRectangle = new Rect(0, 0, 0, 0);

		for (int Nrow = 0; Nrow < myBoard.getNumberOfRows(); ++Nrow) {
			for (int Ncol = 0; Ncol < myBoard.getNumberOfCols(); ++Ncol) {

				// While a stone is picked (anStatus 1), its cell is skipped here because
				// drawAnimation1 draws it animated at the same place.
				if ((anStatus == 1) && (Nrow == tCellX) && (Ncol == tCellY))
					continue;

				// Values below 0 leave the cell empty. A value of 0 or more is used directly as
				// the stones1 frame.
				color = GameBoard.board[Nrow][Ncol];

				if (color >= 0) {

					// The first index is horizontal. On HVGA, cell (2,3) lands at left 25 + 60 + 2
					// = 87 and top 117 + 90 + 2 = 209, with an edge of 23.
					dRectangle.left = lmX + cellSZ * Nrow + shift;
					dRectangle.top = lmY + cellSZ * Ncol + shift;
					dRectangle.right = dRectangle.left + iSizeStX;
					dRectangle.bottom = dRectangle.top + iSizeStX;

					stones1.setFrame(color);
					canvas.drawBitmap(st1, stones1.getsRectS(), dRectangle, null);
				}
			}
		}
	}

	/******************************************************************************
	 * This handles drawing of a game move
	 */
	private void drawMove() {

		// Draws the current color at the touch point stored by setPosMove, but only while drawmove
		// is on; the point is used as the sprite's top-left corner.
		int nFrame = myBoard.getCurrentColor();

		if (drawmove) {

			stones1.setFrame(nFrame);

			stones1.setPosition(posMoveX, posMoveY);

			canvas.drawBitmap(st1, stones1.getsRectS(), stones1.getsRectD(),
					null);

		}

	}

	/******************************************************************************
	 * This handles drawing of the three next colors on the board during a game
	 */
	private void drawNext3() {
		int color;

		Rect dRectangle = new Rect(0, 0, 0, 0);

		// Slots with a negative color are skipped but keep their place, so slot i is always drawn
		// at lmNextX + cellSZ * i + shift. On HVGA, slot 2 is at 205 + 60 + 2 = 267.
		for (int i = 0; i < myBoard.nNext; ++i) {
			color = myBoard.next_three_Color[i];
			if (color >= 0) {
				dRectangle.left = lmNextX + cellSZ * i + shift;
				dRectangle.top = lmNextY + shift;
				dRectangle.right = dRectangle.left + iSizeStX;
				dRectangle.bottom = dRectangle.top + iSizeStX;
				stones1.setFrame(color);
				canvas.drawBitmap(st1, stones1.getsRectS(), dRectangle,
						null);
			}
		}
	}

	/******************************************************************************
	 * This handles drawing of the settings screen
	 */
	private void drawSettingsScreen() {

		String s;
		int pXIncrement, posX, posY, posAY, nClip;

		posX = menu.pSetMenuX1;
		posY = menu.pSetMenuY1;
		posAY = menu.shiftY;

		// Before each row, top is raised by shiftY, so row i is drawn at pSetMenuY1 + (i + 1) *
		// shiftY.
		Rect dRectangle = new Rect(posX, posY, posX + iSizeAl, posY + iSizeAl);

		canvas.drawBitmap(mBkrImage1, 0, 0, null);

		for (int i = 0; i < menu.mSetNumber; ++i) {
			s = menu.menuS2[i];
			char[] chs = s.toCharArray();
			dRectangle.left = posX;
			dRectangle.top += posAY;
			dRectangle.right = dRectangle.left + iSizeAl;
			dRectangle.bottom = dRectangle.top + iSizeAl;

			for (int j = 0; j < chs.length; ++j) {
				nClip = menu.selectFrameFromChar(chs[j]) - 1;
				if (i == menu.mSetSelected) {
					alphabet2.setFrame(nClip);
					canvas.drawBitmap(alph2, alphabet2.getsRectS(),
							dRectangle, null);
				} else {
					alphabet1.setFrame(nClip);
					canvas.drawBitmap(alph1, alphabet1.getsRectS(),
							dRectangle, null);
				}

				pXIncrement = menu.lSize[nClip] + shift;
				dRectangle.left += pXIncrement;
				dRectangle.right = dRectangle.left + iSizeAl;
			}

			// A tablo bitmap is drawn for each row at a fixed x, shiftT above the row's text.
			canvas.drawBitmap(mBmpTablo, menu.pSetMenuTabloX1, dRectangle.top
					- menu.shiftT, null);

		}

		// Value text for the sound row: menuS3[0] in the alph2 style at pSetMenuValX1a when sound
		// is on, or menuS3[1] in the alph1 style at pSetMenuValX1b when it is off.
		if (soundOn) {
			s = menu.menuS3[0];
			posX = menu.pSetMenuValX1a;
		} else {
			s = menu.menuS3[1];
			posX = menu.pSetMenuValX1b;
		}

		char[] chs = s.toCharArray();
		for (int j = 0; j < chs.length; ++j) {
			nClip = menu.selectFrameFromChar(chs[j]) - 1;
			if (soundOn) {
				dRectangle.left = posX;
				dRectangle.top = menu.pSetMenuY[0];
				dRectangle.right = dRectangle.left + iSizeAl;
				dRectangle.bottom = dRectangle.top + iSizeAl;
				alphabet2.setFrame(nClip);
				canvas.drawBitmap(alph2, alphabet2.getsRectS(), dRectangle,
						null);
			} else {
				dRectangle.left = posX;
				dRectangle.top = menu.pSetMenuY[0];
				dRectangle.right = dRectangle.left + iSizeAl;
				dRectangle.bottom = dRectangle.top + iSizeAl;
				alphabet1.setFrame(nClip);
				canvas.drawBitmap(alph1, alphabet1.getsRectS(), dRectangle,
						null);
			}

			// Where the next glyph goes is set by posX alone, because each pass assigns
			// dRectangle.left from posX again.
			pXIncrement = menu.lSize[nClip] + shift;
			posX = posX + pXIncrement;
			dRectangle.left += posX;
			dRectangle.right = dRectangle.left + iSizeAl;
		}

		posX = menu.pSetMenuValX2;
		// Row 1 shows the choices 6, 7 and 8 as frames 0..2, each shiftZ apart. The choice equal
		// to getCMax is cut from zahl2 through zahlen678rd; the others come from zahl1 through
		// zahlen678bl.
		for (int k = 6; k <= 8; ++k) {
			dRectangle.left = posX;
			dRectangle.top = menu.pSetMenuY[1];
			dRectangle.right = dRectangle.left + iSizeAl;
			dRectangle.bottom = dRectangle.top + iSizeAl;
			if (k == myBoard.getCMax()) {
				zahlen678rd.setFrame(k - 6);
				canvas.drawBitmap(zahl2, zahlen678rd.getsRectS(),
						dRectangle, null);
			} else {
				zahlen678bl.setFrame(k - 6);
				canvas.drawBitmap(zahl1, zahlen678bl.getsRectS(),
						dRectangle, null);
			}
			posX += menu.shiftZ;
		}

		// The prompting row repeats the sound row's pattern at pSetMenuY[2], with prompting
		// choosing the text and style.
		if (prompting) {
			s = menu.menuS3[0];
			posX = menu.pSetMenuValX1a;
		} else {
			s = menu.menuS3[1];
			posX = menu.pSetMenuValX1b;
		}

		chs = s.toCharArray();
		for (int j = 0; j < chs.length; ++j) {
			nClip = menu.selectFrameFromChar(chs[j]) - 1;
			if (prompting) {
				dRectangle.left = posX;
				dRectangle.top = menu.pSetMenuY[2];
				dRectangle.right = dRectangle.left + iSizeAl;
				dRectangle.bottom = dRectangle.top + iSizeAl;
				alphabet2.setFrame(nClip);
				canvas.drawBitmap(alph2, alphabet2.getsRectS(), dRectangle,
						null);
			} else {
				dRectangle.left = posX;
				dRectangle.top = menu.pSetMenuY[2];
				dRectangle.right = dRectangle.left + iSizeAl;
				dRectangle.bottom = dRectangle.top + iSizeAl;
				alphabet1.setFrame(nClip);
				canvas.drawBitmap(alph1, alphabet1.getsRectS(), dRectangle,
						null);
			}

			pXIncrement = menu.lSize[nClip] + shift;
			posX = posX + pXIncrement;
			dRectangle.left += posX;
			dRectangle.right = dRectangle.left + iSizeAl;
		}

	}

	/******************************************************************************
	 * This handles drawing of the high score screen.
	 */
	private void drawHighScoreScreen() {

		String s;
		int pXIncrement, nClip, posX, posY;

		// Draws four text lines: menuS4[0] and then menuS4[2] in the alph2 style, then menuS4[1]
		// and menuS4[2] in the alph1 style, each second line shiftTHS1 below the first. Two tablo
		// frames follow, with the hsArray digits and the board's bonus_array drawn into them.
		canvas.drawBitmap(mBkrImage1, 0, 0, null);

		posX = menu.pHSMenuX1;
		posY = menu.pHSMenuY1;

		s = menu.menuS4[0];
		char[] chs = s.toCharArray();
		for (int i = 0; i < chs.length; ++i) {
			nClip = menu.selectFrameFromChar(chs[i]) - 1;
			alphabet2.setPosition(posX, posY);
			alphabet2.setFrame(nClip);
			canvas.drawBitmap(alph2, alphabet2.getsRectS(),
					alphabet2.getsRectD(), null);
			pXIncrement = menu.lSize[nClip] + shift;
			posX = posX + pXIncrement;
		}

		posX = menu.pHSMenuX2;
		posY += menu.shiftTHS1;

		s = menu.menuS4[2];
		chs = s.toCharArray();
		for (int i = 0; i < chs.length; ++i) {
			nClip = menu.selectFrameFromChar(chs[i]) - 1;
			alphabet2.setPosition(posX, posY);
			alphabet2.setFrame(nClip);
			canvas.drawBitmap(alph2, alphabet2.getsRectS(),
					alphabet2.getsRectD(), null);
			pXIncrement = menu.lSize[nClip] + shift;
			posX = posX + pXIncrement;
		}

		posX = menu.pHSMenuX3;
		posY = menu.pHSMenuY2;

		s = menu.menuS4[1];
		chs = s.toCharArray();
		for (int i = 0; i < chs.length; ++i) {
			nClip = menu.selectFrameFromChar(chs[i]) - 1;
			alphabet1.setPosition(posX, posY);
			alphabet1.setFrame(nClip);
			canvas.drawBitmap(alph1, alphabet1.getsRectS(),
					alphabet1.getsRectD(), null);
			pXIncrement = menu.lSize[nClip] + shift;
			posX = posX + pXIncrement;
		}

		posX = menu.pHSMenuX4;
		posY += menu.shiftTHS1;
		s = menu.menuS4[2];
		chs = s.toCharArray();
		for (int i = 0; i < chs.length; ++i) {
			nClip = menu.selectFrameFromChar(chs[i]) - 1;
			alphabet1.setPosition(posX, posY);
			alphabet1.setFrame(nClip);
			canvas.drawBitmap(alph1, alphabet1.getsRectS(),
					alphabet1.getsRectD(), null);

			pXIncrement = menu.lSize[nClip] + shift;
			posX = posX + pXIncrement;

		}
		posX = menu.pHSMenuX5;
		posY = menu.pHSMenuY3;

		canvas.drawBitmap(mBmpTablo, posX, posY, null);

		posX = menu.pHSMenuX6;
		posY = menu.pHSMenuY4;

		canvas.drawBitmap(mBmpTablo, posX, posY, null);

		drawBonus(hsArray, menu.pHSMenuX7, menu.pHSMenuY5);
		drawBonus(myBoard.bonus_array, menu.pHSMenuX8, menu.pHSMenuY6);
	}

	/******************************************************************************
	 * This is used to draw the bonus array on the game board.
	 */
	private void drawBonus(int[] array, int pX, int pY) {

		// Expects five digit slots with -1 for blanks, as treat_high_score produces. A value
		// outside 0..9 other than -1 would index past zSizeX.
		int pXIncrement, cz;
		int posX = pX;

		int zsx = 0;
		for (int i = 0; i < 5; ++i) {

			cz = array[i];

			if (cz == -1)
				continue;

			zsx += zSizeX[cz];
		}

		// The first pass summed the widths of the digits present, and this offset centres them.
		// Example on small layouts: {-1,1,5,0,0} sums to 53, so drawing starts at pX + (62 - 53) /
		// 2 = pX + 4.
		posX = posX + (iSizeBF - zsx) / 2;

		for (int j = 0; j < 5; ++j) {

			cz = array[j];

			if (cz == -1)
				continue;

			pXIncrement = zSizeX[cz];

			bzahlen.setPosition(posX, pY);
			bzahlen.setFrame(cz);
			canvas.drawBitmap(zahl, bzahlen.getsRectS(),
					bzahlen.getsRectD(), null);

			// Advance by the width of this digit only; blank slots take no space.
			posX = posX + pXIncrement;

		}
	}

	/******************************************************************************
	 * This handles drawing of the help screen.
	 */
	private void drawHelpScreen() {

		canvas.drawBitmap(mBkrImage1, 0, 0, null);
		// The help bitmap is placed at the per-dimension lmHelpX/lmHelpY over the shared
		// background.
		canvas.drawBitmap(mBmpHelp, lmHelpX, lmHelpY, null);
	}

	/******************************************************************************
	 * This method controls the subroutines for drawing the animation and
	 * feeding the flip book.
	 */
	private void drawAnimation() {

		// Dispatches on anStatus. State 4 also sleeps tSleep * 2 (32 ms) while the lock is held,
		// which slows each frame of that animation.
		if (anStatus == 0)
			drawAnimation0();

		else if (anStatus == 1)
			drawAnimation1();

		else if (anStatus == 2)
			drawAnimation2();

		else if (anStatus == 3)
			drawAnimation3();

		else if (anStatus == 4) {
			pause(tSleep * 2);
			drawAnimation4();
		}

	}

	/******************************************************************************
	 * This is the frame to be drawn when the board is in idle mode.
	 */
	private void drawAnimation0() {

		// Draws the frame at rahmeAn1's position and advances it one frame per draw, so it keeps
		// animating whenever the game screen is shown.
		canvas.drawBitmap(rahme, rahmeAn1.getsRectS(), rahmeAn1.getsRectD(),
				null);
		rahmeAn1.nextFrame();
	}

	/******************************************************************************
	 * This is the frame to be drawn when the board is in the tuking animation
	 * mode of a cell.
	 */
	private void drawAnimation1() {

		// The frame is drawn first, then the chosen stone on top of it.
		drawAnimation0();
		// draw current cell having a clip corresponding to colour
		int color, cur_PosX, cur_PosY;

		color = myBoard.getCurrentColor();

		// Position comes from the board's old_CellX/old_CellY with no shift inset, unlike the
		// stones in drawGameScreen.
		cur_PosX = lmX + (myBoard.old_CellX * cellSZ);
		cur_PosY = lmY + (myBoard.old_CellY * cellSZ);

		// While drawmove is on, the stone is drawn only by drawMove at the touch point.
		if (!drawmove) {

			// The special values mMagic, mBomb and mPhil each get their own looping sprite. Any
			// other value except -1 is drawn as a still st2 frame.
			if (color == myBoard.mMagic) {
				magicAnim.setPosition(cur_PosX, cur_PosY);
				canvas.drawBitmap(mMagic, magicAnim.getsRectS(), magicAnim
						.getsRectD(), null);
				magicAnim.nextFrame();
			} else if (color == myBoard.mBomb) {
				bombAnim.setPosition(cur_PosX, cur_PosY);
				canvas.drawBitmap(mBomb, bombAnim.getsRectS(), bombAnim
						.getsRectD(), null);
				bombAnim.nextFrame();

			} else if (color == myBoard.mPhil) {
				philAnim.setPosition(cur_PosX, cur_PosY);
				canvas.drawBitmap(mPhil, philAnim.getsRectS(), philAnim
						.getsRectD(), null);
				philAnim.nextFrame();
			} else if (color != -1) {
				stones2.setPosition(cur_PosX, cur_PosY);
				stones2.setFrame(color);
				canvas.drawBitmap(st2, stones2.getsRectS(), stones2.getsRectD(),
						null);
			}

		}

	}

	/******************************************************************************
	 * This is the frame to be drawn when the board is in the moving animation
	 * mode of a cell.
	 */
	private void drawAnimation2() {

		int color, pX, pY;

		color = myBoard.getCurrentColor();

		// Screen position of path step posFrame, read before posFrame advances below.
		pX = lmX + (myBoard.getCurrentPathCellX(posFrame) * cellSZ);
		pY = lmY + (myBoard.getCurrentPathCellY(posFrame) * cellSZ);

		// moveCounter cycles 0,1,0,1, so posFrame advances on every second draw. Example with
		// getPingNumber() = 3 starting at 1: posFrame steps 2, 3, 4, 5, and a tuk sound is queued
		// on each step except the one to 4; at 5 the move completes. A posFrame above 4 on entry,
		// left from a longer earlier path, is reset to 1 and nothing is drawn that frame.
		if (posFrame <= myBoard.getPingNumber() + 1) {

			if (moveCounter % factorAn1 == 0) {
				++posFrame;
				if (soundOn) {

					if (posFrame != myBoard.getPingNumber() + 1)
						sound = SOUND_TUK;
				}
			}
			++moveCounter;
			if (moveCounter == factorAn1)
				moveCounter = 0;

			if (color == myBoard.mMagic) {
				magicAnim.setPosition(pX, pY);
				canvas.drawBitmap(mMagic, magicAnim.getsRectS(), magicAnim
						.getsRectD(), null);
				magicAnim.nextFrame();
			} else if (color == myBoard.mPhil) {
				philAnim.setPosition(pX, pY);
				canvas.drawBitmap(mPhil, philAnim.getsRectS(), philAnim
						.getsRectD(), null);
				philAnim.nextFrame();
			} else if (color == myBoard.mBomb) {
				bombAnim.setPosition(pX, pY);
				canvas.drawBitmap(mBomb, bombAnim.getsRectS(), bombAnim
						.getsRectD(), null);
				bombAnim.nextFrame();
			} else {
				stones2.setPosition(pX, pY);
				stones2.setFrame(color);
				canvas.drawBitmap(st2, stones2.getsRectS(), stones2.getsRectD(),
						null);
			}

			// halfMove2 must run before shuttleStatus = 1, because step 2 checks the board it
			// produces.
			if (posFrame == myBoard.getPingNumber() + 2) {
				myBoard.halfMove2();
				shuttleStatus = 1;
				// gameStatus 0 and anStatus 0 return input to stone picking while the shuttle
				// steps run.
				gameStatus = 0;
				setAnimationStatus(0);
			}

		} else
			posFrame = 1;

	}

	/******************************************************************************
	 * This is the frame to be drawn on removal animation of a line, e.g. on
	 * completing a line.
	 */
	private void drawAnimation3() {

		int color, cur_PosX, cur_PosY;

		// Draws the deletion sprite over every mBoard cell equal to marker1 or at least 0, with
		// all cells sharing one frame.
		for (int Nrow = 0; Nrow < myBoard.getNumberOfRows(); ++Nrow) {
			for (int cCol = 0; cCol < myBoard.getNumberOfCols(); ++cCol) {

				color = myBoard.mBoard[Nrow][cCol];

				// Marks cells of mBoard that hold marker1 or a value >= 0.
				if ((color == myBoard.marker1) || (color >= 0)) {

					cur_PosX = lmX + cellSZ * Nrow;
					cur_PosY = lmY + cellSZ * cCol;
					deleteAn1.setPosition(cur_PosX, cur_PosY);
					canvas.drawBitmap(loeschen, deleteAn1.getsRectS(),
							deleteAn1.getsRectD(), null);
				}
			}

		}

		// krakCounter counts draws. At factorAn2 = 8 the animation ends and shuttle step 3 deletes
		// the cells. setAnimationStatus(3) starts the counter at 0, so a run lasts eight frames;
		// the counter is left at 1 afterwards.
		++krakCounter;
		deleteAn1.nextFrame();
		// reset when one cycle is finished
		if (krakCounter == factorAn2) {
			gameStatus = 0;
			shuttleStatus = 3;
			setAnimationStatus(0);
			krakCounter = 1;
			deleteAn1.setFrame(0);
		}

	}

	/******************************************************************************
	 * This is the frame to be drawn on animating that the three colors in the
	 * next triad become available on the board.
	 */
	private void drawAnimation4() {

		int cur_PosX, cur_PosY;

		// Animates the deletion sprite over the nNext cells given by next_three_CellX/Y, where the
		// next colors will be placed.
		for (int i = 0; i < myBoard.nNext; ++i) {

			cur_PosX = lmX + myBoard.next_three_CellX[i] * cellSZ;
			cur_PosY = lmY + myBoard.next_three_CellY[i] * cellSZ;
			deleteAn1.setPosition(cur_PosX, cur_PosY);
			canvas.drawBitmap(loeschen, deleteAn1.getsRectS(),
					deleteAn1.getsRectD(), null);
		}

		++krakCounter;
		deleteAn1.nextFrame();
		// reset when one cycle is finished
		if (krakCounter == factorAn2) {
			gameStatus = 0;
			shuttleStatus = 6;
			krakCounter = 1;
			deleteAn1.setFrame(0);
		}

	}

	/******************************************************************************
	 * Helper method: sets the animation status and resets the sprites when a
	 * deletion animation starts
	 */
	private void setAnimationStatus(int i) {
		anStatus = i;
		// States 3 and 4 restart the three special sprites at frame 0 and zero krakCounter, so
		// each deletion run lasts factorAn2 draws.
		if ((anStatus == 3) || (anStatus == 4)) {
			magicAnim.setFrame(0);
			philAnim.setFrame(0);
			bombAnim.setFrame(0);

			krakCounter = 0;
		}
	}

	/******************************************************************************
	 * 
	 * helper method; forwards the request
	 */

	boolean handleKeyDown(int keyCode, KeyEvent msg) {

		// Runs on the caller's thread, under the same lock run holds for a frame. The intro screen
		// and unknown screens return false, leaving the key to the caller.
		synchronized (mSurfaceHolder) {

			switch (aScreen) {
			case SCREEN_MENU:
				return handleScreenMenu(keyCode);

			case SCREEN_GAME:
				return handleScreenGame(keyCode);

			case SCREEN_SETTINGS:
				return handleScreenSettings(keyCode);

			case SCREEN_HSCORE:
				return handleScreenHighScore(keyCode);

			case SCREEN_HELP:
				return handleScreenHelp(keyCode);

			default:
				return false; // not handled
			}
		}
	}

	/**
	 * Returns true for keys it consumes. Back goes to the game screen and up/down move the
	 * selection. Center or enter opens the selected entry: entries 0 and 1 both go to the game,
	 * and 2..4 open settings, high score and help.
	 */
	private boolean handleScreenMenu(int kCode) {

		boolean rV = false;

		switch (kCode) {

		case KeyEvent.KEYCODE_BACK:
			sound = SOUND_MENUMOVE;
			aScreen = SCREEN_GAME;
			rV = true;

			break;

		case KeyEvent.KEYCODE_DPAD_UP:
			rV = true;
			sound = SOUND_MENUMOVE;
			menu.decrementmpSelected();
			break;

		case KeyEvent.KEYCODE_DPAD_DOWN:
			rV = true;
			sound = SOUND_MENUMOVE;
			menu.incrementmpSelected();
			break;

		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			rV = true;
			sound = SOUND_MENUMOVE;

			switch (menu.mpSelected) {

			case 0:
				aScreen = SCREEN_GAME;
				break;
			case 1:
				aScreen = SCREEN_GAME;
				break;
			case 2:
				aScreen = SCREEN_SETTINGS;
				break;
			case 3:
				aScreen = SCREEN_HSCORE;
				break;
			case 4:
				aScreen = SCREEN_HELP;
				break;
			}
			break;

		}

		return rV;
	}

	/**
	 * Arrow keys move the selection one cell and wrap at the edges. Arrows and fire return false
	 * even though they act; back (to help) and menu return true.
	 */
	private boolean handleScreenGame(int kCode) {

		boolean rV = false;

		switch (kCode) {

		case KeyEvent.KEYCODE_BACK:
			aScreen = SCREEN_HELP;
			sound = SOUND_MENUMOVE;
			rV = true;

			break;

		case KeyEvent.KEYCODE_MENU:
			aScreen = SCREEN_MENU;
			sound = SOUND_MENUMOVE;
			rV = true;
			break;

		case KeyEvent.KEYCODE_DPAD_UP:

			// Up at index 0 wraps to the last index and puts the frame at lmY + cellSZ * (rows -
			// 1); on HVGA with a 9-row board that is 117 + 30 * 8 = 357.
			if (selCellY > 0) {
				--selCellY;
				rahmeYP -= cellSZ;
				rahmeAn1.setPosition(rahmeXP, rahmeYP);
			} else if (selCellY == 0) {
				selCellY = myBoard.getNumberOfRows() - 1;

				rahmeYP = lmY + (cellSZ) * (myBoard.getNumberOfRows() - 1);
				rahmeAn1.setPosition(rahmeXP, rahmeYP);
			}

			break;

		case KeyEvent.KEYCODE_DPAD_DOWN:

			if (selCellY < myBoard.getNumberOfRows() - 1) {
				++selCellY;
				rahmeYP += cellSZ;

				rahmeAn1.setPosition(rahmeXP, rahmeYP);
			} else if (selCellY == myBoard.getNumberOfRows() - 1) {
				selCellY = 0;
				rahmeYP = lmY;

				rahmeAn1.setPosition(rahmeXP, rahmeYP);
			}

			break;

		case KeyEvent.KEYCODE_DPAD_LEFT:

			if (selCellX > 0) {
				--selCellX;
				rahmeXP -= cellSZ;

				rahmeAn1.setPosition(rahmeXP, rahmeYP);
			} else if (selCellX == 0) {
				selCellX = myBoard.getNumberOfCols() - 1;

				rahmeXP = lmX + (cellSZ) * (myBoard.getNumberOfCols() - 1);
				rahmeAn1.setPosition(rahmeXP, rahmeYP);
			}
			break;

		case KeyEvent.KEYCODE_DPAD_RIGHT:

			if (selCellX < myBoard.getNumberOfCols() - 1) {
				++selCellX;
				rahmeXP += cellSZ;

				rahmeAn1.setPosition(rahmeXP, rahmeYP);
			} else if (selCellX == myBoard.getNumberOfCols() - 1) {
				selCellX = 0;
				rahmeXP = lmX;

				rahmeAn1.setPosition(rahmeXP, rahmeYP);
			}

			break;

		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:

			// Keys always act with move = true, so a valid target starts the path animation.
			handleFirePressed(true);
			break;

		}

		return rV;
	}

	/**
	 * Left and right act the same way on rows 0 and 2, toggling sound or prompting. On row 1, left
	 * lowers and right raises the board's CMax, whose value is highlighted among 6, 7 and 8.
	 */
	private boolean handleScreenSettings(int kCode) {

		boolean rV = false;

		switch (kCode) {

		case KeyEvent.KEYCODE_BACK:
			aScreen = SCREEN_GAME;
			sound = SOUND_MENUMOVE;
			rV = true;

			break;

		case KeyEvent.KEYCODE_DPAD_UP:
			rV = true;
			sound = SOUND_MENUMOVE;
			menu.decrementmSetSelected();
			break;

		case KeyEvent.KEYCODE_DPAD_DOWN:
			rV = true;
			sound = SOUND_MENUMOVE;
			menu.incrementmSetSelected();
			break;

		case KeyEvent.KEYCODE_DPAD_LEFT:

			switch (menu.mSetSelected) {

			case 0:

				rV = true;
				sound = SOUND_MENUMOVE;
				setSoundOnOff();

				break;

			case 1:

				rV = true;
				sound = SOUND_MENUMOVE;
				myBoard.decrementCMax();

				break;

			case 2:

				rV = true;
				sound = SOUND_MENUMOVE;
				setPromptingOnOff();

				break;
			}

			break;

		case KeyEvent.KEYCODE_DPAD_RIGHT:

			switch (menu.mSetSelected) {

			case 0:

				rV = true;
				sound = SOUND_MENUMOVE;
				setSoundOnOff();

				break;

			case 1:

				rV = true;
				sound = SOUND_MENUMOVE;
				myBoard.incrementCMax();

				break;

			case 2:

				rV = true;
				sound = SOUND_MENUMOVE;
				setPromptingOnOff();

				break;
			}

			break;

		case KeyEvent.KEYCODE_MENU:
			aScreen = SCREEN_MENU;
			sound = SOUND_MENUMOVE;
			rV = true;
			break;

		}

		return rV;
	}

	/**
	 * Back returns to the game and menu opens the main menu. Other keys are not consumed.
	 */
	private boolean handleScreenHighScore(int kCode) {

		boolean rV = false;

		switch (kCode) {

		case KeyEvent.KEYCODE_BACK:
			aScreen = SCREEN_GAME;
			sound = SOUND_MENUMOVE;
			rV = true;

			break;

		case KeyEvent.KEYCODE_MENU:
			aScreen = SCREEN_MENU;
			sound = SOUND_MENUMOVE;
			rV = true;
			break;

		}

		return rV;
	}

	private boolean handleScreenHelp(int kCode) {

		boolean rV = false;
		switch (kCode) {

		case KeyEvent.KEYCODE_BACK:
			aScreen = SCREEN_GAME;
			sound = SOUND_MENUMOVE;
			rV = true;

			break;

		case KeyEvent.KEYCODE_MENU:
			aScreen = SCREEN_MENU;
			sound = SOUND_MENUMOVE;
			rV = true;
			break;

		}

		return rV;
	}

	/**
	 * Picking is done in two phases driven by gameStatus. In phase 0, a handle_gS0 result of 1
	 * picks the stone, starts the in-place animation and hides that cell from the board drawing.
	 * In phase 1, a handle_gS1 result of 0 runs the move, 1 keeps the pick and queues a warning, 2
	 * moves the pick to cur_CellX/Y with a choose sound, and 3 drops the pick with a step sound.
	 */
	private void handleFirePressed(boolean move) {

		int nCell;

		// The board receives the selected cell before either handle call reads it.
		myBoard.setCurCell(selCellX, selCellY);

		if (gameStatus == 0) {
			gameStatus = myBoard.handle_gS0();
			if (gameStatus == 1) {
				setAnimationStatus(1);

				// auxiliary variables for animation
				tCellX = myBoard.cur_CellX;
				tCellY = myBoard.cur_CellY;

				if (soundOn)
					sound = SOUND_CHOOSE;
			}
		} else if (gameStatus == 1) {
			nCell = myBoard.handle_gS1();

			switch (nCell) {

			case 0:

				// With move = true (keys, touch down), the stone is animated along the path, and
				// drawAnimation2 later calls halfMove2 and starts the shuttle. With move = false
				// (touch up), both halves run at once and the shuttle starts at step 1 directly.
				if (move) {

					setAnimationStatus(2);
					myBoard.halfMove1();

					tCellX = -1;
					tCellY = -1;

				} else {
					myBoard.halfMove1();
					myBoard.halfMove2();
					shuttleStatus = 1;
					gameStatus = 0;

					tCellX = -1;
					tCellY = -1;

					setAnimationStatus(0);
				}

				if (soundOn)
					sound = SOUND_TUK;

				break;

			case 1:
				gameStatus = 1;
				setAnimationStatus(1);

				if (soundOn)
					sound = SOUND_WARN;

				break;

			case 2:
				gameStatus = 1;
				setAnimationStatus(1);

				// auxiliary variables for animation
				tCellX = myBoard.cur_CellX;
				tCellY = myBoard.cur_CellY;

				if (soundOn)
					sound = SOUND_CHOOSE;

				break;

			case 3:
				gameStatus = 0;
				setAnimationStatus(0);

				tCellX = -1;
				tCellY = -1;

				if (soundOn)
					sound = SOUND_STEP;

				break;

			}
		}

	}

	private void handleFireOnTouchDown(float pX, float pY) {
		// Relies on the cell that scanBoardOnTouchDown just set through setSelCell; the
		// coordinates are not used here.
		handleFirePressed(true);
	}

	private void handleFireOnTouchUp(float pX, float pY) {

		// Sets the cell again from the release point before running the move without animation.
		setSelCell(pX, pY);
		handleFirePressed(false);
	}

	public void handleOnTouchUp(float pX, float pY) {

	}

	/**
	 * Advances the post-move sequence one step per running cycle, with stage pauses of tSleep * f
	 * = 320 ms. After a move, step 1 leads to 2, which checks for lines. If lines are found, the
	 * deletion animation leads to step 3; otherwise steps 4 and 5 place the next colors, and
	 * animation 4 leads to 6, 7 and 8, which checks again and decides whether the game ends. Steps
	 * 9 and 10 run a follow-up check after deletion, and 11 ends the game.
	 */
	private void handleShuttleStatus() {

		int f = 20;

		switch (shuttleStatus) {

		// Idle: only a short extra sleep, so an idle frame waits about 2 * tSleep.
		case 0:
			pause(tSleep);
			break;

		case 1:
			// A one-cycle delay, so the line check runs on the next cycle.
			shuttleStatus = 2;
			pause(tSleep);
			break;

		case 2:
			pause(tSleep * f);
			// True means the board marked cells to remove. The animation then runs in
			// drawAnimation3, and that method sets step 3 when it finishes.
			if (myBoard.CheckToDelete(true)) {
				setAnimationStatus(3);
				nBonus = true;
				shuttleStatus = 0;

				if (soundOn)
					sound = SOUND_WIND;

			} else
				shuttleStatus = 4;

			break;

		case 3:
			// A result of -1 ends the sequence. Any other value goes on through steps 9 and 10 to
			// checkPostPhil.
			if (myBoard.deleteCells() == -1) {
				gameStatus = 0;
				shuttleStatus = 0;
				setAnimationStatus(0);
			} else
				shuttleStatus = 9;
			break;

		case 4:
			pause(tSleep * f);
			shuttleStatus = 5;
			break;

		case 5:
			// Step 5 queues the next colors and starts animation 4. drawAnimation4 moves on to
			// step 6 when it finishes.
			myBoard.handleNextGang();
			setAnimationStatus(4);

			if (soundOn)
				sound = SOUND_ORIGIN;

			pause(tSleep * f);
			shuttleStatus = 0;
			break;

		case 6:
			// Reached once drawAnimation4 finishes; NextGang is called here.
			myBoard.NextGang();
			setAnimationStatus(0);
			shuttleStatus = 7;

			break;

		// There is no break: step 7 falls through into step 8 in the same call, so the pause
		// happens once and the check follows immediately.
		case 7:
			pause(tSleep * f);
			setAnimationStatus(0);
			shuttleStatus = 8;

		case 8:

			if (myBoard.CheckToDelete(false)) {
				setAnimationStatus(3);
				nBonus = false;
				shuttleStatus = 0;

				if (soundOn)
					sound = SOUND_WIND;

				pause(tSleep * f);
			} else {

				// With 0 empty cells, NextGang is called once more and the game ends. Exactly 100
				// empty cells also ends it. A bonus above bonusR = 250 ends it regardless of the
				// empty-cell count.
				if (myBoard.number_of_empty_cells == 0) {
					myBoard.NextGang();
					shuttleStatus = 11;

				}

				else if (myBoard.number_of_empty_cells == 100) {
					gameStatus = 0;
					shuttleStatus = 11;
				} else {
					shuttleStatus = 0;
					gameStatus = 0;
				}

				if (myBoard.bonus > bonusR) {
					gameStatus = 0;
					shuttleStatus = 11;
				}
				setAnimationStatus(0);

			}

			break;

		case 9:
			pause(tSleep * f);
			shuttleStatus = 10;

			break;

		case 10:
			if (myBoard.checkPostPhil(nBonus)) {
				setAnimationStatus(3);
				if (soundOn)
					sound = SOUND_WIND;

				pause(tSleep * f);
				shuttleStatus = 0;
			} else {
				gameStatus = 0;
				shuttleStatus = 0;
				setAnimationStatus(0);

			}

			break;

		case 11:
			// Waits 16 * 20 * 2 = 640 ms, then flags the game as over and shows the high score
			// screen. shuttleStatus 0 lets touch input through again.
			pause(tSleep * f * 2);

			gameOver = true;
			shuttleStatus = 0;
			aScreen = SCREEN_HSCORE;

			break;
		}

	}

	/**
	 * Returns -1 without acting while shuttleStatus is not 0, so touches cannot change the board
	 * during a sequence. Otherwise it returns the hit index: a menu or settings row, a system
	 * zone, or for the board 1 on a stone, 0 on an empty cell and -1 outside.
	 */
	public int onTouchEvent(MotionEvent ev, int func) {

		int rV = -1;
		float pX, pY;

		pX = ev.getX();
		pY = ev.getY();

		if (shuttleStatus == 0) {

			switch (func) {

			case FUNC_MENU:

				// A hit row also becomes the menu selection, so a later enter key opens it.
				rV = scanMenuOnTouchDown(pX, pY);

				if (rV >= 0)
					menu.setmpSelected(rV);
				break;

			case FUNC_SYSMENU:
				rV = scanMenuSysOnTouchDown(pX, pY);

				break;

			case FUNC_SETTINGS:

				rV = scanMenuSettingsOnTouchDown(pX, pY);

				if (rV >= 0)
					menu.setSetSelected(rV);

				break;

			case FUNC_BOARD:

				rV = scanBoardOnTouchDown(pX, pY);

				if (rV >= 0)
					handleFireOnTouchDown(pX, pY);

				break;

			case FUNC_BOARDUP:

				rV = scanBoardOnTouchDown(pX, pY);

				if (rV >= 0)
					handleFireOnTouchUp(pX, pY);

				break;
			}
		}

		return rV;
	}

	/**
	 * setSelCell also moves the frame, so a hit both selects the cell and reports whether it holds
	 * a stone.
	 */
	private int scanBoardOnTouchDown(float pX, float pY) {

		int rV = -1;

		// is the cursor inside the Rectangle?
		if (menu.isPointInRect(pX, pY, menu.rectBoard)) {

			if (setSelCell(pX, pY))
				rV = 1;
			else
				rV = 0;
		}

		return rV;
	}

	/**
	 * The first matching rectangle wins; the rV == -1 test keeps a later overlapping rectangle
	 * from replacing it. The system and settings scans below work the same way.
	 */
	private int scanMenuOnTouchDown(float pX, float pY) {

		int rV = -1;

		for (int i = 0; i < menu.mpNumber; ++i) {
			if (rV == -1) {
				if (menu.isPointInRect(pX, pY, menu.rectsMenu[i])) {
					rV = i;
				}
			}

		}

		return rV;
	}

	private int scanMenuSysOnTouchDown(float pX, float pY) {

		int rV = -1;

		for (int i = 0; i < menu.mSysNumber; ++i) {
			if (rV == -1) {
				if (menu.isPointInRect(pX, pY, menu.rectsSysMenu[i])) {
					rV = i;
				}
			}

		}

		return rV;
	}

	private int scanMenuSettingsOnTouchDown(float pX, float pY) {

		int rV = -1;

		for (int i = 0; i < menu.mSetNumber; ++i) {
			if (rV == -1) {
				if (menu.isPointInRect(pX, pY, menu.rectsSetMenu[i])) {
					rV = i;
				}
			}

		}

		return rV;
	}

	/**
	 * Splits highScore into decimal digits, right-aligned in hsArray[0..4]. Example: 1500 gives
	 * {-1, 1, 5, 0, 0}, with -1 meaning "no digit". Once x reaches 0 the slots left get -1, so no
	 * leading zeros and no digits of an earlier score stay, and a score of 0 is a single 0 in slot
	 * 4. hsArray must exist first, which is only true after initVariables.
	 */
	private void treat_high_score() {

		int factor = 10;
		int x = highScore;
		int i = 4;

		while (i >= 0) {
			hsArray[i] = (x != 0 || i == 4) ? x % factor : -1;
			x /= factor;
			--i;
		}

	}

	/**
	 * Methods for handling the menu action. Called by outer object to set an
	 * attribute specifyied in the method name.
	 */

	public void setSoundMenuMove() {
		sound = SOUND_MENUMOVE;
	}

	/**
	 * The menu-move sound is queued before the toggle. When sound is switched off, that request
	 * stays pending until sound is switched on again.
	 */
	public void setSoundOnOff() {
		sound = SOUND_MENUMOVE;
		soundOn = !soundOn;
	}

	public void setPromptingOnOff() {
		sound = SOUND_MENUMOVE;
		prompting = !prompting;
	}

	/**
	 * Only raises the value. Lowering is done through decrementCMax in the settings key handler.
	 */
	public void setCMax() {
		sound = SOUND_MENUMOVE;
		myBoard.incrementCMax();
	}

	/**
	 * Must be true before the thread starts, or run returns at once. Setting it to false ends the
	 * loop after the current cycle.
	 */
	public void setRunning(boolean b) {
		mRun = b;
	}

	public int getaScreen() {
		return aScreen;
	}

	/**
	 * Switches screens without queuing a sound or taking the holder lock; the change shows on the
	 * next frame.
	 */
	public void setaScreen(int s) {
		aScreen = s;
	}

	public int getShuttleStatus() {
		return shuttleStatus;
	}

	public int getHighScore() {
		return highScore;
	}

	public void setHighScore(int hs) {
		highScore = hs;
		treat_high_score();
	}

	public boolean getSoundOn() {
		return soundOn;
	}

	public void setSoundOn(boolean val) {
		soundOn = val;
	}

	public void setSoundNull() {
		sound = NO_SOUND;
	}

	/**
	 * Integer division maps a pixel to a cell: on HVGA, x = 100 gives (100 - 25) / 30 = 2. A point
	 * less than one cell left of or above lmX/lmY truncates toward zero to cell 0. Returns whether
	 * that cell holds a stone (value >= 0).
	 */
	private boolean setSelCell(float pX, float pY) {
		selCellX = ((int) pX - lmX) / cellSZ;
		selCellY = ((int) pY - lmY) / cellSZ;

		rahmeXP = lmX + cellSZ * selCellX;
		rahmeYP = lmY + cellSZ * selCellY;
		rahmeAn1.setPosition(rahmeXP, rahmeYP);

		return (GameBoard.board[selCellX][selCellY] >= 0);

	}

	public boolean getPrompting() {
		return prompting;
	}

	public int getAnimationStatus() {
		return anStatus;
	}

	public void setPrompting(boolean val) {
		prompting = val;
	}

	public void setDrawMove(boolean dm) {
		drawmove = dm;
	}

	public boolean getDrawMove() {
		return drawmove;
	}

	private int posMoveX, posMoveY;

	/**
	 * Stores the touch point, truncated to whole pixels, for drawMove.
	 */
	public void setPosMove(float x, float y) {

		posMoveX = (int) x;
		posMoveY = (int) y;
	}

	public int getGameStatus() {
		return gameStatus;
	}

	/**
	 * Sleeps the calling thread. In this class that is always the loop thread, so each pause
	 * delays the whole frame. An interrupt is only printed and cuts the sleep short.
	 */
	private void pause(int time) {
		try {
			sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	// resume or pause the updating of the game state
	public void threadStart() {
		// threadStop freezes intro counting, sounds and the shuttle, and threadStart resumes them.
		// The screen keeps being drawn in both cases.
		state = STATE_RUNNING;
	}

	public void threadStop() {
		state = STATE_PAUSE;
	}
}
