/*
 * Drives the slide-in menu under Robolectric. Each test builds a screen, clicks the menu button
 * and then an item, and checks the Intent that the click recorded instead of a real screen change.
 * The open helper chains these steps through TestSupport.follow, so a test gets back the started
 * screen fully set up. The text and raw helpers read what a screen shows and what a raw resource
 * holds, so the two can be compared as strings. Closing the menu is animated, so visibility checks
 * after a close first move the main looper forward with endAnimations.
 */
package com.drarira.atabat1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** BaseActivity's slide-in menu and the screens it opens: every item, Zarorat and donations. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Opens the menu on the Arbaeen screen, taps the item and follows to the screen it starts. */
    static <T extends Activity> T open(int item, Class<T> screen) {
        // follow asserts that the taps recorded a start of exactly the given class, then builds
        // that screen from the recorded Intent, so any extras the item put in reach the returned
        // screen.
        Activity hub = Robolectric.buildActivity(RahpeymaeeActivity.class).setup().get();
        hub.findViewById(R.id.imgbtn_menu_main).performClick();
        hub.findViewById(item).performClick();
        return TestSupport.follow(hub, screen);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads the whole raw resource as UTF-8 so that a raw file and a TextView can be compared with
     * equals; a file in another encoding would not match.
     */
    static String raw(Activity screen, int id) throws Exception {
        return new String(screen.getResources().openRawResource(id).readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Two seconds of looper time is taken as longer than the menu animations; the tests show the
     * menu still VISIBLE until that time has passed.
     */
    private static void endAnimations() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void menuSlidesInAndOut() {
        Activity screen = Robolectric.buildActivity(BankListActivity.class).setup().get();
        View menu = screen.findViewById(R.id.submenu);
        View items = screen.findViewById(R.id.child_submenu);
        assertEquals(View.GONE, menu.getVisibility());
        screen.findViewById(R.id.imgbtn_menu_main).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        // The item panel is compared by identity with BaseActivity's shared static animations:
        // bounce when opening, exit_right when closing.
        assertEquals(BaseActivity.animbounce, items.getAnimation());

        screen.findViewById(R.id.imgbtn_menu_main).performClick();
        assertEquals(BaseActivity.exit_right, items.getAnimation());
        // Closing starts the exit animation first, so the menu is not yet GONE here.
        assertEquals(View.VISIBLE, menu.getVisibility());
        endAnimations();
        assertEquals(View.GONE, menu.getVisibility());

        screen.findViewById(R.id.imgbtn_menu_main).performClick();
        // A tap on the menu container itself also closes the menu, again only after the animation
        // time.
        menu.performClick();
        endAnimations();
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void everyItemOpensItsScreenAndExitAsks() {
        Activity hub = Robolectric.buildActivity(ZaroratActivity.class).setup().get();
        hub.findViewById(R.id.imgbtn_menu_main).performClick();
        // Each row holds the id part between imgbtn_SubMenu_ and _Mainactivity, the expected
        // screen class and the expected criteria extra. Because getIntExtra defaults to 0, a 0
        // also matches an Intent without the extra. The four CityListActivity rows differ only by
        // this extra; for example, adiye must carry R.id.menu_worships.
        Object[][] items = {{"taghvim", MainActivity.class, 0},
                {"amaken", CityListActivity.class, R.id.menu_places}, {"Virtual", CityListActivity.class, R.id.menu_Virtual},
                {"adiye", CityListActivity.class, R.id.menu_worships}, {"proje", CityListActivity.class, R.id.menu_projects},
                {"komak", BankListActivity.class, 0}, {"akhbar", NewsCategoriesActivity.class, 0},
                {"tasavir", GridViewActivity.class, 0}, {"amodha", RahpeymaeeActivity.class, 0}, {"zarorat", ZaroratActivity.class, 0},
                {"about", AboutActivity.class, 0}};
        for (Object[] item : items) {
            // Ids are looked up by name at run time, so getIdentifier gives 0 for a renamed button
            // and the click then fails on a null view.
            hub.findViewById(hub.getResources().getIdentifier("imgbtn_SubMenu_" + item[0] + "_Mainactivity", "id",
                    hub.getPackageName())).performClick();
            // getNextStartedActivity removes the Intent it returns, so each pass sees only the
            // start caused by its own click.
            Intent started = shadowOf(hub).getNextStartedActivity();
            assertEquals(((Class<?>) item[1]).getName(), started.getComponent().getClassName());
            assertEquals(item[2], started.getIntExtra("criteria", 0));
        }

        // The exit item starts no screen: it shows a confirmation dialog, and the menu still
        // closes behind it.
        hub.findViewById(R.id.imgbtn_SubMenu_khoroj_Mainactivity).performClick();
        assertEquals(hub.getString(R.string.wouldYouLikeToExit),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        endAnimations();
        assertEquals(View.GONE, hub.findViewById(R.id.submenu).getVisibility());
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void zaroratSwitchesTexts() throws Exception {
        ZaroratActivity zarorat = open(R.id.imgbtn_SubMenu_zarorat_Mainactivity, ZaroratActivity.class);
        // Each row is the button to tap (0 for the page shown on open), the expected title string
        // and the raw text. The first row checks the default page, and the last row returns to it
        // after the others.
        int[][] shown = {{0, R.string.Zarorat_ZaroratHozor, R.raw.zarorat_zarorathozor},
                {R.id.imgbtn_zaroratsokhnan, R.string.Zarorat_SokhananOlama, R.raw.zarorat_sokhananolama},
                {R.id.imgbtn_zaroratbazsazi, R.string.Zarorat_Bazsazi, R.raw.zarorat_bazsazi},
                {R.id.imgbtn_zarorathozor, R.string.Zarorat_ZaroratHozor, R.raw.zarorat_zarorathozor}};
        View menu = zarorat.findViewById(R.id.linear_backmenuzarorat);
        for (int[] page : shown) {
            if (page[0] != 0) {
                // Page buttons sit in a separate inner menu that has to be opened first; choosing
                // a page closes that menu once the animation time has run.
                zarorat.findViewById(R.id.imgbtn_show_zarorat_menu).performClick();
                assertEquals(View.VISIBLE, menu.getVisibility());
                zarorat.findViewById(page[0]).performClick();
                endAnimations();
                assertEquals(View.GONE, menu.getVisibility());
            }
            assertEquals(zarorat.getString(page[1]), text(zarorat, R.id.tv_ZaroratTitlee));
            assertEquals(raw(zarorat, page[2]), text(zarorat, R.id.tv_ZaroratContent));
        }
    }

    @Test
    public void donationsShowTheBankDetails() {
        BankListActivity bank = open(R.id.imgbtn_SubMenu_komak_Mainactivity, BankListActivity.class);
        assertEquals(bank.getString(R.string.donations), text(bank, R.id.tv_title));
        ViewGroup root = bank.findViewById(android.R.id.content);
        // The bank lines are found by position: the first child of the content root, then its
        // first child, then that group's second child. Changing the layout's nesting or order
        // moves this text.
        ViewGroup lines = (ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        assertEquals("بانک: بانک نمونه", ((TextView) lines.getChildAt(1)).getText().toString());
    }
}
