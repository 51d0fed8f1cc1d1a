/*
 * Adds nothing beyond Android's controller; both constructors pass straight through.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for Vitamio's MediaController: Android's own android.widget.MediaController. */
public class MediaController extends android.widget.MediaController {
    public MediaController(Context context) {
        super(context);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
