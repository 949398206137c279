package com.global.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import eu.janmuller.android.simplecropimage.CropImage;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;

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

	/** Opens a collage screen on the given frame, as a picker does. */
	static <T extends Activity> T open(Class<T> screen, int frame) {
		Intent intent = new Intent().putExtra("numberframe", frame);
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** Runs the main looper until the activity starts another, as SaveThread does when done. */
	static Intent awaitStarted(Activity activity) throws InterruptedException {
		Intent started = null;
		for (int i = 0; i < 500 && started == null; i++) {
			Thread.sleep(10);
			idle();
			started = shadowOf(activity).getNextStartedActivity();
		}
		return started;
	}

	static byte[] jpeg(int width, int height, int color) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}

	/** Runs the crop screen that the collage started, saves the whole image, returns its result. */
	static Intent cropWhole(Intent cropIntent) {
		CropImage crop = Robolectric.buildActivity(CropImage.class, cropIntent).setup().get();
		ViewGroup layout = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
		layout.getChildAt(1).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		return shadowOf(crop).getResultIntent();
	}

	static void assertColor(int expected, int actual) {
		assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 8
				&& Math.abs(Color.green(expected) - Color.green(actual)) < 8
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 8 && Color.alpha(actual) == 255);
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

	/** The view is shown and lies wholly inside its window, where a user can touch it. */
	static void assertInWindow(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		View window = view.getRootView();
		assertTrue("shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
		assertTrue("inside the window", at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= window.getWidth()
				&& at[1] + view.getHeight() <= window.getHeight());
	}

	/** What the view draws, at its laid-out size (real pixels need native graphics). */
	static Bitmap render(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
