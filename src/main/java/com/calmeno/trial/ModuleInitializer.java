/*
 * Initializer for the trial module that only writes a log line through LogUtils.e in each hook;
 * both isInitialized and initSdk then return false.
 */
package com.calmeno.trial;

import android.app.Application;

import com.calmeno.base.base.ApplicationInitializer;
import com.calmeno.base.utils.LogUtils;

public class ModuleInitializer implements ApplicationInitializer{
    @Override
    public boolean isInitialized(Application context) {
        LogUtils.e("试用模块初始化 -- onInitAhead");
        return false;
    }

    @Override
    public boolean initSdk(Application context) {
        LogUtils.e("试用模块初始化 -- onInitLow");
        return false;
    }
}
