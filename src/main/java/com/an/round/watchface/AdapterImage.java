/*
 * Turns two parallel arrays of drawable resource ids into list items, each an ImageView showing
 * the hour drawable with the minute drawable layered over it. The count comes from hour alone, so
 * minute must be at least as long or getView fails.
 */
package com.an.round.watchface;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class AdapterImage extends BaseAdapter {

    private final Context context;
    private final Integer[] hour;
    private final Integer[] minute;

    public AdapterImage(Context context, Integer[] hour, Integer[] minute) {
        this.context = context;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public int getCount() {
        return hour.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is, so every view passed back must be an ImageView this
        // adapter made.
        ImageView imgv = convertView == null ? new ImageView(context) : (ImageView) convertView;
        imgv.setImageDrawable(new LayerDrawable(new Drawable[]{
                context.getDrawable(hour[position]), context.getDrawable(minute[position])}));
        return imgv;
    }
}
