/*
 * Shows images full screen in a swipeable ViewPager and opens it on the page the caller picked.
 * The Intent's "type" extra chooses the source: "GridViewActivity" pairs FullScreenImageAdapter
 * with a list of Integers, and "ProjectActivity" pairs FullScreenImageProjectAdapter with a list
 * of Strings. Header setup and Flurry logging run before the pager is filled.
 */
package com.drarira.atabat1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import com.flurry.android.FlurryAgent;
import com.drarira.atabat1.adapter.FullScreenImageAdapter;
import com.drarira.atabat1.adapter.FullScreenImageProjectAdapter;

import java.util.ArrayList;

public class FullScreenViewActivity extends BaseActivity {

    private ViewPager viewPager;
    ArrayList<Integer> offlineBigImageIds;
    private FullScreenImageAdapter adapter;
    private FullScreenImageProjectAdapter adapterProject;

    int position;
    ImageButton img_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_view);

        initview();
        utilsFont.setyekanfont(title);
        title.setText(R.string.photos);
        buildMenuNavigation();
        FlurryAgent.logEvent("viewed: " + getString(R.string.photos) + " (Full screen)");
        FlurryAgent.onPageView();
        viewPager = findViewById(R.id.pager);

        Intent i = getIntent();
        // Defaults to page 0 when the caller sent no position extra.
        position = i.getIntExtra("position", 0);
        offlineBigImageIds = i.getIntegerArrayListExtra("offlineBigImageIds");
        // Both lists are read whatever the type, but only the one matching the type reaches an
        // adapter. The grid caller sends only the Integer list.
        ArrayList<String> offlineBigImageIdsString = i.getExtras().getStringArrayList("offlineBigImageIdsString");

        String type = i.getExtras().getString("type");
        // For any type other than these two, no adapter is attached, so the pager has nothing to
        // show.
        if (type.equals("GridViewActivity")) {

            adapter = new FullScreenImageAdapter(FullScreenViewActivity.this,
                    offlineBigImageIds);
            viewPager.setAdapter(adapter);

        } else if (type.equals("ProjectActivity")) {
            adapterProject = new FullScreenImageProjectAdapter(FullScreenViewActivity.this,
                    offlineBigImageIdsString);
            viewPager.setAdapter(adapterProject);
        }

        // displaying selected image first
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first, and the transition override that
        // follows sets the slide animation for that exit.
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
    }
}
