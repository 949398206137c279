/*
 * Feeds a grid with one image per drawable id in the array, each item sized from
 * ChoiceAds.CAMERA_WIDTH; every getView call inflates a new item_gridview view instead of reusing
 * convertView.
 */
package com.global.color;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAds extends BaseAdapter {
	private Context context;
	private final int[] mThumbIds;

	public ImageAds(Context context, int[] mThumbIds) {
		this.context = context;
		this.mThumbIds = mThumbIds;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View gridView = inflater.inflate(R.layout.item_gridview, null);
		ImageView imageView = (ImageView) gridView
				.findViewById(R.id.img_moreapps);
		imageView.setImageResource(mThumbIds[position]);
		// Height is CAMERA_WIDTH / 1.4 and width is CAMERA_WIDTH / 1.01, both truncated: for 720
		// that is 514 by 712 pixels.
		imageView.getLayoutParams().height = (int) (ChoiceAds.CAMERA_WIDTH / 1.4f);
		imageView.getLayoutParams().width = (int) (ChoiceAds.CAMERA_WIDTH / 1.01f);
		return gridView;
	}

	@Override
	public int getCount() {
		return mThumbIds.length;
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId carry no data: they return null and 0 for every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
