/*
 * Holds one Gregorian date and writes its prayer times into the nine views of VIEW_IDS:
 * fillPrayTime asks the Tehran calculator for the date's times, formats each as HH:mm and swaps in
 * Persian digits through Utils, while clearInfo blanks the same views. Views are looked up through
 * the activity on each call, so both need the activity's layout already set.
 */
package com.drarira.atabat1;

import android.widget.TextView;

import java.util.Calendar;
import java.util.Map;

import com.drarira.atabat1.github.praytimes.PrayTime;
import com.drarira.atabat1.github.praytimes.PrayTimeCalculator;
import com.drarira.atabat1.persiancalendar.Utils;

/**
 * Fills the calendar screen's prayer-time views with Tehran's times for one date (today until
 * setDate is called).
 */
public class PrayTimeActivityHelper {
    /** The view of each PrayTime, in the enum's order. */
    private static final int[] VIEW_IDS = {R.id.tv_pray_imsak, R.id.tv_pray_fajr, R.id.tv_pray_sunrise,
            R.id.tv_pray_dhuhr, R.id.tv_pray_asr, R.id.tv_pray_sunset, R.id.tv_pray_maghrib,
            R.id.tv_pray_isha, R.id.tv_pray_midnight};
    private final MainActivity activity;
    private final PrayTimeCalculator calculator = PrayTimeCalculator.tehran();
    private int year;
    private int month;
    private int day;

    public PrayTimeActivityHelper(MainActivity activity) {
        this.activity = activity;
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, as setDate expects.
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    /** A Gregorian date; month counts from 0. */
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void fillPrayTime() {
        Utils utils = Utils.getInstance();
        char[] digits = utils.preferredDigits(activity);
        // getTimes takes months 1-12, hence the +1.
        Map<PrayTime, Double> times = calculator.getTimes(year, month + 1, day);
        for (PrayTime prayTime : PrayTime.values()) {
            view(prayTime).setText(utils.formatNumber(PrayTimeCalculator.format(times.get(prayTime)), digits));
        }
    }

    public void clearInfo() {
        for (PrayTime prayTime : PrayTime.values()) {
            view(prayTime).setText("");
        }
    }

    private TextView view(PrayTime prayTime) {
        // The ordinal indexes VIEW_IDS, so the array must keep one id per enum constant in the
        // enum's order.
        return (TextView) activity.findViewById(VIEW_IDS[prayTime.ordinal()]);
    }
}
