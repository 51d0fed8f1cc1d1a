/*
 * A mutable Jalali date whose day is checked against its month's length whenever it is set by the
 * constructor or setDayOfMonth; month 12 asks DateConverter whether the year is leap. Equality and
 * hashing use all three fields, so it works as the key of Utils' holiday map, provided it isn't
 * changed while stored there.
 */
package calendar;

/**
 * A Jalali (Shamsi) date: year, month 1-12 and day of month.
 */
public class PersianDate {
    private int year;
    private int month;
    private int day;

    public PersianDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        // Year and month are stored first because the day check reads them; a bad day throws
        // DayOutOfRangeException.
        setDayOfMonth(day);
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        // The day is not checked again here, so it may no longer fit the new month.
        this.month = month;
    }

    public int getDayOfMonth() {
        return day;
    }

    /**
     * Months 1-6 have 31 days, 7-11 have 30, and month 12 has 30 in a leap year and 29 otherwise.
     */
    public void setDayOfMonth(int day) {
        int length = month <= 6 ? 31 : month <= 11 ? 30 : DateConverter.isPersianLeapYear(year) ? 30 : 29;
        if (day < 1 || day > length) {
            throw new DayOutOfRangeException("day " + day + " out of range in " + year + "/" + month);
        }
        this.day = day;
    }

    @Override
    public PersianDate clone() {
        // Goes through the constructor, so the day is validated again.
        return new PersianDate(year, month, day);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PersianDate)) {
            return false;
        }
        PersianDate other = (PersianDate) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }

    @Override
    public String toString() {
        return year + "/" + month + "/" + day;
    }
}
