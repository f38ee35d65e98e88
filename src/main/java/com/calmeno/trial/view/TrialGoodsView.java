/*
 * Declares callbacks to show a goods list with a clearSelect flag, or an error type code.
 */
package com.calmeno.trial.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.TrialGoodsBean;

import java.util.List;

public interface TrialGoodsView extends BaseView {

    void showGoods(List<TrialGoodsBean> trialGoodsBeans,boolean clearSelect);

    void showError(int type);
}
