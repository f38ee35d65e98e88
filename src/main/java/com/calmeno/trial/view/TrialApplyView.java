/*
 * Declares callbacks to show an application result bean, or an error given as text.
 */
package com.calmeno.trial.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.TrialApplyBean;

public interface TrialApplyView extends BaseView {

    void showApplyResult(TrialApplyBean trialApplyBean);

    void showApplyError(String error);
}
