/*
 * Checks the home screen's version check, its exit dialog and the analytics log lines written at
 * start. checkServing makes background tasks run on the calling thread and points the version
 * manager at a URL that the local server answers with a given version code. It then runs the main
 * looper and returns the latest dialog; the tests expect an offer for version 2 and nothing for 1.
 * The exit test reaches the same dialog first by back press and then by the menu's exit item.
 */
package com.drarira.atabat1;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Home screen: the new-version offer, the exit dialog, and analytics started before the first screen. */
@RunWith(RobolectricTestRunner.class)
public class VersionAndExitTest {

    private static AlertDialog checkServing(MainActivity home, String versionCode) throws Exception {
        // With the executor set to Runnable::run, checkVersion finishes its request before it
        // returns, so the server can be stopped right after.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        home.versionManager.setVersionContentUrl("http://portal.example/atabat_version.txt");
        HttpServer server = TestSupport.serve(200, "text/plain", "atabat_version", versionCode);
        try {
            home.versionManager.checkVersion();
        } finally {
            TestSupport.stop(server);
        }
        // Idling runs what the task posted to the main thread, where any dialog is shown.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog offer = checkServing(home, "2");
        assertEquals("نسخه جدید موجود است", shadowOf(offer).getTitle().toString());
        assertEquals("بعدا", offer.getButton(BUTTON_NEUTRAL).getText().toString());
        assertEquals("نه", offer.getButton(BUTTON_NEGATIVE).getText().toString());
        assertEquals("آپدیت", offer.getButton(BUTTON_POSITIVE).getText().toString());
        // The offer has three buttons, checked by their shown texts; only the update button is
        // then pressed.
        offer.getButton(BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent update = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        // The update button opens a fixed download address with ACTION_VIEW, not the address the
        // version file came from.
        assertEquals("https://vendor.example/asset/Products/Image/Atabat.apk", update.getDataString());
    }

    @Test
    public void versionNotAboveTheInstalledOneOffersNothing() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // null means this test showed no dialog at all, not just no offer.
        assertNull(checkServing(home, "1"));
    }

    @Test
    public void exitDialogOkSendsExitAndCancelCloses() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Analytics log lines keep call order: init must come first, and the Main view event must
        // appear after it.
        List<String> flurry = ShadowLog.getLogsForTag("FlurryAgent").stream().map(l -> l.msg).toList();
        assertTrue(flurry.indexOf("init") == 0 && flurry.contains("event: viewed: Main"));

        home.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.wouldYouLikeToExit), shadowOf(exit).getMessage().toString());
        exit.getButton(BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Only these two bits are compared, so the Intent may carry other flags as well.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Confirming the exit restarts MainActivity in a new, cleared task with EXIT set to true.
        assertTrue(next.getBooleanExtra("EXIT", false));
        assertEquals(flags, next.getFlags() & flags);

        home.findViewById(R.id.imgbtn_SubMenu_khoroj_Mainactivity).performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // A new dialog is built for each request rather than the old one being shown again.
        assertNotSame(exit, again);
        again.getButton(BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel only dismisses the dialog.
        assertFalse(again.isShowing());
    }
}
