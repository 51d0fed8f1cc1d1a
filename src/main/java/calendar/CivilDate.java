package calendar;

import java.util.Calendar;

/**
 * A Gregorian date with a 1-based month. The no-argument constructor gives today.
 */
public class CivilDate {
    private final int year;
    private final int month;
    private final int day;

    public CivilDate() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    public CivilDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return day;
    }

    /**
     * Numbered as java.util.Calendar does: Sunday 1 to Saturday 7.
     */
    public int getDayOfWeek() {
        return (DateConverter.civilToJdn(this) + 1) % 7 + 1;
    }
}
