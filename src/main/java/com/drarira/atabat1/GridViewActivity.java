/*
 * Shows a fixed set of bundled thumbnail drawables in a grid and opens FullScreenViewActivity on
 * the tapped cell with the matching large images. onCreate builds the big-image list, sizes the
 * grid columns and then runs ImageGridHandler. Its pre- and post-execute steps show a spinner and
 * then attach GridViewImageAdapter, and its background step does no work. Each click passes the
 * cell position and the big-image list, so the pager opens on the same index. Back goes to
 * MainActivity rather than to the previous screen.
 */
package com.drarira.atabat1;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.flurry.android.FlurryAgent;
import com.drarira.atabat1.adapter.GridViewImageAdapter;
import com.drarira.atabat1.com.drarira.atabat.helper.AppConstants;
import com.drarira.atabat1.com.drarira.atabat.helper.PhotoUtils;

import java.util.ArrayList;

public class GridViewActivity extends BaseActivity {

    private static final String TAG = "";
    private PhotoUtils utils;
    /**
     * Filled in onCreate and sent whole to the full-screen view, so its order must match the
     * thumbnail order.
     */
    private ArrayList<Integer> offlineBigImageIds = new ArrayList<>();
    /**
     * Thumbnails shown in the grid. Their count of 10 also sets how many big images get copied.
     */
    private Integer[] offlineImageIds = {R.drawable.offlineimage_1, R.drawable.offlineimage_2, R.drawable.offlineimage_3, R.drawable.offlineimage_4,
            R.drawable.offlineimage_5, R.drawable.offlineimage_6, R.drawable.offlineimage_7, R.drawable.offlineimage_8, R.drawable.offlineimage_9, R.drawable.offlineimage_10};
    /**
     * Large versions, paired by index with offlineImageIds. It holds 11 entries, so the last one
     * is never copied into offlineBigImageIds.
     */
    private Integer[] offlinebigImage = {
            R.drawable.offlineimage_big1, R.drawable.offlineimage_big2, R.drawable.offlineimage_big3, R.drawable.offlineimage_big4,
            R.drawable.offlineimage_big5, R.drawable.offlineimage_big6, R.drawable.offlineimage_big7, R.drawable.offlineimage_big8, R.drawable.offlineimage_big9,
            R.drawable.offlineimage_big10, R.drawable.offlineimage_big11};
    private GridViewImageAdapter adapter;
    ProgressBar pr_loading;
    /*Grid View*/
    private GridView gridView;

    private int columnWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_view);
        initview();
        utilsFont.setyekanfont(title);
        title.setText(R.string.photos);
        buildMenuNavigation();

        FlurryAgent.logEvent("viewed: "+getString(R.string.photos)+" Grid view");
        FlurryAgent.onPageView();
        pr_loading = findViewById(R.id.pr_loading);
        gridView = findViewById(R.id.grid_view);
        // utils must exist before InitilizeGridLayout, which reads the screen width from it.
        utils = new PhotoUtils(this);


        // Loops over the thumbnail count, not the big-image count. Indexes 0 to 9 copy big1 to
        // big10, so grid cell i and pager page i show the same picture.
        for (int i = 0; i < offlineImageIds.length; i++) {
            offlineBigImageIds.add(offlinebigImage[i]);

        }
        // Column width is computed before the task runs, because onPostExecute hands columnWidth
        // to the adapter.
        InitilizeGridLayout();
        ImageGridHandler task = new ImageGridHandler();
        task.execute();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // on selecting grid view image
                // launch full screen activity
                Intent i = new Intent(getApplicationContext(), FullScreenViewActivity.class);
                // position is the grid index, and FullScreenViewActivity shows it as its first
                // page.
                i.putExtra("position", position);
                // This type string selects the Integer-list adapter in FullScreenViewActivity.
                i.putExtra("type", "GridViewActivity");
                i.putExtra("offlineBigImageIds", offlineBigImageIds);
                startActivity(i);
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
            }
        });
    }

    private void InitilizeGridLayout() {
        // Converts GRID_PADDING from dp to pixels for the current display density. The same pixel
        // value is then used for padding and spacing.
        float padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, AppConstants.GRID_PADDING,
                getResources().getDisplayMetrics());
        // Subtracts four paddings from the screen width and splits the rest evenly. For example, a
        // 1080 px screen with 8 px padding and 3 columns gives (1080 - 32) / 3 = 349 px, and the
        // int cast drops any fraction.
        columnWidth = (int) ((utils.getScreenWidth() - (4 * padding)) / AppConstants.NUM_OF_COLUMNS);

        gridView.setNumColumns(AppConstants.NUM_OF_COLUMNS);
        gridView.setColumnWidth(columnWidth);
        // NO_STRETCH keeps each column at exactly columnWidth instead of letting the grid widen
        // columns to fill leftover space.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setPadding((int) padding, (int) padding, (int) padding,
                (int) padding);
        gridView.setHorizontalSpacing((int) padding);
        gridView.setVerticalSpacing((int) padding);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        // CLEAR_TOP removes activities above an existing MainActivity in the task instead of
        // stacking a new copy. finish then drops this grid.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
        finish();
    }

    /**
     * Runs no work off the UI thread. What it provides is the order: the spinner shows before the
     * empty background step, and the grid and adapter show after it.
     */
    public class ImageGridHandler extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pr_loading.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pr_loading.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);

            // The adapter gets the thumbnail array and the computed width, so each cell matches
            // the grid column.
            adapter = new GridViewImageAdapter(GridViewActivity.this, offlineImageIds, columnWidth);


            gridView.setAdapter(adapter);

        }
    }

}
