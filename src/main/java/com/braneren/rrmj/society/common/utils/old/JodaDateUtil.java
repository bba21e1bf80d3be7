/*
 * Formats times for display. A timestamp string becomes a relative day label plus hours and
 * minutes, and a millisecond count is passed on to StringUtils.
 */
package com.braneren.rrmj.society.common.utils.old;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class JodaDateUtil {

    /** A "yyyy-MM-dd HH:mm:ss" time as "今天 HH:mm", "昨天 HH:mm", or "MM-dd HH:mm". */
    public static String formatDateTime(String time) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            // Unparseable input comes back unchanged, so callers always get something to show.
            return time;
        }
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        Calendar today = Calendar.getInstance();
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (sameDay(target, today)) {
            return "今天 " + hm;
        }
        // today is moved back one day in place, so the second sameDay check compares against
        // yesterday. Calendar.add rolls across the year boundary, so on 1 January this lands on 31
        // December.
        today.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(target, today)) {
            return "昨天 " + hm;
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** A position in milliseconds as "mm:ss", or "hh:mm:ss" from one hour. */
    public static String generateTime(long millis) {
        return StringUtils.generateTime(millis);
    }
}
