/*
 * Static logging entry points that drop every call unless enabled is set, build a message through
 * LogFormatter, pick a tag, and hand the result to LogPrinter.printChunked. The per-level
 * shortcuts (debug, info, warn, error) pass a null tag, which falls back to the shared tag field.
 * Because enabled starts false, setEnabled(true) must run before any output appears.
 */
package com.calmeno.base.debug;

import android.text.TextUtils;
import android.util.Log;

public class LogHelper {
    /**
     * Fallback tag for every call whose tag is null or empty; it is public and mutable, so
     * changing it affects all later calls.
     */
    public static String  tag = "a";
    /**
     * Defaults to false, so every method here is silent until setEnabled(true) is called.
     */
    public static boolean enabled;

    public static void debugWithTag(String logTag, String msg, Object... args) {
        logFormatted(Log.DEBUG, logTag, msg, args);
    }

    public static void debug(String msg, Object... args) {
        debugWithTag(null, msg, args);
    }


    public static void errorWithTag(String logTag, String msg, Object... args) {
        logFormatted(Log.ERROR, logTag, msg, args);
    }

    public static void error(String msg, Object... args) {
        errorWithTag(null, msg, args);
    }


    public static void errorWithThrowable(String logTag, Throwable throwable) {
        if (enabled) {
            // The throwable goes through LogFormatter.throwableToString and then join, and is
            // always printed at ERROR level whatever the caller wants.
            String  msg    = LogFormatter.join(LogFormatter.throwableToString(throwable));
            boolean isEmpt = TextUtils.isEmpty(logTag);
            LogPrinter.printChunked(Log.ERROR, isEmpt == true ? tag : logTag, msg);
        }
    }

    public static void errorThrowable(Throwable throwable) {
        errorWithThrowable(null, throwable);
    }


    public static void infoWithTag(String logTag, String msg, Object... args) {
        logFormatted(Log.INFO, logTag, msg, args);
    }


    public static void info(String msg, Object... args) {
        infoWithTag(null, msg, args);
    }

    public static void setEnabled(boolean isLogEnabled) {
        enabled = isLogEnabled;
    }

    public static void logWithLevel(int level, String logTag, String msg) {
        if (enabled) {
            // Uses LogFormatter.toMessage, while logWithLevelFormatted uses toFormattedMessage;
            // that is the only difference between the two methods.
            String  message = LogFormatter.join(LogFormatter.toMessage(msg));
            boolean isEmpt  = TextUtils.isEmpty(logTag);
            LogPrinter.printChunked(level, isEmpt == true ? tag : logTag, message);
        }
    }

    public static void logDebugMessage(String msg) {
        logWithLevel(Log.DEBUG, null, msg);
    }

    /**
     * Shared path for the varargs methods; enabled is checked first, so no formatting work is done
     * while logging is off.
     */
    private static void logFormatted(int level, String logTag, String msg, Object... args) {
        if (enabled) {
            String  formatted = LogFormatter.format(msg, args);
            String  message   = LogFormatter.join(formatted);
            // TextUtils.isEmpty is true for both null and "", so debugWithTag("", "x") is logged
            // under the shared tag.
            boolean isEmpt    = TextUtils.isEmpty(logTag);
            LogPrinter.printChunked(level, isEmpt == true ? tag : logTag, message);
        }
    }

    public static void warnWithTag(String logTag, String msg, Object... args) {
        logFormatted(Log.WARN, logTag, msg, args);
    }

    public static void warn(String msg, Object... args) {
        warnWithTag(null, msg, args);
    }


    public static void logWithLevelFormatted(int level, String logTag, String msg) {
        if (enabled) {
            String  message = LogFormatter.join(LogFormatter.toFormattedMessage(msg));
            boolean isEmpt  = TextUtils.isEmpty(logTag);
            LogPrinter.printChunked(level, isEmpt == true ? tag : logTag, message);
        }
    }

    public static void logDebugFormatted(String msg) {
        logWithLevelFormatted(Log.DEBUG, null, msg);
    }
}
