package com.calmeno.base.utils;

import android.util.Log;

import com.calmeno.base.debug.LogFormatter;
import com.calmeno.base.debug.LogHelper;


/**
 * App log front end: nothing is written until setDebug(true) (AppConfig.init does it), then every
 * message goes to the adapters that AppConfig.init added.
 */
public class LogUtils {

    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void e(String msg) {
        write(Log.ERROR, LogHelper.tag, msg);
    }

    public static void json(String tag, String json) {
        write(Log.DEBUG, tag, LogFormatter.toFormattedMessage(json));
    }

    private static void write(int priority, String tag, String msg) {
        if (debug) {
            Log.println(priority, tag, LogFormatter.toMessage(msg));
        }
    }
}
