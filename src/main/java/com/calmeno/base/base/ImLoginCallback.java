/*
 * Receives the TUIKit login outcome for BaseFragmentActivity.imLogin and moves handling to the UI
 * thread by posting LoginSuccessTask or LoginFailedTask. Those tasks read activity, callback,
 * primaryAccount and userId back through their owner reference, and the fields are fixed at
 * construction.
 */
package com.calmeno.base.base;

import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.calmeno.base.callback.BooleanCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

class ImLoginCallback implements IUIKitCallBack {
    final BaseFragmentActivity activity;
    final BooleanCallback callback;
    final boolean primaryAccount;
    final String userId;

    ImLoginCallback(BaseFragmentActivity activity, BooleanCallback callback, boolean primaryAccount, String userId) {
        this.activity = activity;
        this.callback = callback;
        this.primaryAccount = primaryAccount;
        this.userId = userId;
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        // The failure task is queued first, and the error is then logged on the callback's own
        // thread using the activity's tag.
        activity.runOnUiThread(new LoginFailedTask(this));
        Log.i(activity.tag, "imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onSuccess(Object data) {
        activity.runOnUiThread(new LoginSuccessTask(this));
    }
}
