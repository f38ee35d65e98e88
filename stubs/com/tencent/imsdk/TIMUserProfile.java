// Stand-in for the Tencent IM SDK (com.tencent.imsdk, not usable here: the served aar needs libImSDK.so and
// Tencent's servers): only the members this app calls; a user's profile as the legacy API hands it out.
package com.tencent.imsdk;

import com.tencent.imsdk.v2.V2TIMUserFullInfo;

public class TIMUserProfile {
    private final String identifier;
    private final String nickName;
    private final String faceUrl;

    TIMUserProfile(V2TIMUserFullInfo info) {
        identifier = info.getUserID();
        nickName = info.getNickName();
        faceUrl = info.getFaceUrl();
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
