package calendar;

/**
 * A lunar Hijri (Qamari) date: year, month 1-12 and day of month.
 */
public class IslamicDate {
    private final int year;
    private final int month;
    private final int day;

    public IslamicDate(int year, int month, int day) {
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
}
