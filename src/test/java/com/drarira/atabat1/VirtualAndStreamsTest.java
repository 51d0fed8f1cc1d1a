/*
 * Checks the virtual menu's list and the screens its four rows open: row 0 opens the web tour, and
 * rows 1 to 3 open live streams. virtualList reaches the list from the home menu and checks its
 * title and row count. open clicks a row and follows to the expected screen, so each test starts
 * from a real menu path. Network loss is simulated by clearing the active network before the tour
 * opens.
 */
package com.drarira.atabat1;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** Virtual menu: the 3D tour page, its offline dialog, and the three live streams with their notice. */
@RunWith(RobolectricTestRunner.class)
public class VirtualAndStreamsTest {
    /**
     * Row 0 must load exactly this address, and it is also the URL passed to onPageFinished.
     */
    private static final String TOUR = "http://pilgrimage.example/vtour/";

    private static CityListActivity virtualList() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.imgbtn_SubMenu_Virtual_Mainactivity).performClick();
        CityListActivity list = TestSupport.follow(home, CityListActivity.class);
        assertEquals(list.getString(R.string.Virtual), list.title.getText().toString());
        assertEquals(4, list.listViewCities.getAdapter().getCount());
        return list;
    }

    private static <T extends Activity> T open(CityListActivity list, int row, Class<T> screen) {
        // Rows are clicked by position, matching the four rows checked in virtualList.
        shadowOf(list.listViewCities).performItemClick(row);
        return TestSupport.follow(list, screen);
    }

    @Test
    public void tourRowLoadsThePageBehindAProgressDialog() {
        VirtualPilgrimageActivity tour = open(virtualList(), 0, VirtualPilgrimageActivity.class);
        WebView web = tour.findViewById(R.id.webv_virtual);
        assertEquals(TOUR, shadowOf(web).getLastLoadedUrl());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // onPageFinished is called by hand, since Robolectric's web view loads nothing; the
        // progress dialog must close on it.
        web.getWebViewClient().onPageFinished(web, TOUR);
        assertFalse(progress.isShowing());
    }

    @Test
    public void offlineTourShowsTheNoInternetDialog() {
        CityListActivity list = virtualList();
        // The network is cleared only after the list is built, so only the tour screen sees the
        // offline state.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        VirtualPilgrimageActivity tour = open(list, 0, VirtualPilgrimageActivity.class);
        AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(tour.getString(R.string.nointernettitle), shadowOf(offline).getTitle().toString());
        // While offline, no URL may be loaded.
        assertNull(shadowOf((WebView) tour.findViewById(R.id.webv_virtual)).getLastLoadedUrl());
        offline.getButton(BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tour.isFinishing());
    }

    @Test
    public void eachLiveRowSetsItsStreamShowsTheNoticeAndPlays() {
        // Stream addresses in row order, so streams[row - 1] pairs each of rows 1 to 3 with its
        // address.
        String[] streams = {"rtmp://live.alkafeel.net/live/alkafeel/rAa5PGot5",
                "rtmp://203.0.113.10/live/imam-ali/live", "rtmp://live.aljawadain.org/live/aljawadain/broadcast"};
        CityListActivity list = virtualList();
        Dialog last = null;
        for (int row = 1; row <= 3; row++) {
            LiveStreamingActivity live = open(list, row, LiveStreamingActivity.class);
            ShadowVideoView player = shadowOf((VideoView) live.findViewById(R.id.surface_view));
            assertEquals(streams[row - 1], player.getVideoPath());
            AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
            // Each stream screen shows its own notice, so the latest dialog must differ from the
            // previous row's.
            assertNotSame(last, notice);
            assertTrue(notice.isShowing());
            assertEquals("توجه", shadowOf(notice).getTitle().toString());
            last = notice;
            // Pressing play must start the player and show a loading toast.
            live.findViewById(R.id.btn_startPlay).performClick();
            assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
            assertEquals("در حال بارگذاری...", ShadowToast.getTextOfLatestToast());
        }
    }
}
