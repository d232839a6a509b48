package com.android.erebunilinesdemo.build2.mainpackage;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/**
 * Stand-in for the phone that runs the game. It launches MainScreen through its lifecycle, gives
 * its LinesView a surface, waits for the main menu, and delivers touches and keys to the activity
 * as a phone does. Run as a test class, it plays the steps of the system property play, separated
 * by ';': "tap X Y", "drag X1 Y1 X2 Y2" or "key NAME" (KeyEvent.KEYCODE_NAME). After each step it
 * waits until the game is idle, writes the screen to target/screens/NN.png and prints the step
 * with the screen shown. The system property qualifiers, when given, sets the screen class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneStandIn {

	static final long TIMEOUT = 60000;
	static final String[] SCREENS = { "intro", "menu", "game", "settings", "high score", "help" };

	ActivityController<MainScreen> controller;
	MainScreen activity;
	LinesView view;
	PhoneSurface.Holder surface;

	/** Launches MainScreen and makes its surface; waits for the main menu when menu is true. */
	public PhoneStandIn start(boolean menu) throws Exception {
		PhoneSounds.register(RuntimeEnvironment.getApplication());
		controller = Robolectric.buildActivity(MainScreen.class).setup();
		activity = controller.get();
		view = activity.findViewById(R.id.lines);
		surface = (PhoneSurface.Holder) view.getHolder();
		surface.create();
		if (menu)
			waitUntil(() -> thread().getaScreen() == GameThread.SCREEN_MENU);
		return this;
	}

	public PhoneStandIn start() throws Exception {
		return start(true);
	}

	public GameThread thread() {
		return view.getThread();
	}

	/** Takes the surface away, which stops the game thread. */
	public void stop() {
		surface.destroy();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		activity.onTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	public void key(int code) {
		activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	/** Waits until no move or post-move sequence runs, then for two more frames on screen. */
	public void waitIdle() {
		waitUntil(() -> thread().getShuttleStatus() == 0 && thread().getAnimationStatus() <= 1);
		int frames = surface.getFrames();
		waitUntil(() -> surface.getFrames() >= frames + 2);
	}

	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + TIMEOUT;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public String screen() {
		return SCREENS[thread().getaScreen()] + (activity.isFinishing() ? ", finished" : "");
	}

	void shot(int n) throws Exception {
		File dir = new File("target/screens");
		dir.mkdirs();
		synchronized (surface) {
			try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d.png", n)))) {
				surface.getScreen().compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}

	void step(String step) {
		String[] w = step.trim().split("\\s+");
		switch (w[0]) {
		case "tap":
			tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			break;
		case "drag":
			drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]),
					Float.parseFloat(w[4]));
			break;
		case "key":
			key(KeyEvent.keyCodeFromString("KEYCODE_" + w[1]));
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + step);
		}
	}

	@Test
	public void play() throws Exception {
		String qualifiers = System.getProperty("qualifiers");
		if (qualifiers != null && !qualifiers.isEmpty())
			RuntimeEnvironment.setQualifiers(qualifiers);
		start();
		waitIdle();
		shot(0);
		System.out.println("start: " + screen());
		int n = 0;
		for (String step : System.getProperty("play", "").split(";")) {
			if (step.trim().isEmpty())
				continue;
			step(step);
			waitIdle();
			shot(++n);
			System.out.println(step.trim() + ": " + screen());
		}
		stop();
	}
}
