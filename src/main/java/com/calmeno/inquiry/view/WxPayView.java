/*
 * Callbacks delivering WeChat Pay data as a WXPayBean and an Alipay order as a String.
 */
package com.calmeno.inquiry.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.WXPayBean;

public interface WxPayView extends BaseView {
    void showWxPay(WXPayBean wxPayBean);

    void showAlipayOrder(String data);
}
