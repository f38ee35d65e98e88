/*
 * Declares callbacks to show a TrialReportBean list, where clearSelect marks a refresh, or an
 * error type code.
 */
package com.calmeno.trial.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.TrialReportBean;

import java.util.List;

public interface TrialReportListView extends BaseView {

    /**
     * 显示报告
     * @param trialReportBeans 报告数据
     * @param clearSelect 是否刷新
     */
    void showReports(List<TrialReportBean> trialReportBeans,boolean clearSelect);

    void showError(int type);
}
