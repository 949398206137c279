/*
 * Feeds a grid one image cell per entry in an array of drawable resource IDs, inflating a new
 * item_gridview view for every getView call and sizing its image from a static screen width.
 */
package com.global.color;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid adapter for drawable resource IDs. Cell sizes come from ChoiceAds.CAMERA_WIDTH, which
 * must be set before the grid is shown or every image is 0 px.
 */
public class ImageAdapterAds extends BaseAdapter {
    private Context context;
    private final int[] mThumbIds;

    public ImageAdapterAds(Context c, int[] thumbIds) {

        context = c;
        mThumbIds = thumbIds;
    }

    @Override
    public int getCount() {
        // The array length alone sets the cell count; getItem and getItemId carry no per-position
        // data.
        return mThumbIds.length;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is not reused, so each call builds a fresh cell view.
        View gridView = inflater.inflate(R.layout.item_gridview, null);
        ImageView img = (ImageView) gridView.findViewById(R.id.img_moreapps);
        img.setImageResource(mThumbIds[position]);
        // With CAMERA_WIDTH 1080, height is (int)(1080 / 3.1f) = 348 and width is (int)(1080 /
        // 2.2f) = 490; the cast drops the fraction.
        img.getLayoutParams().height = (int) (ChoiceAds.CAMERA_WIDTH / 3.1f);
        img.getLayoutParams().width = (int) (ChoiceAds.CAMERA_WIDTH / 2.2f);
        return gridView;
    }
}
