/*
 * Registration view callbacks: one receives the full registration result, the other the
 * verification-code response.
 */
package com.calmeno.sign.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.RegisterResultBean;
import com.calmeno.common.entity.RegisterResultsBean;

public interface RegisterResultView extends BaseView {
    void onRegisterSuccess(RegisterResultsBean bean);
    void onCodeSent(RegisterResultBean bean);
}
