package com.calmeno.base.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Formatting helpers for ratios, durations, sizes and speeds, plus a SHA-1 digest.
 */
public class FormatUtils {

    /**
     * 1 KB  =  1024 Byte
     */
    private final static int BYTES_PER_KB = 1024;

    /**
     * 1 MB  = 1024 * BYTES_PER_KB
     */
    private final static int BYTES_PER_MB = 1024 * BYTES_PER_KB;

    /**
     * 1 G   = 1024 * BYTES_PER_MB
     */
    private final static int BYTES_PER_GB = 1024 * BYTES_PER_MB;

    private final static int NO_UNIT = 0;

    /**
     * 1 second = 1000 ms
     */
    private static final int MILLIS_PER_SECOND = 1000;

    /**
     * 1 minute = 60 秒
     */
    private static final int MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;

    /**
     * 1 hour = 60 minutes
     */
    private static final int MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;

    /**
     * 将数值转换为比例（两位小数）
     *
     * @param num 分子
     * @param de  分母
     * @return 比例
     */
    public static String formatRatio(long num, int de) {
        // Integer division is avoided by the 1.0 factor, so 1 over 3 gives "0.33". The decimal
        // mark follows the device locale.
        return String.format(Locale.getDefault(), "%.2f", num * 1.0 / de);
    }

    /**
     * 将毫秒数转换为时间字符串，格式为 "1h 2m 3s 4ms "
     *
     * @param millis 毫秒数
     * @return 时间字符串
     */
    public static String formatDuration(long millis) {
        // Units are subtracted from largest to smallest. For example 3723004 gives "1h 2m 3s 4ms
        // ". Zero-valued leading units are omitted, but ms always appears.
        StringBuilder sb = new StringBuilder();
        long num = millis / MILLIS_PER_HOUR;
        if (num > 0) {
            sb.append(num);
            sb.append("h ");
            millis -= num * MILLIS_PER_HOUR;
        }

        num = millis / MILLIS_PER_MINUTE;
        if (num > 0) {
            sb.append(num);
            sb.append("m ");
            millis -= num * MILLIS_PER_MINUTE;
        }

        num = millis / MILLIS_PER_SECOND;
        if (num > 0) {
            sb.append(num);
            sb.append("s ");
            millis -= num * MILLIS_PER_SECOND;
        }

        sb.append(millis);
        sb.append("ms ");

        return sb.toString();
    }

    /**
     * 将文件大小换换为单位为 KB、MB、GB的字符串。如果需要定制数值的显示结果，请参照次方法实现。
     *
     * @param size 文件字节数
     * @return 带单位的文件大小,K、M已经使用国家标准1024
     */
    public static String formatFileSize(long size) {
        // Boundaries are inclusive on the upper side, so exactly 1048576 bytes prints "1024.00
        // KB".
        StringBuilder sb = new StringBuilder();
        if (size < BYTES_PER_KB) {
            sb.append(formatRatio(size, 1)).append(" B");
        } else if (size <= BYTES_PER_MB) {
            sb.append(formatRatio(size, BYTES_PER_KB)).append(" KB");
        } else if (size <= BYTES_PER_GB) {
            sb.append(formatRatio(size, BYTES_PER_MB)).append(" MB");
        } else if (size > BYTES_PER_GB) {
            sb.append(formatRatio(size, BYTES_PER_GB)).append(" GB");
        } else {
            sb.append(formatRatio(size, NO_UNIT)).append(" PB");
        }
        return sb.toString();
    }

    /**
     * 格式化显示速度
     *
     * @param currentSize 当前大小
     * @param spendTime   花费的时间
     * @return 格式化后的速度
     */
    public static String formatSpeed(double currentSize, double spendTime) {
        // Assumes spendTime is in milliseconds, scaling to per second and then to KB. For example
        // 2048 bytes over 1000 ms gives "2.00 KB/s".
        double v = (currentSize * 1000 / spendTime) / 1024;
        String s = String.format(Locale.getDefault(), "%.2f KB/s", v);
        if ((int) v > 1024) {
            v /= 1024;
            s = String.format(Locale.getDefault(), "%.2f MB/s", v);
        }
        return s;
    }

    /**
     * Calculate the SHA1 of a string
     *
     * @param text A string to apply a SHA1 algorithm against
     * @return The SHA1 digest bytes
     */
    public static byte[] sha1Bytes(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // Input is encoded as UTF-8 before hashing. The digest is 20 raw bytes.
        byte[] bytes = text.getBytes("utf-8");
        MessageDigest md;
        md = MessageDigest.getInstance("sha1");
        md.update(bytes);
        return md.digest();
    }
}
