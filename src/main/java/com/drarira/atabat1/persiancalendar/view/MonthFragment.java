/*
 * Builds one month of a Persian (Jalali) calendar as a view made in code: a month-and-year title
 * above a 7 by 7 table. Row 0 holds weekday initials and rows 1 to 6 hold day numbers, laid out
 * right to left. The "offset" argument chooses the month: positive values go back from today's
 * month and negative values go forward. Each day cell gets a background for holidays, for week
 * position 6 or for today. It also gets a ClickDayListener carrying the holiday title and a copy
 * of that day's date.
 */
package com.drarira.atabat1.persiancalendar.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import calendar.DayOutOfRangeException;
import calendar.JalaliCalendar;
import calendar.PersianDate;

import com.drarira.atabat1.MainActivity;
import com.drarira.atabat1.R;
import com.drarira.atabat1.common.Range;
import com.drarira.atabat1.persiancalendar.ClickDayListener;
import com.drarira.atabat1.persiancalendar.Utils;

public class MonthFragment extends Fragment {

    private JalaliCalendar jalaliCalendar;
    private final Utils utils = Utils.getInstance();
	  /**
	   * Loaded from assets on every onCreateView and applied to the title and every cell.
	   */
	  Typeface SoltanadanFont;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SoltanadanFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/soltanadan.ttf");
        Context context = getActivity();
        jalaliCalendar = JalaliCalendar.getInstance(context);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // sets currentMonthTextView properties
        TextView currentMonthTextView = new TextView(context);
        currentMonthTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        currentMonthTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        currentMonthTextView.setPadding(2, 2, 2, 2);
        currentMonthTextView.setTextAppearance(getActivity(), R.style.ShadowTextStyle);
        currentMonthTextView.setTextSize(26);
        currentMonthTextView.setTypeface(SoltanadanFont);
		  currentMonthTextView.setTextColor(getResources().getColor(R.color.first_row_text_color2));
        currentMonthTextView.setBackgroundResource(R.drawable.bgcurrnetmonth);
        linearLayout.addView(currentMonthTextView);

        TableLayout tableLayout = new TableLayout(context);
        tableLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tableLayout.setPadding(1, 2, 1, 2);

        // set tableLayout properties
        final TextView[][] textViewMatrix = new TextView[7][7];
        for (int row : new Range(0, 7)) {
            TableRow tableRow = new TableRow(context);
            tableRow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            if (row == 0) {
                tableRow.setBackgroundResource(R.drawable.calendar_firstrow);
                tableRow.setPadding(0, 5, 0, 5);
            }
            for (int i : new Range(0, 7)) {
                TextView textView = new TextView(context);


              textView.setTypeface(SoltanadanFont);
					  textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

					  textView.setTextSize(20);
					  if (row == 0) {
					      textView.setTextColor(getResources().getColor(R.color.first_row_text_color));
							  textView.setTextSize(12);
					  }
					  textView.setTextColor(getResources().getColor(R.color.first_row_text_color));

					  textViewMatrix[row][i] = textView;
                tableRow.addView(textView);


            }
            tableLayout.addView(tableRow);

        }

        // Lets every column stretch to share the width and shrink if content is too wide.
        tableLayout.setShrinkAllColumns(true);
        tableLayout.setStretchAllColumns(true);
        linearLayout.addView(tableLayout);

        // sets up date values
        int offset = getArguments().getInt("offset");
        PersianDate persianDate = jalaliCalendar.getToday();
        // The month arithmetic is 0-based. With today in month 2 and offset 3, the total is -2.
        // Java's truncating division adds 0 years, and -2 % 12 is -2, so the negative fix makes
        // the year one less and the month 10, which becomes 11 after the increment.
        int totalNumberOfMonths = persianDate.getMonth() - offset - 1;
        int year = persianDate.getYear() + (totalNumberOfMonths / 12);
        int month = totalNumberOfMonths % 12;
        if (month < 0) { year--; month += 12; }
        month++; // back to a 1-based month
        persianDate.setMonth(month);
        persianDate.setYear(year);
        // Day 1 is set so the weekday computed next belongs to the month's first day, which fixes
        // its starting column.
        persianDate.setDayOfMonth(1);

        char[] digits = utils.preferredDigits(getActivity());

        int weekRow = 1;
        // Gives a position 0 to 6 within the week. Through 6-weekDay, position 0 lands in the
        // rightmost column, matching header index 0 from the loop below.
        int weekDay = calendar.DateConverter.persianToCivil(persianDate).getDayOfWeek() % 7;

        currentMonthTextView.setText(utils.getMonthYearTitle(persianDate, digits));

        // textViewMatrix[0, 0..6] is first row (which is Saturday through Friday)
        for (int i : new Range(0, 7)) {
            textViewMatrix[0][6-i].setText(utils.firstCharOfDaysOfWeekName[i]);
        }

        try {
            PersianDate today = jalaliCalendar.getToday();
            // persianDate serves as the cursor. When setDayOfMonth is given a day past the month's
            // end, it throws DayOutOfRangeException, and the catch ends the loop silently.
            for (int i : new Range(1, 31)) {
                persianDate.setDayOfMonth(i);
                TextView textView = textViewMatrix[weekRow][6-weekDay]; // a textView for each day
                textView.setText(utils.formatNumber(i, digits));
					 // This is the default day background. A holiday or week position 6 replaces
					 // it, and today's background is applied last, so it wins.
					 textView.setBackgroundResource(R.drawable.days);

					 String holiday_title = utils.getHolidayTitle(persianDate);

                if (holiday_title != null) {
                    textView.setTextColor(getResources().getColor(R.color.holidays_text_color));
							  SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

                    String lan= pref.getString("Theme", "LightTheme" );

						  if(lan.equals("LightTheme"))
							  {

							  }

						  textView.setBackgroundResource(R.drawable.holiday_background);



                }
					 else if(weekDay == 6)
					 {

						textView.setBackgroundResource(R.drawable.holiday_jomee);

					 }

                // persianDate keeps changing in this loop, so each listener gets its own clone.
                // Without the clone, every cell would report the last day set.
                textView.setOnClickListener(new ClickDayListener(holiday_title, persianDate.clone(), (MainActivity) getActivity(),textView ));

                if (persianDate.equals(today)) {

						  SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

						  textView.setBackgroundResource(R.drawable.today_dark);


                }

                // refreshes the position
                weekDay++;
                // After position 6 the next day wraps to position 0 of the following row. Even a
                // 31-day month starting at position 6 ends within row 6.
                if (weekDay == 7) { weekRow++; weekDay = 0; }
            }
        } catch (DayOutOfRangeException ignore) { // past the last day of the month
        }
        // The returned root holds the title above the table.
        return linearLayout;
    }
}
