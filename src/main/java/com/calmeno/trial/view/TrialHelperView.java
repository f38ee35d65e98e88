/*
 * Declares the same helper, rule, error and empty callbacks as TrialHelperDetailView, plus
 * showProgress, whose flag shows or hides progress.
 */
package com.calmeno.trial.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.TrialHelperBean;
import com.calmeno.common.entity.TrialHelperRuleBean;

public interface TrialHelperView extends BaseView {
    void showHelper(TrialHelperBean trialHelperBean,boolean clearSelect);

    void showError(int code);

    void showEmptyView();

    void showHelperRule(TrialHelperRuleBean trialHelperRuleBean);

    void showProgress(boolean show);
}
