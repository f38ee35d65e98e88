/*
 * Main-module application initializer whose two hooks each only write an error-level log line and
 * return false.
 */
package com.calmeno.main;

import android.app.Application;

import com.calmeno.base.base.ApplicationInitializer;
import com.calmeno.base.utils.LogUtils;

public class MainModuleInit implements ApplicationInitializer {
    @Override
    public boolean isInitialized(Application application) {
        LogUtils.e("主框模块初始化 -- onInitAhead");
        return false;
    }

    @Override
    public boolean initSdk(Application application) {
        LogUtils.e("主框模块初始化 -- onInitLow");
        return false;
    }

}
