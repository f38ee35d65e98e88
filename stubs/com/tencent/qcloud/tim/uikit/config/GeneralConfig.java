// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the old TUIKit source module; not served, and the IM SDK
// under it needs a native library and Tencent's servers): only the members this app calls; the logged-in user's name and face shown by TUIKit.
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
    private String userFaceUrl;
    private String userNickname;

    public void setUserFaceUrl(String userFaceUrl) {
        this.userFaceUrl = userFaceUrl;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }
}
