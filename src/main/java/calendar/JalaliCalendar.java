package calendar;

import android.content.Context;

/**
 * Gives today's Jalali date, from the device clock and time zone.
 */
public class JalaliCalendar {
    private static JalaliCalendar instance;

    private JalaliCalendar() {
    }

    public static synchronized JalaliCalendar getInstance(Context context) {
        if (instance == null) {
            instance = new JalaliCalendar();
        }
        return instance;
    }

    /**
     * A new object on every call, so callers may change it.
     */
    public PersianDate getToday() {
        return DateConverter.civilToPersian(new CivilDate());
    }
}
