package com.calmeno.trial.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.TrialGoodsBean;

import java.util.List;

/**
 * View contract for the trial goods list.
 */
public interface TrialGoodsListView extends BaseView {

    /**
     * 展示商品列表
     * @param trialGoodsBeans 商品数据
     */
    void showGoods(List<TrialGoodsBean> trialGoodsBeans,boolean clearSelect);

    /**
     * 显示失败
     * @param type 类型
     */
    void showError(int type);
}
