/*
 * Declares callbacks to show a MyTrialUnbeginBean list with a clearSelect flag, an error type
 * code, or an empty view.
 */
package com.calmeno.trial.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.MyTrialUnbeginBean;

import java.util.List;

public interface UnbeginTrialView extends BaseView {

    /**
     * 根据状态展示试用
     * @param trialUnbeginBeans 试用数据
     */
    void showUnbeginTrials(List<MyTrialUnbeginBean> trialUnbeginBeans,boolean clearSelect);

    void showError(int type);

    void showEmptyView();

}
