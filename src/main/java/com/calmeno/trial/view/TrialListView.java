/*
 * Declares callbacks to show MyTrialBean lists, refreshing or loading more according to the
 * refresh flag, plus an error type, an empty view and showRefreshDone.
 */
package com.calmeno.trial.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.MyTrialBean;

import java.util.List;

public interface TrialListView extends BaseView {
    /**
     * 根据加载类型判断是加载更多还是刷新数据
     * @param trialBeans 我的试用数据
     * @param refresh 是否刷新
     */
    void showTrials(List<MyTrialBean> trialBeans,boolean refresh);

    void showError(int type);

    void showEmptyView();

    void showRefreshDone();
}
