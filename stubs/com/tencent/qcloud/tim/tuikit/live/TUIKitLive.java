// Stand-in for TUIKitLive (com.tencent.qcloud.tim.tuikit.live, not served; the IM SDK under it needs a native
// library and Tencent's servers): only the member this app calls.
package com.tencent.qcloud.tim.tuikit.live;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class TUIKitLive {
    private static TIMUserProfile loginUserInfo;

    /** Reloads the logged-in user's profile used by the live module; the callback may be null. */
    public static void refreshLoginUserInfo(IUIKitCallBack callback) {
        loginUserInfo = TIMFriendshipManager.getInstance().queryUserProfile(TIMManager.getInstance().getLoginUser());
        if (callback == null) {
            return;
        }
        if (loginUserInfo == null) {
            callback.onError("TUIKitLive", 6014, "not logged in");
        } else {
            callback.onSuccess(loginUserInfo);
        }
    }
}
