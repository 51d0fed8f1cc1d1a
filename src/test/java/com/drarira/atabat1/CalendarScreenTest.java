/*
 * Starts MainActivity from the package's launch intent and drives its month pager, day cells and
 * reset button. Pager position 600 holds the current Persian month, and each position above 600 is
 * one month earlier. Month pages are found by their fragment tag, and day cells by searching a
 * page for a TextView whose whole text is the day in Persian digits. After each tap, page change
 * and reset, assertShows works out the expected Shamsi, Gregorian and Hijri lines, holiday text
 * and Dhuhr time from the calendar classes and compares them with the header views.
 */
package com.drarira.atabat1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import calendar.CivilDate;
import calendar.DateConverter;
import calendar.IslamicDate;
import calendar.PersianDate;

import com.drarira.atabat1.github.praytimes.PrayTime;
import com.drarira.atabat1.github.praytimes.PrayTimeCalculator;

import java.time.LocalDate;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The calendar home screen: today's month and dates, tapping a day, paging to a holiday, reset to today. */
@RunWith(RobolectricTestRunner.class)
public class CalendarScreenTest {

    /**
     * Replaces only ASCII digits with Persian ones, e.g. "1403/01/05" becomes "۱۴۰۳/۰۱/۰۵".
     */
    private static String fa(Object o) {
        return o.toString().chars()
                .map(c -> c >= '0' && c <= '9' ? c - '0' + '۰' : c)
                .collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString();
    }

    private static String text(MainActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static ViewGroup page(MainActivity home, int position) {
        // Pending pager work runs first so the page fragment and its view exist before the tag
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return (ViewGroup) home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.calendar_pager + ":" + position).getView();
    }

    /**
     * Searches depth-first for the first TextView whose full text equals label, and returns null
     * when there is none; since the whole text must match, "۱" never matches "۱۱".
     */
    private static TextView cell(View view, String label) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(label)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = cell(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void assertShows(MainActivity home, LocalDate g, PersianDate p, String holiday) {
        String miladi = text(home, R.id.tv_MiladiDate), qamari = text(home, R.id.tv_QamariDate);
        IslamicDate h = DateConverter.civilToIslamic(new CivilDate(g.getYear(), g.getMonthValue(), g.getDayOfMonth()));
        // The Shamsi line pads month and day to two digits before the suffix, e.g. ۱۴۰۳/۰۱/۰۱.
        assertEquals(fa(String.format(Locale.US, "%d/%02d/%02d", p.getYear(), p.getMonth(), p.getDayOfMonth())) + " هجری شمسی",
                text(home, R.id.tv_HejriDate));
        // Only the leading day and the trailing year and era word are checked, not the month name
        // between them.
        assertTrue(miladi, miladi.startsWith(fa(g.getDayOfMonth()) + " ") && miladi.endsWith(" " + fa(g.getYear()) + " میلادی"));
        assertTrue(qamari, qamari.startsWith(fa(h.getDayOfMonth()) + " ") && qamari.endsWith(" " + fa(h.getYear()) + " هجری قمری"));
        assertEquals(holiday, text(home, R.id.tv_holidaydescription));
        assertEquals(fa(PrayTimeCalculator.format(PrayTimeCalculator.tehran()
                .getTimes(g.getYear(), g.getMonthValue(), g.getDayOfMonth()).get(PrayTime.Dhuhr))), text(home, R.id.tv_pray_dhuhr));
    }

    @Test
    public void monthGridTapPagingAndReset() {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        ViewPager pager = home.findViewById(R.id.calendar_pager);
        View reset = home.findViewById(R.id.reset_button);
        LocalDate today = LocalDate.now();
        PersianDate now = DateConverter.civilToPersian(new CivilDate(today.getYear(), today.getMonthValue(), today.getDayOfMonth()));
        assertEquals(600, pager.getCurrentItem());
        ViewGroup month = page(home, 600);
        String title = ((TextView) month.getChildAt(0)).getText().toString();
        // The header must end with the selected day followed by the page title shown in the grid's
        // first child.
        assertTrue(title, text(home, R.id.calendar_info).endsWith(" " + fa(now.getDayOfMonth()) + " " + title));
        assertShows(home, today, now, "");
        // Reset stays hidden while today is both shown and selected.
        assertEquals(View.GONE, reset.getVisibility());
        int m = now.getMonth();
        int length = m <= 6 ? 31 : m <= 11 ? 30 : DateConverter.isPersianLeapYear(now.getYear()) ? 30 : 29;
        // The grid must have no cell for the day after the month's last day.
        assertNull(cell(month, fa(length + 1)));
        TextView first = cell(month, fa(1));
        // DayOfWeek of the month's first day, turned into Saturday 0 through Friday 6; its cell
        // index is 6 minus that, so Saturday lands at index 6 and Friday at 0.
        int saturdayFirst = (today.minusDays(now.getDayOfMonth() - 1).getDayOfWeek().getValue() + 1) % 7;
        assertEquals(6 - saturdayFirst, ((ViewGroup) first.getParent()).indexOfChild(first));

        // Any day other than today works; 5 is used unless today is the 5th.
        int other = now.getDayOfMonth() == 5 ? 6 : 5;
        cell(month, fa(other)).performClick();
        // The Gregorian date moves by the same number of days as the tapped Persian day.
        assertShows(home, today.plusDays(other - now.getDayOfMonth()), new PersianDate(now.getYear(), m, other), "");
        assertEquals(View.VISIBLE, reset.getVisibility());
        reset.performClick();
        assertShows(home, today, now, "");

        // Target is Farvardin 1405, or 1406 when today is already in Farvardin 1405, so the page
        // always differs from the current one.
        int year = now.getYear() == 1405 && m == 1 ? 1406 : 1405;
        // The offset is current month index minus target month index, e.g. today 1404/7 gives 600
        // + 7 − 12 − 1 = 594.
        int position = 600 + now.getYear() * 12 + m - year * 12 - 1;
        pager.setCurrentItem(position);
        ViewGroup farvardin = page(home, position);
        assertEquals("فروردین " + fa(year), ((TextView) farvardin.getChildAt(0)).getText().toString());
        // After paging to another month these header fields stay blank until a day is tapped.
        for (int id : new int[] {R.id.calendar_info, R.id.tv_HejriDate, R.id.tv_MiladiDate, R.id.tv_QamariDate,
                R.id.tv_pray_fajr, R.id.tv_pray_midnight}) {
            assertEquals("", text(home, id));
        }
        assertEquals(View.VISIBLE, reset.getVisibility());
        cell(farvardin, fa(1)).performClick();
        // Farvardin 1 must show as 21 March of year + 621 with the holiday text.
        assertShows(home, LocalDate.of(year + 621, 3, 21), new PersianDate(year, 1, 1), "نوروز");
        assertEquals("۲۱ مارس " + fa(year + 621) + " میلادی", text(home, R.id.tv_MiladiDate));
        // The two candidate years start on different weekdays, so the expected weekday prefix is
        // chosen by year.
        assertEquals((year == 1405 ? "" : "یک") + "شنبه ۱ فروردین " + fa(year), text(home, R.id.calendar_info));

        reset.performClick();
        // Idling lets the pager finish moving back before its position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(600, pager.getCurrentItem());
        assertShows(home, today, now, "");
        assertEquals(View.GONE, reset.getVisibility());
    }
}
