/*
 * Holds eleven public static String constants and six public static long constants, each set to an
 * empty string or zero. As compile-time constants their values are copied into any class that
 * reads them, so changing one means rebuilding those classes.
 */
package com.calmeno.base.chat.log;

/**
 * 配置常量，默认值为空。
 */
public class ChatConstants {
    public static final String placeholderText1 = "";
    public static final long placeholderNumber1 = 0;
    public static final String placeholderText2 = "";
    public static final long placeholderNumber2 = 0;
    public static final String placeholderText3 = "";
    public static final String placeholderText4 = "";
    public static final long placeholderNumber3 = 0;
    public static final String placeholderText5 = "";
    public static final String placeholderText6 = "";
    public static final long placeholderNumber4 = 0;
    public static final String placeholderText7 = "";
    public static final String placeholderText8 = "";
    public static final long placeholderNumber5 = 0;
    public static final long placeholderNumber6 = 0;
    public static final String placeholderText9 = "";
    public static final String placeholderText10 = "";
    public static final String placeholderText11 = "";
}
