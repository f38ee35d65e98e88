/*
 * Returns text that begins with http, which includes https, unchanged, and prefixes anything else
 * with ApiConfig.BASE_URL.
 */
package com.calmeno.base.utils;

import android.text.TextUtils;

import com.calmeno.base.api.ApiConfig;

// 相对地址补全为完整url
public class UrlHelper {

    static String buildUrl(String s) {
        return !TextUtils.isEmpty(s) && s.startsWith("http") ? s : (ApiConfig.BASE_URL + s);
    }

}
