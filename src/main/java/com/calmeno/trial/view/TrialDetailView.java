/*
 * Declares the callbacks for a trial detail screen that draws several separate sections: the goods
 * detail, the acquire entity, a report list, helper rules, helper data, and load-more. Reports and
 * helpers each have their own empty callback, apart from the page-wide showEmptyView.
 */
package com.calmeno.trial.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.TrialAcquireEntity;
import com.calmeno.common.entity.TrialHelperBean;
import com.calmeno.common.entity.TrialHelperRuleBean;
import com.calmeno.common.entity.TrialReportBean;
import com.calmeno.common.entity.TrialShopDetailBean;

import java.util.List;

public interface TrialDetailView extends BaseView {
    /**
     * 显示详情
     * @param shopDetailBean 商品数据
     */
    void showShopDetail(TrialShopDetailBean shopDetailBean);

    void showAcquire(TrialAcquireEntity acquireEntity);

    void showReports(List<TrialReportBean> reportBeans);

    void showEmptyView();

    void showReportEmpty();

    void showHelperRule(TrialHelperRuleBean trialHelperRuleBean);

    void showHelper(TrialHelperBean trialHelperBean);

    void showEmptyHelper();

    void showLoadMore();
}
