/*
 * Adapts a list of TrialReportBean to the xbanner library's BaseBannerInfo, returning the list
 * itself as the banner data.
 */
package com.calmeno.common.entity;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;

import java.util.List;

public class TrialReportInfo implements BaseBannerInfo {

  private List<TrialReportBean> info;

  public TrialReportInfo(List<TrialReportBean> info) {
    this.info = info;
  }

  @Override
  public List<TrialReportBean> getXBannerUrl() {
    return this.info;
  }

  @Override
  public String getXBannerTitle() {
    // Always null; this wrapper supplies no title.
    return null;
  }
}
