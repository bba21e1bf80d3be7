package com.braneren.rrmj.society.common.utils.old;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarUtils {

    /** "刚刚", "N分钟前", "N小时前", "N天前" up to a week, then the date "yyyy-MM-dd". */
    public static String friendly_time(Date time) {
        if (time == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - time.getTime();
        long minute = 60 * 1000L, hour = 60 * minute, day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < day) {
            return diff / hour + "小时前";
        } else if (diff < 7 * day) {
            return diff / day + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time);
    }

    /** The Monday ("yyyy-MM-dd") of the week weeks weeks from the current one: -1 is the last week (NewsRatingRankedActivity's 上周). */
    public static String getPreviousWeekday(int weeks) {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.add(Calendar.WEEK_OF_YEAR, weeks);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /** The hour a time lies in, as "yyyyMMddHH". */
    public static String getStandardDateH(long time) {
        return new SimpleDateFormat("yyyyMMddHH", Locale.CHINA).format(new Date(time));
    }

    /** time in epoch milliseconds formatted with format; a null locale means the default one. */
    public static String getStrTime(long time, Locale locale, String format) {
        return new SimpleDateFormat(format, locale == null ? Locale.getDefault() : locale).format(new Date(time));
    }

    /** As getStrTime(long, ...) for a time the server sent as text (epoch milliseconds); none gives "". */
    public static String getStrTime(String time, Locale locale, String format) {
        return time == null || time.isEmpty() ? "" : getStrTime(Long.parseLong(time), locale, format);
    }
}
