/*
 * Wraps a list of InquityHotDoctorResultItemBean as one XBanner item. getXBannerUrl returns the
 * stored list reference instead of a URL string, and the title is always null.
 */
package com.calmeno.common.entity;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;

import java.util.List;

public class DoctorViewsInfo implements BaseBannerInfo {

    private List<InquityHotDoctorResultItemBean> info;

    public DoctorViewsInfo(List<InquityHotDoctorResultItemBean> info) {
        this.info = info;
    }

    @Override
    public List<InquityHotDoctorResultItemBean> getXBannerUrl() {
        return info;
    }

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
