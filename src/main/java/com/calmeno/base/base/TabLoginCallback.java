/*
 * Login result handler for BaseTabActivity. It posts TabLoginSuccessTask or TabLoginFailedTask to
 * the UI thread, and those tasks read the activity, callback, primaryAccount and userId stored
 * here. Errors are also logged under the activity's className.
 */
package com.calmeno.base.base;

import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

class TabLoginCallback implements IUIKitCallBack {
    final BaseTabActivity activity;
    final BaseTabActivity.LoginCallback callback;
    final boolean primaryAccount;
    final String userId;

    TabLoginCallback(BaseTabActivity activity, BaseTabActivity.LoginCallback callback, boolean primaryAccount, String userId) {
        this.activity = activity;
        this.callback = callback;
        this.primaryAccount = primaryAccount;
        this.userId = userId;
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        activity.runOnUiThread(new TabLoginFailedTask(this));
        Log.i(activity.className, "imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onSuccess(Object data) {
        activity.runOnUiThread(new TabLoginSuccessTask(this));
    }
}
