/*
 * Names the daily prayer and solar times, from Imsak through Midnight.
 */
package com.drarira.atabat1.github.praytimes;

public enum PrayTime {
	Imsak, Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha, Midnight
}
