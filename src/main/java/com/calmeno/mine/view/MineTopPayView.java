/*
 * Extends BaseView with callbacks for a top pay order, a WXPayBean result, a pay error message,
 * and showing and dismissing a loading image.
 */
package com.calmeno.mine.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.MineTopPayOrderBean;
import com.calmeno.common.entity.WXPayBean;

public interface MineTopPayView extends BaseView {
    void showTopPayOrder(MineTopPayOrderBean result);

    void showWxPay(WXPayBean result);

    void showLoadingImage();

    void showPayError(String message);

    void dismissLoadingImage();

}
