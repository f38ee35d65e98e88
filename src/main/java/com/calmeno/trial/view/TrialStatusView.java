package com.calmeno.trial.view;

import com.calmeno.base.base.mvp.BaseView;

/**
 * View contract for trial status paging and counts.
 */
public interface TrialStatusView extends BaseView {
    /**
     * 显示页面结果
     * @param page 页面
     * @param count 总数量
     */
    void showPageResult(int page, int count);

    void showMessageCode(String message,int code);

    void showCount(int count);

    void showEmptyView();
}
