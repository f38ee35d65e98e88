package com.calmeno.base.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.config.ConfigUtils;
import com.calmeno.base.constant.IntentKeys;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app object: global configuration and the WeChat API.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public IWXAPI wxApi;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ConfigUtils.init(this)
                .withApiHost(ApiConfig.API_HOST)
                .withLoaderDelay(1000L)
                .init();
        wxApi = WXAPIFactory.createWXAPI(this, IntentKeys.wechatAppId, true);
        wxApi.registerApp(IntentKeys.wechatAppId);
    }

    /**
     * The store channel from the UMENG_CHANNEL meta-data, or "" when there is none.
     */
    public String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        return "";
    }
}
