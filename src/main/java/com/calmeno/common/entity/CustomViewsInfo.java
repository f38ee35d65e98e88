/*
 * Wraps either a url string or an AdvResultBean as an XBanner item. getInfo, getUrl and
 * getXBannerUrl all return the same url field, and the title is always null.
 */
package com.calmeno.common.entity;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;

public class CustomViewsInfo implements BaseBannerInfo {


    private String url;//轮播图url
    private AdvResultBean advResultBean;

    public CustomViewsInfo(String url){
        this.url=url;
    }

    public AdvResultBean getAdvResultBean() {
        return advResultBean;
    }

    public String getInfo() {
        return url;
    }
    public String getUrl() {
        return url;
    }

    public void setAdvResultBean(AdvResultBean advResultBean) {
        this.advResultBean = advResultBean;
    }

    public void setInfo(String url) {
        this.url = url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getXBannerUrl() {
        return url;
    }


    /**
     * This constructor sets only advResultBean and does not take the bean's url, so getXBannerUrl
     * returns null until setUrl or setInfo is called.
     */
    public CustomViewsInfo(AdvResultBean advResultBean) {
        this.advResultBean = advResultBean;
    }

    public CustomViewsInfo() {
    }

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
