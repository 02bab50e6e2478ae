/*
 * Converts between epoch milliseconds and UTC ISO-8601 text, and reads the weekday, hour and
 * minute as seen in GMT+8. Every method builds its own formatter or Calendar, so no state is
 * shared.
 */
package com.dev.commonlibrary.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {
    private static final String TAG = "TimeUtil";

    /**
     * Returns -1 for null or empty input and 0 when parsing fails, so callers cannot tell a parse
     * failure from the epoch itself. For example, "1970-01-01T00:00:01.000Z" gives 1000.
     */
    public static long UTCToLong(String utc) {
        if (TextUtils.isEmpty(utc)) {
            return -1;
        }
        // The trailing Z is matched as a literal, and the fields are read in UTC. A fresh
        // formatter per call is used because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long time = 0;
        try {
            time = format.parse(utc).getTime();
        } catch (ParseException e) {
            Log.e(TAG, "parse UTC to long failed meet parse exception");
        }
        return time;
    }

    /**
     * Inverse of UTCToLong. For example, 0 gives "1970-01-01T00:00:00.000Z", and negative values
     * format dates before the epoch.
     */
    public static String longToUTC(long time) {
        SimpleDateFormat format =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String utc = format.format(new Date(time));
        return utc;
    }

    /**
     * Returns today's date as eight digits, such as "20240105". No time zone is set here, so the
     * date follows the device's default zone, not UTC.
     */
    public static String nowToUTC() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        String utc = format.format(new Date(System.currentTimeMillis()));
        return utc;
    }

    /**
     * @return 返回数值1表示星期一
     */
    public static int getWeekDay() {
        // Calendar numbers Sunday as 1 through Saturday as 7, so subtracting 1 gives Monday 1
        // through Saturday 6 and Sunday 0.
        TimeZone chinaTimeZone = TimeZone.getTimeZone("GMT+8");
        return Calendar.getInstance(chinaTimeZone).get(Calendar.DAY_OF_WEEK)-1;
    }


    /**
     * @return 返回数值0表示0点-1点
     */
    public static int getNowHour(){
        // The hour of day in GMT+8, from 0 to 23, whatever the device's own zone is.
        TimeZone chinaTimeZone = TimeZone.getTimeZone("GMT+8");
        return Calendar.getInstance(chinaTimeZone).get(Calendar.HOUR_OF_DAY);
    }

    /**
     *
     * @param timeInMillis
     * @return 返回数值1表示星期一
     */
    public static int getWeekDayByTimeInMillis(long timeInMillis) {
        TimeZone chinaTimeZone = TimeZone.getTimeZone("GMT+8");
        Calendar calendar = Calendar.getInstance(chinaTimeZone);
        // For example, 0 ms is 1970-01-01 08:00 in GMT+8, a Thursday. DAY_OF_WEEK is then 5, so
        // the method returns 4.
        calendar.setTimeInMillis(timeInMillis);
        return calendar.get(Calendar.DAY_OF_WEEK)-1;
    }
    /**
     *
     * @param timeInMillis
     * @return 返回数值0表示0点-1点
     */
    public static int getHour(long timeInMillis) {
        TimeZone chinaTimeZone = TimeZone.getTimeZone("GMT+8");
        Calendar calendar = Calendar.getInstance(chinaTimeZone);
        // For example, 0 ms gives 8, because the epoch is 08:00 in GMT+8.
        calendar.setTimeInMillis(timeInMillis);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }
    public static int getMinute(long timeInMillis) {
        TimeZone chinaTimeZone = TimeZone.getTimeZone("GMT+8");
        Calendar calendar = Calendar.getInstance(chinaTimeZone);
        calendar.setTimeInMillis(timeInMillis);
        return calendar.get(Calendar.MINUTE);
    }
}
