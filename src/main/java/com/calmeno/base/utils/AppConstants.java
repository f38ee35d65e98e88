package com.calmeno.base.utils;

import com.calmeno.base.api.ApiConfig;

/**
 * Result codes, page addresses, a few extra keys and the app's current state (location, chat,
 * IM login). LoginPrefs, UserPrefs and the other nested classes come from the constant holder.
 */
public class AppConstants implements com.calmeno.base.constant.AppConstants {

    /**
     * The result field of a successful reply.
     */
    public static final int SUCCESS_CODE = 0;

    public static final String AGREEMENT_URL = ApiConfig.BASE_URL + "Public/html/agreement.html";
    public static final String PRIVACY_URL = ApiConfig.BASE_URL + "Public/html/privacy.html";
    /**
     * Share page of a pet post; callers append ?id=.
     */
    public static final String shareUrl = ApiConfig.BASE_URL + "Public/html/share.html";

    /**
     * Key and value of the "go to login" extras that MessageEvent(16) carries.
     */
    public static final String REPEAT_LOGIN_KEY = "REPEATLOGIN";
    public static final String SEARCH_TYPE = "search_type";
    public static final String FILTER_LEVEL_KEY = "filter_level";
    public static final String KEY_FROM = "from";

    public static final String defaultTitle = "聊天";

    //定位
    public static double longitude;
    public static double latitude;
    public static String city = "";
    public static String address;
    public static String cityId;

    public static String startTime;
    public static String endTime;

    //聊天
    public static String toUser;
    public static String fromUser;
    public static String chatUserId;
    public static String chatUserName;
    public static String chatUserPhone;
    public static String chatContact;
    public static String userFaceUrl;

    //IM登录
    public static boolean imLoggedIn;
    public static String CURRENT_USER;
    public static String TOKEN;
}
