/*
 * Feeds a grid with images that Glide loads from asset paths held in the list, each item sized
 * from ChoiceFrameActivityStylePortrait.CAMERA_WIDTH; getCount reads the list's current size on
 * each call.
 */
package com.global.color;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImagePortraitGrid extends BaseAdapter {
	private Context context;
	private final ArrayList<String> mThumbIds;

	public ImagePortraitGrid(Context context, ArrayList<String> mThumbIds) {
		this.context = context;
		this.mThumbIds = mThumbIds;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View gridView = inflater.inflate(R.layout.item_gridview, null);
		ImageView imageView = (ImageView) gridView
				.findViewById(R.id.img_moreapps);
		Glide.with(context).load(Uri.parse("file:///android_asset/" + mThumbIds.get(position)))
		.into(imageView);
		// Height is CAMERA_WIDTH / 2.1 and width is CAMERA_WIDTH / 3.4, both truncated: 720 gives
		// 342 by 211 pixels, a portrait tile.
		imageView.getLayoutParams().height = (int) (ChoiceFrameActivityStylePortrait.CAMERA_WIDTH / 2.1f);
		imageView.getLayoutParams().width = (int) (ChoiceFrameActivityStylePortrait.CAMERA_WIDTH / 3.4f);
		return gridView;
	}

	@Override
	public int getCount() {
		return mThumbIds.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
