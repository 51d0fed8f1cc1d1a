package com.drarira.atabat1.persiancalendar;

import android.view.View;
import android.widget.TextView;

import calendar.PersianDate;

import com.drarira.atabat1.MainActivity;

/**
 * A tap on a day of the month grid: shows the day's holiday title (empty when none) and focuses the
 * day, so its dates in three calendars and its prayer times show.
 */
public class ClickDayListener implements View.OnClickListener {
    private final String holidayTitle;
    private final PersianDate date;
    private final MainActivity activity;

    public ClickDayListener(String holidayTitle, PersianDate date, MainActivity activity, TextView textView) {
        this.holidayTitle = holidayTitle;
        this.date = date;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.holidaydescription.setText(holidayTitle == null ? "" : holidayTitle);
        activity.setFocusedDay(date);
    }
}
