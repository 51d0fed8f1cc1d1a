package com.drarira.atabat1.github.praytimes;

import java.util.Calendar;
import java.util.EnumMap;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Computes prayer times for one place from the sun's position (declination and equation of time
 * from the Julian day), by the Tehran convention: Fajr 17.7, Isha 14 and Maghrib 4.5 degrees below
 * the horizon, Asr at shadow factor 1, Jafari midnight (halfway from sunset to Fajr) and Imsak
 * 10 minutes before Fajr.
 */
public class PrayTimeCalculator {
    public static final double TEHRAN_LATITUDE = 35.6892;
    public static final double TEHRAN_LONGITUDE = 51.3890;
    private final double latitude;
    private final double longitude;
    private final TimeZone zone;

    public PrayTimeCalculator(double latitude, double longitude, TimeZone zone) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.zone = zone;
    }

    /** Tehran, in the Asia/Tehran time zone. */
    public static PrayTimeCalculator tehran() {
        return new PrayTimeCalculator(TEHRAN_LATITUDE, TEHRAN_LONGITUDE, TimeZone.getTimeZone("Asia/Tehran"));
    }

    /**
     * Times of the Gregorian date (month 1-12) in hours after local midnight, in the zone's time.
     */
    public EnumMap<PrayTime, Double> getTimes(int year, int month, int day) {
        Calendar noon = new GregorianCalendar(zone);
        noon.clear();
        noon.set(year, month - 1, day, 12, 0);
        double zoneHours = zone.getOffset(noon.getTimeInMillis()) / 3600000.0;
        double jd = julian(year, month, day) - longitude / (15 * 24);
        // Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha: first guesses, refined once.
        double[] t = {5, 6, 12, 13, 18, 18, 18};
        for (int pass = 0; pass < 2; pass++) {
            t = new double[] {sunAngleTime(jd, 17.7, t[0], true), sunAngleTime(jd, 0.833, t[1], true),
                    midDay(jd, t[2]), asrTime(jd, t[3]), sunAngleTime(jd, 0.833, t[4], false),
                    sunAngleTime(jd, 4.5, t[5], false), sunAngleTime(jd, 14, t[6], false)};
        }
        EnumMap<PrayTime, Double> times = new EnumMap<PrayTime, Double>(PrayTime.class);
        for (int i = 0; i < t.length; i++) {
            times.put(PrayTime.values()[i + 1], fixHour(t[i] + zoneHours - longitude / 15));
        }
        double fajr = times.get(PrayTime.Fajr), sunset = times.get(PrayTime.Sunset);
        times.put(PrayTime.Imsak, fixHour(fajr - 10 / 60.0));
        times.put(PrayTime.Midnight, fixHour(sunset + fixHour(fajr - sunset) / 2));
        return times;
    }

    /** Hours after midnight as "HH:mm", rounded to the minute. */
    public static String format(double hours) {
        int minutes = (int) Math.round(hours * 60) % 1440;
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /** Julian date at 0h UT of the Gregorian date. */
    private static double julian(int year, int month, int day) {
        if (month <= 2) {
            year--;
            month += 12;
        }
        double a = Math.floor(year / 100.0);
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + 2 - a
                + Math.floor(a / 4) - 1524.5;
    }

    /** {declination in degrees, equation of time in hours} at Julian date jd. */
    private static double[] sunPosition(double jd) {
        double d = jd - 2451545.0;
        double g = Math.toRadians(357.529 + 0.98560028 * d);
        double q = 280.459 + 0.98564736 * d;
        double l = Math.toRadians(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g));
        double e = Math.toRadians(23.439 - 0.00000036 * d);
        double ra = Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(l), Math.cos(l))) / 15;
        return new double[] {Math.toDegrees(Math.asin(Math.sin(e) * Math.sin(l))),
                fixHour(q / 15 - fixHour(ra) + 12) - 12};
    }

    private static double midDay(double jd, double hours) {
        return fixHour(12 - sunPosition(jd + hours / 24)[1]);
    }

    /** Time the sun is the angle (degrees) below the horizon, before (ccw) or after noon. */
    private double sunAngleTime(double jd, double angle, double hours, boolean ccw) {
        double decl = Math.toRadians(sunPosition(jd + hours / 24)[0]);
        double lat = Math.toRadians(latitude);
        double t = Math.toDegrees(Math.acos((-Math.sin(Math.toRadians(angle)) - Math.sin(decl) * Math.sin(lat))
                / (Math.cos(decl) * Math.cos(lat)))) / 15;
        return midDay(jd, hours) + (ccw ? -t : t);
    }

    /** Asr: an object's shadow equals its length plus its noon shadow (factor 1). */
    private double asrTime(double jd, double hours) {
        double decl = sunPosition(jd + hours / 24)[0];
        double angle = -Math.toDegrees(Math.atan(1 / (1 + Math.tan(Math.toRadians(Math.abs(latitude - decl))))));
        return sunAngleTime(jd, angle, hours, false);
    }

    private static double fixHour(double h) {
        h = h % 24;
        return h < 0 ? h + 24 : h;
    }
}
