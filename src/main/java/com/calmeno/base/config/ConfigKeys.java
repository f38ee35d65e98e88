package com.calmeno.base.config;

/**
 * Keys into the shared AppConfig map; getValue throws unless a value was put for the key and init
 * has run.
 */
public enum  ConfigKeys {
    API_HOST,//接口地址
    APPLICATION_CONTEXT,//全局上下文
    CONFIG_READY,//配置初始化完成标志
    ICON,//图标
    LOADER_DELAYED,//加载延时
    INTERCEPTOR,//拦截器
    WE_CHAT_APP_ID, //微信AppId
    WE_CHAT_APP_SECRET,//微信Secret
    /**
     * Activity
     */
    ACTIVITY,
    HANDLER,
    JAVASCRIPT_INTERFACE,
    IS_SHOW_LOG,
    BUGLY_APP_ID
}
