package com.android.erebunilinesdemo.build2.mainpackage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The view that the layout inflates. It owns the game thread, runs it while its surface exists,
 * and pauses the game's updates while the window has no focus.
 */
public class LinesView extends SurfaceView implements SurfaceHolder.Callback {

	private GameThread thread;

	public LinesView(Context context, AttributeSet attrs) {
		super(context, attrs);

		SurfaceHolder holder = getHolder();
		holder.addCallback(this);

		thread = new GameThread(holder, context);
		setFocusable(true);
	}

	public GameThread getThread() {
		return thread;
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		if (hasWindowFocus)
			thread.threadStart();
		else
			thread.threadStop();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	/**
	 * A thread runs only once, so after the surface was taken away a new thread with the same
	 * screen class takes over.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		if (thread.getState() == Thread.State.TERMINATED) {
			int d = thread.getDimension();
			thread = new GameThread(holder, getContext());
			thread.setDimensions(d);
		}
		thread.setRunning(true);
		thread.start();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		thread.setRunning(false);
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}
}
