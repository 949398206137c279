/*
 * Shows the main menu, where each of five buttons opens another screen or the app's store page,
 * while the StartApp ad object is told of the activity's resume, pause and back events.
 */
package com.global.color;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;

public class MenuTall extends Activity implements View.OnClickListener {
	private TextView txtStyle1, txtStyle2, txtRate, txtStyle3, txtAds;
	/**
	 * Built during field initialisation with this activity, before onCreate runs.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_tall);
		txtStyle1 = (TextView) findViewById(R.id.txt_style1);
		txtStyle1.setOnClickListener(this);
		txtStyle2 = (TextView) findViewById(R.id.txt_style2);
		txtStyle2.setOnClickListener(this);
		txtStyle3 = (TextView) findViewById(R.id.txt_lanscape);
		txtStyle3.setOnClickListener(this);
		txtRate = (TextView) findViewById(R.id.txt_rate);
		txtRate.setOnClickListener(this);
		txtAds = (TextView) findViewById(R.id.txt_ads);
		txtAds.setOnClickListener(this);

		Typeface roboto = Typeface.createFromAsset(getAssets(), "font.ttf");
		txtStyle1.setTypeface(roboto);
		txtStyle2.setTypeface(roboto);
		txtStyle3.setTypeface(roboto);
		txtRate.setTypeface(roboto);
		txtAds.setTypeface(roboto);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_ads:
			startActivity(new Intent(getApplicationContext(), ChoiceAds.class));
			break;
		case R.id.txt_rate:
			// ACTION_VIEW with an https URI lets any app that handles the link open it; if no app
			// does, startActivity throws ActivityNotFoundException.
			Intent viewIntent = new Intent(
			Intent.ACTION_VIEW,
			Uri.parse("https://play.google.com/store/apps/details?id=com.global.color"));
			startActivity(viewIntent);
			break;
		case R.id.txt_style1:
			startActivity(new Intent(getApplicationContext(), ChoiceFrameActivityStyle.class));
			break;
		case R.id.txt_style2:
			startActivity(new Intent(getApplicationContext(), ChoiceStylePortrait.class));
			break;
		case R.id.txt_lanscape:
			startActivity(new Intent(getApplicationContext(), ChoiceFrameActivityStylePortrait.class));
			break;
		default:
			break;
		}

	}

	@Override
	public void onResume() {
	  super.onResume();
	  // Called after super.onResume, and the pause call below likewise follows super.onPause.
	  startAppAd.onResume();
	}

	@Override
	public void onPause() {
	  super.onPause();
	  startAppAd.onPause();
	}

	@Override
	public void onBackPressed() {
	  // The ad is told of the back press before super, which finishes the activity.
	  startAppAd.onBackPressed();
	  super.onBackPressed();
	}
}
