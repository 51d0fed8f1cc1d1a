/*
 * Every conversion passes through an integer Julian day number: civilToJdn and jdnToCivil map
 * Gregorian dates with integer arithmetic only, persianToJdn and jdnToPersian anchor each Jalali
 * year on the Gregorian date of its Farvardin 1 that jalCal finds, and civilToIslamic inverts
 * islamicToJdn. Each Jalali method goes through jalCal, so it throws IllegalArgumentException for
 * a year outside the break table.
 */
package calendar;

/**
 * Converts between Jalali, Gregorian and tabular lunar Hijri dates through the Julian day number.
 * The Jalali rule uses the break-years table (valid for Jalali years -61 to 3177).
 */
public class DateConverter {
    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};
    /** Julian day number of 1 Muharram 1 AH (16 July 622, Julian). */
    private static final int ISLAMIC_EPOCH = 1948440;

    public static CivilDate persianToCivil(PersianDate date) {
        return jdnToCivil(persianToJdn(date.getYear(), date.getMonth(), date.getDayOfMonth()));
    }

    public static PersianDate civilToPersian(CivilDate date) {
        return jdnToPersian(civilToJdn(date));
    }

    public static IslamicDate civilToIslamic(CivilDate date) {
        int jdn = civilToJdn(date);
        // Estimates the lunar year from days since the epoch; by islamicToJdn, 30 years span 30 *
        // 354 + 11 = 10631 days.
        int y = (int) Math.floor((30.0 * (jdn - ISLAMIC_EPOCH) + 10646) / 10631);
        // The ceiling picks the month whose start lies at or before jdn, and the clamp keeps the
        // year's last days in month 12 rather than a month 13.
        int m = Math.min(12, (int) Math.ceil((jdn - 29 - islamicToJdn(y, 1, 1)) / 29.5) + 1);
        return new IslamicDate(y, m, jdn - islamicToJdn(y, m, 1) + 1);
    }

    public static boolean isPersianLeapYear(int year) {
        return jalCal(year)[0] == 0;
    }

    static int islamicToJdn(int y, int m, int d) {
        return d + (int) Math.ceil(29.5 * (m - 1)) + (y - 1) * 354
                + (int) Math.floor((3 + 11.0 * y) / 30) + ISLAMIC_EPOCH - 1;
    }

    static int civilToJdn(CivilDate c) {
        int gy = c.getYear(), gm = c.getMonth();
        int d = (gy + (gm - 8) / 6 + 100100) * 1461 / 4 + (153 * ((gm + 9) % 12) + 2) / 5
                + c.getDayOfMonth() - 34840408;
        return d - (gy + 100100 + (gm - 8) / 6) / 100 * 3 / 4 + 752;
    }

    static CivilDate jdnToCivil(int jdn) {
        int j = 4 * jdn + 139361631;
        j = j + (4 * jdn + 183187720) / 146097 * 3 / 4 * 4 - 3908;
        int i = j % 1461 / 4 * 5 + 308;
        int gm = i / 153 % 12 + 1;
        return new CivilDate(j / 1461 - 100100 + (8 - gm) / 6, gm, i % 153 / 5 + 1);
    }

    static int persianToJdn(int jy, int jm, int jd) {
        int[] r = jalCal(jy);
        // Counts days from Farvardin 1: jm / 7 is 0 for months 1-6, giving 31 days each, and 1
        // from month 7, taking one day off each month past 6; for jm = 8 that is 7 * 31 - 1 = 216
        // = 6 * 31 + 30.
        return civilToJdn(new CivilDate(r[1], 3, r[2])) + (jm - 1) * 31 - jm / 7 * (jm - 7) + jd - 1;
    }

    static PersianDate jdnToPersian(int jdn) {
        // Farvardin 1 falls in March, so a date before it gets a negative k below and is moved to
        // the previous Jalali year.
        int jy = jdnToCivil(jdn).getYear() - 621;
        int[] r = jalCal(jy);
        int k = jdn - civilToJdn(new CivilDate(r[1], 3, r[2]));
        if (k >= 0) {
            if (k <= 185) {
                // The first six months hold 186 days; k = 40 gives month 2, day 10.
                return new PersianDate(jy, 1 + k / 31, k % 31 + 1);
            }
            k -= 186;
        } else {
            // Day offset from Mehr 1 of the previous year: its months 7-11 and a 29-day Esfand
            // make 179 days, so k = -1 becomes 178, month 12 day 29.
            jy--;
            k += 179;
            if (r[0] == 1) {
                // r[0] == 1 means the previous year was leap, so its Esfand has 30 days; k = -1
                // then becomes 179, month 12 day 30.
                k++;
            }
        }
        return new PersianDate(jy, 7 + k / 30, k % 30 + 1);
    }

    /**
     * For Jalali year jy: {years since the last leap year (0 = leap), Gregorian year of
     * Farvardin 1, day in March of Farvardin 1}.
     */
    private static int[] jalCal(int jy) {
        int gy = jy + 621, leapJ = -14, jp = BREAKS[0], jump = 0;
        if (jy < jp || jy >= BREAKS[BREAKS.length - 1]) {
            throw new IllegalArgumentException("Jalali year out of range: " + jy);
        }
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) {
                break;
            }
            leapJ += jump / 33 * 8 + jump % 33 / 4;
            jp = jm;
        }
        int n = jy - jp;
        leapJ += n / 33 * 8 + (n % 33 + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) {
            leapJ++;
        }
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        // Day in March of Farvardin 1: 20 plus the Jalali leap days counted, minus the Gregorian
        // ones.
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) {
            n = n - jump + (jump + 4) / 33 * 33;
        }
        int leap = ((n + 1) % 33 - 1) % 4;
        return new int[] {leap == -1 ? 4 : leap, gy, march};
    }
}
