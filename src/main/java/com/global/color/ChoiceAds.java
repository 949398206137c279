/*
 * Shows a four-tile image grid whose taps send the user out to store listing pages. onCreate
 * records the display size into static fields, fills a GridView through an ImageAds adapter built
 * from mThumbIds, and installs a click listener. The tapped position decides the action. Positions
 * 0 to 3 each launch an ACTION_VIEW Intent for one https store page. The cases for positions 4 to
 * 69 put a NUMBERFRAME extra equal to position plus one on an Intent aimed at PortraitActivity.
 */
package com.global.color;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class ChoiceAds extends Activity {

	/**
	 * Width of the default display in pixels, taken in onCreate. Being static, it is shared by
	 * every instance and holds the value from the most recent onCreate.
	 */
	public static int CAMERA_WIDTH;
	public static int CAMERA_HEIGHT;
	/**
	 * Extra key for the frame number. It is the same text as the key in ChoiceFrameActivityStyle,
	 * so a receiver reading with either constant finds the value.
	 */
	public static String NUMBERFRAME = "numberframe";
	/**
	 * Drawable ids in grid order. The adapter gets this array, so index i is the tile at click
	 * position i; for example, ads_3 is position 2.
	 */
	public int mThumbIds[] = 
		{			
				R.drawable.ads_1,
				R.drawable.ads_2,
				R.drawable.ads_3,
				R.drawable.ads_4
		};
	
	/**
	 * setContentView must run before findViewById, or gridView1 would not be in the view tree and
	 * the lookup would return null.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choice_frame_ads);
		// Display.getWidth and getHeight give the size in pixels for the rotation in effect when
		// onCreate runs.
		Display display = getWindowManager().getDefaultDisplay();
		CAMERA_WIDTH = display.getWidth();
		CAMERA_HEIGHT = display.getHeight();

		GridView gridview = (GridView) findViewById(R.id.gridView1);
		gridview.setAdapter(new ImageAds(this, mThumbIds));

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Built on every tap, before the switch, so the cases from 4 onward can add their
				// extra to it. The store cases 0 to 3 build their own Intents instead.
				Intent intent = new Intent(ChoiceAds.this,PortraitActivity.class);
				// position is the zero-based tile index, so a tap on the first tile gives 0.
				switch(position){						
				// Each of tiles 0 to 3 maps to exactly one store listing, opened through an
				// implicit ACTION_VIEW Intent.
				case 0:
					// With an https Uri, the system picks the store app or a browser.
					Intent viewIntent0 = 
							new Intent(Intent.ACTION_VIEW, 
									Uri.parse("https://play.google.com/store/apps/details?id=com.global.beauty"));
							// If no installed app can handle the VIEW Intent, startActivity throws
							// ActivityNotFoundException, and nothing in this listener catches it.
							startActivity(viewIntent0); 
					break;
				case 1:
					Intent viewIntent1 = 
					new Intent(Intent.ACTION_VIEW, 
							Uri.parse("https://play.google.com/store/apps/details?id=com.global.effect"));
					startActivity(viewIntent1);
					break;
				case 2:				
					Intent viewIntent2 = 
					new Intent(Intent.ACTION_VIEW, 
							Uri.parse("https://play.google.com/store/apps/details?id=com.global.artfree2"));
					startActivity(viewIntent2);
					break;
				case 3:
					Intent viewIntent3 = 
					new Intent(Intent.ACTION_VIEW, 
							Uri.parse("https://play.google.com/store/apps/details?id=com.global.artfree"));
					startActivity(viewIntent3);
					break;
					
				// From here on, each case stores position plus one: position 4 gives NUMBERFRAME
				// 5, and position 69 gives 70. A position not listed matches no case, and the
				// Intent gets no extra.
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

			}
		});	
	}

}
