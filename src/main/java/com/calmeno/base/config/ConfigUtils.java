/*
 * Static shortcuts over the AppConfig singleton. init writes the application context through
 * getValues, which skips the ready check, and returns the instance so setters can be chained.
 * Every other read goes through getValue, so getContext and getHandler throw until
 * AppConfig.init() has run.
 */
package com.calmeno.base.config;

import android.content.Context;
import android.os.Handler;

/**
 * desc   : 配置文件工具类
 */

public final class ConfigUtils {

    /**
     * 初始化配置并获取配置实例
     */
    public static AppConfig init(Context context) {
        AppConfig.getInstance().getValues().put(ConfigKeys.APPLICATION_CONTEXT, context.getApplicationContext());
        return AppConfig.getInstance();
    }

    /**
     * 获取全局上下文
     */
    public static Context getContext() {
        return get(ConfigKeys.APPLICATION_CONTEXT);
    }

    /**
     * 获取全局配置实例
     */
    public static AppConfig getConfig() {
        return AppConfig.getInstance();
    }

    //获取Key对应的值
    public static <T> T get(Object key) {
        return getConfig().getValue(key);
    }

    //获取主线程Handler对象
    public static Handler getHandler() {
        return (Handler) get(ConfigKeys.HANDLER);
    }
}
