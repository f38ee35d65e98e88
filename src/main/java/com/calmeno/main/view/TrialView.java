/*
 * Callbacks a TrialPresenter uses to show a trial count and an app template.
 */
package com.calmeno.main.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.VersionBean;

public interface TrialView extends BaseView {

    void showTrialNum(String num);

    void showTemplate(VersionBean bean, boolean isError);
}
