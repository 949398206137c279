/*
 * Tests SandboxView on a 10 by 10 red bitmap in a 100 by 100 view, with native graphics so
 * rendered pixels are real.
 */
package com.global.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SandboxViewTest {

	private static SandboxView photo() {
		Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		SandboxView view = new SandboxView(RuntimeEnvironment.getApplication(), red);
		view.layout(0, 0, 100, 100);
		return view;
	}

	@Test
	public void oneFingerMovesThePhoto() {
		SandboxView view = photo();
		// Dragging from (5, 5) to (25, 35) shifts by (20, 30), so the bitmap covers 20..29 by
		// 30..39 and its old corner is empty.
		TestSupport.drag(view, 5, 5, 25, 35);
		Bitmap drawn = TestSupport.render(view);
		assertEquals(Color.RED, drawn.getPixel(25, 35));
		assertEquals(0, drawn.getPixel(5, 5));
	}

	@Test
	public void twoFingersScaleThePhoto() {
		SandboxView view = photo();
		view.dispatchTouchEvent(TestSupport.event(MotionEvent.ACTION_DOWN, 0, 0));
		// The midpoint moves from (5, 5) to (10, 10) and the spread doubles from about 14.1 to
		// 28.3, so the bitmap is shifted by 5, then scaled 2x about (10, 10), covering 0..20.
		// After pointer-up only finger 0 at (0, 0) counts, so the last move adds no jump.
		view.dispatchTouchEvent(TestSupport.event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 10, 10));
		view.dispatchTouchEvent(TestSupport.event(MotionEvent.ACTION_MOVE, 0, 0, 20, 20));
		view.dispatchTouchEvent(TestSupport.event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 20, 20));
		view.dispatchTouchEvent(TestSupport.event(MotionEvent.ACTION_MOVE, 0, 0));
		Bitmap drawn = TestSupport.render(view);
		assertEquals(Color.RED, drawn.getPixel(1, 1));
		assertEquals(Color.RED, drawn.getPixel(18, 18));
		assertEquals(0, drawn.getPixel(22, 22));
	}

	@Test
	public void disabledPhotoIgnoresTouch() {
		SandboxView view = photo();
		view.setEnabled(false);
		// drag returns the view's answer to ACTION_DOWN; false lets the touch fall through.
		assertFalse(TestSupport.drag(view, 5, 5, 25, 35));
		Bitmap drawn = TestSupport.render(view);
		assertEquals(Color.RED, drawn.getPixel(5, 5));
		assertNotEquals(Color.RED, drawn.getPixel(25, 35));
	}
}
