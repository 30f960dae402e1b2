/*
 * Turns timestamps into text: a relative "time ago" label measured against the current clock in
 * GMT+08, and absolute yyyy-MM-dd HH:mm:ss strings from epoch milliseconds. Each method builds its
 * own SimpleDateFormat, so no formatter state is shared between calls or threads.
 */
package com.obvelix.FuzhuReader.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间戳转时间
 */

public class TimeUtils {

    /**
     * Reads time by fixed character positions in the yyyy-MM-dd HH:mm:ss layout, so a shorter
     * string throws StringIndexOutOfBoundsException and non-digit fields throw
     * NumberFormatException. Fields are subtracted one by one rather than as a single duration,
     * and the cascade below picks the label from years down to minutes.
     */
    public static String getTimeString(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Fixing the zone keeps "now" comparable to stored GMT+08 times such as dbtimedate output,
        // whatever the device zone.
        format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String formatTime = format.format(new Date());
        String dbtime = time;
        int year_delta = Integer.parseInt(formatTime.substring(0, 4)) - Integer.parseInt(dbtime.substring(0, 4));
        int month_delta = Integer.parseInt(formatTime.substring(5, 7)) - Integer.parseInt(dbtime.substring(5, 7));
        int day_delta = Integer.parseInt(formatTime.substring(8, 10)) - Integer.parseInt(dbtime.substring(8, 10));
        int hour_delta = Integer.parseInt(formatTime.substring(11, 13)) - Integer.parseInt(dbtime.substring(11, 13));
        int minute_delta = Integer.parseInt(formatTime.substring(14, 16)) - Integer.parseInt(dbtime.substring(14, 16));
        String result = "";
        if (year_delta > 1) {
            result = year_delta + "年前";
        } else if (year_delta == 1) {
            // Stored month 11 and current month 2, one year apart: -9 + 12 = 3, so "3个月前".
            if (month_delta < 0) {
                month_delta = month_delta + 12;
                result = month_delta + "个月前";
            } else {
                result = "1" + "年前";
            }
        } else {
            if (month_delta > 1) {
                result = month_delta + "个月前";
            } else if (month_delta == 1) {
                if (day_delta < 0) {
                    // Borrowing always adds 31: stored day 28 and current day 3 give -25 + 31 = 6
                    // days.
                    day_delta = day_delta + 31;
                    result = day_delta + "天前";
                } else {
                    result = "1" + "个月前";
                }
            } else {
                if (day_delta > 1) {
                    result = day_delta + "天前";
                } else if (day_delta == 1) {
                    if (hour_delta < 0) {
                        // Stored hour 22 and current hour 3, one day apart: -19 + 24 = 5, so
                        // "5小时前".
                        hour_delta = hour_delta + 24;
                        result = hour_delta + "小时前";
                    } else {
                        result = "1" + "天前";
                    }
                } else {
                    if (hour_delta > 1) {
                        result = hour_delta + "小时前";
                    } else if (hour_delta == 1) {
                        if (minute_delta < 0) {
                            minute_delta = minute_delta + 60;
                            result = minute_delta + "分钟前";
                        } else {
                            result = hour_delta + "小时前";
                        }
                    } else {
                        // Zero or negative minute differences, including a stored time ahead of
                        // the clock, get the "just updated" label.
                        result = minute_delta > 0 ? minute_delta + "分钟前" : "刚刚更新";
                    }
                }
            }

        }
        return result;
    }

    /**
     * Parses epoch milliseconds and formats in the device's default time zone, unlike dbtimedate.
     */
    public static String timedate(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long times = Long.valueOf(time);
        String dates = format.format(new Date(times));
        return dates;
    }

    public static String dbtimedate(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        Long times = Long.valueOf(time);
        String dates = format.format(new Date(times));
        return dates;
    }
}
