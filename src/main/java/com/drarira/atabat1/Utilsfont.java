package com.drarira.atabat1;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Sets the app's two text faces on TextViews: yekan for titles and koodak for body text, both read
 * from the assets.
 */
public class Utilsfont {
    private static final Utilsfont instance = new Utilsfont();

    public static Utilsfont getInstance() {
        return instance;
    }

    public void setyekanfont(TextView textView) {
        setFont(textView, "fonts/yekan.ttf");
    }

    public void setkodakfont(TextView textView) {
        setFont(textView, "fonts/bkoodak.ttf");
    }

    private void setFont(TextView textView, String asset) {
        textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), asset));
    }
}
