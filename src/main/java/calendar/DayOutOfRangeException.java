package calendar;

/**
 * Unchecked: thrown when a day of month lies outside the month's length.
 */
public class DayOutOfRangeException extends RuntimeException {
    public DayOutOfRangeException(String message) {
        super(message);
    }
}
