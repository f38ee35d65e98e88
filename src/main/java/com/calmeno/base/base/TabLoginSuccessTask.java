/*
 * Runs on the UI thread after a successful tab-screen IM login. It turns on auto-login, sets
 * AppConstants.imLoggedIn and CURRENT_USER, and passes the stored avatar and username to
 * BaseTabActivity.updateUserInfo, then reports true.
 */
package com.calmeno.base.base;

import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.common.entity.UserInfo;

class TabLoginSuccessTask implements Runnable {
    final TabLoginCallback owner;

    TabLoginSuccessTask(TabLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        UserInfo.getInstance().setAutoLogin(true);
        AppConstants.imLoggedIn = true;
        if (owner.primaryAccount) {
            AppConstants.CURRENT_USER = owner.userId;
        } else {
            AppConstants.CURRENT_USER = owner.userId;
        }
        // A thumb starting with "http" is used as-is and other thumbs get IMAGE_BASE_URL prefixed,
        // so "a/b.png" becomes IMAGE_BASE_URL + "a/b.png". A null thumb becomes an empty string
        // here, not null.
        if (com.calmeno.base.constant.AppConstants.LoginPrefs.getUserInfo().getThumb() != null && com.calmeno.base.constant.AppConstants.LoginPrefs.getUserInfo().getThumb().startsWith("http")) {
            owner.activity.updateUserInfo(com.calmeno.base.constant.AppConstants.LoginPrefs.getUserInfo().getThumb(), com.calmeno.base.constant.AppConstants.LoginPrefs.getUserInfo().getUsername());
        } else {
            owner.activity.updateUserInfo(com.calmeno.base.constant.AppConstants.LoginPrefs.getUserInfo().getThumb() == null ? "" : ApiConfig.IMAGE_BASE_URL + com.calmeno.base.constant.AppConstants.LoginPrefs.getUserInfo().getThumb(), com.calmeno.base.constant.AppConstants.LoginPrefs.getUserInfo().getUsername());
        }
        owner.callback.onLoginResult(true);
    }
}
