/*
 * Wraps a list of ArcticleResultBean as one XBanner item. getXBannerUrl returns the stored list
 * reference instead of a URL string, and the title is always null.
 */
package com.calmeno.common.entity;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;

import java.util.List;

public class ArticleViewsInfo implements BaseBannerInfo {

    private List<ArcticleResultBean> info;

    public ArticleViewsInfo(List<ArcticleResultBean> info) {
        this.info = info;
    }

    @Override
    public List<ArcticleResultBean> getXBannerUrl() {
        return info;
    }

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
