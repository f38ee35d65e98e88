// Stand-in for the Tencent IM SDK (com.tencent.imsdk, not usable here: the served aar needs libImSDK.so and
// Tencent's servers): only the members this app calls. Login state and profiles live in this JVM
// (V2TIMStore); any non-empty user id and sig log in.
package com.tencent.imsdk.v2;

public class V2TIMManager {
    private static final V2TIMManager instance = new V2TIMManager();
    private volatile String loginUser;

    public static V2TIMManager getInstance() {
        return instance;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            if (callback != null) {
                callback.onError(V2TIMStore.ERR_INVALID_PARAMETERS, "invalid userID or userSig");
            }
            return;
        }
        V2TIMStore.addUser(userID);
        loginUser = userID;
        V2TIMStore.notifyChanged();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        V2TIMStore.notifyChanged();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        String self = loginUser;
        if (self == null) {
            if (callback != null) {
                callback.onError(V2TIMStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        V2TIMStore.setUserInfo(self, info);
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
