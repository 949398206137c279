/*
 * Robolectric tests of the PortraitActivity collage screen, opened on a frame as a picker would.
 * They cover the overlay over four demo photos and the screen's sizes, selecting a slot, a gallery
 * photo passing through CropImage into slot four, a camera capture written through
 * InternalStorageContentProvider, tinting the overlay from the palette and ColorPicker, and saving
 * a JPEG that SaveActivity shows.
 */
package com.global.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class PortraitActivityTest {

	/** Slot 1..4; layout_root stacks them 4, 3, 2, 1 under the text and the overlay. */
	private static ViewGroup slot(PortraitActivity activity, int n) {
		// Children run in reverse, so slot n is child 4 - n: slot 1 is child 3 and slot 4 is child
		// 0.
		return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.layout_root)).getChildAt(4 - n);
	}

	@Test
	public void opensFrameOverlayOverFourDemoPhotosWithoutAnAd() throws Exception {
		PortraitActivity activity = TestSupport.open(PortraitActivity.class, 2);
		TestSupport.awaitImage((ImageView) activity.findViewById(R.id.img_frame));
		for (int n = 1; n <= 4; n++) {
			assertTrue(slot(activity, n) instanceof CustomLayout);
			assertTrue(slot(activity, n).getChildAt(0) instanceof SandboxView);
		}
		assertFalse(activity.isFinishing());
		// A null next activity shows that opening the screen starts nothing else.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		// The collage keeps the size the code gives it; the controls stand inside the window.
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		View root = activity.findViewById(R.id.layout_root);
		// The root is sized to 8/9 of the screen width and 12/9 of it tall; the multiply runs
		// before the integer divide, so a 1080-pixel width gives 960 by 1440.
		assertEquals(width * 8 / 9, root.getWidth());
		assertEquals(width * 12 / 9, root.getHeight());
		for (int id : new int[] { R.id.add_photo_1, R.id.add_photo_2, R.id.txt_add_photo3, R.id.txt_add_p4,
				R.id.btn_color, R.id.btn_set_01, R.id.txt_mix_style_three, R.id.txt_style }) {
			// Since the collage is taller than the screen is wide, each listed control must still
			// be shown and lie wholly inside the window.
			TestSupport.assertInWindow(activity.findViewById(id));
		}
	}

	@Test
	public void selectingSlotTwoEnablesOnlyItAndAnimatesIt() {
		PortraitActivity activity = TestSupport.open(PortraitActivity.class, 1);
		activity.findViewById(R.id.photo2).performClick();
		for (int n = 1; n <= 4; n++) {
			assertEquals(n == 2, slot(activity, n).getChildAt(0).isEnabled());
		}
		assertTrue(slot(activity, 2).getAnimation() instanceof ScaleAnimation);
		assertEquals(null, slot(activity, 1).getAnimation());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void galleryPhotoIsCroppedAndFillsSlotFourAtScreenWidth() throws Exception {
		PortraitActivity activity = TestSupport.open(PortraitActivity.class, 3);
		activity.findViewById(R.id.txt_add_p4).performClick();
		// Add-photo first asks for the source: the positive button leads to the gallery, the
		// negative one, used below, to the camera; the looper runs so the intent starts.
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idle();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(activity.getContentResolver()).registerInputStream(picked,
				new ByteArrayInputStream(TestSupport.jpeg(40, 60, Color.GREEN)));
		shadowOf(activity).receiveResult(pick, PortraitActivity.RESULT_OK, new Intent().setData(picked));
		Intent cropIntent = shadowOf(activity).getNextStartedActivity();
		assertEquals(CropImage.class.getName(), cropIntent.getComponent().getClassName());
		// Before cropping, the picked image must be copied to a decodable file whose path is
		// passed as image-path.
		assertNotNull(BitmapFactory.decodeFile(cropIntent.getStringExtra("image-path")));

		View demo = slot(activity, 4).getChildAt(0);
		shadowOf(activity).receiveResult(cropIntent, PortraitActivity.RESULT_OK, TestSupport.cropWhole(cropIntent));
		View photo = slot(activity, 4).getChildAt(0);
		assertNotSame(demo, photo);
		// The slot must hold only the new photo, not the old one beside it.
		assertEquals(1, slot(activity, 4).getChildCount());
		// The 40-pixel-wide crop is expected to span the screen width, so a pixel just inside is
		// green and one at width + 2 is transparent; the probes need a width of at most 397 to fit
		// in the 400-pixel render.
		photo.layout(0, 0, 400, 400);
		Bitmap drawn = TestSupport.render(photo);
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		TestSupport.assertColor(Color.GREEN, drawn.getPixel(width - 2, width - 2));
		assertEquals(0, drawn.getPixel(width + 2, width + 2));
	}

	@Test
	public void cameraWritesThroughTheProviderWhenExternalStorageIsAbsent() throws Exception {
		// Set before opening, so the camera path finds no mounted external storage and must use
		// the provider.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		PortraitActivity activity = TestSupport.open(PortraitActivity.class, 1);
		activity.findViewById(R.id.add_photo_1).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestSupport.idle();
		Intent capture = shadowOf(activity).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals(InternalStorageContentProvider.CONTENT_URI, output);

		try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
			out.write(new byte[] { 1, 2, 3 });
		}
		// No result intent is passed, so the screen must crop the file the camera wrote; it must
		// be the provider's file, still holding the three bytes.
		shadowOf(activity).receiveResult(capture, PortraitActivity.RESULT_OK, null);
		Intent cropIntent = shadowOf(activity).getNextStartedActivity();
		File temp = new File(activity.getFilesDir(), "temp_photo.jpg");
		assertEquals(temp.getPath(), cropIntent.getStringExtra("image-path"));
		assertEquals(3, temp.length());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void paletteAndColorPickerTintTheOverlay() throws Exception {
		PortraitActivity activity = TestSupport.open(PortraitActivity.class, 5);
		ImageView frame = (ImageView) activity.findViewById(R.id.img_frame);
		TestSupport.awaitImage(frame);
		activity.findViewById(R.id.btn_set_13).performClick();
		// Pixel (1, 1) must match the palette colour within assertColor's tolerance of under 8 per
		// channel.
		TestSupport.assertColor(Color.parseColor("#00205b"), TestSupport.render(frame).getPixel(1, 1));

		activity.findViewById(R.id.btn_color).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker instanceof ColorPicker);
		TestSupport.idle();
		// A tap a third along the top strip picks hue 360 × 1/3 = 120, pure green; a lift in the
		// lower half passes it on and closes the dialog.
		View palette = ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		float third = palette.getWidth() / 3f;
		palette.dispatchTouchEvent(TestSupport.event(MotionEvent.ACTION_DOWN, third, 1));
		palette.dispatchTouchEvent(TestSupport.event(MotionEvent.ACTION_UP, third, 1));
		palette.dispatchTouchEvent(TestSupport.event(MotionEvent.ACTION_DOWN, 1, palette.getHeight() - 1));
		palette.dispatchTouchEvent(TestSupport.event(MotionEvent.ACTION_UP, 1, palette.getHeight() - 1));
		assertFalse(picker.isShowing());
		TestSupport.assertColor(Color.GREEN, TestSupport.render(frame).getPixel(1, 1));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void saveWritesJpegAndSaveActivityShowsIt() throws Exception {
		PortraitActivity activity = TestSupport.open(PortraitActivity.class, 1);
		View root = activity.findViewById(R.id.layout_root);
		activity.findViewById(R.id.txt_mix_style_three).performClick();
		Intent shown = TestSupport.awaitStarted(activity);
		assertEquals(SaveActivity.class.getName(), shown.getComponent().getClassName());
		File saved = new File(shown.getStringExtra("linksave"));
		assertEquals(new File(Environment.getExternalStorageDirectory(), "MultiCameraPhotoCollage"),
				saved.getParentFile());
		Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
		// The JPEG must match the root's size exactly, not a scaled copy.
		assertEquals(root.getWidth(), jpeg.getWidth());
		assertEquals(root.getHeight(), jpeg.getHeight());

		SaveActivity save = Robolectric.buildActivity(SaveActivity.class, shown).setup().get();
		ImageView image = (ImageView) save.findViewById(R.id.img_save);
		assertEquals(root.getWidth(), image.getDrawable().getIntrinsicWidth());
	}
}
