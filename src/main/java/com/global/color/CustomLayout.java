/*
 * Draws a stroked, open polyline through a list of points over a transparent FrameLayout: the
 * constructor builds one Path from the points in order and fixes the paint, and onDraw strokes
 * that path each time the view is drawn.
 */
package com.global.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class CustomLayout extends FrameLayout {
    Path path;
    List<Point> listPoint;
    Paint paint;
    Region region;
    int strokeColor;

    /**
     * points must hold at least one point, because get(0) throws IndexOutOfBoundsException on an
     * empty list; a single point yields a path with no segments, so nothing visible is stroked.
     */
    public CustomLayout(Context context, List<Point> points, int color, int thickness) {
        super(context);
        // A background, even a transparent one, clears the flag that makes a FrameLayout skip
        // onDraw.
        this.setBackgroundColor(Color.TRANSPARENT);
        listPoint = points;
        strokeColor = color;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint.setStrokeWidth(thickness);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        paint.setAntiAlias(true);
        path.moveTo(listPoint.get(0).x, listPoint.get(0).y);
        for (int i = 1; i < listPoint.size(); i++) {
            path.lineTo(listPoint.get(i).x, listPoint.get(i).y);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint == null) {
            return;
        }
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.drawPath(path, paint);
        canvas.clipPath(path);
        canvas.restore();
    }
}
