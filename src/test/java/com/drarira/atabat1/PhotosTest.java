/*
 * Checks the picture grid and a project page's picture strip, both of which lead to the
 * full-screen pager. The grid loads in the background, so the test waits for an adapter, then
 * compares each cell's drawable resource with the offlineimage_ drawable of the same number. The
 * strip is checked by tag and by decoded bitmap instead. currentPage finds the visible page by
 * scroll position, because a child's index is not the item number, and resourceOf reads which
 * resource id a drawable was created from.
 */
package com.drarira.atabat1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/** Photos: the grid and its full-screen pager with save and close, and a project text's picture strip. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

    /** The page the pager shows: the child whose left edge is at the pager's scroll position. */
    private static View currentPage(ViewPager pager) {
        // Idling first lets the pager lay out its pages; before that, no child sits at the scroll
        // position.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page shown");
    }

    private static int resourceOf(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void gridOpensTappedPictureFullScreenToSaveAndClose() throws Exception {
        GridViewActivity grid = Robolectric.buildActivity(GridViewActivity.class).setup().get();
        GridView cells = grid.findViewById(R.id.grid_view);
        TestSupport.idleUntil(() -> cells.getAdapter() != null);
        assertEquals(View.GONE, grid.findViewById(R.id.pr_loading).getVisibility());
        assertEquals(View.VISIBLE, cells.getVisibility());
        assertEquals(10, cells.getAdapter().getCount());
        for (int i = 0; i < 10; i++) {
            // Cell i must show offlineimage_(i + 1), so cell 0 shows offlineimage_1. The lookup is
            // by name, so a missing drawable gives 0 and fails the match.
            int expected = grid.getResources().getIdentifier("offlineimage_" + (i + 1), "drawable", grid.getPackageName());
            assertEquals(expected, resourceOf((ImageView) cells.getAdapter().getView(i, null, cells)));
        }

        cells.performItemClick(null, 2, 2);
        FullScreenViewActivity full = TestSupport.follow(grid, FullScreenViewActivity.class);
        ViewPager pager = full.findViewById(R.id.pager);
        // Tapping cell 2 must open the pager at item 2, which shows offlineimage_big3, numbered
        // from 1 like the grid.
        assertEquals(2, pager.getCurrentItem());
        View page = currentPage(pager);
        assertEquals(R.drawable.offlineimage_big3, resourceOf(page.findViewById(R.id.imgDisplay)));

        page.findViewById(R.id.img_save).performClick();
        // The save writes into atabat_images on external storage, and exactly one file is expected
        // after a single save.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "atabat_images").listFiles();
        assertEquals(1, saved.length);
        // The name must be AtabatImage- plus one to four digits and .jpg, e.g. AtabatImage-42.jpg;
        // it is passed as the message so a failure shows it.
        assertTrue(saved[0].getName(), saved[0].getName().matches("AtabatImage-\\d{1,4}\\.jpg"));
        assertTrue(saved[0].length() > 0);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("atabat_image"));
        // The saved file's path must also have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));

        page.findViewById(R.id.imgbtnClose).performClick();
        assertTrue(full.isFinishing());
    }

    @Test
    public void projectPicturesShowInStripAndOpenFullScreen() throws Exception {
        // The detail screen reads these extras to choose its content; with them, two pictures are
        // expected in the strip.
        Intent project = new Intent().putExtra("type", "project").putExtra("worshipPosition", 0)
                .putExtra("position", 1).putExtra("worshipsTitle", "طرح صحن حضرت زینب");
        WorshipsDetailActivity detail = Robolectric.buildActivity(WorshipsDetailActivity.class, project).setup().get();
        LinearLayout strip = detail.findViewById(R.id.Scroll_Linear_ProjetsPic);
        // Pictures are added in the background, so the strip is polled until both are there.
        TestSupport.idleUntil(() -> strip.getChildCount() == 2);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.LinearParent_ScrollImage).getVisibility());
        for (int i = 0; i < 2; i++) {
            ImageView picture = (ImageView) strip.getChildAt(i);
            // Each picture carries its asset file name as a tag: prj_1.png, then prj_2.png.
            assertEquals("prj_" + (i + 1) + ".png", picture.getTag());
            assertTrue(((BitmapDrawable) picture.getDrawable()).getBitmap() != null);
        }

        strip.getChildAt(1).performClick();
        FullScreenViewActivity full = TestSupport.follow(detail, FullScreenViewActivity.class);
        ViewPager pager = full.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        ImageView shown = currentPage(pager).findViewById(R.id.imgDisplay);
        Bitmap picture = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // The pager's bitmap for item 1 is compared pixel by pixel with a fresh decode of
        // pic/prj_2.png, since the two are different objects.
        try (InputStream asset = full.getAssets().open("pic/prj_2.png")) {
            assertTrue(picture.sameAs(BitmapFactory.decodeStream(asset)));
        }
    }
}
