/*
 * Carries a share type string, an int type and a pet id; the shorter constructors leave type at -1
 * and petid null, so those values remain whenever the matching arguments are not passed.
 */
package com.calmeno.common.event;

public class ShareEvnet {
    public String shareType = "";
    public int type=-1;
    public String petid;

    public ShareEvnet(String shareType) {
        this.shareType = shareType;
    }

    public ShareEvnet(String shareType, int type) {
        this.shareType = shareType;
        this.type = type;
    }

    public ShareEvnet(String shareType, int type, String petid) {
        this.shareType = shareType;
        this.type = type;
        this.petid = petid;
    }
}
