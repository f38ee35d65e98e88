/*
 * Callbacks for an extended inquiry detail screen: a price, refresh and swipe control, loading
 * image on and off, detail pages with a refresh flag, location, and the showEmpty3 and
 * showNoNetwork states.
 */
package com.calmeno.inquiry.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.InquityDetailResultBean;
import com.calmeno.common.entity.LocationResultBean;

public interface InquiryDetailExtView extends BaseView {

    void showPrice(float z);

    /**
     * 刷新当前
     * @param b
     */
    void setRefreshing(boolean b);

    void setSwipeEnabled(boolean b);
    /**
     * 显示loading
     */
    void showLoadingImage();

    /**
     * 关闭loading
     */
    void dismissLoadingImage();

    void showInquiryDetailPage(InquityDetailResultBean inquityDetailBean, boolean refresh);
    /**
     * 城市
     * @param locationResultBean
     */
    void showLocation(LocationResultBean locationResultBean);

    void showEmpty3();

    void showNoNetwork();
}
