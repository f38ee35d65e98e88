/*
 * View contract driven by RegisterPresenter2. It receives the verification-code response and the
 * registration result carrying the decoded user info.
 */
package com.calmeno.sign.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.RegisterResultBean;
import com.calmeno.common.entity.RegisterResultsBean;

public interface RegisterView extends BaseView {
    void onRegisterSuccess(RegisterResultsBean registerResultsBean);
    void onCodeSent(RegisterResultBean bean);
}
