/*
 * Records a successful IM login in shared state, then refreshes the fragment's own profile and
 * reports success to the outer callback. The auto-login flag and AppState fields are set before
 * updateSelfInfo and onLoginResult are called, so those calls run with the login already recorded.
 */
package com.calmeno.mine.fragment;

import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.constant.AppConstants.LoginPrefs;
import com.calmeno.base.utils.AppState;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.common.entity.UserInfo;

class LoginSuccessTask implements Runnable{
    final ImLoginCallback callback;
    LoginSuccessTask(ImLoginCallback loginCallback){
        this.callback = loginCallback;
    }

    @Override
    public void run() {
        //登录成功保存当前登录状态
        UserInfo.getInstance().setAutoLogin(true);
        AppState.imLoggedIn = true;
        if (callback.isLogin) {
            AppState.imUserIdA = callback.account;
        } else {
            AppState.imUserIdB = callback.account;
        }
        String thumb = LoginPrefs.getUserInfo().getThumb();
        String username = LoginPrefs.getUserInfo().getUsername();

        // A relative thumb such as "/a.png" becomes ApiConfig.baseUrl + "/a.png"; a null value or
        // one starting with "http" is used as is.
        if (thumb != null && !thumb.startsWith("http")) {
            thumb = ApiConfig.baseUrl + thumb;
        }
        callback.fragment.updateSelfInfo(thumb, username);
        LogUtils.log ("onSuccess", "onSuccess23");
        callback.loginCallback.onLoginResult(true);


    }
}
