/*
 * Declares two callbacks: one shows a TrialOrderResultBean, and the other shows an empty view.
 */
package com.calmeno.trial.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.TrialOrderResultBean;

public interface TrialOrderView extends BaseView {
    /**
     * 显示订单结果
     * @param trialOrderResultBean 订单数据
     */
    void showOrderResult(TrialOrderResultBean trialOrderResultBean);

    void showEmptyView();
}
