/*
 * Module startup hook whose two callbacks each log one error-level line and return false, with no
 * SDK setup.
 */
package com.calmeno.sign;

import android.app.Application;

import com.calmeno.base.base.ApplicationInitializer;
import com.calmeno.base.utils.LogUtils;

public class SignModule implements ApplicationInitializer {

    @Override
    public boolean initSdk(Application application) {
        LogUtils.e("登录模块初始化 -- onInitLow");
        return false;
    }

    @Override
    public boolean isInitialized(Application application) {
        LogUtils.e("登录模块初始化 -- onInitAhead");
        return false;
    }

}
