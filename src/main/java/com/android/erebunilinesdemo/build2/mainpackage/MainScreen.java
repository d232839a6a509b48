/*
 * Runs the game activity: it classifies the display into a size constant, sets orientation from it
 * and hands it to the game thread taken from the layout's view. Key and touch input are routed by
 * the thread's current screen into handlers that switch screens, start or continue games and
 * change settings, while holding the thread's surface-holder lock. Game state is kept as two
 * private binary files (board cells, next three colors) plus one SharedPreferences file per value
 * for score, high score, sound, prompting and CMax. loadSavedGame and saveGame touch these in the
 * same order, and a first-load flag in preferences decides when a fresh game is written.
 */
package com.android.erebunilinesdemo.build2.mainpackage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainScreen extends Activity {
	
	/** Screens **/
	public static final int SCREEN_INTRO		= 0;
	public static final int SCREEN_MENU			= 1;
	public static final int SCREEN_GAME			= 2;
	public static final int SCREEN_SETTINGS 	= 3;
	public static final int SCREEN_HSCORE 		= 4;
	public static final int SCREEN_HELP 		= 5;
	
	/** Functions **/
	public static final int FUNC_MENU			= 1;
	public static final int FUNC_SYSMENU		= 2;
	public static final int FUNC_SETTINGS		= 3;
	public static final int FUNC_BOARD			= 4;
	public static final int FUNC_BOARDUP		= 5;

	/** Screen Dimensions **/
	/** Not Defined **/
	public static final int DIMENSION_NOT_DEFINED 		= 0;
	/** LD Displays (proportional with QVGA) **/
	public static final int DIMENSION_LD_SMALL_QVGA_P 	= 1;
	public static final int DIMENSION_LD_SMALL_QVGA_L 	= 2;
	public static final int DIMENSION_LD_NORMAL_WQVGA_P	= 3;
	public static final int DIMENSION_LD_NORMAL_WQVGA_L	= 4;
	public static final int DIMENSION_LD_NORMAL_FWQVGA_P= 5;
	public static final int DIMENSION_LD_NORMAL_FWQVGA_L= 6;
	/** MD Displays (Proportional with HVGA) **/
	public static final int DIMENSION_MD_NORMAL_HVGA_P	= 7;
	public static final int DIMENSION_MD_NORMAL_HVGA_L	= 8;
	public static final int DIMENSION_MD_LARGE_WVGA_P	= 9;
	public static final int DIMENSION_MD_LARGE_WVGA_L	= 10;
	public static final int DIMENSION_MD_LARGE_FWVGA_P	= 11;
	public static final int DIMENSION_MD_LARGE_FWVGA_L  = 12;
	/** HD Displays (proportional with WVGA) **/
	public static final int DIMENSION_HD_NORMAL_WVGA_P	= 13;
	public static final int DIMENSION_HD_NORMAL_WVGA_L	= 14;
	public static final int DIMENSION_HD_NORMAL_FWVGA_P	= 15;
	public static final int DIMENSION_HD_NORMAL_FWVGA_L = 16;
	
	
	
	/**
	 * Static, so every instance shares it; set once in onCreate and read again in onTouchEvent to
	 * pick which touch axis to test.
	 */
	private static int dimension = DIMENSION_NOT_DEFINED;
    
    private LinesView mLinesView;
    private GameThread mLinesThread;
    
    /**
     * Floor for the stored high score: saveScores writes at least this value, and exactly this
     * value while fLoad is true.
     */
    private int predefHScore = 1500;
	
	public static final String FILE_BOARD = "boardfl";
	public static final String FILE_NEXT3 = "next3fl";
	
	/** Shared Preferences **/
	public static final String PREFS_FIRST = "flfl";
	public static final String PREF_SCORE = "scorefl";
	public static final String PREF_HIGHSCORE = "highscorefl";
	public static final String PREFS_SOUND = "soundfl";
	public static final String PREFS_PROMPT = "promptfl";
	public static final String PREFS_CMAX = "cmaxfl";
	
	/** Modifications **/
	private boolean fLoad = true;
	/**
	 * Set whenever a game is started or continued; onPause only saves while it is true, and
	 * onRestart clears it.
	 */
	private boolean fEvent = false;
	/**
	 * Set when the CMax setting is touched; the next handleContinue then starts a new game instead
	 * of restoring the saved board, and clears the flag.
	 */
	private boolean cMaxChanged = false;
	/**
	 * Key gate: onKeyDown acts only while true and clears it, onKeyUp sets it back, so repeated
	 * key-down events from a held key are ignored until release.
	 */
	private boolean ok = true;
	/**
	 * Armed by an ACTION_DOWN that the thread reports as a positive board hit; gates the drag
	 * (ACTION_MOVE) and drop (ACTION_UP) handling.
	 */
	private boolean isTouched = false;
	
	
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // The size constant must exist before orientation is chosen and before the thread receives
        // it below.
        dimension = initDimensions();
        // Only the landscape QVGA class gets landscape; every other class, including the HVGA
        // default, is forced to portrait.
        if(dimension == DIMENSION_LD_SMALL_QVGA_L)
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        	
        mLinesView = findViewById(R.id.lines);
        mLinesThread = mLinesView.getThread();
        mLinesThread.setDimensions(dimension);
     
    }
    
    /**
     * Returns DIMENSION_MD_NORMAL_HVGA_P unless density and pixel size match a listed case; e.g.
     * density 1.5 with height 800 gives DIMENSION_HD_NORMAL_WVGA_P, while density 2.0 falls
     * through to the default. Of the landscape constants only DIMENSION_LD_SMALL_QVGA_L can be
     * returned.
     */
    private int initDimensions(){
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		int dimThis = DIMENSION_MD_NORMAL_HVGA_P;
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		float dNormalScreenDensity = dm.density;
		
		// Exact float comparison; 0.75, 1 and 1.5 are exactly representable, so only those precise
		// densities match and anything else keeps the default.
		if(dNormalScreenDensity == 0.75){
			if(height == 240) dimThis = DIMENSION_LD_SMALL_QVGA_L;
			else if(height == 320) dimThis = DIMENSION_LD_SMALL_QVGA_P;
			else if(height == 400) dimThis = DIMENSION_LD_NORMAL_WQVGA_P;
			else if(height == 432) dimThis = DIMENSION_LD_NORMAL_FWQVGA_P;	
		}
		else if(dNormalScreenDensity == 1){
			// Three separate ifs rather than else-if, but the width/height pairs differ, so at
			// most one assigns.
			if((width == 320)&&(height == 480)) dimThis = DIMENSION_MD_NORMAL_HVGA_P;
			if((width == 480)&&(height == 800)) dimThis = DIMENSION_MD_LARGE_WVGA_P;
			if((width == 480)&&(height == 854)) dimThis = DIMENSION_MD_LARGE_FWVGA_P;
		}
		else if(dNormalScreenDensity == 1.5){
			if(height == 800) dimThis = DIMENSION_HD_NORMAL_WVGA_P;
			else if(height == 854) dimThis = DIMENSION_HD_NORMAL_FWVGA_P;
		}
		
		
		return dimThis;
	}
    
    @Override
	public void onStart() { 
	  super.onStart();
	}
    
    @Override
	public void onResume() {
	  super.onResume();
	}
    
    @Override
	public void onRestart() {
		super.onRestart();
		// After the activity comes back, onPause will not save again until the user starts or
		// continues a game.
		fEvent = false;
	}
    
    public void terminate() {
	  this.finish();
    }
    
    @Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Must run before saveGame so fLoad is current when saveScores reads it; saving also needs
		// fEvent and a thread tCounter above 2.
		checkFirstLoad();
		if(fEvent){
			if(mLinesThread.tCounter > 2){
				saveGame();
			}
		}
	}
    
    @Override
	public void onStop() {
		super.onStop();
	}
    
    @Override
	public void onDestroy() {
		super.onDestroy();
	}
    
    /**
     * Reads PREFS_FIRST (absent means true). While it is true and tCounter is above 2, it stores
     * false, starts a new game and saves it; otherwise it rewrites true. Once false, nothing
     * happens. The save runs before fLoad is cleared, so that first save writes predefHScore as
     * the high score.
     */
    private void checkFirstLoad(){
	  	SharedPreferences storage = getSharedPreferences(PREFS_FIRST, Context.MODE_PRIVATE);
	  	fLoad = storage.getBoolean(PREFS_FIRST, true);
	  	if(fLoad){
	  		if(mLinesThread.tCounter > 2){
	  			SharedPreferences.Editor editor = storage.edit();
			  	editor.putBoolean(PREFS_FIRST, false);
			  	editor.commit();
			  	mLinesThread.myBoard.NewGame();
			  	saveGame();
			  	fLoad = false;
	  		} else {
	  			SharedPreferences.Editor editor = storage.edit();
			  	editor.putBoolean(PREFS_FIRST, true);
			  	editor.commit();
	  		}
	  	}
	}
	
    /**
     * When CMax has not changed, the board is cleared before loading so cells the board file does
     * not supply stay empty; treat_the_bonus then runs on the restored board. Either branch sets
     * fEvent so a later pause saves.
     */
    private void handleContinue(){
    	if(cMaxChanged){
    		cMaxChanged = false;
    		mLinesThread.myBoard.NewGame();
    	} else {
    		mLinesThread.myBoard.clear_board();
			loadSavedGame();
			mLinesThread.myBoard.treat_the_bonus();
		}
    	fEvent = true;
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
    	boolean bHandled = false;
    	mLinesThread = mLinesView.getThread();
    	int screen = mLinesThread.getaScreen();
    	
    	if(screen != SCREEN_INTRO && ok){
    		if((mLinesThread.getAnimationStatus() == 0) || (mLinesThread.getAnimationStatus() == 1)){
    			synchronized(mLinesThread.mSurfaceHolder){
    				switch(mLinesThread.getaScreen()){
    					case SCREEN_MENU:
    						checkFirstLoad();
    						handleScreenMenuEvents(keyCode);
    						ok = false;
    					break;
    					case SCREEN_SETTINGS:
    						ok = false;
    						handleSettingsMenuEvents(keyCode);
    					break;
    					case SCREEN_GAME:
    						ok = false;
    						handleGameMenuEvents(keyCode);
    					break;
    					case SCREEN_HSCORE:
    						ok = false;
    						// On the high-score screen any key first consumes a pending game over,
    						// so a continue after it loads the freshly saved new game.
    						handleGameOver();
    						handleHighScoreMenuEvents(keyCode);
    					break;
    					case SCREEN_HELP:
    						ok = false;
    						handleHelpScreenEvents(keyCode);
    					break;
    					default:
    						ok = false;
    					break;
    				}
    			}
    			bHandled = mLinesThread.handleKeyDown(keyCode, msg);
    		}
    	}

    	return bHandled;
	}
    
    /**
     * Always returns true, consuming every event. The chosen coordinate is compared with the
     * thread's lmSysZoneY: below that value the touch goes to the screen's own area, otherwise to
     * the system menu; e.g. with lmSysZoneY 400, p = 420 selects FUNC_SYSMENU. A negative thread
     * result means nothing was hit.
     */
    public boolean onTouchEvent(MotionEvent event) {
    	
    	mLinesThread = mLinesView.getThread();
    	int screen = mLinesThread.getaScreen();
    	int pos, tmp;
    	
    	if(screen == SCREEN_INTRO){
    		/** Do nothing for now */
    	}
    	else {
	    	float pY = 0;
	        pY = event.getY();
	        float pX = event.getX();
	        
	        float p = pY;
	        // In the landscape QVGA layout the system zone is split along x instead of y.
	        if(dimension == DIMENSION_LD_SMALL_QVGA_L) p = pX;
	        
	        
	        if((mLinesThread.getAnimationStatus() == 0) || (mLinesThread.getAnimationStatus() == 1)){
	        	if(p < mLinesThread.lmSysZoneY) pos = FUNC_MENU;
	        	else pos = FUNC_SYSMENU;
	        	synchronized(mLinesThread.mSurfaceHolder){
	        		switch(screen){
	        			
	        			case SCREEN_MENU:
	        				checkFirstLoad();
	        				if (event.getAction() == MotionEvent.ACTION_DOWN) {
	        					if(pos == FUNC_MENU){
	        						tmp = mLinesThread.onTouchEvent(event, FUNC_MENU); 
	        						if(tmp >= 0){
	        							mLinesThread.setSoundMenuMove();
	        							handleScreenMenuOnTouchEvents(tmp);
	        						}
	        					}
	        					else if(pos == FUNC_SYSMENU){
	        						tmp = mLinesThread.onTouchEvent(event, FUNC_SYSMENU); 
	        						if(tmp >= 0){
	        							mLinesThread.setSoundMenuMove();
	        							handleScreenMenuSysOnTouchEvents(tmp);
	        						}
	        					}
	        				}
	        				
	        			break;
	    				case SCREEN_SETTINGS:
	    					if (event.getAction() == MotionEvent.ACTION_DOWN) {
	    						if(pos == FUNC_MENU){
	    							tmp = mLinesThread.onTouchEvent(event, FUNC_SETTINGS); 
	    							if(tmp >= 0){
	    								mLinesThread.setSoundMenuMove();
	    								handleScreenSettingsOnTouchEvents(tmp);
	    							}
	    						}
	    						else if(pos == FUNC_SYSMENU){
	    							tmp = mLinesThread.onTouchEvent(event, FUNC_SYSMENU); 
	    							if(tmp >= 0){
	    								mLinesThread.setSoundMenuMove();
	    								handleScreenSetSysOnTouchEvents(tmp);
	    							}
	    						}
	    					}
	    				break;
		    			case SCREEN_HSCORE:
		    				if (event.getAction() == MotionEvent.ACTION_DOWN) {
		        				if(pos == FUNC_SYSMENU){
		        					tmp = mLinesThread.onTouchEvent(event, FUNC_SYSMENU);
		        					if(tmp >= 0){
		        						handleGameOver();
		        						mLinesThread.setSoundMenuMove();
		        						handleScreenSetSysOnTouchEvents(tmp);
		        					}
		            			}
		        			}
		        		break;
	    				case SCREEN_HELP:
	    					if (event.getAction() == MotionEvent.ACTION_DOWN) {
		        				if(pos == FUNC_SYSMENU){
		        					tmp = mLinesThread.onTouchEvent(event, FUNC_SYSMENU);
		        					if(tmp >= 0){
		        						mLinesThread.setSoundMenuMove();
		        						handleScreenSetSysOnTouchEvents(tmp);
		        					}
		        				}
		        			}
	    				break;
	        			case SCREEN_GAME:
	        				if (event.getAction() == MotionEvent.ACTION_DOWN) {
		        				if(pos == FUNC_MENU){ 
		        					tmp = mLinesThread.onTouchEvent(event, FUNC_BOARD);
		        					// Only a positive result arms the drag; 0 is treated as no
		        					// board hit here, unlike the menu branches that accept 0.
		        					if(tmp > 0){
		        						isTouched = true;
		        					}
		        				}
		        				else if(pos == FUNC_SYSMENU){
		        					tmp = mLinesThread.onTouchEvent(event, FUNC_SYSMENU); 
		        					if(tmp >= 0){
		        						mLinesThread.setSoundMenuMove();
		        						handleScreenGameSysOnTouchEvents(tmp);
		        					}
		        				}
		        			} else if(event.getAction() == MotionEvent.ACTION_UP) {
		        				if(isTouched){
		        					isTouched = false;
		        					if(mLinesThread.getDrawMove()){
		        						mLinesThread.setDrawMove(false);
			        					tmp = mLinesThread.onTouchEvent(event, FUNC_BOARDUP);
		        					}
		        				}
		        				mLinesThread.setDrawMove(false);
		        				isTouched = false;
		        			}else if(event.getAction() == MotionEvent.ACTION_MOVE) {
		        				// Feeds the raw finger position to the thread for drawing the
		        				// dragged move.
		        				if(isTouched){
		        					mLinesThread.setDrawMove(true);
		        					mLinesThread.setPosMove(event.getX(), event.getY());
		        				}
		        			}
	        			break;
	
	        		}
	        		
	        	}
	        }
	        
    	}
        return true;
    }
    
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
    	boolean bHandled = true;
    	// Reopens the key gate; always reports the key as handled.
    	ok = true;
    	
		return bHandled;
    }
    
    /**
     * Menu indices 0 to 3 mean continue, new game, settings and scores; unlike the touch handler
     * this method calls no setaScreen.
     */
    private void handleScreenMenuEvents(int kCode){
    	
    	switch(kCode) {
	  		case KeyEvent.KEYCODE_DPAD_CENTER:
	  		case KeyEvent.KEYCODE_ENTER:
	  			switch(mLinesThread.menu.mpSelected) {
	  				case 0:
	  					handleContinue();
	  				break;
	  				case 1:
	  					mLinesThread.myBoard.NewGame();
	  					fEvent = true;
	  				break;
	  				case 2:
	  					loadSettings();
	  				break;
	  				case 3:
	  					loadScores();
	  				break;
	  			}
	  		break;
	  		case KeyEvent.KEYCODE_HOME:
	  			saveGame();
	    	break;
	  		case KeyEvent.KEYCODE_BACK:
	  			handleContinue();
	  		break;
    	}
    }
    
    /**
     * Both keys save the whole game.
     */
    private void handleGameMenuEvents(int kCode){
    	switch(kCode) {
    		case KeyEvent.KEYCODE_MENU:
    			saveGame();
    		break;
    		case KeyEvent.KEYCODE_BACK:
    			saveGame();
    		break;
    	}
    }
    
    private void handleSettingsMenuEvents(int kCode){
    	switch(kCode){
    		case KeyEvent.KEYCODE_MENU:
    			saveSettings();
    		break;
    		case KeyEvent.KEYCODE_BACK:
    			saveSettings();
    			handleContinue();
    		break;
    		case KeyEvent.KEYCODE_DPAD_LEFT:
    			// LEFT/RIGHT only record that CMax changed when settings row 1 is selected; the
    			// return skips nothing further, as the switch ends anyway.
    			switch(mLinesThread.menu.mSetSelected) {
    				case 1://CMax
    					cMaxChanged = true;
    					return;
    			}
    		break;
    		case KeyEvent.KEYCODE_DPAD_RIGHT:
    			switch(mLinesThread.menu.mSetSelected) {
    				case 1://CMax
    					cMaxChanged = true;
    					return;
    			}
    		break;
    	}
    	
    }

    private void handleHighScoreMenuEvents(int kCode){
    	switch(kCode){
	  		case KeyEvent.KEYCODE_BACK:
	  			handleContinue();
	    	break;
    	}
    }
    
    private void handleHelpScreenEvents(int kCode){
    	switch(kCode){
	  		case KeyEvent.KEYCODE_BACK:
	  			handleContinue();
	    	break;
    	}
    }
    
    /**
     * Touch indices 0 to 4 map to continue, new game, settings, scores and help; each action is
     * followed by switching the thread to the matching screen.
     */
    private void handleScreenMenuOnTouchEvents(int sel){
    	switch(sel) {
		case 0:
			handleContinue();
			mLinesThread.setaScreen(SCREEN_GAME);
		break;
		case 1:
			mLinesThread.myBoard.NewGame();
			fEvent = true;
			mLinesThread.setaScreen(SCREEN_GAME);
		break;
		case 2:
			loadSettings();
			mLinesThread.setaScreen(SCREEN_SETTINGS);
		break;
		case 3:
			loadScores();
			mLinesThread.setaScreen(SCREEN_HSCORE);
		break;
		case 4:
			mLinesThread.setaScreen(SCREEN_HELP);
		break;
		}
    }
    
    /**
     * On the main menu's system zone index 1 finishes the activity and 2 continues; other indices
     * do nothing.
     */
    private void handleScreenMenuSysOnTouchEvents(int sel){
    	switch(sel) {
		case 1:
			terminate();
		break;
		case 2:
			handleContinue();
			mLinesThread.setaScreen(SCREEN_GAME);
		break;
		}
    }
    
    /**
     * Index 0 saves and returns to the menu, 2 saves and opens help; index 1 finishes without
     * saving here, leaving any save to onPause.
     */
    private void handleScreenGameSysOnTouchEvents(int sel){
    	switch(sel) {
		case 0:
			saveGame();
			mLinesThread.setaScreen(SCREEN_MENU);
		break;
		case 1:
			terminate();
		break;
		case 2:
			saveGame();
			mLinesThread.setaScreen(SCREEN_HELP);
		break;
		}
    }
    
    private void handleScreenSettingsOnTouchEvents(int sel){
    	switch(sel) {
		case 0:
			mLinesThread.setSoundOnOff();
		break;
		case 1:
			// Besides letting the thread change CMax, the flag forces the next continue to start a
			// new game.
			mLinesThread.setCMax();
			cMaxChanged = true;
		break;
		case 2:
			mLinesThread.setPromptingOnOff();
		break;
		}
    }
    
    /**
     * Shared by the settings, high-score and help screens: 0 saves settings and goes to the menu,
     * 1 finishes, 2 saves settings, continues and shows the game.
     */
    private void handleScreenSetSysOnTouchEvents(int sel){
    	switch(sel) {
		case 0:		//BACK
			saveSettings();
			mLinesThread.setaScreen(SCREEN_MENU);
		break;
		case 1: 	//TERMINATE
			terminate();
		break;
		case 2:		//CONTINUE
			saveSettings();
			handleContinue();
			mLinesThread.setaScreen(SCREEN_GAME);
		break;
		}
    }

    /**
     * Consumes the thread's game-over flag once: a new game is started and saved immediately,
     * replacing the finished game on disk.
     */
    public void handleGameOver(){
		if(mLinesThread.gameOver){
			mLinesThread.gameOver = false;
			mLinesThread.myBoard.NewGame();
			saveGame();
		}
    }
    
    /** Files Save and Load **/
    private void loadSavedGame(){
    	
		loadBoard();
		loadNext3();
		loadScores();
		loadSettings();
    }
    
    private void saveGame(){
    	saveBoard();
    	saveNext3();
    	saveScores();
    	saveSettings();
    }
    
    /**
     * A missing key yields -1, which is passed unchanged to setBonus and setHighScore.
     */
    private void loadScores(){
    	SharedPreferences dScore = getSharedPreferences(PREF_SCORE, Context.MODE_PRIVATE);
		int score = dScore.getInt(PREF_SCORE, -1);
	  	mLinesThread.myBoard.setBonus(score);
	  	SharedPreferences dHScore = getSharedPreferences(PREF_HIGHSCORE, Context.MODE_PRIVATE);
		int hscore = dHScore.getInt(PREF_HIGHSCORE, -1);
	  	mLinesThread.setHighScore(hscore);
    }
    
    private void saveScores(){
    	int score = mLinesThread.myBoard.getBonus();
    	int hscore = mLinesThread.getHighScore();
    	// Example: a high score of 900 is stored as 1500, 2000 stays 2000, but during first load
    	// 1500 is written regardless.
    	if(hscore < predefHScore) hscore = predefHScore;
    	if(fLoad) hscore = predefHScore;
    	SharedPreferences storage = getSharedPreferences(PREF_SCORE, Context.MODE_PRIVATE);
	  	SharedPreferences.Editor editor = storage.edit();
	  	editor.putInt(PREF_SCORE, score);
	  	editor.commit();
	  	SharedPreferences storage2 = getSharedPreferences(PREF_HIGHSCORE, Context.MODE_PRIVATE);
	  	editor = storage2.edit();
	  	editor.putInt(PREF_HIGHSCORE, hscore);
	  	editor.commit();
    }
    
    /**
     * Defaults when absent: sound on, prompting on, CMax -1.
     */
    private void loadSettings(){
    	boolean sound;
    	boolean prompt;
    	int cmax;
    	SharedPreferences dSound = getSharedPreferences(PREFS_SOUND, Context.MODE_PRIVATE);
		sound = dSound.getBoolean(PREFS_SOUND, true);
	  	mLinesThread.setSoundOn(sound);
	  	
	  	SharedPreferences dPrompt = getSharedPreferences(PREFS_PROMPT, Context.MODE_PRIVATE);
		prompt = dPrompt.getBoolean(PREFS_PROMPT, true);
	  	mLinesThread.setPrompting(prompt);
	  	
	  	SharedPreferences dCMax = getSharedPreferences(PREFS_CMAX, Context.MODE_PRIVATE);
		cmax = dCMax.getInt(PREFS_CMAX, -1);
	  	mLinesThread.myBoard.setCMax(cmax);
    }
    
    private void saveSettings(){
    	boolean sound;
    	boolean prompt;
    	int cm;
    	sound = mLinesThread.getSoundOn();
    	prompt = mLinesThread.getPrompting();
    	cm = mLinesThread.myBoard.getCMax();
    	
    	SharedPreferences storage = getSharedPreferences(PREFS_SOUND, Context.MODE_PRIVATE);
	  	SharedPreferences.Editor editor = storage.edit();
	  	editor.putBoolean(PREFS_SOUND, sound);
	  	editor.commit();
	  	
	  	SharedPreferences storage2 = getSharedPreferences(PREFS_PROMPT, Context.MODE_PRIVATE);
	  	editor = storage2.edit();
	  	editor.putBoolean(PREFS_PROMPT, prompt);
	  	editor.commit();
	  	
	  	SharedPreferences storage3 = getSharedPreferences(PREFS_CMAX, Context.MODE_PRIVATE);
	  	editor = storage3.edit();
	  	editor.putInt(PREFS_CMAX, cm);
	  	editor.commit();

    }

    private void loadNext3(){
	   	// Reads three ints in the order saveNext3 wrote them; a missing file leaves the colors
	   	// unchanged, and a short file keeps the ones read before the failure.
	   	try (DataInputStream dis = new DataInputStream(openFileInput(FILE_NEXT3))) {
	   		for(int i=0; i<3; i++){
	   			mLinesThread.myBoard.next_three_Color[i] = dis.readInt();
	   		}
	   		
	   	} catch (FileNotFoundException e) {
	   		e.printStackTrace();
	   	} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Writes exactly three 4-byte ints, the format loadNext3 expects.
     */
    private void saveNext3(){
	   	try {
	   		FileOutputStream fOut = openFileOutput(FILE_NEXT3, Context.MODE_PRIVATE);
	   		DataOutputStream osw = new DataOutputStream(fOut);
	   		for(int i=0; i<3; i++){
	   			osw.writeInt(mLinesThread.myBoard.next_three_Color[i]);
	   		}		   		
	   		osw.flush();
	   		osw.close();
	   	} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
    private void loadBoard(){
	   	// Cleared first so a missing or short file leaves the unread cells empty rather than
	   	// stale.
	   	mLinesThread.myBoard.clear_board();
	   	try {	   		
	   		FileInputStream fIn = openFileInput(FILE_BOARD);
	   		DataInputStream dis = new DataInputStream(fIn);
			// Row-major, sized by the board's current row and column counts, which must match
			// those used when saveBoard wrote the file.
			for(int row=0 ; row < mLinesThread.myBoard.getNumberOfRows(); row++)
				for(int col=0 ; col < mLinesThread.myBoard.getNumberOfCols(); col++){
					// Each cell has its own catch, so after the file runs out every remaining cell
					// logs an error and keeps its cleared value.
					try {
		   				mLinesThread.myBoard.board[row][col] = dis.readInt();
		   				
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
			
			dis.close();
	   		
	   	} catch (FileNotFoundException e) {
	   		e.printStackTrace();
	   	} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
    private void saveBoard(){
	   	try {
	   		FileOutputStream fOut = openFileOutput(FILE_BOARD, Context.MODE_PRIVATE);
	   		DataOutputStream osw = new DataOutputStream(fOut);
			// Row-major, one 4-byte int per cell, so the file is rows × cols × 4 bytes.
			for(int row=0 ; row < mLinesThread.myBoard.getNumberOfRows(); row++)
				for(int col=0 ; col < mLinesThread.myBoard.getNumberOfCols(); col++){
		   			osw.writeInt(mLinesThread.myBoard.board[row][col]);
			}
			
			osw.flush();
	   		osw.close();
	   		
	   	} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
    
    
}
