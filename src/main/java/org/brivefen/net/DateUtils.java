package org.brivefen.net;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Calendar fields of a date in the local time zone; months run 1 to 12.
 */
public class DateUtils {

    /** Reads a "yyyy-MM-dd" date. */
    public static Date parse(String text) throws ParseException {
        // A new formatter on each call, because SimpleDateFormat is not safe to share between
        // threads. The text is read in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").parse(text);
    }

    public static int getYear(Date date) {
        return field(date, Calendar.YEAR);
    }

    public static int getMonth(Date date) {
        // Calendar.MONTH counts from 0, so January comes back as 1.
        return field(date, Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        return field(date, Calendar.DAY_OF_MONTH);
    }

    public static int getDayOfMonth(Date date) {
        return getDay(date);
    }

    /** The day number of the date, the same for every time of one local day. */
    public static int dayOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_YEAR never passes 366, so years cannot overlap. Day 32 of year Y gives Y * 1000 +
        // 32.
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }

    private static int field(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }
}
