// Stand-in for the Tencent IM SDK (com.tencent.imsdk, not usable here: the served aar needs libImSDK.so and
// Tencent's servers): only the members this app calls; the login is the one of V2TIMManager.
package com.tencent.imsdk;

import com.tencent.imsdk.v2.V2TIMManager;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    public static TIMManager getInstance() {
        return instance;
    }

    public String getLoginUser() {
        return V2TIMManager.getInstance().getLoginUser();
    }
}
