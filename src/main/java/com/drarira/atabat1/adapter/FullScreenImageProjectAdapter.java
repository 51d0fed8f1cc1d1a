package com.drarira.atabat1.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarira.atabat1.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Full screen pages of a project's pictures, read from assets pic/&lt;name&gt;. The pages, with
 * their close and save buttons, are FullScreenImageAdapter's; only the picture differs.
 */
public class FullScreenImageProjectAdapter extends FullScreenImageAdapter {
    private final Activity activity;
    private final ArrayList<String> names;

    public FullScreenImageProjectAdapter(Activity activity, ArrayList<String> names) {
        // One page per name; resource id 0 leaves the base page's picture empty until it is set.
        super(activity, new ArrayList<Integer>(Collections.nCopies(names.size(), 0)));
        this.activity = activity;
        this.names = names;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = (View) super.instantiateItem(container, position);
        ImageView imgDisplay = (ImageView) page.findViewById(R.id.imgDisplay);
        imgDisplay.setImageBitmap(readPicture(names.get(position)));
        return page;
    }

    /** The picture pic/name from the assets, or null when it can't be read. */
    private Bitmap readPicture(String name) {
        try {
            InputStream stream = activity.getAssets().open("pic/" + name);
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
