/*
 * Callbacks for an inquiry detail screen: the whole detail result, loading image on and off,
 * refresh indicator and location.
 */
package com.calmeno.inquiry.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.InquityDetailResultBean;
import com.calmeno.common.entity.LocationResultBean;

public interface InquiryDetailView extends BaseView {

    void showInquiryDetail(InquityDetailResultBean inquityDetailResultBean);

    /**
     * 显示loading
     */
    void showLoadingImage();

    /**
     * 关闭loading
     */
    void dismissLoadingImage();

    void setRefreshing(boolean b);

    void showLocation(LocationResultBean locationResultBean);
}
