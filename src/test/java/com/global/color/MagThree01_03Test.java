/*
 * Robolectric tests of the MagThree01_03 collage screen, each opened on a frame number as a picker
 * would. They check which rows a frame shows, that a gallery pick passes through the crop screen
 * into the tapped slot, that sharing first saves the collage to a file, and that the close buttons
 * hide only their own panels.
 */
package com.global.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MagThree01_03Test {

	/** Slot 1..3; layout_root stacks them 1, 2, 3 under the overlay and the text. */
	private static ViewGroup slot(MagThree01_03 activity, int n) {
		// Slot n is child n - 1 of layout_root, so a change in the layout's child order breaks
		// every lookup here.
		return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.layout_root)).getChildAt(n - 1);
	}

	private static void assertOpens(MagThree01_03 activity) throws Exception {
		for (int n = 1; n <= 3; n++) {
			assertTrue(slot(activity, n).getChildAt(0) instanceof SandboxView);
		}
		// The overlay loads asynchronously, so awaitImage polls the looper until a drawable
		// appears.
		TestSupport.awaitImage((ImageView) activity.findViewById(R.id.img_fr));
	}

	@Test
	public void twoPhotoFrameHidesThirdRowAndThreePhotoFrameShowsIt() throws Exception {
		MagThree01_03 two = TestSupport.open(MagThree01_03.class, 1);
		assertOpens(two);
		assertEquals(View.GONE, two.findViewById(R.id.layout_3).getVisibility());
		// Frame 1 hides the third row, and the bottom row's weights must sum to 60.
		assertEquals(60f, ((LinearLayout) two.findViewById(R.id.bottom_layout)).getWeightSum(), 0);

		MagThree01_03 three = TestSupport.open(MagThree01_03.class, 4);
		assertOpens(three);
		assertEquals(View.VISIBLE, three.findViewById(R.id.layout_3).getVisibility());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void galleryPhotoIsCroppedIntoTheThirdSlot() {
		MagThree01_03 activity = TestSupport.open(MagThree01_03.class, 7);
		activity.findViewById(R.id.txt_add_photo3).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Tapping add-photo 3 selects slot 3, so only its SandboxView takes touch; slot 1 serves
		// as a disabled sample.
		assertTrue(slot(activity, 3).getChildAt(0).isEnabled());
		assertTrue(!slot(activity, 1).getChildAt(0).isEnabled());

		Uri picked = Uri.parse("content://media/external/images/media/9");
		// The content resolver is given a 30 by 20 blue JPEG to return for the picked URI, which
		// the screen reads when the pick result arrives.
		shadowOf(activity.getContentResolver()).registerInputStream(picked,
				new ByteArrayInputStream(TestSupport.jpeg(30, 20, Color.BLUE)));
		shadowOf(activity).receiveResult(pick, MagThree01_03.RESULT_OK, new Intent().setData(picked));
		Intent cropIntent = shadowOf(activity).getNextStartedActivity();
		View demo = slot(activity, 3).getChildAt(0);
		shadowOf(activity).receiveResult(cropIntent, MagThree01_03.RESULT_OK,
				TestSupport.cropWhole(cropIntent));
		View photo = slot(activity, 3).getChildAt(0);
		assertNotSame(demo, photo);
		// After the looper runs, the crop is drawn from the corner at its own size: (29, 19), its
		// last pixel, is blue, and (31, 21), just outside, is fully transparent.
		TestSupport.idle();
		Bitmap drawn = TestSupport.render(photo);
		TestSupport.assertColor(Color.BLUE, drawn.getPixel(29, 19));
		assertEquals(0, drawn.getPixel(31, 21));
	}

	@Test
	public void shareSavesTheCollageAndOffersTheFile() throws Exception {
		MagThree01_03 activity = TestSupport.open(MagThree01_03.class, 2);
		activity.findViewById(R.id.txt_style).performClick();
		// The chooser starts only after the collage is saved off the main thread, so the test
		// polls for it.
		Intent chooser = TestSupport.awaitStarted(activity);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// A non-empty file shows the JPEG was written before it was offered.
		assertTrue(new File(stream.getPath()).length() > 0);
	}

	@Test
	public void closeButtonsHideTheirPanels() {
		MagThree01_03 activity = TestSupport.open(MagThree01_03.class, 1);
		// Closing the pattern panel must leave the frame panel open.
		activity.findViewById(R.id.txt_close_pattern).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.layout_style).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_fr).getVisibility());
		activity.findViewById(R.id.txt_close_layout).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.layout_fr).getVisibility());
	}
}
