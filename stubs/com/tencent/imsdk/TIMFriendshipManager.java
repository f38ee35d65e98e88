// Stand-in for the Tencent IM SDK (com.tencent.imsdk, not usable here: the served aar needs libImSDK.so and
// Tencent's servers): only the members this app calls. Profiles come from V2TIMStore, in this JVM.
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.v2.V2TIMStore;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /** The profile held locally, or null. */
    public TIMUserProfile queryUserProfile(String identifier) {
        V2TIMUserFullInfo info = V2TIMStore.getUserInfo(identifier);
        return info == null ? null : new TIMUserProfile(info);
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> callBack) {
        TIMUserProfile profile = queryUserProfile(TIMManager.getInstance().getLoginUser());
        if (callBack == null) {
            return;
        }
        if (profile == null) {
            callBack.onError(V2TIMStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else {
            callBack.onSuccess(profile);
        }
    }

    /** This app adds no friends, so the list is empty. */
    public void getFriendList(TIMValueCallBack<List<TIMFriend>> callBack) {
        if (callBack == null) {
            return;
        }
        if (TIMManager.getInstance().getLoginUser() == null) {
            callBack.onError(V2TIMStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else {
            callBack.onSuccess(new ArrayList<TIMFriend>());
        }
    }

    /** The profiles of those users who are known (have logged in once). */
    public void getUsersProfile(List<String> users, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        List<TIMUserProfile> profiles = new ArrayList<>();
        for (String user : users) {
            TIMUserProfile profile = queryUserProfile(user);
            if (profile != null) {
                profiles.add(profile);
            }
        }
        if (callBack != null) {
            callBack.onSuccess(profiles);
        }
    }
}
