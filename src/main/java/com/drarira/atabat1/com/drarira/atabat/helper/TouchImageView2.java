package com.drarira.atabat1.com.drarira.atabat.helper;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pinch-zoom picture of the text screens; it behaves as TouchImageView.
 */
public class TouchImageView2 extends TouchImageView {

    public TouchImageView2(Context context) {
        super(context);
    }

    public TouchImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
