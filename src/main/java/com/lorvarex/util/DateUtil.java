package com.lorvarex.util;

import android.text.format.DateFormat;

import androidx.annotation.NonNull;

import com.lorvarex.MangoApp;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class DateUtil {

    public static DateTimeZone laTimeZone = DateTimeZone.forID("America/Los_Angeles");

    public static DateTimeFormatter isoDateTimeFormat = ISODateTimeFormat.dateTime();
    public static DateTimeFormatter isoDateFormat = ISODateTimeFormat.date();

    public static long epoch2001Millis =  new DateTime(2001,1,1,0,0).getMillis();
    public static long epoch2010Millis =  new DateTime(2010,1,1,0,0).getMillis();

    public static String yearMonthPattern =         "yyyyMM";// May 2014 formatted as: 201405

    public static String reservedPatternBeforeTime =        "";

    public static String timePattern12h =            "h:mm a"; // 2:05 PM
    public static String timePattern24h =            "HH:mm"; // 14:05

    public static String reservedPatternAfterTime =         "";

    public static String isoDatePattern =            "yyyy-MM-dd"; // May 30, 2014 formatted as: 2014-05-30
    public static String mediumDatePattern =         "MMM d, yyyy"; // May 30, 2014 formatted as: May 30, 2014
    public static String shortDatePattern =          "MMM d"; // May 30 formatted as: May 30
    public static String weekdayPattern =            "EEEE"; // May 30 2014 which is a Friday formatted as: Friday
    public static String FORMAT_FULL_MONTH_DAY =     "MMMM d"; // May 30 formatted as: May 30, with the full month name
    public static String dayFormatter =              "EEE, MMM d"; // May 30 2014 formatted as: Fri, May 30
    public static String scheduleDateFormat =        "EEEE, MMM d"; // May 30 2014 formatted as: Friday, May 30
    public static String upcomingDateFormat =        "EEEE, MMM d"; // May 30 2014 formatted as: Friday, May 30
    public static String now =                       "yyyy-MM-dd'T'HH:mm:ssZZ"; // 2014-05-30T14:05:00-07:00

    /**
     * The device's time zone when the class loads, for views that show times in local time.
     */
    public static DateTimeZone timeZone = DateTimeZone.getDefault();

    public static String firstTrailingPattern =            "";

    public static String secondTrailingPattern =         "";

    public static String thirdTrailingPattern =         "";

    public static String fourthTrailingPattern =        "";

    public static String fifthTrailingPattern =         "";

    public static String formatTime(DateTime time) {
        return use24HourFormat() ? time.toString(timePattern24h) : time.toString(timePattern12h);
    }

    public static int dayOfWeekSundayZero(DateTime date) {
        LocalDate localDate = date.toLocalDate();
        // Joda numbers Sunday as 7
        return localDate.getDayOfWeek() == 7 ?
                0 : localDate.getDayOfWeek();
    }

    /**
     * The Joda day of the week (Monday 1 to Sunday 7) for a day counted from Sunday as 0, the
     * inverse of dayOfWeekSundayZero.
     */
    public static int getJodaDayOfWeek(int sundayZeroDay) {
        return sundayZeroDay == 0 ? 7 : sundayZeroDay;
    }

    /**
     * Parses an ISO date such as "2014-05-30"; null, empty or unparseable text gives null.
     */
    public static LocalDate parseLocalDate(String date) {
        if (date == null || date.isEmpty()) {
            return null;
        }
        try {
            return isoDateFormat.parseLocalDate(date);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static int currentOffsetSeconds() {
        return offsetSecondsAt(new DateTime());
    }

    public static int offsetSecondsAt(@NonNull DateTime dateTime) {
        // Offset of the device's default time zone; falls back to the current time
        DateTimeZone zone = DateTimeZone.getDefault();
        long millis = dateTime == null ? System.currentTimeMillis() : dateTime.getMillis();
        return zone.getOffset(millis)/1000;
    }

    public static boolean use24HourFormat() {
        return DateFormat.is24HourFormat(MangoApp.instance);
    }

    public static DateTime roundDownToFiveMinutes(DateTime startDateTime) {
        return startDateTime.withMinuteOfHour((startDateTime.getMinuteOfHour()/5)*5).withSecondOfMinute(0).withMillisOfSecond(0);
    }
}
