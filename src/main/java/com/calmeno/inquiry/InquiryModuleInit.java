/*
 * Implements ApplicationInitializer with two hooks that each only write one error-level log line
 * through LogUtils and return false, doing no setup.
 */
package com.calmeno.inquiry;

import android.app.Application;

import com.calmeno.base.base.ApplicationInitializer;
import com.calmeno.base.utils.LogUtils;

public class InquiryModuleInit implements ApplicationInitializer {

    @Override
    public boolean initSdk(Application application) {
        LogUtils.e("问诊模块初始化 -- onInitLow");
        return false;
    }

    @Override
    public boolean isInitialized(Application application) {
        LogUtils.e("问诊模块初始化 -- onInitAhead");
        return false;
    }
}
