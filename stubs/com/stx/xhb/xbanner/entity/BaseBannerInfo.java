// Stand-in for XBanner (not served): only the members this app calls. Pages swipe in a ViewPager; no autoplay.
package com.stx.xhb.xbanner.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
