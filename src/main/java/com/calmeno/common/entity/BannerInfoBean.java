/*
 * Holds one string for an XBanner item: getInfo, setInfo and getXBannerUrl all read or write the
 * same url field, and getXBannerTitle always returns null.
 */
package com.calmeno.common.entity;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;

public class BannerInfoBean implements BaseBannerInfo {

    private String url;

    public BannerInfoBean(String url){
        this.url=url;
    }

    public String getInfo() {
        return url;
    }

    public void setInfo(String url) {
        this.url = url;
    }

    @Override
    public String getXBannerUrl() {
        return url;
    }


    /**
     * Leaves url null until setInfo is called.
     */
    public BannerInfoBean() {
    }

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
