package com.calmeno.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calmeno.base.base.ApplicationInitializer;
import com.calmeno.base.utils.LogUtils;
import com.igexin.sdk.PushManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.io.File;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;

/**
 * 基础模块初始化：路由、IM、推送
 */
public class BaseModuleInit implements ApplicationInitializer {

    private static final String ROUTES_PACKAGE = "com/alibaba/android/arouter/routes";

    @Override
    public boolean isInitialized(Application application) {
        LogUtils.e("基础模块初始化 -- onInitAhead");
        registerRoutes();
        ARouter.init(application);
        return false;
    }

    @Override
    public boolean initSdk(Application application) {
        LogUtils.e("基础模块初始化 -- onInitLow");
        TUIKit.init(application, 0, TUIKitConfigs.getConfigs());
        PushManager.getInstance().initialize(application);
        return false;
    }

    /**
     * Hands ARouter the generated route classes found on the class path, as its Gradle register
     * plugin does, since they cannot be found by scanning a dex file here.
     */
    private void registerRoutes() {
        try {
            Method register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter").getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            Enumeration<URL> dirs = getClass().getClassLoader().getResources(ROUTES_PACKAGE);
            while (dirs.hasMoreElements()) {
                for (String name : classNames(dirs.nextElement())) {
                    if (name.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$[^.$]*")) {
                        register.invoke(null, ROUTES_PACKAGE.replace('/', '.') + "." + name);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("registerRoutes " + e);
        }
    }

    private List<String> classNames(URL dir) throws Exception {
        List<String> names = new ArrayList<>();
        if ("jar".equals(dir.getProtocol())) {
            Enumeration<JarEntry> entries = ((JarURLConnection) dir.openConnection()).getJarFile().entries();
            while (entries.hasMoreElements()) {
                String entry = entries.nextElement().getName();
                if (entry.startsWith(ROUTES_PACKAGE + "/") && entry.endsWith(".class")) {
                    names.add(entry.substring(ROUTES_PACKAGE.length() + 1, entry.length() - ".class".length()));
                }
            }
        } else if ("file".equals(dir.getProtocol())) {
            String[] files = new File(dir.toURI()).list();
            for (String file : files == null ? new String[0] : files) {
                if (file.endsWith(".class")) {
                    names.add(file.substring(0, file.length() - ".class".length()));
                }
            }
        }
        return names;
    }
}
