/*
 * Groups key strings and small static helpers under one interface; classes nested in an interface
 * are implicitly public and static. StringKeys supplies the preference keys that UserPrefs and
 * LoginPrefs pass to SpUtils. Each getter there gives a typed default and casts the result back to
 * that type. CurrentValueAccessor and CacheInitializer instead read or write static fields of
 * IntentKeys, which hold their values in memory only for the life of the process.
 */
package com.calmeno.base.constant;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.calmeno.base.utils.DeviceUtils;
import com.calmeno.base.utils.SpUtils;
import com.calmeno.common.entity.SearchRecordBean;
import com.calmeno.common.entity.UserInfoBeans;

public interface AppConstants {

    class StringKeys {

        /**
         * The setters and getters below share these key names; changing a value leaves data
         * already stored under the old name unreachable through the new one.
         */
        public static final String thirdHead = "ThirdHead";
        //用户信息状态
        public static final String userStatus = "user_status";
        /*
         * Intent传递的类型
         */
        public static final String intentType = "Intent_Type";
        public static final String bitmapKey = "bitmap";
        public static final String address = "address";
        public static final String phone = "phone";

        public static final String headPortrait = "head_portrait";
        public static final String userName = "user_name";
        /*
         *用户Id，用于用户信息存储
         */
        public static final String userId = "user_id";
        /*
         * 用户token，用于用户信息存储
         */
        public static final String userToken = "user_token";
        /*
         * 经度
         */
        public static final String longitude = "longitude";
        /*
         * 纬度
         */
        public static final String latitude = "latitude";
        /*
         *第一次安装
         */
        public static final String isFirst = "is_first";

        public static final String isLogin = "is_login";

        //微信登录,openid key
        public static final String openid = "openid";
        //微信登录,openid type key
        public static final String openidType = "openid_type";

        /**
         * 保存营养推荐上传的内容
         */
        public static final String vatietyResultBean = "vatiety_result_bean";

        /**
         * bitmap 缓存key
         */
        public static final String bitmapCacheKey = "BitmapCache";

        /**
         * 搜索历史记录
         */
        public static final String searchRecord = "search_record";

    }

    /**
     * initBitmapCache overwrites IntentKeys.bitmapCache, which starts as an empty string, with the
     * device id that DeviceUtils returns for the given context.
     */
    class CacheInitializer {

        /**
         * 初始化缓存
         */
        public static void initBitmapCache(Context mActivity) {
            /*
             * 获取图片缓存实例
             */
            IntentKeys.bitmapCache = DeviceUtils.getInstance(mActivity).getDeviceId();
        }
    }

    /**
     * Wraps IntentKeys.currentValue, which is null until setCurrentValue runs and is shared by
     * every caller in the process.
     */
    class CurrentValueAccessor {

        public static String getCurrentValue() {
            return IntentKeys.currentValue;
        }

        public static void setCurrentValue(String value) {
            IntentKeys.currentValue = value;
        }
    }

    /**
     * Each getter passes SpUtils a default of the type it casts to, for example 0d for latitude,
     * so an unset latitude reads as 0.0. The cast needs the stored value to come back in that same
     * type, which the matching setter writes.
     */
    class UserPrefs {

        public static final String getHeadPortrait() {
            return (String) SpUtils.get(StringKeys.headPortrait, "");
        }

        public static final double getLatitude() {
            return (double) SpUtils.get(StringKeys.latitude, 0d);
        }

        public static final double getLongitude() {
            return (double) SpUtils.get(StringKeys.longitude, 0d);
        }

        public static final String getOpenid() {
            return (String) SpUtils.get(StringKeys.openid, "");
        }

        public static final String getOpenidType() {
            return (String) SpUtils.get(StringKeys.openidType, "");
        }

        public static final String getPhone() {
            return (String) SpUtils.get(StringKeys.phone, "");
        }

        public static final String getThirdHead() {
            return (String) SpUtils.get(StringKeys.thirdHead, "");
        }

        public static final String getUserName() {
            return (String) SpUtils.get(StringKeys.userName, "");
        }

        /**
         * Reads true when the flag has never been stored.
         */
        public static final boolean isUserStatus() {
            return (boolean) SpUtils.get(StringKeys.userStatus, true);
        }

        /**
         * Reads true until setFirst stores a value.
         */
        public static boolean isFirst() {
            return (boolean) SpUtils.get(StringKeys.isFirst, true);
        }

        public static void setFirst(boolean first) {
            SpUtils.put(StringKeys.isFirst, first);
        }

        public static final void setHeadPortrait(String headPortrait) {
            SpUtils.put(StringKeys.headPortrait, headPortrait);
        }

        public static final void setLatitude(double latitude) {
            SpUtils.put(StringKeys.latitude, latitude);
        }

        public static final void setLongitude(double longitude) {
            SpUtils.put(StringKeys.longitude, longitude);
        }

        public static final void setOpenid(String openid) {
            SpUtils.put(StringKeys.openid, openid);
        }

        public static final void setOpenidType(String type) {
            SpUtils.put(StringKeys.openidType, type);
        }

        public static final void setPhone(String phone) {
            SpUtils.put(StringKeys.phone, phone);
        }

        public static final void setThirdHead(String thirdHead) {
            SpUtils.put(StringKeys.thirdHead, thirdHead);

        }

        public static final void setUserName(String userName) {
            SpUtils.put(StringKeys.userName, userName);
        }

        public static final void setUserStatus(boolean userStatus) {
            SpUtils.put(StringKeys.userStatus, userStatus);
        }
    }

    /**
     * Login-related reads and writes through SpUtils; getSearchRecord and getUserInfo keep their
     * beans as JSON strings and parse them with a fresh Gson on every call.
     */
    class LoginPrefs {

        /**
         * 获取搜索历史记录
         */
        public static final SearchRecordBean getSearchRecord() {
            String json = (String) SpUtils.get(StringKeys.searchRecord, "");
            // Handles a null from SpUtils. An unset key gives the default empty string instead,
            // for which Gson's fromJson returns null, so callers must expect null in both cases.
            if (json == null) {
                return null;
            }
            return new Gson().fromJson(json, SearchRecordBean.class);
        }

        public static final String getUserToken() {
            return (String) SpUtils.get(StringKeys.userToken, "");
        }

        public static final int getUserId() {
            // An unset user id reads as 0.
            return (int) SpUtils.get(StringKeys.userId, 0);
        }

        public static final UserInfoBeans getUserInfo() {
            // Uses the literal key USERINFO, which is not among StringKeys, so whatever writes
            // this JSON must use the same literal.
            String json = (String) SpUtils.get("USERINFO", "");
            if (json == null) {
                return null;
            }
            return new Gson().fromJson(json, UserInfoBeans.class);
        }

        /*
         * 用户登录状态
         */

        public static final boolean isLogin() {
            // Reads the flag twice: once to log it under the tag islogin and once to return it.
            Log.d("islogin", (boolean) SpUtils.get(StringKeys.isLogin, false) + "  ");
            return (boolean) SpUtils.get(StringKeys.isLogin, false);
        }

        public static final void setLogin(boolean login) {
            SpUtils.put(StringKeys.isLogin, login);
        }

    }

    /**
     * Request-code constants whose values equal their name suffixes; nothing is defined for 10
     * through 15.
     */
    class RequestCodes {
        //startActivity跳转回调参数
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
        public static final int CODE_5 = 5;
        public static final int CODE_6 = 6;
        public static final int CODE_7 = 7;
        public static final int CODE_8 = 8;
        public static final int CODE_9 = 9;
        public static final int CODE_16 = 16;
        public static final int CODE_17 = 17;
        public static final int CODE_18 = 18;
        public static final int CODE_19 = 19;
    }
}
