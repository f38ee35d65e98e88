package com.calmeno.base.widget.timeselector.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把服务器的秒级时间戳格式化为文字
 */
public class TimeFormatter {

    private static String format(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String formatTime(long seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    public static String format(long seconds) {
        return formatTime(seconds);
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatDate(long seconds) {
        return format(seconds, "yyyy-MM-dd");
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(long seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatTimeLong(long seconds) {
        return formatDateTime(seconds);
    }

    /**
     * 刚刚、x分钟前、x小时前、x天前，超过30天给出日期
     */
    public static String formatTimeAgo(long seconds) {
        long diff = System.currentTimeMillis() / 1000L - seconds;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 86400 * 30) {
            return diff / 86400 + "天前";
        }
        return formatDate(seconds);
    }
}
