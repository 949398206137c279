/*
 * Robolectric tests of the frame pickers and the ads grid. pickLast drives a picker end to end and
 * returns the intent its last cell starts; each picker test then checks which collage screen that
 * intent names. The ads tests check tile sizes and that each tile opens its store listing.
 */
package com.global.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

	/**
	 * Opens the picker, checks its cell count, banner, first cell on screen and last thumbnail, taps
	 * the last cell.
	 */
	private Intent pickLast(Class<? extends Activity> picker, int cells) throws Exception {
		Activity activity = Robolectric.buildActivity(picker).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.gridView1);
		assertEquals(cells, grid.getAdapter().getCount());
		assertTrue(((FrameLayout) activity.findViewById(R.id.layoutAds)).getChildAt(0) instanceof AdView);
		View first = grid.getChildAt(0);
		assertNotNull("first cell laid out", first);
		TestSupport.assertInWindow(first);
		TestSupport.awaitImage((ImageView) first.findViewById(R.id.img_moreapps));
		// setSelection scrolls the grid; after the looper runs, the last laid-out child must sit
		// at position cells - 1, proving the adapter binds the final item.
		grid.setSelection(cells - 1);
		TestSupport.idle();
		View last = grid.getChildAt(grid.getChildCount() - 1);
		assertEquals(cells - 1, grid.getPositionForView(last));
		TestSupport.awaitImage((ImageView) last.findViewById(R.id.img_moreapps));

		grid.performItemClick(last, cells - 1, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		// Frames are numbered from 1: with 58 cells, tapping position 57 must send numberframe 58;
		// a missing extra reads as 0 and fails.
		assertEquals(cells, started.getIntExtra("numberframe", 0));
		return started;
	}

	@Test
	public void landscapePickerOpensThreePhotoCollage() throws Exception {
		Intent started = pickLast(ChoiceFrameActivityStyle.class, 58);
		assertEquals(MagThree01_03.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void portraitFramePickerOpensPortraitCollage() throws Exception {
		Intent started = pickLast(ChoiceFrameActivityStylePortrait.class, 13);
		assertEquals(PortraitActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void portraitStylePickerOpensFrame18WithFourSlots() throws Exception {
		Intent started = pickLast(ChoiceStylePortrait.class, 18);
		assertEquals(PortraitActivity.class.getName(), started.getComponent().getClassName());

		// The intent is fed to PortraitActivity to check that frame 18 builds four slots.
		PortraitActivity collage = Robolectric.buildActivity(PortraitActivity.class, started).setup().get();
		ViewGroup root = (ViewGroup) collage.findViewById(R.id.layout_root);
		for (int slot = 0; slot < 4; slot++) {
			assertTrue(((ViewGroup) root.getChildAt(slot)).getChildAt(0) instanceof SandboxView);
		}
		TestSupport.awaitImage((ImageView) collage.findViewById(R.id.img_frame));
	}

	@Test
	public void adTilesOpenTheirListings() {
		ChoiceAds ads = Robolectric.buildActivity(ChoiceAds.class).setup().get();
		GridView grid = (GridView) ads.findViewById(R.id.gridView1);
		assertEquals(4, grid.getAdapter().getCount());
		View tile = grid.getChildAt(0).findViewById(R.id.img_moreapps);
		// The grid's tile at position 0 is expected CAMERA_WIDTH / 1.01 wide, truncated to int,
		// while position 3 below gets different sizes.
		assertEquals((int) (ChoiceAds.CAMERA_WIDTH / 1.01f), tile.getLayoutParams().width);
		String[] listings = { "beauty", "effect", "artfree2", "artfree" };
		for (int k = 0; k < 4; k++) {
			// A null view is passed, so the click must depend only on the position; each tap must
			// start one view intent.
			grid.performItemClick(null, k, 0);
			Intent view = shadowOf(ads).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.global." + listings[k]),
					view.getData());
		}
	}

	@Test
	public void adsAdapterSizesCellsFromTheAdsScreenWidth() {
		ChoiceAds ads = Robolectric.buildActivity(ChoiceAds.class).setup().get();
		// The adapter is asked for position 3 with no parent, after ChoiceAds is set up; the last
		// check keeps CAMERA_WIDTH positive, since at 0 both expected sizes would be 0 and pass
		// vacuously.
		ImageAdapterAds adapter = new ImageAdapterAds(ads, ads.mThumbIds);
		View cell = adapter.getView(3, null, null).findViewById(R.id.img_moreapps);
		assertEquals((int) (ChoiceAds.CAMERA_WIDTH / 3.1f), cell.getLayoutParams().height);
		assertEquals((int) (ChoiceAds.CAMERA_WIDTH / 2.2f), cell.getLayoutParams().width);
		assertTrue(ChoiceAds.CAMERA_WIDTH > 0);
	}
}
