package com.drarira.atabat1.persiancalendar;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import calendar.CivilDate;
import calendar.DateConverter;
import calendar.IslamicDate;
import calendar.PersianDate;

/**
 * Calendar texts in Persian: names, digits, the date lines of the info panel, and the holiday list.
 */
public class Utils {
    private static final Utils instance = new Utils();
    private static final char[] PERSIAN_DIGITS = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
    private static final String[] PERSIAN_MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    private static final String[] CIVIL_MONTHS = {"ژانویه", "فوریه", "مارس", "آوریل", "مه", "ژوئن",
            "ژوئیه", "اوت", "سپتامبر", "اکتبر", "نوامبر", "دسامبر"};
    private static final String[] ISLAMIC_MONTHS = {"محرم", "صفر", "ربیع‌الاول", "ربیع‌الثانی",
            "جمادی‌الاول", "جمادی‌الثانی", "رجب", "شعبان", "رمضان", "شوال", "ذی‌القعده", "ذی‌الحجه"};
    /** Saturday first. */
    private static final String[] WEEKDAYS = {"شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه",
            "پنج‌شنبه", "جمعه"};
    /** Initials of the weekday names, Saturday first. */
    public final String[] firstCharOfDaysOfWeekName = {"ش", "ی", "د", "س", "چ", "پ", "ج"};
    /** Holiday titles keyed by Jalali date. */
    private final Map<PersianDate, String> holidays = new HashMap<PersianDate, String>();

    private Utils() {
    }

    public static Utils getInstance() {
        return instance;
    }

    /**
     * Replaces the holiday list with the lines of the stream (UTF-8), each "yyyy/mm/dd title".
     */
    public void loadHolidays(InputStream in) {
        holidays.clear();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    int space = line.indexOf(' ');
                    if (space < 0) {
                        continue;
                    }
                    String[] ymd = line.substring(0, space).split("/");
                    holidays.put(new PersianDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]),
                            Integer.parseInt(ymd[2])), line.substring(space + 1).trim());
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The holiday's title, or null when the day is no holiday. */
    public String getHolidayTitle(PersianDate date) {
        return holidays.get(date);
    }

    public char[] preferredDigits(Context context) {
        return PERSIAN_DIGITS;
    }

    public String formatNumber(int number, char[] digits) {
        return formatNumber(String.valueOf(number), digits);
    }

    /** Replaces each ASCII digit of the text with the given digit. */
    public String formatNumber(String text, char[] digits) {
        StringBuilder sb = new StringBuilder(text);
        for (int i = 0; i < sb.length(); i++) {
            char c = sb.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.setCharAt(i, digits[c - '0']);
            }
        }
        return sb.toString();
    }

    /** For example "فروردین ۱۴۰۳". */
    public String getMonthYearTitle(PersianDate date, char[] digits) {
        return PERSIAN_MONTHS[date.getMonth() - 1] + " " + formatNumber(date.getYear(), digits);
    }

    /** Weekday and Jalali date, for example "چهارشنبه ۱ فروردین ۱۴۰۳". */
    public String infoForSpecificDay(PersianDate date, char[] digits) {
        int weekDay = DateConverter.persianToCivil(date).getDayOfWeek() % 7;
        return WEEKDAYS[weekDay] + " " + formatNumber(date.getDayOfMonth(), digits) + " "
                + getMonthYearTitle(date, digits);
    }

    /** For example "۱۴۰۳/۰۱/۰۱ هجری شمسی". */
    public String infoForSpecificDayHejri(PersianDate date, char[] digits) {
        return formatNumber(String.format(Locale.US, "%04d/%02d/%02d", date.getYear(), date.getMonth(),
                date.getDayOfMonth()), digits) + " هجری شمسی";
    }

    /** For example "۲۰ مارس ۲۰۲۴ میلادی". */
    public String infoForSpecificDayMiladi(PersianDate date, char[] digits) {
        CivilDate c = DateConverter.persianToCivil(date);
        return formatNumber(c.getDayOfMonth(), digits) + " " + CIVIL_MONTHS[c.getMonth() - 1] + " "
                + formatNumber(c.getYear(), digits) + " میلادی";
    }

    /** Tabular lunar Hijri date, for example "۱۰ رمضان ۱۴۴۵ هجری قمری". */
    public String infoForSpecificDayQamari(PersianDate date, char[] digits) {
        IslamicDate h = DateConverter.civilToIslamic(DateConverter.persianToCivil(date));
        return formatNumber(h.getDayOfMonth(), digits) + " " + ISLAMIC_MONTHS[h.getMonth() - 1] + " "
                + formatNumber(h.getYear(), digits) + " هجری قمری";
    }

    /** Returns the text unchanged: Android shapes Arabic script itself. */
    public String textShaper(String text) {
        return text;
    }
}
