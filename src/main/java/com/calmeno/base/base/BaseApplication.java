package com.calmeno.base.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.config.ConfigUtils;
import com.calmeno.base.config.ModuleInitNames;
import com.calmeno.base.constant.AppConstants.UserPrefs;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.common.event.InitEvent;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app object: global configuration, the WeChat API, the modules' start and "go to login".
 */
public class BaseApplication extends Application {

    private static final String BUGLY_APP_ID = "renrenchong";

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
                .withBuglyAppId(BUGLY_APP_ID)
                .init();
        CrashReport.setServerUrl(ApiConfig.BASE_URL);
        wxApi = WXAPIFactory.createWXAPI(this, IntentKeys.wechatAppId, true);
        wxApi.registerApp(IntentKeys.wechatAppId);
        initModules();
        EventBus.getDefault().register(this);
    }

    /**
     * Runs every module's onInitAhead step (isInitialized), then every module's onInitLow step
     * (initSdk), in the order ModuleInitNames lists them.
     */
    private void initModules() {
        List<ApplicationInitializer> initializers = new ArrayList<>();
        for (String name : ModuleInitNames.moduleInitClasses) {
            try {
                initializers.add((ApplicationInitializer) Class.forName(name).newInstance());
            } catch (Exception e) {
                LogUtils.e("module init " + name + ": " + e);
            }
        }
        for (ApplicationInitializer initializer : initializers) {
            initializer.isInitialized(this);
        }
        for (ApplicationInitializer initializer : initializers) {
            initializer.initSdk(this);
        }
    }

    /**
     * 去登录：MessageEvent(16) 的参数作为登录页的 extras
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getId() == 16) {
            Postcard postcard = ARouter.getInstance().build("/sign/Login");
            if (event.getHashMap() != null) {
                for (Object entry : event.getHashMap().entrySet()) {
                    Map.Entry<?, ?> extra = (Map.Entry<?, ?>) entry;
                    postcard.withString(String.valueOf(extra.getKey()), String.valueOf(extra.getValue()));
                }
            }
            postcard.navigation();
        }
    }

    /**
     * 同意隐私协议后不再询问
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitEvent(InitEvent event) {
        UserPrefs.setFirst(false);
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
