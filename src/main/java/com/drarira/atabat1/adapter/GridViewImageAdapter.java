/*
 * Gives a GridView one ImageView per drawable id, reusing recycled cells and building a new one
 * only when none is passed. Each new cell is a square of imageWidth pixels that crops its picture
 * to fill it.
 */
package com.drarira.atabat1.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Photo grid cells: one drawable a cell, each a square of the column width.
 */
public class GridViewImageAdapter extends BaseAdapter {
    private final Activity activity;
    private final Integer[] imageIds;
    private final int imageWidth;

    public GridViewImageAdapter(Activity activity, Integer[] imageIds, int imageWidth) {
        this.activity = activity;
        this.imageIds = imageIds;
        this.imageWidth = imageWidth;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    /** The drawable resource id of the cell. */
    @Override
    public Object getItem(int position) {
        return imageIds[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; the ids are not stable if the array changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Width and height are both imageWidth, so each cell is a square.
            imageView.setLayoutParams(new GridView.LayoutParams(imageWidth, imageWidth));
        }
        // Set on every call, because a recycled cell still holds another position's picture.
        imageView.setImageResource(imageIds[position]);
        return imageView;
    }
}
