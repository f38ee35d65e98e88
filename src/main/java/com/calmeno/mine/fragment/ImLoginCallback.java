/*
 * Receives the result of a Tencent IM login and turns each outcome into a runnable passed to o1.c:
 * ImLoginFailedRunnable on error, LoginSuccessTask on success. Both runnables are given this
 * callback, so they read its fragment, outer login callback, isLogin flag and account.
 */
package com.calmeno.mine.fragment;

import com.blankj.utilcode.util.o1;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.utils.LogUtils;
import com.tencent.imsdk.v2.V2TIMCallback;

/**
 * 腾讯IM登录回调
 */
class ImLoginCallback implements V2TIMCallback {
    final BaseActivity.LoginCallback2 loginCallback;
    /**
     * Read by LoginSuccessTask: true stores the account in AppState.imUserIdA, false stores it in
     * AppState.imUserIdB.
     */
    final boolean isLogin;
    final String account;
    final MineFragment fragment;
    ImLoginCallback(MineFragment fragment, BaseActivity.LoginCallback2 loginCallback, boolean isLogin, String account) {
        this.fragment = fragment;
        this.loginCallback = loginCallback;
        this.isLogin = isLogin;
        this.account = account;
    }

    @Override
    public void onError(int errorCode, String errorInfo) {
        LogUtils.log ("login onError", "imLogin errorCode = " + errorCode + ", errorInfo = " + errorInfo);
        //登录失败做的事情
        o1.c(new ImLoginFailedRunnable(ImLoginCallback.this));
    }

    @Override
    public void onSuccess() {
        LogUtils.log ("login onSuccess", "onSuccess22");
        o1.c(new LoginSuccessTask(ImLoginCallback.this));
    }
}
