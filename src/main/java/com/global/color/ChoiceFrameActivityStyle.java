/*
 * Lists 58 asset image paths in a grid, opens a frame screen for the tapped tile, and shows a
 * banner ad in its own container. onCreate stores the display size in static fields, builds
 * mThumbIds from two numbered name patterns, and hands that list to ImageAdapterStyle, so list
 * index equals grid position. The click listener maps each position to a NUMBERFRAME of position
 * plus one and starts MagThree01_03. The same onCreate then creates, places and loads an AdView,
 * which onDestroy releases.
 */
package com.global.color;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

/**
 * Grid of 58 asset thumbnails. A tap opens MagThree01_03 with the 1-based number of the chosen
 * tile.
 */
public class ChoiceFrameActivityStyle extends Activity {

	/**
	 * Display width in pixels, set in onCreate. Being static, it is shared across instances and
	 * holds the value from the latest onCreate.
	 */
	public static int CAMERA_WIDTH;
	public static int CAMERA_HEIGHT;
	/**
	 * Same key text as in ChoiceAds, so a receiver reading with either constant finds the frame
	 * number.
	 */
	public static String NUMBERFRAME = "numberframe";
	/**
	 * Asset-relative paths in grid order. The list is filled in onCreate, so it is empty before
	 * that runs.
	 */
	public ArrayList<String> mThumbIds = new ArrayList<String>();
	/**
	 * Banner created in onCreate and destroyed in onDestroy. The null check there covers an
	 * activity that never reached the creation step.
	 */
	AdView adView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choice_frame_style);
		Display display = getWindowManager().getDefaultDisplay();
		CAMERA_WIDTH = display.getWidth();
		CAMERA_HEIGHT = display.getHeight();

		// First block: taf1 to taf37 become positions 0 to 36.
		for (int i = 1; i <= 37; i++) {
			mThumbIds.add("af/taf" + i + ".png");
		}
		// Appended after the first block, so ts1 is position 37 and ts21 is position 57, giving 58
		// entries in all.
		for (int i = 1; i <= 21; i++) {
			mThumbIds.add("af/ts" + i + ".png");
		}

		final GridView gridview = (GridView) findViewById(R.id.gridView1);
		gridview.setAdapter(new ImageAdapterStyle(this, mThumbIds));

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// Every tap targets MagThree01_03; the switch only decides which number rides
				// along as NUMBERFRAME.
				Intent intent = new Intent(ChoiceFrameActivityStyle.this,
						MagThree01_03.class);
				// Each case stores position plus one, so tapping af/ts1.png at position 37 sends
				// 38. A position above 69 would match no case, and the Intent would be started
				// without the extra.
				switch (position) {
				case 0:
					intent.putExtra(NUMBERFRAME, 1);
					break;
				case 1:
					intent.putExtra(NUMBERFRAME, 2);
					break;
				case 2:
					intent.putExtra(NUMBERFRAME, 3);
					break;
				case 3:
					intent.putExtra(NUMBERFRAME, 4);
					break;
				case 4:
					intent.putExtra(NUMBERFRAME, 5);
					break;
				case 5:
					intent.putExtra(NUMBERFRAME, 6);
					break;
				case 6:
					intent.putExtra(NUMBERFRAME, 7);
					break;
				case 7:
					intent.putExtra(NUMBERFRAME, 8);
					break;
				case 8:
					intent.putExtra(NUMBERFRAME, 9);
					break;
				case 9:
					intent.putExtra(NUMBERFRAME, 10);
					break;
				case 10:
					intent.putExtra(NUMBERFRAME, 11);
					break;
				case 11:
					intent.putExtra(NUMBERFRAME, 12);
					break;
				case 12:
					intent.putExtra(NUMBERFRAME, 13);
					break;
				case 13:
					intent.putExtra(NUMBERFRAME, 14);
					break;
				case 14:
					intent.putExtra(NUMBERFRAME, 15);
					break;
				case 15:
					intent.putExtra(NUMBERFRAME, 16);
					break;
				case 16:
					intent.putExtra(NUMBERFRAME, 17);
					break;
				case 17:
					intent.putExtra(NUMBERFRAME, 18);
					break;
				case 18:
					intent.putExtra(NUMBERFRAME, 19);
					break;
				case 19:
					intent.putExtra(NUMBERFRAME, 20);
					break;
				case 20:
					intent.putExtra(NUMBERFRAME, 21);
					break;
				case 21:
					intent.putExtra(NUMBERFRAME, 22);
					break;
				case 22:
					intent.putExtra(NUMBERFRAME, 23);
					break;
				case 23:
					intent.putExtra(NUMBERFRAME, 24);
					break;
				case 24:
					intent.putExtra(NUMBERFRAME, 25);
					break;
				case 25:
					intent.putExtra(NUMBERFRAME, 26);
					break;
				case 26:
					intent.putExtra(NUMBERFRAME, 27);
					break;
				case 27:
					intent.putExtra(NUMBERFRAME, 28);
					break;
				case 28:
					intent.putExtra(NUMBERFRAME, 29);
					break;
				case 29:
					intent.putExtra(NUMBERFRAME, 30);
					break;
				case 30:
					intent.putExtra(NUMBERFRAME, 31);
					break;
				case 31:
					intent.putExtra(NUMBERFRAME, 32);
					break;
				case 32:
					intent.putExtra(NUMBERFRAME, 33);
					break;
				case 33:
					intent.putExtra(NUMBERFRAME, 34);
					break;
				case 34:
					intent.putExtra(NUMBERFRAME, 35);
					break;
				case 35:
					intent.putExtra(NUMBERFRAME, 36);
					break;
				case 36:
					intent.putExtra(NUMBERFRAME, 37);
					break;
				case 37:
					intent.putExtra(NUMBERFRAME, 38);
					break;
				case 38:
					intent.putExtra(NUMBERFRAME, 39);
					break;
				case 39:
					intent.putExtra(NUMBERFRAME, 40);
					break;
				case 40:
					intent.putExtra(NUMBERFRAME, 41);
					break;
				case 41:
					intent.putExtra(NUMBERFRAME, 42);
					break;
				case 42:
					intent.putExtra(NUMBERFRAME, 43);
					break;
				case 43:
					intent.putExtra(NUMBERFRAME, 44);
					break;
				case 44:
					intent.putExtra(NUMBERFRAME, 45);
					break;
				case 45:
					intent.putExtra(NUMBERFRAME, 46);
					break;
				case 46:
					intent.putExtra(NUMBERFRAME, 47);
					break;
				case 47:
					intent.putExtra(NUMBERFRAME, 48);
					break;
				case 48:
					intent.putExtra(NUMBERFRAME, 49);
					break;
				case 49:
					intent.putExtra(NUMBERFRAME, 50);
					break;
				case 50:
					intent.putExtra(NUMBERFRAME, 51);
					break;
				case 51:
					intent.putExtra(NUMBERFRAME, 52);
					break;
				case 52:
					intent.putExtra(NUMBERFRAME, 53);
					break;
				case 53:
					intent.putExtra(NUMBERFRAME, 54);
					break;
				case 54:
					intent.putExtra(NUMBERFRAME, 55);
					break;
				case 55:
					intent.putExtra(NUMBERFRAME, 56);
					break;
				case 56:
					intent.putExtra(NUMBERFRAME, 57);
					break;
				case 57:
					intent.putExtra(NUMBERFRAME, 58);
					break;
				case 58:
					intent.putExtra(NUMBERFRAME, 59);
					break;
				case 59:
					intent.putExtra(NUMBERFRAME, 60);
					break;
				case 60:
					intent.putExtra(NUMBERFRAME, 61);
					break;
				case 61:
					intent.putExtra(NUMBERFRAME, 62);
					break;
				case 62:
					intent.putExtra(NUMBERFRAME, 63);
					break;
				case 63:
					intent.putExtra(NUMBERFRAME, 64);
					break;
				case 64:
					intent.putExtra(NUMBERFRAME, 65);
					break;
				case 65:
					intent.putExtra(NUMBERFRAME, 66);
					break;
				case 66:
					intent.putExtra(NUMBERFRAME, 67);
					break;
				case 67:
					intent.putExtra(NUMBERFRAME, 68);
					break;
				case 68:
					intent.putExtra(NUMBERFRAME, 69);
					break;
				case 69:
					intent.putExtra(NUMBERFRAME, 70);
					break;
				}
				// Called after the switch, so every tap launches MagThree01_03, whether or not an
				// extra was set.
				startActivity(intent);
			}
		});

		// BANNER_HEIGHT_50 fixes the banner height at 50 dp, and the placement id ties the
		// requests to one ad slot.
		adView = new AdView(this, "YOUR_PLACEMENT_ID",
				AdSize.BANNER_HEIGHT_50);

		// WRAP_CONTENT in both directions with TOP gravity pins the banner to the top edge of its
		// FrameLayout instead of stretching it.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.TOP;
		adView.setLayoutParams(layoutParams);

		// layoutAds must be a FrameLayout in choice_frame_style, or this cast throws
		// ClassCastException. It must also exist in the layout, or addView is called on null.
		FrameLayout layout = (FrameLayout) findViewById(R.id.layoutAds);
		layout.addView(adView);

		// Registers the device hash with the Audience Network SDK so requests from that device
		// receive test ads. It runs before loadAd, so the first request already uses it.
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
		// Starts an asynchronous ad request. No ad listener is attached, so success or failure is
		// not reported back to this activity.
		adView.loadAd();
	}

	/**
	 * Destroys the banner before super.onDestroy, so the ad view releases its resources while the
	 * activity is still alive.
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

}
