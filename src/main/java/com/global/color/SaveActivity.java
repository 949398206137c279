package com.global.color;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the collage saved as the JPEG named by the "linksave" extra.
 */
public class SaveActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.save_activity);
		ImageView imgSave = (ImageView) findViewById(R.id.img_save);
		imgSave.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("linksave")));
	}
}
