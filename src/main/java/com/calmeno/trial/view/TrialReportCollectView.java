/*
 * Declares callbacks to show collected reports with a clearSelect flag, an error type, or an empty
 * view.
 */
package com.calmeno.trial.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.TrialReportCollectBean;

import java.util.List;

public interface TrialReportCollectView extends BaseView {

    void showReportCollects(List<TrialReportCollectBean> trialReportCollectBeans,boolean clearSelect);

    void showError(int type);

    void showEmptyView();
}
