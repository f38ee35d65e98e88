/*
 * Keeps app-wide configuration in one static map, mostly keyed by ConfigKeys. Callers fill it
 * through chained setters such as withApiHost, addInterceptor and showLog, then seal it with
 * init(). InstanceHolder creates the single instance lazily, and its constructor seeds the ready
 * flag as false and stores a Handler. Reads go through getValue, which refuses to answer until
 * init() has set the ready flag, so the order is: get the instance, call setters, call init(),
 * then read. getValues hands out the raw map without that check.
 */
package com.calmeno.base.config;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;

import lib.log.core.ConsoleLogAdapter;
import lib.log.core.FileLogAdapter;
import lib.log.core.LogManager;

import com.calmeno.base.debug.LogHelper;
import com.calmeno.base.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Interceptor;

/**
 * desc  : 应用配置入口处
 */

public final class AppConfig {

    /**
     * Static and shared by every caller; a second put under the same key replaces the first, so
     * calling a setter twice keeps only the last value.
     */
    private static final HashMap<Object, Object> values = new HashMap<>();
    /**
     * Built when the class initializes; the no-argument Handler constructor binds it to the Looper
     * of the thread that loads AppConfig, and throws if that thread has no Looper.
     */
    private static final Handler mainHandler = new Handler();
    /**
     * Collects every interceptor passed to addInterceptor, duplicates included.
     */
    private static final ArrayList<Interceptor> interceptors = new ArrayList<>();

    private AppConfig() {
        values.put(ConfigKeys.CONFIG_READY, false);
        values.put(ConfigKeys.HANDLER, mainHandler);
    }

    /**
     * The constructor always stores the ready flag, so this unboxing never sees null; it throws
     * until init() has stored true.
     */
    private void checkReady() {
        boolean isReady = (boolean) values.get(ConfigKeys.CONFIG_READY);
        if (!isReady) {
            throw new RuntimeException("Configuration is not ready,call configure");
        }
    }

    //单例对象
    private static class InstanceHolder {
        private static final AppConfig instance = new AppConfig();
    }

    //获取单例对象
    static AppConfig getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 配置初始化结束
     */
    public final void init() {
        // Each call to init registers one console adapter and one file adapter with LogManager.
        LogManager.addAdapter(new ConsoleLogAdapter());
        LogManager.addAdapter(new FileLogAdapter());
        values.put(ConfigKeys.CONFIG_READY, true);
        // Logging stays on unless showLog(false) was called: with no IS_SHOW_LOG entry the lookup
        // returns null, and !FALSE.equals(null) is true.
        final boolean isShowLog = !Boolean.FALSE.equals(values.get(ConfigKeys.IS_SHOW_LOG));
        LogUtils.setDebug(isShowLog);
        LogHelper.setEnabled(isShowLog);
    }

    final <T> T getValue(Object key) {
        checkReady();
        // A key that was never set and a key stored as null both end here; for example, reading
        // API_HOST without withApiHost throws "API_HOST IS NULL".
        if (values.get(key) == null) {
            throw new NullPointerException(key.toString() + " IS NULL");
        }
        // The cast is unchecked, so a wrong T shows up only as a ClassCastException at the
        // caller's assignment.
        return (T) values.get(key);
    }

    final HashMap<Object, Object> getValues() {
        return values;
    }

    /**
     * 是否显示Log
     */
    public final AppConfig showLog(boolean showLog) {
        values.put(ConfigKeys.IS_SHOW_LOG, showLog);
        return this;
    }

    /**
     * 传入Activity
     */
    public final AppConfig withActivity(Activity activity) {
        values.put(ConfigKeys.ACTIVITY, activity);
        return this;
    }

    /**
     * 接口地址
     */
    public final AppConfig withApiHost(String host) {
        values.put(ConfigKeys.API_HOST, host);
        return this;
    }

    /**
     * Bugly App id
     */
    public final AppConfig withBuglyAppId(String appId) {
        values.put(ConfigKeys.BUGLY_APP_ID, appId);
        return this;
    }

    /**
     * 添加全局拦截器
     */
    public final AppConfig addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        // Puts the same list object each time, so the map entry always reflects every interceptor
        // added so far.
        values.put(ConfigKeys.INTERCEPTOR, interceptors);
        return this;
    }

    /**
     * 设置Javascript 接口名称
     */
    public AppConfig withJavascriptInterface(@NonNull String name) {
        values.put(ConfigKeys.JAVASCRIPT_INTERFACE, name);
        return this;
    }

    /**
     * 配置加载延时
     */
    public final AppConfig withLoaderDelay(long delayed) {
        values.put(ConfigKeys.LOADER_DELAYED, delayed);
        return this;
    }

    /**
     * 配置微信APP ID
     */
    public final AppConfig withWeChatAppId(String appId) {
        values.put(ConfigKeys.WE_CHAT_APP_ID, appId);
        return this;
    }

    /**
     * 配置微信APP Secret
     */
    public final AppConfig withWeChatAppSecret(String appSecret) {
        values.put(ConfigKeys.WE_CHAT_APP_SECRET, appSecret);
        return this;
    }

}
