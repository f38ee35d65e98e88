package com.calmeno.trial.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.TrialReportBean;

import java.util.List;

/**
 * View contract for a trial's report list.
 */
public interface TrialReportView extends BaseView {

    /**
     * 显示报告
     * @param trialReportBeans 报告数据
     * @param clearSelect 是否刷新
     */
    void showReports(List<TrialReportBean> trialReportBeans,boolean clearSelect);

    /**
     * 显示失败
     * @param type 类型
     */
    void showError(int type);
}
