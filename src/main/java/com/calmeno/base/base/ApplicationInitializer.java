/*
 * Contract for checking whether an SDK is already set up, and for setting it up.
 */
package com.calmeno.base.base;

import android.app.Application;

public interface ApplicationInitializer {

    /**
     * 是否已初始化
     */
    boolean isInitialized(Application application);

    /**
     * 初始化
     */
    boolean initSdk(Application application);
}
