package com.global.color;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One photo of a collage. While enabled, one finger moves it and two fingers scale it about their
 * midpoint; while disabled it ignores touch, so the touch reaches the slot below.
 */
public class SandboxView extends View {
	private final Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private float lastX, lastY, lastSpan;

	public SandboxView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, matrix, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		// Midpoint and spread of the fingers that stay down after this event.
		int lifted = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		int count = 0;
		float x = 0, y = 0, span = 0;
		for (int i = 0; i < event.getPointerCount(); i++) {
			if (i != lifted) {
				x += event.getX(i);
				y += event.getY(i);
				count++;
			}
		}
		x /= count;
		y /= count;
		for (int i = 0; i < event.getPointerCount(); i++) {
			if (i != lifted) {
				span += Math.hypot(event.getX(i) - x, event.getY(i) - y);
			}
		}
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			matrix.postTranslate(x - lastX, y - lastY);
			if (lastSpan > 0 && span > 0) {
				matrix.postScale(span / lastSpan, span / lastSpan, x, y);
			}
			invalidate();
		}
		lastX = x;
		lastY = y;
		lastSpan = span;
		return true;
	}
}
