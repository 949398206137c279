package com.global.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageTest {

	/** A 100 x 50 image, red on the left half and blue on the right, as the crop screen's input. */
	private static Intent input() throws Exception {
		Bitmap image = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.RED);
		for (int x = 50; x < 100; x++) {
			for (int y = 0; y < 50; y++) {
				image.setPixel(x, y, Color.BLUE);
			}
		}
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "in.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			image.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		return new Intent(RuntimeEnvironment.getApplication(), CropImage.class)
				.putExtra(CropImage.IMAGE_PATH, file.getPath());
	}

	@Test
	public void savesTheDraggedRectangleBackToThePath() throws Exception {
		CropImage crop = Robolectric.buildActivity(CropImage.class, input()).setup().get();
		TestSupport.idle();
		ViewGroup layout = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
		View image = layout.getChildAt(0);
		// The image is fitted and centred: from the middle of the top edge to the far corner is its
		// right half.
		assertTrue(TestSupport.drag(image, image.getWidth() / 2f, 0, image.getWidth(), image.getHeight()));
		layout.getChildAt(1).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		String path = shadowOf(crop).getResultIntent().getStringExtra(CropImage.IMAGE_PATH);
		Bitmap cropped = BitmapFactory.decodeFile(path);
		assertEquals(50, cropped.getWidth());
		assertEquals(50, cropped.getHeight());
		TestSupport.assertColor(Color.BLUE, cropped.getPixel(25, 25));
	}

	@Test
	public void backCancels() throws Exception {
		CropImage crop = Robolectric.buildActivity(CropImage.class, input()).setup().get();
		crop.onBackPressed();
		assertTrue(crop.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
	}
}
