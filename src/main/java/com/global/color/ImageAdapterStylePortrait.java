/*
 * Feeds ChoiceStylePortrait's grid one cell per asset path, inflating a new item_gridview view for
 * each getView call, loading the image with Glide and sizing it from the width that activity
 * stores in its static CAMERA_WIDTH.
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

public class ImageAdapterStylePortrait extends BaseAdapter {
    private Context context;
    private final ArrayList<String> mThumbIds;

    public ImageAdapterStylePortrait(Context c, ArrayList<String> thumbIds) {

        context = c;
        mThumbIds = thumbIds;
    }

    @Override
    public int getCount() {
        // The cell count is the size of the list shared with the activity, which is 18 for
        // ChoiceStylePortrait.
        return mThumbIds.size();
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
        View gridView = inflater.inflate(R.layout.item_gridview, null);

        ImageView img = (ImageView) gridView.findViewById(R.id.img_moreapps);
        Glide.with(context).load(Uri.parse("file:///android_asset/" + mThumbIds.get(position))).into(img);
        // Cells are taller than they are wide: with CAMERA_WIDTH 1080, height is (int)(1080 /
        // 1.38f) = 782 and width is 540.
        img.getLayoutParams().height = (int) (ChoiceStylePortrait.CAMERA_WIDTH / 1.38f);
        img.getLayoutParams().width = (int) (ChoiceStylePortrait.CAMERA_WIDTH / 2.0f);


        return gridView;
    }
}
