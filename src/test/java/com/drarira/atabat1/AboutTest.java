/*
 * Opens the About screen through MenuTest.open and checks its pager and the buttons on both of its
 * pages. The first test clicks the two tab buttons and reads both the pager's current item and the
 * fragment registered for each page. The second test clicks each page's call, web and email
 * buttons and checks the intent each one starts. It then makes Robolectric refuse intents that no
 * activity handles and expects a toast from the email button. Both tests rely on button ids named
 * imgbtn_<button><page>.
 */
package com.drarira.atabat1;

import static com.drarira.atabat1.MenuTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The About screen from the menu: its two pages, their tabs and their call, web and email buttons. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void tabsSwitchBetweenTheTwoPages() {
        AboutActivity about = open(R.id.imgbtn_SubMenu_about_Mainactivity, AboutActivity.class);
        ViewPager pager = about.findViewById(R.id.About_pager);
        assertEquals(0, pager.getCurrentItem());
        // Page 0 must be the FrgAboutAtieh fragment while the pager sits on item 0.
        assertTrue(page(about, 0) instanceof FrgAboutAtieh);
        // The Atabat tab button moves the pager to item 1, and the Atieh tab moves it back to 0.
        about.findViewById(R.id.imgbtn_TabAtabat).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(page(about, 1) instanceof FrgAboutAtabat);
        about.findViewById(R.id.imgbtn_TabAtieh).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    /**
     * FragmentPagerAdapter tags each page's fragment "android:switcher:<pager id>:<position>", so
     * a page is found by that tag; the result is null for a page that has not been created yet.
     */
    private static Object page(AboutActivity about, int index) {
        return about.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.About_pager + ":" + index);
    }

    @Test
    public void eachPageCallsOpensSiteAndEmails() {
        AboutActivity about = open(R.id.imgbtn_SubMenu_about_Mainactivity, AboutActivity.class);
        // Each row holds the page suffix used in the button ids, the expected dial number and the
        // expected web address; both pages expect the same mail recipient.
        String[][] pages = {{"atieh", "02100000002", "http://www.developer.example"},
                {"atabat", "02100000001", "http://www.organization.example"}};
        for (String[] page : pages) {
            click(about, "call", page[0]);
            Intent call = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, call.getAction());
            // The tel: data is trimmed before comparing, so whitespace around the number does not
            // fail the check.
            assertEquals("tel:" + page[1], call.getDataString().trim());
            click(about, "web", page[0]);
            Intent web = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, web.getAction());
            assertEquals(page[2], web.getDataString());
            click(about, "email", page[0]);
            // The email button starts a wrapping intent, so the send intent itself is read from
            // its EXTRA_INTENT extra.
            Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, mail.getAction());
            assertEquals("message/rfc822", mail.getType());
            assertEquals("info@developer.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        }
        // With activity checking on, starting an intent that no registered activity resolves
        // fails, and the screen must answer with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String[] page : pages) {
            // Clearing the toasts first means the latest toast must come from this click, not from
            // the previous page's click.
            ShadowToast.reset();
            click(about, "email", page[0]);
            assertEquals("اپلیکیشن ای برای ارسال ایمیل یافت نشد", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Looks the id up by name at run time, e.g. button "call" on page "atieh" gives
     * imgbtn_callatieh.
     */
    private static void click(AboutActivity about, String button, String page) {
        about.findViewById(about.getResources().getIdentifier("imgbtn_" + button + page, "id", about.getPackageName()))
                .performClick();
    }
}
