package com.global.color;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * A dialog for choosing a colour by touch: a strip of hues over a swatch of the colour chosen so
 * far, the given one at first. Touching the strip picks its hue; lifting a finger from the swatch
 * hands the colour to the listener and closes the dialog.
 */
public class ColorPicker extends Dialog {
	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	private final OnColorChangedListener listener;
	private int color;

	public ColorPicker(Context context, OnColorChangedListener listener, int initialColor) {
		super(context);
		this.listener = listener;
		this.color = initialColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Frame colour");
		setContentView(new PickerView(getContext()));
	}

	private class PickerView extends View {
		private final Paint paint = new Paint();

		PickerView(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			float dp = getResources().getDisplayMetrics().density;
			setMeasuredDimension(resolveSize((int) (240 * dp), widthMeasureSpec),
					resolveSize((int) (160 * dp), heightMeasureSpec));
		}

		private int hueAt(float x) {
			return Color.HSVToColor(new float[] { 360 * Math.max(0, Math.min(x / getWidth(), 1)), 1, 1 });
		}

		@Override
		protected void onDraw(Canvas canvas) {
			int strip = getHeight() / 2;
			for (int x = 0; x < getWidth(); x++) {
				paint.setColor(hueAt(x));
				canvas.drawRect(x, 0, x + 1, strip, paint);
			}
			paint.setColor(color);
			canvas.drawRect(0, strip, getWidth(), getHeight(), paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getY() < getHeight() / 2) {
				color = hueAt(event.getX());
				invalidate();
			} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
				listener.colorChanged(color);
				dismiss();
			}
			return true;
		}
	}
}
