/*
 * Drives order creation and payment for MineTopPayView with three POST requests that share one
 * pattern: show a tip, send form parameters, then decode a Base64 data field into a JSON bean on
 * success. createOrder goes to the API path and yields a MineTopPayOrderBean; payAlipay and
 * payWechat go to the payment path with an order id and order type and yield an Alipay or WeChat
 * bean. Responses that fail isOk() are routed to onErrorCode, while request errors show a toast
 * and pass an empty string to showMessage.
 */
package com.calmeno.mine.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.AliPayBean;
import com.calmeno.common.entity.MineTopPayOrderBean;
import com.calmeno.common.entity.WXPayBean;
import com.calmeno.mine.view.MineTopPayView;

public class PayPresenter extends BasePresenter<MineTopPayView> {

    public PayPresenter(MineTopPayView view) {
        super(view);
    }

    /**
     * Every argument is sent as-is under its own key, with couponId going out as coupon_id. The
     * tip is set before the request, so it is already showing while the call is in flight.
     */
    public void createOrder(String act, String duration_id, String range_id, String lostid, String payment, String couponId) {
        view.showTip("请求数据中");
        HttpClient.builder()
                .url(UrlConstants.API_PATH)
                .params("act", act)
                .params("duration_id", duration_id)
                .params("range_id", range_id)
                .params("lostid", lostid)
                .params("payment", payment)
                .params("coupon_id", couponId)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) return;
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        // The data field is decoded from Base64 and parsed as a single order bean,
                        // which is handed whole to showTopPayOrder.
                        if (baseResponse.isOk()) {
                            String json_str = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json_str);
                            MineTopPayOrderBean mineTopPayOrderBean = new Gson().fromJson(json_str, MineTopPayOrderBean.class);
                            view.showTopPayOrder(mineTopPayOrderBean);
                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view == null) return;
                view.showToast(msg);
                // After the toast, an empty string is passed to showMessage, as on every request
                // error in this class.
                view.showMessage("");
            }
        }).build().post();

    }

    /**
     * payType is sent as the payment parameter, but this method always parses the decoded response
     * as an AliPayBean, whatever payType holds.
     */
    public void payAlipay(String payType, String orderid, String ordertype) {
        view.showTip("请求数据中");
        HttpClient.builder()
                .url(UrlConstants.PAY_PATH)
                .params("payment", payType)
                .params("orderid", orderid)
                .params("ordertype", ordertype)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) return;
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            String json_str = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json_str);
                            AliPayBean aliPayBean = new Gson().fromJson(json_str, AliPayBean.class);
                            // Only the alipay value of the parsed bean reaches the view, through
                            // showPayError.
                            view.showPayError(aliPayBean.getAlipay());
                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view == null) return;
                view.showToast(msg);

                view.showMessage("");
            }
        }).build().post();

    }


    /**
     * Sends the same request as payAlipay, but the decoded JSON is parsed as a WXPayBean and the
     * whole bean goes to showWxPay.
     */
    public void payWechat(String payType, String orderid, String ordertype) {
        view.showTip("请求数据中");
        HttpClient.builder()
                .url(UrlConstants.PAY_PATH)
                .params("payment", payType)
                .params("orderid", orderid)
                .params("ordertype", ordertype)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) return;
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        // A response that fails isOk() skips decoding, so no WeChat bean reaches
                        // the view; the result code and message go to onErrorCode instead.
                        if (baseResponse.isOk()) {
                            String json_str = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json_str);
                            WXPayBean wxPayBean = new Gson().fromJson(json_str, WXPayBean.class);
                            view.showWxPay(wxPayBean);
                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                // The null check comes before the toast, so a null view receives no calls at all.
                if (view == null) return;
                view.showToast(msg);
                view.showMessage("");
            }
        }).build().post();

    }
}
