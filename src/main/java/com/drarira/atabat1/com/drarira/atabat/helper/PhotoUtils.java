package com.drarira.atabat1.com.drarira.atabat.helper;

import android.content.Context;

/**
 * Screen facts the photo grid needs.
 */
public class PhotoUtils {
    private final Context context;

    public PhotoUtils(Context context) {
        this.context = context;
    }

    /** The display's width in pixels. */
    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
