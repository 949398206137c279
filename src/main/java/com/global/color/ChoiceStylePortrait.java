/*
 * Builds a portrait frame-picker screen: onCreate records the display size in static fields, fills
 * an 18-entry list of asset paths, and hands that list to ImageAdapterStylePortrait, which sizes
 * each cell from the static CAMERA_WIDTH. A tap on a grid cell launches PortraitActivity with an
 * int extra under NUMBERFRAME. onCreate also builds a banner AdView, adds it to the layoutAds
 * container and starts loading it, and onDestroy destroys that same view. The static width must be
 * set before the grid lays out its cells.
 */
package com.global.color;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

/**
 * Portrait frame picker. It shows the thumbnails from assets/frame in a grid and opens
 * PortraitActivity with the 1-based number of the tapped frame. It also hosts a banner ad in the
 * layoutAds container.
 */
public class ChoiceStylePortrait extends Activity {
    /**
     * Display width in pixels, static so that ImageAdapterStylePortrait can read it without a
     * reference to this activity; it stays 0 until onCreate runs and is overwritten by each new
     * instance.
     */
    public static int CAMERA_WIDTH;
    /**
     * Display height in pixels, recorded at the same moment as CAMERA_WIDTH.
     */
    public static int CAMERA_HEIGHT;
    /**
     * Kept as a field so onDestroy can reach and destroy the same banner that onCreate created.
     */
    AdView adView;


    /**
     * Order matters here: the layout is inflated before any findViewById, the static size is
     * stored before the adapter can lay out cells, and the list is filled before it is handed to
     * the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call both findViewById lookups return null, and the later setAdapter and
        // addView calls throw NullPointerException.
        setContentView(R.layout.choice_frame_new);
        // Pixel size of the default display; on a 1080 by 1920 portrait screen CAMERA_WIDTH
        // becomes 1080, and each grid cell is then 540 px wide.
        Display display = getWindowManager().getDefaultDisplay();
        CAMERA_WIDTH = display.getWidth();
        CAMERA_HEIGHT = display.getHeight();
        // gridView1 must be a GridView in choice_frame_new, or this cast throws
        // ClassCastException.
        GridView gridView = (GridView) findViewById(R.id.gridView1);
        // mThumbIds is initialized where it is declared, further down, so it already exists here
        // as an empty list; the loop appends t1.jpg to t18.jpg under the asset folder frame,
        // giving 18 entries in tap order.
        for (int i = 1; i <= 18; i++) mThumbIds.add("frame/t" + i + ".jpg");
        // The adapter stores this same list rather than a copy, so its size of 18 decides how many
        // cells the grid shows.
        gridView.setAdapter(new ImageAdapterStylePortrait(this, mThumbIds));
        // Positions arrive zero-based in grid order, so each one matches the list index of its
        // thumbnail.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Each position is sent as frame number position + 1, which matches the thumbnail file
            // name. Tapping the third cell (position 2) sends 3, the frame shown by "frame/t3.jpg".
            // With 18 items, position only ranges from 0 to 17. A position with no case would start
            // the activity without the extra.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Explicit intent naming PortraitActivity; the switch below adds the extra before
                // the activity is started.
                Intent intent = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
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
                // Runs after the switch on every tap, so each click starts the activity once.
                startActivity(intent);
            }
        });
        // Banner built with this activity as its context, a placement identifier and the ad SDK's
        // fixed 50 dp banner height.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Sizes the banner to its content and pins it to the top edge of the layoutAds container;
        // the gravity takes effect because that parent is a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        adView.setLayoutParams(params);
        FrameLayout layoutAdsFB = (FrameLayout) findViewById(R.id.layoutAds);
        layoutAdsFB.addView(adView);
        // Registers a device hash with the ad SDK so that requests from that device are marked as
        // test requests; it is called before loadAd so the first request already carries it.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        // Starts an asynchronous ad request once the view is attached to the container; no
        // listener is set, so load results are not observed here.
        adView.loadAd();
    }

    // Keep all image paths in array
    public ArrayList<String> mThumbIds = new ArrayList<String>();
    /**
     * Intent extra key for the 1-based frame number; it is public and static, so other classes can
     * refer to the same key, and because it is not final, any reassignment changes the key used by
     * every later tap.
     */
    public static String NUMBERFRAME = "numberframe";

    @Override
    public void onDestroy() {
        // adView is assigned near the end of onCreate, so it is still null if onCreate stopped
        // before that point.
        if (adView != null) {
            adView.destroy();
        }
        // The superclass teardown runs last, after the banner has been released.
        super.onDestroy();
    }
}
