/*
 * Declares the largest callback set in this package, for a report detail screen: loading image
 * toggles, error and empty states, the report detail bean and report list, page and count display,
 * tips and messages, and a pay result. Several callbacks take raw integers or strings, such as
 * isPay, type and status. Their meaning is set by the caller and the implementer, not by this
 * interface.
 */
package com.calmeno.trial.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.ReportBean;
import com.calmeno.common.entity.ReportDetailBean;

import java.util.List;

public interface TrialReportDetailView extends BaseView {

    void showLoadingImage();

    void dismissLoadingImage();

    void showError(int code);

    void showEmptyView();
    /**
     * 显示结果
     */
    void showResultText(String isTime,String time);

    /**
     * 显示页码
     * @param page 当前页
     */
    void showPageResult(int page, int count);

    /**
     * 显示提示
     * @param message 信息
     */
    void showMessageCode(String message,int isPay);

    void showCount(int count);

    void showShowError(int position);

    void showReportDetail(ReportDetailBean reportDetailBean);

    void showReports(List<ReportBean> reportBeans);

    void showPageInfo(String text, int page, int type);

    void showTip2(String tip2);

    void showPayResult(String orderSn, int payType, String payUrl);

    void showToast8(String message);

    void showStatus(int status);


}
