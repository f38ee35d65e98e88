/*
 * Implements both initializer hooks as stubs. Each logs a message naming its phase through
 * LogUtils.e and returns false, doing no other work.
 */
package com.calmeno.web;

import android.app.Application;

import com.calmeno.base.base.ApplicationInitializer;
import com.calmeno.base.utils.LogUtils;

public class WebModuleInitializer implements ApplicationInitializer {
    @Override
    public boolean isInitialized(Application application) {
        LogUtils.e("Web模块初始化 -- onInitAhead");
        return false;
    }

    @Override
    public boolean initSdk(Application application) {
        LogUtils.e("Web模块初始化 -- onInitLow");
        return false;
    }
}
