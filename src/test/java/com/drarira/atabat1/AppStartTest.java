/*
 * Resolves the app's MAIN/LAUNCHER activity through the package manager and starts it with
 * Robolectric's full lifecycle. It checks that the screen is MainActivity, that it is resumed,
 * that it shows today's Gregorian day and year in Persian digits and that Dhuhr is shown as a
 * Persian-digit time. Along the way it prints the date and prayer lines, so each run shows the
 * home screen as text.
 */
package com.drarira.atabat1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start (README): launches the manifest's MAIN/LAUNCHER activity as Android would and prints the home screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Shifts each ASCII digit to the Persian digit at the same offset from '۰', e.g. 2024 becomes
     * ۲۰۲۴. The number must be non-negative, because a minus sign is not a digit and would map to
     * some other character.
     */
    static String persianDigits(int number) {
        StringBuilder out = new StringBuilder();
        for (char c : String.valueOf(number).toCharArray()) {
            out.append((char) ('۰' + (c - '0')));
        }
        return out.toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherOpensMainActivityWithToday() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one launcher activity must match, so the test fails when the manifest declares
        // none or several.
        assertEquals(1, found.size());
        Class<? extends Activity> screen = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, which is why RESUMED is
        // expected below.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, launch).setup();
        Activity home = controller.get();

        assertEquals(MainActivity.class, home.getClass());
        assertEquals(android.arch.lifecycle.Lifecycle.State.RESUMED, ((MainActivity) home).getLifecycle().getCurrentState());
        LocalDate today = LocalDate.now();
        String miladi = text(home, R.id.tv_MiladiDate);
        // The day must be followed by a space, which ties it to the word after it; the year may
        // appear anywhere in the line.
        assertTrue(miladi, miladi.contains(persianDigits(today.getDayOfMonth()) + " ")
                && miladi.contains(persianDigits(today.getYear())));
        System.out.println("MainActivity resumed, today is:");
        System.out.println("  " + text(home, R.id.calendar_info));
        System.out.println("  " + text(home, R.id.tv_HejriDate));
        System.out.println("  " + miladi);
        System.out.println("  " + text(home, R.id.tv_QamariDate));
        System.out.println("  Fajr " + text(home, R.id.tv_pray_fajr) + ", Dhuhr " + text(home, R.id.tv_pray_dhuhr)
                + ", Maghrib " + text(home, R.id.tv_pray_maghrib));
        // Dhuhr must be two Persian digits, a colon and two Persian digits, e.g. ۱۲:۱۲.
        assertTrue(text(home, R.id.tv_pray_dhuhr).matches("[۰-۹]{2}:[۰-۹]{2}"));
    }
}
