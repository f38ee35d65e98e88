/*
 * Declares callbacks to show a list of collected trial goods with a clearSelect flag, an error
 * code, or an empty view.
 */
package com.calmeno.trial.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.TrialGoodsCollectBean;

import java.util.List;

public interface TrialCollectView extends BaseView {

    void showError(int code);

    void showCollects(List<TrialGoodsCollectBean> trialGoodsCollectBeans,boolean clearSelect);

    void showEmptyView();
}
