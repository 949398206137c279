package com.global.color;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/** Shared steps of the screen tests. */
final class TestSupport {
	private TestSupport() {
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until Glide, which decodes on its own threads, fills the view. */
	static Drawable awaitImage(ImageView view) throws InterruptedException {
		for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
			idle();
			Thread.sleep(10);
		}
		assertNotNull("image loaded", view.getDrawable());
		return view.getDrawable();
	}

	static MotionEvent event(int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** A one-finger drag from (x0, y0) to (x1, y1); returns whether the view took it. */
	static boolean drag(View view, float x0, float y0, float x1, float y1) {
		boolean taken = view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x0, y0));
		view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x1, y1));
		view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x1, y1));
		return taken;
	}

	/** What the view draws, at its laid-out size (real pixels need native graphics). */
	static Bitmap render(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
