package com.android.erebunilinesdemo.build2.mainpackage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stand-in for the phone's drawing surface: Robolectric's own SurfaceView holder gives no canvas
 * and never tells the view that its surface exists. This shadow's holder draws into a Bitmap of
 * the display's size, counts the frames posted, and calls the view's callbacks when create() and
 * destroy() make or take away the surface.
 */
@Implements(SurfaceView.class)
public class PhoneSurface extends ShadowSurfaceView {

	private final Holder holder = new Holder();

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	public class Holder extends FakeSurfaceHolder {

		private Bitmap screen;
		private int frames;

		public void create() {
			DisplayMetrics dm = realView.getResources().getDisplayMetrics();
			screen = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
			for (Callback c : getCallbacks())
				c.surfaceCreated(this);
		}

		public void destroy() {
			for (Callback c : getCallbacks())
				c.surfaceDestroyed(this);
		}

		/** The screen as last drawn; read it while holding this holder's lock. */
		public Bitmap getScreen() {
			return screen;
		}

		public synchronized int getFrames() {
			return frames;
		}

		@Override
		public Canvas lockCanvas() {
			return new Canvas(screen);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		@Override
		public synchronized void unlockCanvasAndPost(Canvas canvas) {
			frames++;
		}
	}
}
