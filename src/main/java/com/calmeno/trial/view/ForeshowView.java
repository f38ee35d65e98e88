package com.calmeno.trial.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.ForeshowBean;

import java.util.List;

/**
 * View contract for upcoming trials, supporting both refresh and load-more.
 */
public interface ForeshowView extends BaseView {

    /**
     * 根据加载类型判断是加载更多还是刷新
     * @param foreshowBeans 预告试用数据
     * @param refresh 是否刷新
     */
    void showForeshows(List<ForeshowBean> foreshowBeans,boolean refresh);

    /**
     * 显示链接失败
     * @param type 类型
     */
    void showError(int type);

    /**
     * 显示空view
     */
    void showEmptyView();
}
