package com.calmeno.base.utils;

import android.icu.text.Transliterator;

/**
 * Pinyin of Chinese text (through the platform's Han-Latin transliterator), for sorting and
 * searching by letter.
 */
public class PinyinUtils {

    private static Transliterator transliterator;

    private static synchronized Transliterator transliterator() {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator;
    }

    /**
     * The syllables of each character run together, in lower case: "张三" gives "zhangsan".
     */
    public static String getPinyin(String text) {
        if (text == null) {
            return "";
        }
        return transliterator().transliterate(text).replace(" ", "");
    }

    /**
     * The first letter of the pinyin in upper case, or "#" when it is not a letter.
     */
    public static String getWord(String text) {
        String pinyin = getPinyin(text);
        if (pinyin.length() > 0 && pinyin.charAt(0) >= 'a' && pinyin.charAt(0) <= 'z') {
            return pinyin.substring(0, 1).toUpperCase();
        }
        return "#";
    }

    /**
     * The first letter of each character's pinyin: "张三" gives "zs".
     */
    public static String getJianpin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            String pinyin = transliterator().transliterate(new String(Character.toChars(codePoint))).trim();
            if (pinyin.length() > 0) {
                builder.append(pinyin.charAt(0));
            }
            i += Character.charCount(codePoint);
        }
        return builder.toString();
    }
}
