/*
 * Startup hook for the pet-finding module: each callback only writes an error-level log line and
 * reports false.
 */
package com.calmeno.findpet;

import android.app.Application;

import com.calmeno.base.base.ApplicationInitializer;
import com.calmeno.base.utils.LogUtils;

/**
 * 寻宠初始化
 */
public class FindPetInitializer implements ApplicationInitializer {
    @Override
    public boolean isInitialized(Application application) {
        LogUtils.e("寻宠模块初始化 -- onInitAhead");
        return false;
    }

    @Override
    public boolean initSdk(Application application) {
        LogUtils.e("寻宠模块初始化 -- onInitLow");
        return false;
    }
}
