/*
 * Builds a collage screen of two or three photo slots under a frame overlay, and saves the
 * composed result as a JPEG. onCreate sizes the root layout from the screen width, picks the slot
 * layout and overlay from the NUMBERFRAME extra, and fills each slot with a demo bitmap in a
 * SandboxView. Adding a photo runs a chain of results: a gallery pick, a copy to mFileTemp,
 * CropImage, and then the cropped file replaces the SandboxView in the slot named by photoSlot.
 * Saving draws the root layout into a bitmap, writes it in SaveThread, and then shares it or opens
 * SaveActivity.
 */
package com.global.color;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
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

import com.bumptech.glide.Glide;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MagThree01_03 extends Activity implements View.OnClickListener {
	/**
	 * Raw display size in pixels, read in onCreate.
	 */
	private int height;
	private int width;
	/**
	 * Size given to the collage root lsave: widths is the full screen width and heights is width *
	 * 120 / 165, so a 1080-pixel screen gives 1080 by 785.
	 */
	private int heights;
	private int widths;
	private LinearLayout layout3, blayout;
	private RelativeLayout layoutFrame, layoutStyle;
	private FrameLayout lsave;
	private TextView addPhoto1, addPhoto2, addPhoto3, picOne,
			picTwo, txtCloseStyle, txtShowStyle, txtMix;
	private int photoSlot = 1;
	private TextView save;
	private FrameLayout f1, f2, f3;
	/**
	 * Current bitmap for each slot, replaced when a cropped photo comes back.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private View vPhoto1, vPhoto2, vPhoto3;
	private ImageView imgMid;

	private int iStroke;
	/**
	 * Corner lists for slots one to three, each ordered top-left, top-right, bottom-right,
	 * bottom-left, in collage pixels.
	 */
	private List<Point> points, l2, l3;

	ProgressDialog savingProcessing;
	MediaScannerConnection msConn;
	TextView t;
	/**
	 * Frame number from the launching intent, default 1; it chooses the overlay asset and whether
	 * two or three slots are used.
	 */
	int iFrame = 1;
	/**
	 * One temp file is shared by every slot, so each pick overwrites it before cropping.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	private File mFileTemp;

	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	/*
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mag_three_03);
		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgMid = (ImageView) findViewById(R.id.img_fr);
		save = (TextView) findViewById(R.id.save);
		save.setOnClickListener(this);
		layout3 = (LinearLayout) findViewById(R.id.layout_3);
		blayout = (LinearLayout) findViewById(R.id.bottom_layout);
		addPhoto1 = (TextView) findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);
		addPhoto2 = (TextView) findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);
		addPhoto3 = (TextView) findViewById(R.id.txt_add_photo3);
		addPhoto3.setOnClickListener(this);
		txtMix = (TextView) findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);
		layoutFrame = (RelativeLayout) findViewById(R.id.layout_fr);

		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);
		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView) findViewById(R.id.txt_style);
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		width = dm.widthPixels;

		// The cast requires lsave's parent to be a LinearLayout; width and height are written into
		// the params lsave already holds, ahead of its first layout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave.getLayoutParams();
		heights = width * 120 / 165;
		widths = width * 165 / 165;
		// Integer division: 1080 / 38 gives 28.
		iStroke = widths / 38;
		params.width = widths;
		params.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);

		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		// storage photo
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		Typeface roboto = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(roboto);
		addPhoto2.setTypeface(roboto);
		save.setTypeface(roboto);
		picOne.setTypeface(roboto);
		picTwo.setTypeface(roboto);
		addPhoto3.setTypeface(roboto);
		txtCloseStyle.setTypeface(roboto);
		txtShowStyle.setTypeface(roboto);
		txtMix.setTypeface(roboto);

		points = new ArrayList<Point>();
		l2 = new ArrayList<Point>();
		l3 = new ArrayList<Point>();

		iFrame = getIntent().getIntExtra(ChoiceFrameActivityStyle.NUMBERFRAME,
				1);

		// Two-slot frames hide the third add-photo row and give the bottom bar a weight sum of 60
		// for the buttons that remain.
		if (!(iFrame == 4 || iFrame == 5 || iFrame == 7)) {
			blayout.setWeightSum(60);
			layout3.setVisibility(View.GONE);
		} 

		// Each frame loads its own overlay. Frames 4, 5 and 7 split the frame into three slots, the
		// others into two, and their unused third slot gets a single point.
		Glide.with(this).load(Uri.parse("file:///android_asset/af/f" + iFrame + ".png"))
				.into(imgMid);
		switch (iFrame) {
		case 4:
		case 5:
		case 7:
			// Three-slot split at 34% and 67% of widths: on 1080 pixels the edges fall at 367 and
			// 723, so the slots are 367, 356 and 357 pixels wide.
			points.add(new Point((int) (widths * 0), (int) (heights * 0)));
			points.add(new Point((int) (widths * .34F), (int) (heights * 0)));
			points.add(new Point((int) (widths * .34F), (int) (heights * 1)));
			points.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l2.add(new Point((int) (widths * .34F), (int) (heights * 0)));
			l2.add(new Point((int) (widths * .67F), (int) (heights * 0)));
			l2.add(new Point((int) (widths * .67F), (int) (heights * 1)));
			l2.add(new Point((int) (widths * .34F), (int) (heights * 1)));

			l3.add(new Point((int) (widths * .67F), (int) (heights * 0)));
			l3.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l3.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l3.add(new Point((int) (widths * .67F), (int) (heights * 1)));
			break;
		default:
			// Two-slot split at half: on 1080 pixels both slots are 540 wide.
			points.add(new Point((int) (widths * 0), (int) (heights * 0)));
			points.add(new Point((int) (widths * .5F), (int) (heights * 0)));
			points.add(new Point((int) (widths * .5F), (int) (heights * 1)));
			points.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l2.add(new Point((int) (widths * .5F), (int) (heights * 0)));
			l2.add(new Point((int) (widths * 1), (int) (heights * 0)));
			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * .5F), (int) (heights * 1)));

			l3.add(new Point((int) (widths * 0), (int) (heights * 0)));
			break;
		}

		// Each slot is a CustomLayout built from its corner list with one SandboxView child;
		// onClick reaches that child through getChildAt(0), and onActivityResult swaps it for a
		// new one. Slot three is built this way even in two-slot frames.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(MagThree01_03.this, bPhoto1);

		f1 = new CustomLayout(this, points, Color.WHITE, 0);
		f1.addView(vPhoto1);

		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(MagThree01_03.this, bPhoto2);

		f2 = new CustomLayout(this, l2, Color.WHITE, 0);
		f2.addView(vPhoto2);

		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(MagThree01_03.this, bPhoto3);

		f3 = new CustomLayout(this, l3, Color.WHITE, 0);
		f3.addView(vPhoto3);
		// removeAllViews detaches the children inflated from XML; imgMid must have no parent when
		// it is added again, or addView throws IllegalStateException.
		lsave.removeAllViews();
		
		// Empty caption placed about 36% across and 48% down the collage; its text size is heights
		// / 60 in integer division, so a height of 785 gives 13.
		t = new TextView(getApplicationContext());
		t.setText("");
		t.setTextColor(Color.BLACK);
		t.setX(widths / 2.75f);
		t.setY(heights / 2.09f);
		t.setTypeface(roboto);
		t.setTextSize(heights / 60);
		// Add order is drawing order: the slots first, then the frame overlay over them, then the
		// caption on top.
		lsave.addView(f1);
		lsave.addView(f2);
		lsave.addView(f3);
		lsave.addView(imgMid);
		lsave.addView(t);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The photo buttons enable only the chosen slot's SandboxView and disable the other two,
		// and a scale1 animation marks the chosen slot.
		case R.id.photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			final Animation anim = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			f1.startAnimation(anim);
			break;
		case R.id.photo2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			final Animation anim1 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			f2.startAnimation(anim1);
			break;
		// The save button selects slot three in the same way; it does not save anything.
		case R.id.save:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			final Animation anim2 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			f3.startAnimation(anim2);
			break;
		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			// photoSlot records which slot (1 to 3) the picked image replaces once cropping
			// returns.
			photoSlot = 1;
			// The gallery result arrives in onActivityResult under REQUEST_CODE_GALLERY; the
			// aspect and output extras are set on this pick intent, not on the later crop.
			Intent intent1 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent1.putExtra("aspectX", 3);
			intent1.putExtra("aspectY", 4);
			intent1.putExtra("outputX", 1200);
			intent1.putExtra("outputY", 1800);
			startActivityForResult(intent1, REQUEST_CODE_GALLERY);
			break;
		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			photoSlot = 2;
			Intent intent2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent2.putExtra("aspectX", 3);
			intent2.putExtra("aspectY", 4);
			intent2.putExtra("outputX", 1200);
			intent2.putExtra("outputY", 1800);
			startActivityForResult(intent2, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			photoSlot = 3;
			Intent intent3 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent3.putExtra("aspectX", 3);
			intent3.putExtra("aspectY", 4);
			intent3.putExtra("outputX", 1200);
			intent3.putExtra("outputY", 1800);
			startActivityForResult(intent3, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		// Both buttons draw lsave into a bitmap here on the UI thread and then save it in
		// SaveThread; true shares the file afterwards, and false opens SaveActivity.
		case R.id.txt_style:
			new SaveThread(getBitmapFromView(lsave), true).execute();
			break;
		case R.id.txt_mix_style_three:
			new SaveThread(getBitmapFromView(lsave), false).execute();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results return here before super is called and leave every slot
		// unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			// The picked content URI is copied byte for byte into mFileTemp so the cropper gets a
			// plain file path; any failure is logged and no crop is started.
			try (InputStream inputStream = getContentResolver().openInputStream(
					data.getData());
					FileOutputStream fileOutputStream = new FileOutputStream(
							mFileTemp)) {
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				startCropImage();

			} catch (Exception e) {
				Log.e("<>", "Error while creating temp file", e);
			}

			break;

		// Crops mFileTemp as it stands, without a copy step.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// Only a null path is rejected; the bitmap itself is read back from mFileTemp, the
			// same path that was handed to the cropper.
			String path = data.getStringExtra(CropImage.IMAGE_PATH);
			if (path == null) {
				return;
			}
			// The slot's old SandboxView is dropped and a fresh one wraps the new bitmap as child
			// 0, which onClick relies on; a photoSlot outside 1 to 3 changes nothing.
			if (photoSlot == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView view1 = new SandboxView(getBaseContext(), bPhoto1);

				f1.removeAllViews();
				f1.addView(view1);

			} else if (photoSlot == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView view2 = new SandboxView(getBaseContext(), bPhoto2);

				f2.removeAllViews();
				f2.addView(view2);

			} else if (photoSlot == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView view3 = new SandboxView(getBaseContext(), bPhoto3);

				f3.removeAllViews();
				f3.addView(view3);
			}

			break;

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Starts CropImage on mFileTemp with SCALE on and both aspect values 0; its result comes back
	 * as REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {
		Intent intent1 = new Intent(this, CropImage.class);
		intent1.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
		intent1.putExtra(CropImage.SCALE, true);
		intent1.putExtra(CropImage.ASPECT_X, 0);
		intent1.putExtra(CropImage.ASPECT_Y, 0);
		startActivityForResult(intent1, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, and an empty input writes nothing; neither
	 * stream is closed here, so the caller owns both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Saves one bitmap off the UI thread. The constructor runs on the caller's thread and shows
	 * the progress dialog at once, doInBackground writes the file, and onPostExecute closes the
	 * dialog back on the UI thread and routes the result. The dialog is kept in the activity field
	 * savingProcessing, so each new task replaces that reference.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private boolean share;
		/**
		 * Stays empty if savePhoto fails, and onPostExecute treats that as no file.
		 */
		private String linkSave = "";

		public SaveThread(Bitmap bitmap, boolean share) {
			super();
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(MagThree01_03.this);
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
			// Sharing needs both a saved path and share set to true; otherwise, a failed save
			// included, SaveActivity opens with linkSave under the "linksave" extra, which may
			// then be empty.
			if (!linkSave.equals("") && share) {

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT,
						"Here is the share content body");
				sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else {
				Intent intent = new Intent(MagThree01_03.this, SaveActivity.class);
				intent.putExtra("linksave", linkSave);
				startActivity(intent);
			}
		}

	}

	/**
	 * Returns the saved file's full path, or an empty string on any failure. The name joins month,
	 * day, year, hour, minute and second, each padded to two digits by fromInt. Months are
	 * zero-based, and two saves in the same second use the same name.
	 */
	public String savePhoto(Bitmap bmp) {
		// The result of mkdir is ignored: a folder that already exists is fine, and if the folder
		// can't be made the FileOutputStream fails and an empty string is returned.
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(),
				"MultiCameraPhotoCollage");
		imageFileFolder.mkdir();
		Calendar c = Calendar.getInstance();
		StringBuilder date = new StringBuilder();
		date.append(fromInt(c.get(Calendar.MONTH))).append(fromInt(c.get(Calendar.DATE)))
				.append(fromInt(c.get(Calendar.YEAR)))
				.append(fromInt(c.get(Calendar.HOUR_OF_DAY)))
				.append(fromInt(c.get(Calendar.MINUTE)))
				.append(fromInt(c.get(Calendar.SECOND)));
		File imagePath = new File(imageFileFolder, date.toString() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(imagePath)) {
			// Quality 100 is the highest JPEG setting; the file is scanned only after it has been
			// fully written and closed.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			scanPhoto(imagePath.toString());
			return imagePath.toString();
		} catch (Exception e) {
			e.printStackTrace();

			return "";

		}
	}

	/**
	 * Pads values under 10 with one zero: 7 gives "07", 12 gives "12", and a four-digit year is
	 * unchanged.
	 */
	public String fromInt(int val) {
		return (val < 10 ? "0" : "") + val;
	}

	/**
	 * The connection is kept in msConn because the callbacks need it: connect leads to
	 * onMediaScannerConnected, which starts the scan, and onScanCompleted then disconnects.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					public void onMediaScannerConnected() {
						msConn.scanFile(imageFileName, null);
						Log.i("msClient obj  in Photo Utility",
								"connection established");
					}

					public void onScanCompleted(String path, Uri uri) {
						msConn.disconnect();
						Log.i("msClient obj in Photo Utility", "scan completed");
					}
				});
		msConn.connect();
	}

	/**
	 * The view must already be laid out, because a width or height of 0 makes createBitmap throw;
	 * at 1080 by 785 the ARGB_8888 bitmap takes 3,391,200 bytes, four per pixel.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		// Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		// Get the view's background
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			// has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		else
			// does not have background drawable, then draw a transparent
			// background on the canvas
			canvas.drawColor(Color.TRANSPARENT);
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}
}
