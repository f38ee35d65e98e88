/*
 * Initializer for this module whose two hooks each write one log line and return false, doing no
 * other setup.
 */
package com.calmeno.mine;

import android.app.Application;

import com.calmeno.base.base.ApplicationInitializer;
import com.calmeno.base.utils.LogUtils;

public class MineModuleInit implements ApplicationInitializer {
    @Override
    public boolean initSdk(Application application) {
        LogUtils.e("我的模块初始化 -- onInitLow");
        return false;
    }

    @Override
    public boolean isInitialized(Application application) {
        LogUtils.e("我的模块初始化 -- onInitAhead");
        return false;
    }
}
