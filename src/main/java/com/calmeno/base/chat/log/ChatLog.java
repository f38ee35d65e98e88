/*
 * Logging helper over the IM SDK's QLog: each static method prefixes the tag with "TUIKitDemo-"
 * through mixTag and passes tag and message to the QLog method of the same level.
 */
package com.calmeno.base.chat.log;

import com.tencent.imsdk.log.QLog;

public class ChatLog extends QLog {
    private static final String tagPrefix = "TUIKitDemo-";

    private static String mixTag(String tag) {
        return tagPrefix + tag;
    }

    public static void d(String tag, String msg) {
        QLog.d(mixTag(tag), msg);
    }

    public static void v(String tag, String msg) {
        QLog.v(mixTag(tag), msg);
    }

    public static void i(String tag, String msg) {
        QLog.i(mixTag(tag), msg);
    }

    public static void w(String tag, String msg) {
        QLog.w(mixTag(tag), msg);
    }

    public static void e(String tag, String msg) {
        QLog.e(mixTag(tag), msg);
    }
}
