/*
 * Declares callbacks for helper details: helper data with a clearSelect flag, the helper rule, an
 * error code, or an empty view.
 */
package com.calmeno.trial.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.TrialHelperBean;
import com.calmeno.common.entity.TrialHelperRuleBean;

public interface TrialHelperDetailView extends BaseView {

    void showError(int code);

    void showEmptyView();

    void showHelperRule(TrialHelperRuleBean trialHelperRuleBean);

    void showHelper(TrialHelperBean trialHelperBean,boolean clearSelect);
}
