/*
 * Builds a four-slot photo collage under a frame overlay whose number arrives as an intent extra.
 * onCreate sizes the collage root from the screen width, chooses the overlay image and one outline
 * polygon per slot for that frame, and stacks a demo photo view in each slot beneath the overlay.
 * Add-photo buttons record the target slot in photoSlot, and the gallery or camera result goes
 * through the shared temp file and the crop screen before onActivityResult swaps that slot's photo
 * view. Save buttons render the root to a bitmap, and SaveThread writes it as a JPEG in the
 * background, then either opens a share chooser or starts SaveActivity. The color picker and
 * setShapeColor tint the overlay drawable.
 */
package com.global.color;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the click handler for every button wired in onCreate, as the receiver of ColorPicker's
 * colorChanged result, and as the listener for the interstitial ad's callbacks.
 */
public class PortraitActivity extends Activity implements View.OnClickListener, ColorPicker.OnColorChangedListener, InterstitialAdListener {
	/**
	 * Collage root. onCreate resizes it and fills it with the four slots, a label and the overlay,
	 * and getBitmapFromView renders it when saving.
	 */
	private FrameLayout lsave;
	private TextView save, addPhoto1, addPhoto2, picOne, picTwo, addPhoto3, addPhoto4,
			picFour, txtMix, txtColor, txtCloseStyle;
	private LinearLayout layout3, blayout;
	private ImageView imgFrame;
	/**
	 * Current bitmap for each slot. A demo resource fills it at start, and onActivityResult
	 * replaces it with the resized crop for the slot in photoSlot.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3, bPhoto4;
	private View vPhoto1, vPhoto2, vPhoto3, vPhoto4;
	/**
	 * Label that is added above the slots and below the overlay. It starts with empty text.
	 */
	TextView t;
	/**
	 * Slot containers, each clipped to its own outline list. Child 0 is the slot's photo view,
	 * which onClick enables or disables and onActivityResult replaces.
	 */
	private FrameLayout f1, f2, f3, f4;
	private RelativeLayout layoutFrame,layoutStyle;
	/**
	 * Screen size in pixels from the default display. width is also the square edge that cropped
	 * photos are resized to.
	 */
	private int width;
	private int height;
	/**
	 * Collage size in pixels, derived from the screen width in onCreate. All outline corners are
	 * fractions of these two values.
	 */
	private int widths;
	private int heights;
	/**
	 * Slot (1 to 4) that receives the next cropped photo. Only the add-photo buttons set it, and
	 * it starts at 1.
	 */
	private int photoSlot = 1;
	private int iStroke;
	/**
	 * Outline corners for slots 1 to 4, in collage pixels and in drawing order. Their contents
	 * depend on the frame number.
	 */
	private List<Point> l, l2, l3, l4;
	/**
	 * Frame number read from the starting intent, defaulting to 1. It selects both the overlay
	 * asset and the outlines.
	 */
	int iFrame = 1;
	/**
	 * Progress dialog shown while a save runs. Each new SaveThread replaces it, and that thread's
	 * onPostExecute dismisses it.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Request codes that tell onActivityResult which screen is returning: gallery picker, camera
	 * or crop.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * Single working file shared by the gallery copy, the camera output and the crop screen. Only
	 * one incoming photo can be in flight at a time.
	 */
	private File mFileTemp;
	/**
	 * Kept in a field so the anonymous client in scanPhoto can call scanFile and disconnect on the
	 * same connection.
	 */
	MediaScannerConnection msConn;

	/**
	 * Created in loadInterstitialAd during onCreate and destroyed in onDestroy.
	 */
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.portrait_activity);
		// The ad loads asynchronously. onAdLoaded shows it as soon as it arrives, which can be
		// while the collage is already on screen.
		loadInterstitialAd();
		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame = (ImageView) findViewById(R.id.img_frame);
		save = (TextView) findViewById(R.id.save);
		save.setOnClickListener(PortraitActivity.this);

		layout3 = (LinearLayout) findViewById(R.id.layout_3);
		blayout = (LinearLayout) findViewById(R.id.bottom_layout);

		addPhoto1 = (TextView) findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(PortraitActivity.this);
		addPhoto2 = (TextView) findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(PortraitActivity.this);
		addPhoto3 = (TextView) findViewById(R.id.txt_add_photo3);
		addPhoto3.setOnClickListener(PortraitActivity.this);
		addPhoto4 = (TextView) findViewById(R.id.txt_add_p4);
		addPhoto4.setOnClickListener(PortraitActivity.this);
		txtMix = (TextView) findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(PortraitActivity.this);
		txtColor = (TextView) findViewById(R.id.btn_color);
		txtColor.setOnClickListener(PortraitActivity.this);
		layoutFrame = (RelativeLayout) findViewById(R.id.layout_fr);
		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);
		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
		txtCloseStyle.setOnClickListener(PortraitActivity.this);

		// Screen metrics in pixels. width drives the collage size here and the crop resize in
		// onActivityResult.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		// The cast requires the root's parent in portrait_activity to be a LinearLayout. Any other
		// parent type throws ClassCastException here.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();
		// The collage is 8/9 of the screen width wide and 12/9 of it tall, so it keeps a 2:3 shape
		// whatever the screen height. For example, width 1080 gives widths 960 and heights 1440.
		heights = width * 12 / 9;
		widths = width * 8 / 9;

		// Integer division: widths 960 gives iStroke 25.
		iStroke = widths / 38;
		// This edits the root's own layout params object, and the new size applies when the view
		// is first laid out after onCreate.
		params.width = widths;
		params.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(PortraitActivity.this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(PortraitActivity.this);
		picFour = (TextView) findViewById(R.id.txt_select_p4);
		picFour.setOnClickListener(PortraitActivity.this);

		// Uses external storage when it is mounted and the app's private files directory
		// otherwise. takePicture checks the same state to choose between a file URI and the
		// internal content provider.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);

		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// The font asset loads once and is applied to every button label and to the collage label
		// t.
		Typeface mFont = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(mFont);
		addPhoto2.setTypeface(mFont);
		save.setTypeface(mFont);
		picOne.setTypeface(mFont);
		picTwo.setTypeface(mFont);
		addPhoto3.setTypeface(mFont);
		txtCloseStyle.setTypeface(mFont);
		txtMix.setTypeface(mFont);
		addPhoto4.setTypeface(mFont);
		picFour.setTypeface(mFont);
		txtColor.setTypeface(mFont);
		// All four lists exist before the switch. Most cases refill l in place and replace l2, l3
		// and l4 with fresh lists, so the default case can add to all four directly.
		l = new ArrayList<Point>();
		l2 = new ArrayList<Point>();
		l3 = new ArrayList<Point>();
		l4 = new ArrayList<Point>();
		Intent mIntent = getIntent();
		iFrame = mIntent.getIntExtra(ChoiceFrameActivityStyle.NUMBERFRAME, 1);
		// Each case loads overlay asset fpN.png into imgFrame and fills the four outlines with
		// corners given as fractions of the collage size, truncated to int. With widths 960 and
		// heights 1440, frame 1's corner (widths * 1, heights * .34F) becomes (960, 489).
		switch (iFrame) {
		case 1:
			Glide.with(this).load(Uri.parse("file:///android_asset/tfp/fp1.png"))
					.into(imgFrame);
			// Frame 1: slot 1 is a band across the top whose lower edge slopes from 17% of the
			// height on the left to 34% on the right. Slot 3 is the full collage rectangle.
			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * .34F)));
			l.add(new Point((int) (widths * 0), (int) (heights * .17F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l2.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l2.add(new Point((int) (widths * 1), (int) (heights * .58F)));
			l2.add(new Point((int) (widths * 0), (int) (heights * .73F)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l3.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l3.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l3.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l4 = new ArrayList<Point>();
			l4.add(new Point((int) (widths * 0), (int) (heights * 0)));

			break;
		case 2:
			Glide.with(this).load(Uri.parse("file:///android_asset/tfp/fp2.png"))
					.into(imgFrame);
			// Frame 2: slot 3 has five corners, so its lower-right edge runs diagonally from 10%
			// down the right side to a quarter of the width along the bottom.
			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * .14F)));
			l.add(new Point((int) (widths * 0), (int) (heights * .36F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l2.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l2.add(new Point((int) (widths * 1), (int) (heights * .63F)));
			l2.add(new Point((int) (widths * 0), (int) (heights * .55F)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l3.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l3.add(new Point((int) (widths * 1), (int) (heights * .1F)));
			l3.add(new Point((int) (widths * .25F), (int) (heights * 1)));
			l3.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l4 = new ArrayList<Point>();
			l4.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l4.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l4.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l4.add(new Point((int) (widths * 0), (int) (heights * 1)));
			break;
		case 3:
			Glide.with(this).load(Uri.parse("file:///android_asset/tfp/fp3.png"))
					.into(imgFrame);
			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * .16F)));
			l.add(new Point((int) (widths * 0), (int) (heights * .38F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l2.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l2.add(new Point((int) (widths * 1), (int) (heights * .68F)));
			l2.add(new Point((int) (widths * 0), (int) (heights * .595F)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l3.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l3.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l3.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l4 = new ArrayList<Point>();
			l4.add(new Point((int) (widths * 0), (int) (heights * 0)));
			break;
		case 4:
			Glide.with(this).load(Uri.parse("file:///android_asset/tfp/fp4.png"))
					.into(imgFrame);
			// Frame 4: the outlines no longer all start at the top-left corner. Slot 1 starts 12%
			// in from the left, and slots 2 and 3 start partway down the collage.
			l.add(new Point((int) (widths * .12F), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * .28F)));
			l.add(new Point((int) (widths * .63F), (int) (heights * .38F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * .51F)));
			l2.add(new Point((int) (widths * 1), (int) (heights * .28F)));
			l2.add(new Point((int) (widths * 1), (int) (heights * .64F)));
			l2.add(new Point((int) (widths * 0), (int) (heights * .86F)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * .6F)));
			l3.add(new Point((int) (widths * 1), (int) (heights * .6F)));
			l3.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l3.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l4 = new ArrayList<Point>();
			l4.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l4.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l4.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l4.add(new Point((int) (widths * 0), (int) (heights * 1)));
			break;
		case 5:
			Glide.with(this).load(Uri.parse("file:///android_asset/tfp/fp5.png"))
					.into(imgFrame);
			// Frame 5: slot 1's top edge stops at 80% of the width, and its third corner pulls in
			// to (29%, 39%).
			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * .8F), (int) (heights * 0)));
			l.add(new Point((int) (widths * .29F), (int) (heights * .39F)));
			l.add(new Point((int) (widths * 0), (int) (heights * .28F)));
			// 2
			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l2.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l2.add(new Point((int) (widths * 1), (int) (heights * .71F)));
			l2.add(new Point((int) (widths * 0), (int) (heights * .28F)));
			// 3
			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l3.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l3.add(new Point((int) (widths * 1), (int) (heights * .38F)));
			l3.add(new Point((int) (widths * .19F), (int) (heights * 1)));
			l3.add(new Point((int) (widths * 0), (int) (heights * 1)));
			// 4
			l4 = new ArrayList<Point>();
			l4.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l4.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l4.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l4.add(new Point((int) (widths * 0), (int) (heights * 1)));
			break;
		case 6:
			Glide.with(this).load(Uri.parse("file:///android_asset/tfp/fp6.png"))
					.into(imgFrame);
			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * .8F), (int) (heights * 0)));
			l.add(new Point((int) (widths * .3F), (int) (heights * .37F)));
			l.add(new Point((int) (widths * 0), (int) (heights * .25F)));
			// 2
			l2 = new ArrayList<Point>();
			// Frame 6: slot 2 lists its corners counter-clockwise from the left side, and slot 3
			// is a triangle with corners at the top left, 80% across the top, and 62% down the
			// left side.
			l2.add(new Point((int) (widths * 0), (int) (heights * .25F)));
			l2.add(new Point((int) (widths * 1), (int) (heights * .66F)));
			l2.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 0)));
			// 3
			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l3.add(new Point((int) (widths * .8F), (int) (heights * 0)));
			l3.add(new Point((int) (widths * 0), (int) (heights * .62F)));
			// 4
			l4 = new ArrayList<Point>();
			l4.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l4.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l4.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l4.add(new Point((int) (widths * 0), (int) (heights * 1)));
			break;
		case 7:
			Glide.with(this).load(Uri.parse("file:///android_asset/tfp/fp7.png"))
					.into(imgFrame);
			// Frame 7: slot 1 is a triangle in the top-left corner reaching 80% across and 60%
			// down.
			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * .8F), (int) (heights * 0)));
			l.add(new Point((int) (widths * 0), (int) (heights * .6F)));
			// 2
			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l2.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l2.add(new Point((int) (widths * 1), (int) (heights * .65F)));
			l2.add(new Point((int) (widths * 0), (int) (heights * .25F)));
			// 3
			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l3.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l3.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l3.add(new Point((int) (widths * 0), (int) (heights * 1)));
			// 4
			l4 = new ArrayList<Point>();
			l4.add(new Point((int) (widths * 0), (int) (heights * 0)));
			break;
		case 8:
			Glide.with(this).load(Uri.parse("file:///android_asset/tfp/fp8.png"))
					.into(imgFrame);
			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * .8F), (int) (heights * 0)));
			l.add(new Point((int) (widths * .5F), (int) (heights * .45F)));
			l.add(new Point((int) (widths * 0), (int) (heights * .25F)));
			// 2
			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l2.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l2.add(new Point((int) (widths * 1), (int) (heights * .66F)));
			l2.add(new Point((int) (widths * 0), (int) (heights * .25F)));
			// 3
			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l3.add(new Point((int) (widths * .8F), (int) (heights * 0)));
			l3.add(new Point((int) (widths * .17F), (int) (heights * 1)));
			l3.add(new Point((int) (widths * 0), (int) (heights * 1)));
			// 4
			l4 = new ArrayList<Point>();
			l4.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l4.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l4.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l4.add(new Point((int) (widths * 0), (int) (heights * 1)));
			break;
		case 9:
			Glide.with(this).load(Uri.parse("file:///android_asset/tfp/fp9.png"))
					.into(imgFrame);
			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * .8F), (int) (heights * 0)));
			l.add(new Point((int) (widths * .5F), (int) (heights * .45F)));
			l.add(new Point((int) (widths * 0), (int) (heights * .31F)));
			// 2
			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l2.add(new Point((int) (widths * .8F), (int) (heights * 0)));
			l2.add(new Point((int) (widths * .17F), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));
			// 3
			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l3.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l3.add(new Point((int) (widths * 1), (int) (heights * .87F)));
			l3.add(new Point((int) (widths * 0), (int) (heights * .454F)));
			// 4
			l4 = new ArrayList<Point>();
			l4.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l4.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l4.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l4.add(new Point((int) (widths * 0), (int) (heights * 1)));
			break;
		case 10:
			Glide.with(this)
					.load(Uri.parse("file:///android_asset/tfp/fp10.png"))
					.into(imgFrame);
			// Frame 10: slots 1 and 2 both start 20% in from the left, and slot 3 covers the
			// bottom, rising from 70% of the height on the left to 48% on the right.
			l.add(new Point((int) (widths * .2F), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * .33F)));
			l.add(new Point((int) (widths * .42F), (int) (heights * .47F)));
			// 2
			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * .2F), (int) (heights * 0)));
			l2.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * .7F), (int) (heights * 1)));
			// 3
			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * .7F)));
			l3.add(new Point((int) (widths * 1), (int) (heights * .48F)));
			l3.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l3.add(new Point((int) (widths * 0), (int) (heights * 1)));
			// 4
			l4 = new ArrayList<Point>();
			l4.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l4.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l4.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l4.add(new Point((int) (widths * 0), (int) (heights * 1)));
			break;
		case 11:

			Glide.with(this)
					.load(Uri.parse("file:///android_asset/tfp/fp11.png"))
					.into(imgFrame);
			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * .71F), (int) (heights * 0)));
			l.add(new Point((int) (widths * .4F), (int) (heights * .62F)));
			l.add(new Point((int) (widths * .0F), (int) (heights * .53F)));
			// 2
			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l2.add(new Point((int) (widths * .71F), (int) (heights * 0)));
			l2.add(new Point((int) (widths * .2F), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));
			// 3
			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l3.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l3.add(new Point((int) (widths * 1), (int) (heights * .62F)));
			l3.add(new Point((int) (widths * 0), (int) (heights * .41F)));
			// 4
			l4 = new ArrayList<Point>();
			l4.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l4.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l4.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l4.add(new Point((int) (widths * 0), (int) (heights * 1)));
			break;
		case 12:
			// 1
			Glide.with(this)
					.load(Uri.parse("file:///android_asset/tfp/fp12.png"))
					.into(imgFrame);
			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * .73F), (int) (heights * 0)));
			l.add(new Point((int) (widths * .2F), (int) (heights * 1)));
			l.add(new Point((int) (widths * .0F), (int) (heights * 1)));
			// 2
			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l2.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l2.add(new Point((int) (widths * 1), (int) (heights * .42F)));
			l2.add(new Point((int) (widths * 0), (int) (heights * .22F)));
			// 3
			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l3.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l3.add(new Point((int) (widths * 1), (int) (heights * .83F)));
			l3.add(new Point((int) (widths * 0), (int) (heights * .6F)));
			// 4
			l4 = new ArrayList<Point>();
			l4.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l4.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l4.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l4.add(new Point((int) (widths * 0), (int) (heights * 1)));
			break;
		case 13:
			// 1
			Glide.with(this)
					.load(Uri.parse("file:///android_asset/tfp/fp13.png"))
					.into(imgFrame);
			// Frame 13 uses axis-aligned rectangles. Slots 1 and 2 split the left 59% of the width
			// at 55% of the height, slot 3 is the top-right block down to 42%, and slot 4 covers
			// the whole collage behind them.
			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * .59F), (int) (heights * 0)));
			l.add(new Point((int) (widths * .59F), (int) (heights * .55F)));
			l.add(new Point((int) (widths * .0F), (int) (heights * .55F)));
			// 2
			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * .55F)));
			l2.add(new Point((int) (widths * .59F), (int) (heights * .55F)));
			l2.add(new Point((int) (widths * .59F), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));
			// 3
			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * .59F), (int) (heights * 0)));
			l3.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l3.add(new Point((int) (widths * 1), (int) (heights * .42F)));
			l3.add(new Point((int) (widths * .59F), (int) (heights * .42F)));
			// 4
			l4 = new ArrayList<Point>();
			l4.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l4.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l4.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l4.add(new Point((int) (widths * 0), (int) (heights * 1)));
			break;

		// An unknown frame number loads its own overlay, tfp/fpN.png, and each of the four slots
		// gets the whole collage as its outline.
		default:
			Glide.with(this).load(Uri.parse("file:///android_asset/tfp/fp" + iFrame + ".png"))
					.into(imgFrame);
			for (List<Point> slot : Arrays.asList(l, l2, l3, l4)) {
				slot.add(new Point((int) (widths * 0), (int) (heights * 0)));
				slot.add(new Point((int) (widths * 1), (int) (heights * 0)));
				slot.add(new Point((int) (widths * 1), (int) (heights * 1)));
				slot.add(new Point((int) (widths * 0), (int) (heights * 1)));
			}
			break;
		}
		// Every slot starts with a demo image so the layout is visible before any photo is added.
		// Slot 2 uses demo_two, and the other three use demo_one.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		// The photo view is the container's only child, which is why onClick and onActivityResult
		// reach it as getChildAt(0).
		vPhoto1 = new SandboxView(this, bPhoto1);
		f1 = new CustomLayout(this, l, Color.WHITE, 0);
		f1.addView(vPhoto1);
		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = new CustomLayout(this, l2, Color.WHITE, 0);
		f2.addView(vPhoto2);

		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, l3, Color.WHITE, 0);
		f3.addView(vPhoto3);

		bPhoto4 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto4 = new SandboxView(this, bPhoto4);
		f4 = new CustomLayout(this, l4, Color.WHITE, 0);
		f4.addView(vPhoto4);

		// Clearing the root also detaches imgFrame if it was inflated inside it. addView at the
		// end needs imgFrame to have no parent.
		lsave.removeAllViews();
		t = new TextView(getApplicationContext());
		t.setText("");

		t.setTextColor(Color.BLACK);
		// The label is positioned from the collage size. With 960 by 1440 it sits at about x 349
		// and y 689, and setTextSize gets 1440 / 60 = 24 in scaled pixels.
		t.setX(widths / 2.75f);
		t.setY(heights / 2.09f);
		t.setTypeface(mFont);
		t.setTextSize(heights / 60);
		// FrameLayout draws children in the order they are added, so slot 4 is lowest, then slots
		// 3, 2 and 1, then the label, with the overlay on top of everything.
		lsave.addView(f4);
		lsave.addView(f3);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(t);
		lsave.addView(imgFrame);
	}

	@Override
	public void onDestroy() {
		// Releases the ad's resources before the activity is torn down.
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
		super.onDestroy();
	}

	private void loadInterstitialAd() {
		// Builds the ad with this activity as both context and listener, then starts an
		// asynchronous load whose outcome arrives in onAdLoaded or onError.
		interstitialAd = new InterstitialAd(this,
				"YOUR_PLACEMENT_ID");
		interstitialAd.setAdListener(this);
		interstitialAd.loadAd();

	}

	/**
	 * A failed ad load does nothing, so the collage screen carries on without an ad.
	 */
	@Override
	public void onError(Ad ad, AdError adError) {
	}

	@Override
	public void onAdLoaded(Ad ad) {

		interstitialAd.show();

	}

	/**
	 * The remaining ad callbacks are required by InterstitialAdListener and perform no action.
	 */
	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onLoggingImpression(Ad ad) {

	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onInterstitialDismissed(Ad ad) {

	}

	/**
	 * Dispatches by view id. Select buttons enable only their slot's photo view and play the
	 * scale1 animation on that slot. Add buttons also set photoSlot and offer a gallery or camera
	 * source. The mix and style buttons save the collage.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photo_1:
			// select image 1
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			f4.getChildAt(0).setEnabled(false);
			Animation animPhoto = AnimationUtils.loadAnimation(
					PortraitActivity.this, R.anim.scale1);
			f1.startAnimation(animPhoto);
			break;
		case R.id.add_photo_1:
			// photoSlot must be set before the dialog so the later crop result lands in slot 1.
			// Any other add button tapped in between overwrites it.
			photoSlot = 1;
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			f4.getChildAt(0).setEnabled(false);
			new AlertDialog.Builder(PortraitActivity.this)
					.setTitle("ADD PHOTO")
					.setMessage("Choose photo from...")
					.setPositiveButton("GALLERY",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Opens the image picker on the shared MediaStore collection.
									// Its content URI comes back under REQUEST_CODE_GALLERY, where
									// it is copied into mFileTemp.
									Intent intent = new Intent(
											Intent.ACTION_PICK,
											MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

									intent.putExtra("aspectX", 3);
									intent.putExtra("aspectY", 4);
									intent.putExtra("outputX", 1200);
									intent.putExtra("outputY", 1800);
									startActivityForResult(intent,
											REQUEST_CODE_GALLERY);

								}
							})
					.setNegativeButton("CAMERA", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The camera path writes straight into the temp location and returns
							// under REQUEST_CODE_TAKE_PICTURE.
							takePicture();
						}
					}).show();

			break;
		case R.id.add_photo_2:
			photoSlot = 2;
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			f4.getChildAt(0).setEnabled(false);
			new AlertDialog.Builder(PortraitActivity.this)
					.setTitle("ADD PHOTO")
					.setMessage("Choose photo from...")
					.setPositiveButton("GALLERY",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									Intent intent = new Intent(
											Intent.ACTION_PICK,
											MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

									intent.putExtra("aspectX", 3);
									intent.putExtra("aspectY", 4);
									intent.putExtra("outputX", 1200);
									intent.putExtra("outputY", 1800);
									startActivityForResult(intent,
											REQUEST_CODE_GALLERY);
								}
							})
					.setNegativeButton("CAMERA", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							takePicture();
						}
					}).show();
			break;
		case R.id.photo2:
			// select image 2
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			f4.getChildAt(0).setEnabled(false);
			Animation animPhoto2 = AnimationUtils.loadAnimation(
					PortraitActivity.this, R.anim.scale1);
			f2.startAnimation(animPhoto2);
			break;
		case R.id.save:
			// This button enables and animates slot 3 in the same way as a select button.
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			f4.getChildAt(0).setEnabled(false);
			Animation animPhoto31 = AnimationUtils.loadAnimation(
					PortraitActivity.this, R.anim.scale1);
			f3.startAnimation(animPhoto31);
			break;
		case R.id.txt_add_photo3:
			photoSlot = 3;
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			f4.getChildAt(0).setEnabled(false);
			new AlertDialog.Builder(PortraitActivity.this)
					.setTitle("ADD PHOTO")
					.setMessage("Choose photo from...")
					.setPositiveButton("GALLERY",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											Intent.ACTION_PICK,
											MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

									intent.putExtra("aspectX", 3);
									intent.putExtra("aspectY", 4);
									intent.putExtra("outputX", 1200);
									intent.putExtra("outputY", 1800);
									startActivityForResult(intent,
											REQUEST_CODE_GALLERY);
								}
							})
					.setNegativeButton("CAMERA", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							takePicture();
						}
					}).show();
			break;
		case R.id.txt_select_p4:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			f4.getChildAt(0).setEnabled(true);
			Animation animPhoto4 = AnimationUtils.loadAnimation(
					PortraitActivity.this, R.anim.scale1);
			f4.startAnimation(animPhoto4);
			break;
		case R.id.txt_add_p4:
			photoSlot = 4;
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			f4.getChildAt(0).setEnabled(true);
			new AlertDialog.Builder(PortraitActivity.this)
					.setTitle("ADD PHOTO")
					.setMessage("Choose photo from...")
					.setPositiveButton("GALLERY",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									Intent intent = new Intent(
											Intent.ACTION_PICK,
											MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

									intent.putExtra("aspectX", 3);
									intent.putExtra("aspectY", 4);
									intent.putExtra("outputX", 1200);
									intent.putExtra("outputY", 1800);

									startActivityForResult(intent,
											REQUEST_CODE_GALLERY);
								}
							})

					.setNegativeButton("CAMERA", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							takePicture();
						}
					}).show();
			break;

		case R.id.txt_mix_style_three:
			// The bitmap is rendered here on the main thread before the task starts, and only the
			// file write runs in the background. With share set to false the result opens
			// SaveActivity.
			new SaveThread(getBitmapFromView(lsave), false).execute();
			break;
		case R.id.txt_style:
			// With share set to true, a successful save opens a share chooser instead of
			// SaveActivity.
			new SaveThread(getBitmapFromView(lsave), true).execute();
			break;
		case R.id.btn_color:
			// The picker starts at red and reports the chosen color through colorChanged, which
			// tints the overlay.
			Toast.makeText(this.getApplicationContext(), "color",
					Toast.LENGTH_LONG).show();
			ColorPicker cp = new ColorPicker(PortraitActivity.this, this, Color.RED);
			cp.show();
			break;
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	/**
	 * 
	 * Take Picture
	 * 
	 * 
	 */
	private void takePicture() {
		// Asks a camera app to write its full-size image to the URI in EXTRA_OUTPUT, so the photo
		// ends up where startCropImage reads it.
		Intent intentCamera = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);

		try {
			Uri mImageCaptureUri = null;
			String state = Environment.getExternalStorageState();
			// Mirrors the storage check in onCreate. A file URI points at mFileTemp on external
			// storage, and otherwise the internal content provider's URI is used.
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				mImageCaptureUri = Uri.fromFile(mFileTemp);
			} else {

				mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
			}
			intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
			intentCamera.putExtra("return-data", true);
			// If no camera app can handle the intent, the exception below is swallowed and the tap
			// has no effect.
			startActivityForResult(intentCamera, REQUEST_CODE_TAKE_PICTURE);
		} catch (ActivityNotFoundException e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result returns here without reaching super.onActivityResult.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {

		case REQUEST_CODE_GALLERY:

			// The picked content is copied into mFileTemp so that the crop screen always works
			// on a plain file path. A null intent or stream fails inside the try; the error is
			// logged and no crop starts. Both streams are closed on every path.
			try (InputStream inputStream = getContentResolver()
					.openInputStream(data.getData());
					FileOutputStream fileOutputStream = new FileOutputStream(
							mFileTemp)) {

				// copyStream leaves both streams open, and the try-with-resources closes them
				// again after these explicit closes.
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				startCropImage();

			} catch (Exception e) {
				Log.e("<>", "Error while creating temp file", e);
			}

			break;

		// The camera already wrote into the temp location, so cropping starts without a copy.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;

		case REQUEST_CODE_CROP_IMAGE:

			// The crop screen reports its output path in this extra. A null path means no crop was
			// produced, and the slot keeps its current photo.
			String path = data.getStringExtra(CropImage.IMAGE_PATH);
			if (path == null) {

				return;
			}

			// photoSlot was set when the add-photo button was tapped. It decides which slot gets
			// the cropped image; values outside 1 to 4 drop the result.
			if (photoSlot == 1) {
				// Decodes mFileTemp, the same path handed to the crop screen in startCropImage,
				// rather than the returned path string.
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				// Resizes to a square of screen width on each side. A 1200 by 1800 crop with width
				// 1080 is scaled by 0.9 across and 0.6 down, giving 1080 by 1080.
				bPhoto1 = getResizedBitmap(bPhoto1, width, width);
				SandboxView vPhoto1 = new SandboxView(getBaseContext(), bPhoto1);
				// Removing the old view first keeps the new photo view at child index 0, where
				// onClick looks for it.
				f1.removeAllViews();
				f1.addView(vPhoto1);
			} else if (photoSlot == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				bPhoto2 = getResizedBitmap(bPhoto2, width, width);
				SandboxView vPhoto2 = new SandboxView(getBaseContext(), bPhoto2);
				f2.removeAllViews();
				f2.addView(vPhoto2);
			} else if (photoSlot == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				bPhoto3 = getResizedBitmap(bPhoto3, width, width);
				SandboxView vPhoto3 = new SandboxView(getBaseContext(), bPhoto3);
				f3.removeAllViews();
				f3.addView(vPhoto3);
			} else if (photoSlot == 4) {
				bPhoto4 = BitmapFactory.decodeFile(mFileTemp.getPath());
				bPhoto4 = getResizedBitmap(bPhoto4, width, width);
				SandboxView vPhoto4 = new SandboxView(getBaseContext(), bPhoto4);
				f4.removeAllViews();
				f4.addView(vPhoto4);
			}

			break;
		}
		// Reached only for OK results that were not stopped by the null-path return.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The parameters are height first, then width. Scales the bitmap with a matrix to exactly the
	 * requested size and recycles the input, so callers must use only the returned bitmap. Null or
	 * already-recycled input gives null.
	 */
	public Bitmap getResizedBitmap(Bitmap bitmap, int newHeight, int newWidth) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Independent factors per axis, so the aspect ratio is not kept. A 540 by 720 bitmap sized
		// to 1080 by 1080 gets 2.0 across and 1.5 down.
		float scaleWidth = newWidth / ((float) width);
		float scaleHeight = newHeight / ((float) height);
		// When the size already matches, the input is returned as is and is not recycled.
		if (scaleHeight == 1 && scaleWidth == 1)
			return bitmap;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);
		if (bitmap.isRecycled()) {
			return null;
		}
		// RECREATE THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, false);
		// The source is recycled only after the scaled copy exists. If recycling throws, null is
		// returned and the new copy is dropped.
		try {
			if (bitmap != null) {
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
		} catch (Exception e) {
			e.getMessage();
			return null;
		}

		return resizedBitmap;
	}

	/**
	 * Launches the crop screen on the temp file. Its result comes back under
	 * REQUEST_CODE_CROP_IMAGE, and onActivityResult then reads the image from the same file.
	 */
	private void startCropImage() {

		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
		intent.putExtra(CropImage.SCALE, true);

		intent.putExtra(CropImage.ASPECT_X, 0);
		intent.putExtra(CropImage.ASPECT_Y, 0);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. Only the bytesRead bytes of each chunk are
	 * written, because a read can fill the buffer partly. Empty input writes nothing, and neither
	 * stream is closed here.
	 */
	public static void copyStream(final InputStream input,
			final OutputStream output) throws IOException {
		byte[] buffer = new byte[1024];
		while (true) {
			final int bytesRead = input.read(buffer);
			if (bytesRead == -1)
				break;
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Writes the bitmap as a JPEG at quality 100 into a folder at the top of external storage,
	 * registers it with the media scanner, and returns its path. On any failure it returns the
	 * empty string, which SaveThread checks.
	 */
	public String savePhoto(Bitmap iBitMap) {
		File dir = new File(Environment.getExternalStorageDirectory(),
				"MultiCameraPhotoCollage");
		// mkdir creates only this one level, and its result is ignored, so an existing folder is
		// fine. If it cannot be created, the file write below fails into the catch.
		dir.mkdir();

		Calendar cal = Calendar.getInstance();
		// Each field is padded to two digits by fromInt, so different times give different names;
		// Calendar.MONTH counts from 0. Two saves in the same second share a name.
		String date_now = fromInt(cal.get(Calendar.MONTH))
				+ fromInt(cal.get(Calendar.DATE))
				+ fromInt(cal.get(Calendar.YEAR))
				+ fromInt(cal.get(Calendar.HOUR_OF_DAY))
				+ fromInt(cal.get(Calendar.MINUTE))
				+ fromInt(cal.get(Calendar.SECOND));
		// A second save within the same second overwrites the earlier file.
		String fname = date_now + ".jpg";
		File file = new File(dir, fname);

		try (FileOutputStream output = new FileOutputStream(file)) {
			iBitMap.compress(Bitmap.CompressFormat.JPEG, 100, output);
			output.flush();
			output.close();

			// The scan runs only after the file is fully written and closed.
			scanPhoto(file.toString());
			return file.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Tints the overlay's current drawable with one of 30 preset colors chosen by button id.
	 * SRC_ATOP paints the color only where the overlay already has pixels, keeping its transparent
	 * areas clear. An unknown id leaves the drawable untinted, but it is still set as the
	 * background.
	 */
	public void setShapeColor(View v) {
		Drawable mDrawable = imgFrame.getDrawable().getCurrent();
		switch (v.getId()) {
		case R.id.btn_set_01:
			mDrawable.setColorFilter(Color.parseColor("#000000"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_02:
			mDrawable.setColorFilter(Color.parseColor("#ffffff"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_03:
			mDrawable.setColorFilter(Color.parseColor("#4c4c4c"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_04:
			mDrawable.setColorFilter(Color.parseColor("#b4b4b4"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_05:
			mDrawable.setColorFilter(Color.parseColor("#feac97"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_06:
			mDrawable.setColorFilter(Color.parseColor("#ecda92"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_07:
			mDrawable.setColorFilter(Color.parseColor("#f3e9c6"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_08:
			mDrawable.setColorFilter(Color.parseColor("#bbdf7f"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_09:
			mDrawable.setColorFilter(Color.parseColor("#a1c5bb"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_10:
			mDrawable.setColorFilter(Color.parseColor("#62432e"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_11:
			mDrawable.setColorFilter(Color.parseColor("#7a2127"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_12:
			mDrawable.setColorFilter(Color.parseColor("#ab1f2c"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_13:
			mDrawable.setColorFilter(Color.parseColor("#00205b"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_14:
			mDrawable.setColorFilter(Color.parseColor("#3e215b"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_15:
			mDrawable.setColorFilter(Color.parseColor("#ff3c9a"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_16:
			mDrawable.setColorFilter(Color.parseColor("#fe0060"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_17:
			mDrawable.setColorFilter(Color.parseColor("#34d54b"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_18:
			mDrawable.setColorFilter(Color.parseColor("#01fea3"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_19:
			mDrawable.setColorFilter(Color.parseColor("#0aa77c"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_20:
			mDrawable.setColorFilter(Color.parseColor("#01adff"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_21:
			mDrawable.setColorFilter(Color.parseColor("#3e215b"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_22:
			mDrawable.setColorFilter(Color.parseColor("#831d8b"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_23:
			mDrawable.setColorFilter(Color.parseColor("#ed3431"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_24:
			mDrawable.setColorFilter(Color.parseColor("#c26754"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_25:
			mDrawable.setColorFilter(Color.parseColor("#ff9c01"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_26:
			mDrawable.setColorFilter(Color.parseColor("#ffd302"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_27:
			mDrawable.setColorFilter(Color.parseColor("#abf033"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_28:
			mDrawable.setColorFilter(Color.parseColor("#036210"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_29:
			mDrawable.setColorFilter(Color.parseColor("#1f9632"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		case R.id.btn_set_30:
			mDrawable.setColorFilter(Color.parseColor("#2cff1c"),
					PorterDuff.Mode.SRC_ATOP);
			break;
		default:
			break;
		}
		// The same tinted drawable is also set as the ImageView's background.
		imgFrame.setBackgroundDrawable(mDrawable);
	}

	/**
	 * Pads single digits with a leading zero, so 7 becomes "07" and 12 stays "12". This keeps each
	 * field in the file name two characters wide.
	 */
	public String fromInt(int ia) {
		return (ia < 10 ? "0" : "") + ia;
	}

	/**
	 * Connects to the media scanner asynchronously. Once connected, the client scans the file,
	 * with a null MIME type so the scanner infers it from the file extension, and disconnects when
	 * the scan completes.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(PortraitActivity.this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					public void onMediaScannerConnected() {
						msConn.scanFile(imageFileName, null);
					}

					public void onScanCompleted(String path, Uri uri) {
						msConn.disconnect();
					}
				});
		// A new connection replaces msConn on every call, and the callbacks use whichever
		// connection the field holds when they run.
		msConn.connect();
	}

	// save bitmap to storage
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		/**
		 * Starts empty and holds the saved path, or the empty string on failure, once
		 * doInBackground returns.
		 */
		private String linkSave = "";
		private boolean share;

		public SaveThread(Bitmap iBitmap, boolean isShare) {
			bitmap = iBitmap;
			share = isShare;
			savingProcessing = new ProgressDialog(PortraitActivity.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// Sharing happens only when the save succeeded and share was requested. Every other
			// case, including a failed save, starts SaveActivity with linkSave, which can be
			// empty.
			if (!linkSave.equals("") && share) {
				Intent shareIntent = new Intent(
						Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				File mF = new File(linkSave);
				// A file URI for the saved JPEG is attached as the shared stream.
				Uri mImageCaptureUri = Uri.fromFile(mF);
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");

				shareIntent.putExtra(Intent.EXTRA_TEXT,
						"Here is the share content body");
				shareIntent.putExtra(Intent.EXTRA_STREAM, mImageCaptureUri);
				startActivity(Intent.createChooser(shareIntent, "Share via"));

			} else {
				Intent intent = new Intent(PortraitActivity.this,
						SaveActivity.class);
				intent.putExtra("linksave", linkSave);
				startActivity(intent);
			}
		}
	}

	/**
	 * Renders the view into a new ARGB_8888 bitmap of its current size, which costs 4 bytes per
	 * pixel: 960 by 1440 takes 5,529,600 bytes. The view must already be laid out, because
	 * createBitmap throws IllegalArgumentException for a zero width or height.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null) {

			// The background is painted first, then view.draw paints the view and its children in
			// their own draw order, including the overlay.
			bgDrawable.draw(canvas);
		} else {

			// A transparent fill leaves the new bitmap's pixels transparent wherever the view
			// draws nothing.
			canvas.drawColor(Color.TRANSPARENT);
		}
		view.draw(canvas);
		return returnedBitmap;
	}

	public void ChooseColor(View view) {

	}

	/**
	 * Called by ColorPicker with the chosen color. It applies the same SRC_ATOP tint as
	 * setShapeColor, but with any color rather than a preset.
	 */
	@Override
	public void colorChanged(int newColor) {
		Drawable mDrawable = imgFrame.getDrawable().getCurrent();

		mDrawable.setColorFilter(newColor, PorterDuff.Mode.SRC_ATOP);

		imgFrame.setBackgroundDrawable(mDrawable);
	}
}
