// Stand-in for the simple-crop-image library, which no registry that we reach serves: a small
// working crop screen. It shows the image at IMAGE_PATH, lets the user drag a crop rectangle over
// it (the whole image until then; held to ASPECT_X:ASPECT_Y when both are above 0), and on Save
// writes the cropped image back to that path and returns RESULT_OK with IMAGE_PATH. Back cancels.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage extends Activity {
    public static final String IMAGE_PATH = "image-path";
    /**
     * This stub never reads SCALE, so the saved crop is never scaled; the library reads it from
     * the intent as a boolean that decides whether the saved crop is scaled to the requested
     * output size.
     */
    public static final String SCALE = "scale";
    public static final String ASPECT_X = "aspectX";
    public static final String ASPECT_Y = "aspectY";

    private String path;
    private Bitmap bitmap;
    private int aspectX, aspectY;
    /** The crop in the image's own pixels. */
    private final Rect crop = new Rect();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra(IMAGE_PATH);
        aspectX = getIntent().getIntExtra(ASPECT_X, 0);
        aspectY = getIntent().getIntExtra(ASPECT_Y, 0);
        bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            finish();
            return;
        }
        // The crop starts as the whole image here, whereas the library opens with a centred crop
        // box four fifths the size of the image's shorter side.
        crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(new CropView(this), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button save = new Button(this);
        save.setText("Save");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        layout.addView(save);
        setContentView(layout);
    }

    private void save() {
        Bitmap cropped = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
        try (FileOutputStream out = new FileOutputStream(path)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(IMAGE_PATH, path));
        finish();
    }

    /** Draws the image fitted and centred, and the crop over it; a drag sets the crop. */
    private class CropView extends View {
        private final Paint paint = new Paint();
        private int startX, startY;

        CropView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(Color.YELLOW);
        }

        private float scale() {
            return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        }

        private float left() {
            return (getWidth() - bitmap.getWidth() * scale()) / 2;
        }

        private float top() {
            return (getHeight() - bitmap.getHeight() * scale()) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float s = scale();
            canvas.drawBitmap(bitmap, null, new RectF(left(), top(), left() + bitmap.getWidth() * s,
                    top() + bitmap.getHeight() * s), null);
            canvas.drawRect(left() + crop.left * s, top() + crop.top * s, left() + crop.right * s,
                    top() + crop.bottom * s, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int x = Math.round(Math.max(0, Math.min(bitmap.getWidth(), (event.getX() - left()) / scale())));
            int y = Math.round(Math.max(0, Math.min(bitmap.getHeight(), (event.getY() - top()) / scale())));
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                startX = x;
                startY = y;
                return true;
            }
            int dx = x - startX, dy = y - startY;
            if (aspectX > 0 && aspectY > 0) {
                int room = dy >= 0 ? bitmap.getHeight() - startY : startY;
                int h = Math.min(Math.abs(dx) * aspectY / aspectX, room);
                dx = (dx >= 0 ? 1 : -1) * h * aspectX / aspectY;
                dy = (dy >= 0 ? 1 : -1) * h;
            }
            Rect dragged = new Rect(Math.min(startX, startX + dx), Math.min(startY, startY + dy),
                    Math.max(startX, startX + dx), Math.max(startY, startY + dy));
            if (!dragged.isEmpty()) {
                crop.set(dragged);
                invalidate();
            }
            return true;
        }
    }
}
