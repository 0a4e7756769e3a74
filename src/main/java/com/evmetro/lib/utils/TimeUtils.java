package com.evmetro.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts. Times arrive as epoch numbers, in seconds or, with 13 or more digits, in
 * milliseconds.
 */
public class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static long toMillis(long time) {
        return time >= 1000000000000L ? time : time * 1000L;
    }

    /**
     * The time in the pattern, e.g. "1546318800" with "yyyy.MM.dd HH:mm" gives "2019.01.01 13:00"
     * in UTC+8.
     */
    public static String formatTime(String time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(toMillis(Long.parseLong(time.trim()))));
    }

    /**
     * An article's age against the server's time: "刚刚" under a minute, "N分钟前" under an hour,
     * "N小时前" under a day, else the date as "MM-dd".
     */
    public static String formatNewsTime(String createTime, String serverTime) {
        long create = toMillis(Long.parseLong(createTime.trim()));
        long age = toMillis(Long.parseLong(serverTime.trim())) - create;
        if (age < MINUTE) {
            return "刚刚";
        }
        if (age < HOUR) {
            return age / MINUTE + "分钟前";
        }
        if (age < DAY) {
            return age / HOUR + "小时前";
        }
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(create));
    }

    /**
     * The day of the month (1 to 31) of a time in seconds.
     */
    public static int getDay(int timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp * 1000L);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * A remaining time in seconds as "HH:mm:ss", with "N天" before it from one day up, e.g. 899
     * gives "00:14:59".
     */
    public static String getDayTime(long seconds) {
        long days = seconds / 86400;
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        return days > 0 ? days + "天" + time : time;
    }
}
