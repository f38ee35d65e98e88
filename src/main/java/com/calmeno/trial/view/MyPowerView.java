/*
 * Declares screen callbacks for a power result with a clearSelect flag, an error type code, an
 * empty view, and helper rules.
 */
package com.calmeno.trial.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.MyPowerResultBean;
import com.calmeno.common.entity.TrialHelperRuleBean;

public interface MyPowerView extends BaseView {
    void showPowerResult(MyPowerResultBean myPowerResultBean,boolean clearSelect);

    void showError(int type);

    void showEmptyView();

    void showHelperRule(TrialHelperRuleBean trialHelperRuleBean);
}
