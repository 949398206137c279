/*
 * Feeds a grid one cell per asset path in the given list, loading each image with Glide from the
 * app's assets and sizing it from ChoiceFrameActivityStyle.CAMERA_WIDTH, which must already hold
 * the screen width.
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

public class ImageAdapterStyle extends BaseAdapter {
    private Context context;
    private final ArrayList<String> mThumbIds;

    public ImageAdapterStyle(Context c, ArrayList<String> thumbIds) {

        context = c;
        mThumbIds = thumbIds;
    }

    @Override
    public int getCount() {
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
        // With CAMERA_WIDTH 1080, the cell is (int)(1080 / 3.3f) = 327 px high and (int)(1080 /
        // 2.2f) = 490 px wide.
        img.getLayoutParams().height = (int) (ChoiceFrameActivityStyle.CAMERA_WIDTH / 3.3f);
        img.getLayoutParams().width = (int) (ChoiceFrameActivityStyle.CAMERA_WIDTH / 2.2f);


        return gridView;
    }
}
