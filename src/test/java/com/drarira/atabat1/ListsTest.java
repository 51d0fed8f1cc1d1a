/*
 * Opens the menu's list screens through MenuTest.open, or builds them directly with the extras
 * they read. Tapped rows are followed with TestSupport.follow to the screen they start. Rows are
 * read by asking each list's adapter for its views. Detail screens are checked against their raw
 * resource text, with image and Arabic markers turned into separators so the expected pieces line
 * up with the TextViews under the root layout. Other tests check the map bitmaps, the project
 * picture strip, the extras sent on a tap and CityListActivity's behaviour with no extras.
 */
package com.drarira.atabat1;

import static com.drarira.atabat1.MenuTest.open;
import static com.drarira.atabat1.MenuTest.raw;
import static com.drarira.atabat1.MenuTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The menu's list screens (places, prayers, projects, Arbaeen) down to the map or text they open. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Builds "a|b|" by creating each adapter row and reading its titleId text; returns "" when
     * there is no adapter or no rows. Every list screen here uses the list_cities id.
     */
    private static String rows(Activity screen, int titleId) {
        ListView list = screen.findViewById(R.id.list_cities);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            shown.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(titleId)).getText()).append('|');
        }
        return shown.toString();
    }

    /**
     * The click carries no view, and the row index serves as both position and id.
     */
    private static void tap(Activity screen, int row) {
        ((ListView) screen.findViewById(R.id.list_cities)).performItemClick(null, row, row);
    }

    /** Follows a tapped row to its text; each marker's text is its own view, the rest split around it. */
    private static WorshipsDetailActivity detail(Activity list, int title, int raw) throws Exception {
        // The root's first child is not a text piece, so the code waits until at least one piece
        // follows it and reads pieces from index 1 on.
        WorshipsDetailActivity detail = TestSupport.follow(list, WorshipsDetailActivity.class);
        ViewGroup root = detail.findViewById(R.id.ln_rootlayout);
        TestSupport.idleUntil(() -> root.getChildCount() > 1);
        assertEquals(detail.getString(title), text(detail, R.id.worships_title));
        StringBuilder shown = new StringBuilder();
        for (int i = 1; i < root.getChildCount(); i++) {
            shown.append(((TextView) root.getChildAt(i)).getText().toString().trim()).append('|');
        }
        // Each image marker, each opening [ar:' and each closing '] becomes a separator along with
        // its surrounding whitespace, e.g. "a [ar:'b'] c" gives "a|b|c", and a trailing "|" lines
        // it up with the views.
        assertEquals(raw(detail, raw).trim().replaceAll("\\s*\\[image:'[^']*'\\]\\s*|\\s*\\[ar:'|'\\]\\s*", "|") + "|", shown.toString());
        return detail;
    }

    /**
     * The three extras are compared as one string so a failure shows all of them; the defaults 0
     * and -1 expose missing extras. peek leaves the intent queued for the detail step.
     */
    private static void assertSent(Activity list, int position, int place, String type) {
        Intent sent = shadowOf(list).peekNextStartedActivity();
        assertEquals(position + " " + place + " " + type, sent.getIntExtra("position", 0) + " "
                + sent.getIntExtra("worshipPosition", -1) + " " + sent.getStringExtra("type"));
    }

    @Test
    public void placesRowOpensThatCityMap() throws Exception {
        CityListActivity cities = open(R.id.imgbtn_SubMenu_amaken_Mainactivity, CityListActivity.class);
        assertEquals("نقشه کربلا|نقشه نجف|نقشه کاظمین|", rows(cities, R.id.tv_title_list_city));
        // Each pair is a city row and the drawable its map must show.
        int[][] maps = {{0, R.drawable.karbalamap}, {2, R.drawable.kazemainmap}};
        for (int[] row : maps) {
            tap(cities, row[0]);
            PlaceMapActivity map = TestSupport.follow(cities, PlaceMapActivity.class);
            ImageView image = map.findViewById(R.id.map_image);
            // The map image is set later, so each poll advances the main looper by 300 ms until a
            // drawable appears.
            TestSupport.idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                return image.getDrawable() != null;
            });
            // sameAs compares the shown bitmap pixel for pixel with a fresh decode of the expected
            // resource.
            assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap()
                    .sameAs(BitmapFactory.decodeResource(map.getResources(), row[1])));
            map.onBackPressed();
            assertTrue(map.isFinishing());
        }
    }

    @Test
    public void placesOfACityListedByPositionAndRowOpensMap() {
        // Indexed by the position extra; only positions 1 and 3 are used, so the other entries
        // stay blank.
        String[] cities = {"", "نجف", "", "کاظمین"};
        for (int i = 1; i < 4; i += 2) {
            PlacesActivity places = Robolectric.buildActivity(PlacesActivity.class,
                    new Intent().putExtra("position", i)).setup().get();
            assertEquals("اماکن " + cities[i] + " ۱|اماکن " + cities[i] + " ۲|", rows(places, R.id.tv_base_title));
            tap(places, 1);
            TestSupport.follow(places, PlaceMapActivity.class);
        }
    }

    @Test
    public void prayerRowShowsTextWithArabicSetApart() throws Exception {
        CityListActivity cities = open(R.id.imgbtn_SubMenu_adiye_Mainactivity, CityListActivity.class);
        assertEquals(5, ((ListView) cities.findViewById(R.id.list_cities)).getAdapter().getCount());
        tap(cities, 0);
        WorshipsActivity karbala = TestSupport.follow(cities, WorshipsActivity.class);
        tap(karbala, 0);
        // Row 0 of city 0 sends position row + 1 = 1, worshipPosition = city row 0 and type
        // "adeiyeh".
        assertSent(karbala, 1, 0, "adeiyeh");
        detail(karbala, R.string.adeiyeh_karbala1, R.raw.adeiyeh_karbala1);

        tap(cities, 4);
        WorshipsActivity chosen = TestSupport.follow(cities, WorshipsActivity.class);
        tap(chosen, 2);
        // Row 2 of city row 4 sends position 3 and worshipPosition 4.
        assertSent(chosen, 3, 4, "adeiyeh");
        detail(chosen, R.string.adeiyeh3, R.raw.adeiyeh3);
    }

    @Test
    public void projectRowShowsTextAndPictures() throws Exception {
        CityListActivity cities = open(R.id.imgbtn_SubMenu_proje_Mainactivity, CityListActivity.class);
        assertEquals("کربلا|نجف|سامرا|کاظمین|کوفه|مسیب|بلد|", rows(cities, R.id.tv_title_list_city));
        // Each pick holds the city row, project row, title string, raw text and number of the
        // first picture.
        int[][] picks = {{0, 0, R.string.project_karbala1, R.raw.project_karbala1, 1},
                {6, 1, R.string.project_balad2, R.raw.project_balad2, 3}};
        for (int[] pick : picks) {
            tap(cities, pick[0]);
            ProjectsActivity projects = TestSupport.follow(cities, ProjectsActivity.class);
            tap(projects, pick[1]);
            assertSent(projects, pick[1] + 1, pick[0], "project");
            WorshipsDetailActivity detail = detail(projects, pick[2], pick[3]);
            assertEquals(View.VISIBLE, detail.findViewById(R.id.LinearParent_ScrollImage).getVisibility());
            ViewGroup strip = detail.findViewById(R.id.Scroll_Linear_ProjetsPic);
            assertEquals(2, strip.getChildCount());
            for (int p = 0; p < 2; p++) {
                // The two pictures are tagged with consecutive numbers from the first, e.g. the
                // Balad pick shows prj_3.png and prj_4.png.
                assertEquals("prj_" + (pick[4] + p) + ".png", strip.getChildAt(p).getTag());
                assertNotNull(((ImageView) strip.getChildAt(p)).getDrawable());
            }
        }
    }

    @Test
    public void projectDetailsListsThatPlacesProjectsOfThatState() {
        // Each case holds the position extra, the state extra and the text its rows must contain.
        String[][] cases = {{"1", "1", "در دست اقدام نجف"}, {"3", "0", "تکمیل کاظمین"}};
        for (String[] c : cases) {
            ProjectDetailsActivity details = Robolectric.buildActivity(ProjectDetailsActivity.class, new Intent()
                    .putExtra("position", Integer.parseInt(c[0])).putExtra("stateproject", Integer.parseInt(c[1]))).setup().get();
            assertEquals("پروژه ها", text(details, R.id.tv_title));
            // The screen toasts its extras as "<position> state=<state>".
            assertEquals(c[0] + " state=" + c[1], ShadowToast.getTextOfLatestToast());
            assertEquals("پروژه " + c[2] + " ۱|پروژه " + c[2] + " ۲|", rows(details, R.id.tv_base_title));
        }
    }

    @Test
    public void arbaeenRowsOpenPhilosophyAndPoles() throws Exception {
        RahpeymaeeActivity arbaeen = open(R.id.imgbtn_SubMenu_amodha_Mainactivity, RahpeymaeeActivity.class);
        assertEquals(arbaeen.getString(R.string.falsafeh) + "|" + arbaeen.getString(R.string.poles) + "|",
                rows(arbaeen, R.id.tv_base_title));
        tap(arbaeen, 0);
        detail(arbaeen, R.string.falsafeh, R.raw.falsafeh);

        tap(arbaeen, 1);
        PolesActivity poles = TestSupport.follow(arbaeen, PolesActivity.class);
        assertEquals(arbaeen.getString(R.string.poles), text(poles, R.id.tv_title));
        // The poles text must equal the raw resource exactly, with no marker handling.
        assertEquals(raw(poles, R.raw.poles), text(poles, R.id.tv_PolesContent));
        // The menu button must reveal the submenu.
        poles.findViewById(R.id.imgbtn_menu_main).performClick();
        assertEquals(View.VISIBLE, poles.findViewById(R.id.submenu).getVisibility());
    }

    @Test
    public void cityListWithoutCriteriaFallsBack() {
        // Built with no extras: it shows the places title and colour, has no rows and starts
        // nothing when row 0 is clicked.
        CityListActivity list = Robolectric.buildActivity(CityListActivity.class).setup().get();
        assertEquals(list.getString(R.string.places), text(list, R.id.tv_title));
        assertEquals(list.getColor(R.color.ActionbarWorships),
                ((ColorDrawable) list.findViewById(R.id.linear_actionbar_citylist).getBackground()).getColor());
        assertEquals("", rows(list, R.id.tv_title_list_city));
        list.onItemClick(null, null, 0, 0);
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
