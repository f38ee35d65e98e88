/*
 * Fetches tracking information for an order number and hands the decoded LogisticsInformationBean
 * to the view. A tip is shown while the request runs and is cleared with an empty showMessage on
 * success and on failure. The refresh flag only picks which completion signal the view receives,
 * showContent or showRetry.
 */
package com.calmeno.trial.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.reflect.TypeToken;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.LogisticsInformationBean;
import com.calmeno.trial.view.LogisticsView;

/**
 * 物流信息
 */

public class LogisticsPresenter extends BasePresenter<LogisticsView> {
    public LogisticsPresenter(LogisticsView view) {
        super(view);
    }

    /**
     * 获取物流信息
     *
     * @param order_sn 订单号
     * @param refresh  是否刷新
     */
    public void loadLogistics(String order_sn, final boolean refresh) {
        // With no view attached the method returns before showing the tip or sending anything.
        if (view == null) {
            return;
        }
        view.showTip("请求数据中");
        HttpClient.builder()
                .url(UrlConstants.TRIAL_PATH)
                .params("act", "logistics")
                .params("order_sn", order_sn)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String responseString) {
                        if (view == null) {
                            return;
                        }
                        view.showMessage("");
                        // Sent before the body is parsed, so the view finishes its refresh or load
                        // even when the server answers not ok.
                        if (refresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                        BaseResponse response = gson.fromJson(responseString, BaseResponse.class);
                        if (response.isOk()) {
                            // data is Base64-encoded JSON for a single object, decoded with the
                            // default charset.
                            String data = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("requestLogistics", data);
                            LogisticsInformationBean sData = gson.fromJson(data, ((new TypeToken<LogisticsInformationBean>() {
                            }).getType()));
                            view.showLogistics(sData);
                        } else {
                            // A reply that is not ok passes the server's result code and message
                            // to the view; showLogistics is not called.
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.d("onErroronError", code + "  " + msg);
                        if (view == null) {
                            return;
                        }
                        // The message is shown as a toast first, then the tip is cleared and the
                        // same completion signal as the success path is sent.
                        view.showToast(msg);
                        view.showMessage("");
                        if (refresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                    }
                })
                .build()
                .post();
    }
}
