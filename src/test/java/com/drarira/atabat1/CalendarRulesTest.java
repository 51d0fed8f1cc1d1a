/*
 * Tests the calendar package and the prayer calculator directly, with no screen involved. Fixed
 * dates anchor the Persian conversion around leap years. Then every day from 2017 through 2032 is
 * converted to Persian and back and its weekday is checked. Each day's Persian date is compared
 * with a successor rule built from the month lengths and a listed set of leap years, and its Hijri
 * date with ICU's arithmetic Islamic calendar. Other tests check PersianDate's day bounds and
 * three years of Tehran times for order, fixed gaps and the solar-noon formula.
 */
package com.drarira.atabat1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.icu.util.IslamicCalendar;
import android.icu.util.TimeZone;

import calendar.CivilDate;
import calendar.DateConverter;
import calendar.DayOutOfRangeException;
import calendar.IslamicDate;
import calendar.PersianDate;

import com.drarira.atabat1.github.praytimes.PrayTime;
import com.drarira.atabat1.github.praytimes.PrayTimeCalculator;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules under the calendar screen: Shamsi/Gregorian/Hijri conversion, month ends, Tehran's prayer times. */
@RunWith(RobolectricTestRunner.class)
public class CalendarRulesTest {

    private static CivilDate civil(LocalDate d) {
        return new CivilDate(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
    }

    /**
     * PersianDate.toString is expected to give year/month/day without zero padding, e.g.
     * "1403/1/1".
     */
    private static String shamsi(int y, int m, int d) {
        return DateConverter.civilToPersian(new CivilDate(y, m, d)).toString();
    }

    /**
     * Builds the same unpadded year/month/day form that the ICU comparison below produces.
     */
    private static String hijri(CivilDate c) {
        IslamicDate h = DateConverter.civilToIslamic(c);
        return h.getYear() + "/" + h.getMonth() + "/" + h.getDayOfMonth();
    }

    @Test
    public void convertsDaysAcrossLeapYears() {
        assertEquals("1402/12/10", shamsi(2024, 2, 29));
        assertEquals("1402/12/29", shamsi(2024, 3, 19));
        assertEquals("1403/1/1", shamsi(2024, 3, 20));
        assertEquals("1403/12/30", shamsi(2025, 3, 20));
        assertEquals("1404/1/1", shamsi(2025, 3, 21));
        assertEquals("1445/9/10", hijri(new CivilDate(2024, 3, 20)));

        // These are the Persian leap years the daily loop can reach; 1403 is among them, which is
        // why 2025-03-20 is 1403/12/30.
        List<Integer> leapYears = List.of(1395, 1399, 1403, 1408);
        IslamicCalendar tabular = new IslamicCalendar(TimeZone.GMT_ZONE);
        // ISLAMIC_CIVIL is ICU's arithmetic Islamic calendar, and DateConverter must agree with it
        // on every day of the range.
        tabular.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_CIVIL);
        PersianDate prev = null;
        for (LocalDate d = LocalDate.of(2017, 1, 1); d.getYear() < 2033; d = d.plusDays(1)) {
            PersianDate p = DateConverter.civilToPersian(civil(d));
            CivilDate back = DateConverter.persianToCivil(p);
            assertEquals(d, LocalDate.of(back.getYear(), back.getMonth(), back.getDayOfMonth()));
            // DayOfWeek runs Monday=1 to Sunday=7; value % 7 + 1 gives Sunday 1 through Saturday
            // 7, e.g. Saturday 6 becomes 7, which is CivilDate's numbering.
            assertEquals(d.getDayOfWeek().getValue() % 7 + 1, back.getDayOfWeek());
            if (prev != null) {
                int m = prev.getMonth(), day = prev.getDayOfMonth();
                // Months 1–6 have 31 days and 7–11 have 30; month 12 has 30 in a listed leap year
                // and 29 otherwise.
                int length = m <= 6 ? 31 : m <= 11 ? 30 : leapYears.contains(prev.getYear()) ? 30 : 29;
                // After a month's last day the next date is day 1 of month m % 12 + 1, and m / 12
                // adds a year only after month 12, e.g. 1402/12/29 is followed by 1403/1/1.
                assertEquals(day < length ? prev.getYear() + "/" + m + "/" + (day + 1)
                        : prev.getYear() + m / 12 + "/" + (m % 12 + 1) + "/1", p.toString());
            }
            prev = p;
            // Noon UTC keeps the instant well inside the same day in the GMT-zoned calendar, so no
            // day boundary is crossed.
            tabular.setTime(Date.from(d.atTime(12, 0).toInstant(ZoneOffset.UTC)));
            // ICU months are zero-based, hence the +1; EXTENDED_YEAR gives the plain Hijri year
            // number.
            assertEquals(tabular.get(IslamicCalendar.EXTENDED_YEAR) + "/" + (tabular.get(IslamicCalendar.MONTH) + 1)
                    + "/" + tabular.get(IslamicCalendar.DAY_OF_MONTH), hijri(civil(d)));
        }
    }

    @Test
    public void esfandEndsOnDay30OnlyInLeapYears() {
        // Esfand 30 is accepted only in leap year 1403. Both the constructor and setDayOfMonth
        // reject it for 1404, month 6 takes day 31 while month 7 does not, and day 0 is refused.
        assertEquals(30, new PersianDate(1403, 12, 30).getDayOfMonth());
        assertThrows(DayOutOfRangeException.class, () -> new PersianDate(1404, 12, 30));
        PersianDate esfand = new PersianDate(1404, 12, 29);
        assertThrows(DayOutOfRangeException.class, () -> esfand.setDayOfMonth(30));
        assertEquals(31, new PersianDate(1404, 6, 31).getDayOfMonth());
        assertThrows(DayOutOfRangeException.class, () -> new PersianDate(1404, 7, 31));
        assertThrows(DayOutOfRangeException.class, () -> new PersianDate(1404, 1, 0));
    }

    @Test
    public void tehranTimesComeInDailyOrderWithDhuhrAtSolarNoon() {
        PrayTimeCalculator tehran = PrayTimeCalculator.tehran();
        // Enum order is taken as the daily order; the loop compares each neighbouring pair but
        // leaves the last value out.
        PrayTime[] order = PrayTime.values();
        for (LocalDate d = LocalDate.of(2021, 1, 1); d.getYear() < 2024; d = d.plusDays(1)) {
            Map<PrayTime, Double> t = tehran.getTimes(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
            for (int i = 1; i < order.length - 1; i++) {
                assertTrue(d + " " + order[i], t.get(order[i - 1]) < t.get(order[i]));
            }
            double fajr = t.get(PrayTime.Fajr), sunset = t.get(PrayTime.Sunset), dhuhr = t.get(PrayTime.Dhuhr);
            // Imsak must be exactly ten minutes before Fajr.
            assertEquals(10 / 60.0, fajr - t.get(PrayTime.Imsak), 1e-9);
            // Midnight is halfway from sunset to the next Fajr; the +24 and % 24 cover a midnight
            // after 00:00, e.g. sunset 18.0, Fajr 5.0 and midnight 23.5 both give 5.5.
            assertEquals((fajr + 24 - sunset) / 2, (t.get(PrayTime.Midnight) + 24 - sunset) % 24, 1e-9);
            // Dhuhr must sit midway between sunrise and sunset, within two minutes.
            assertEquals(d.toString(), dhuhr - t.get(PrayTime.Sunrise), sunset - dhuhr, 2 / 60.0);
            // Equation of time in hours, from the day's angle through the year; 229.18 turns the
            // series into minutes and /60 turns it into hours.
            double g = 2 * Math.PI / 365 * (d.getDayOfYear() - 1);
            double eot = 229.18 * (0.000075 + 0.001868 * Math.cos(g) - 0.032077 * Math.sin(g)
                    - 0.014615 * Math.cos(2 * g) - 0.040849 * Math.sin(2 * g)) / 60;
            // Tehran's UTC offset at that day's noon in hours, so any daylight saving in effect is
            // included.
            double zone = ZonedDateTime.of(d, LocalTime.NOON, ZoneId.of("Asia/Tehran")).getOffset().getTotalSeconds() / 3600.0;
            // Solar noon is 12 plus the zone, minus the longitude in hours (degrees/15), minus the
            // equation of time; Dhuhr must match it within a minute.
            assertEquals(d.toString(), 12 + zone - 51.389 / 15 - eot, dhuhr, 1 / 60.0);
        }
        assertEquals("12:12", PrayTimeCalculator.format(tehran.getTimes(2024, 3, 20).get(PrayTime.Dhuhr)));
        // 23.995 hours is 23:59.7, which rounds up to 00:00 rather than 24:00.
        assertEquals("00:00", PrayTimeCalculator.format(23.995));
    }
}
