/*
 * Declares callbacks to show a TrialAcquireEntity with a clearSelect flag, or an integer error
 * code.
 */
package com.calmeno.trial.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.TrialAcquireEntity;

public interface TrialAcquireView extends BaseView {

    void showAcquire(TrialAcquireEntity trialAcquireEntity,boolean clearSelect);

    void showError(int code);

}
