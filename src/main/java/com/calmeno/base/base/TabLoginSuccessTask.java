package com.calmeno.base.base;

import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.utils.AppGlobals;
import com.calmeno.common.entity.UserInfo;

class TabLoginSuccessTask implements Runnable {
    final TabLoginCallback owner;

    TabLoginSuccessTask(TabLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        UserInfo.getInstance().setAutoLogin(true);
        AppGlobals.imLoggedIn = true;
        if (owner.primaryAccount) {
            AppGlobals.primaryUserId = owner.userId;
        } else {
            AppGlobals.secondaryUserId = owner.userId;
        }
        if (com.calmeno.base.constant.AppConstants.LoginPrefs.getUserInfo().getThumb() != null && com.calmeno.base.constant.AppConstants.LoginPrefs.getUserInfo().getThumb().startsWith("http")) {
            owner.activity.updateUserInfo(com.calmeno.base.constant.AppConstants.LoginPrefs.getUserInfo().getThumb(), com.calmeno.base.constant.AppConstants.LoginPrefs.getUserInfo().getUsername());
        } else {
            owner.activity.updateUserInfo(ApiConfig.baseUrl + com.calmeno.base.constant.AppConstants.LoginPrefs.getUserInfo().getThumb(), com.calmeno.base.constant.AppConstants.LoginPrefs.getUserInfo().getUsername());
        }
        owner.callback.onLoginResult(true);
    }
}
