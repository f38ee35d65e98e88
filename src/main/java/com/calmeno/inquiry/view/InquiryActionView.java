/*
 * Callbacks for an inquiry screen covering request, submit and save results, order status, state
 * and counts, free price and free doctor data, payment data, inquiry detail and package details,
 * disease lists, location, title and toasts. It also covers the Gif dialog and loading, load-more
 * and empty-view control.
 */
package com.calmeno.inquiry.view;

import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.FreeOnLineDoctorBean;
import com.calmeno.common.entity.FreePriceBean;
import com.calmeno.common.entity.InquityDetailResultBean;
import com.calmeno.common.entity.InquityDiseaseItemBean;
import com.calmeno.common.entity.InquityDiseaseResultsBean;
import com.calmeno.common.entity.InquityRequestResultBean;
import com.calmeno.common.entity.InquitySaveBean;
import com.calmeno.common.entity.LocationResultBean;
import com.calmeno.common.entity.WXPayBean;

import java.util.List;

public interface InquiryActionView extends BaseView {

    void showRequestResult(InquityRequestResultBean inquityRequestResultBean, boolean create, String by_profs);

    void showSubmitResult(String status, int state, String message);

    /**
     * Alipay data comes as a plain String, while WeChat Pay data comes as a WXPayBean through
     * showWxPay.
     */
    void showAliPay(String message01);

    /**
     * State is a bare int here, in showSubmitResult and in showOrderStatus; the interface gives
     * its codes no names.
     */
    void showState(int state);

    void updateCount(int code, int size);

    void showOrderStatus(String orderStatus, int state);

    void showFreePrice(FreePriceBean freePriceBean);

    void showSaveResult(InquitySaveBean inquitySaveBean);


    void showWxPay(WXPayBean wxPayBean);

    void showInquiryDetail(InquityDetailResultBean inquityDetailResultBean);

    void showDiseaseResults(InquityDiseaseResultsBean inquityDiseaseResultsBean);

    void showFreeDoctor(FreeOnLineDoctorBean freeOnLineDoctorBean);

    /**
     *套餐详情隐藏弹窗
     *
     */
    void hideGifDialog();

    /**
     *套餐详情显示弹窗
     *
     */
    void showGifDialog();

    /**
     * 查询常见疾病集合
     * @param list
     */
    void showDiseaseItems(List<InquityDiseaseItemBean> list);

    void showToastText(String msg);
    /**
     * 城市
     * @param locationResultBean
     */
    void showLocation(LocationResultBean locationResultBean);

    /**
     * Separate from setLoadMoreEnabled, which has its own switch below.
     */
    void setLoadingEnabled(boolean b);

    /**
     * 隐藏loading
     */
    void showRefreshDone();

    /**
     *套餐详情
     * @param catesBean
     */
    void showCates(InquityDetailResultBean.CatesBean catesBean, boolean refresh);

    void showResponse(BaseResponse response);

    void showTitle(String text);

    void showCount(int count);
    /**
     * 加载更多
     */
    void setLoadMoreEnabled(boolean b);
    /**
     * 显示空view
     */
    void showEmptyView();
}
