/*
 * Callbacks for a doctor detail screen: doctor data shown whole or by page with a refresh flag,
 * loading image on and off, page number, and a follow result as a GuanzhuBean.
 */
package com.calmeno.inquiry.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.DoctorDetailBean;
import com.calmeno.common.entity.GuanzhuBean;

public interface DoctorDetailView extends BaseView {

    void showDoctorInfo(DoctorDetailBean doctorDetailBean);

    /**
     * 显示loading
     */
    void showLoadingImage();

    /**
     * 关闭loading
     */
    void dismissLoadingImage();

    /**
     * 加载更多数据时更新page页
     */
    void setPage(int page);

    void showFollowResult(GuanzhuBean guanzhuBean);

    void showDoctorInfoPage(DoctorDetailBean doctorDetailBean, boolean refresh);
}
