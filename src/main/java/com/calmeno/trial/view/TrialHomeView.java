/*
 * Declares callbacks for a trial home screen that fills separate sections from separate data: a
 * foreshow trial bean, an AdvResultBean list, a goods list and a report list. Only the goods
 * callback takes a clear flag; loading image toggles and an error type complete it.
 */
package com.calmeno.trial.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.AdvResultBean;
import com.calmeno.common.entity.ForeshowTrialBean;
import com.calmeno.common.entity.TrialGoodsBean;
import com.calmeno.common.entity.TrialReportBean;

import java.util.List;

public interface TrialHomeView extends BaseView {

    void showLoadingImage();

    void dismissLoadingImage();

    void showForeshowTrial(ForeshowTrialBean foreshowTrialBean);

    void showAds(List<AdvResultBean> advResultBeans);

    void showGoods(List<TrialGoodsBean> trialGoodsBeans,boolean clear);

    void showReports(List<TrialReportBean> trialReportBeans);

    void showError(int type);
}
