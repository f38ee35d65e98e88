/*
 * Calls the trial endpoint for a single order. Both methods post an act name and the order id,
 * parse the reply into a BaseResponse and, on an ok result, Base64-decode its data field.
 * requestOrderInfo turns the decoded data into a TrialOrderResultBean, while collectOrder reports
 * success only as a Boolean. Failures from the error callback reach the caller's onError with code
 * and message, and one Gson instance serves both methods.
 */
package com.calmeno.trial.model;

import android.content.Context;
import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.ResponseCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.TrialOrderResultBean;
import com.calmeno.trial.contract.TrialOrderContract;

import java.util.WeakHashMap;

public class TrialOrderModelImpl implements TrialOrderContract.TrialOrderModel {
    private Gson gson = new Gson();


    @Override
    public void requestOrderInfo(final Context activity, String id, final ResponseCallback<TrialOrderResultBean> callback) {
        // An empty map merged into the request; it adds no parameters.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        HttpClient.builder()
                .url(UrlConstants.BASE_URL + UrlConstants.TRIAL_PATH)
                .params("act", "trial_order_info")
                .params("orderid", id)
                .params(params)
                .loading(activity)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String responseString) {
                        BaseResponse response = gson.fromJson(responseString, BaseResponse.class);
                        // Only an ok response reaches the callback in this method; a reply that is
                        // not ok calls neither callback method, while collectOrder reports such a
                        // reply as false.
                        if (response.isOk()) {
                            // The data field is Base64-encoded JSON, decoded into a String with
                            // the platform default charset before Gson parses it.
                            String data = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("requestHelpRuleData", data);
                            // For a non-generic bean the TypeToken gives the same type as passing
                            // the class itself.
                            TrialOrderResultBean sData = gson.fromJson(data, ((new TypeToken<TrialOrderResultBean>() {
                            }).getType()));
                            LogUtils.log("TrialHelperRuleBean", ("TrialHelperRuleBean" + 1));
                            callback.onSuccess(sData);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.d("onErroronError", code + "  " + msg);
                        callback.onError(code, msg);
                    }
                })
                .build()
                .post();
    }

    /**
     * 提交领取订单（collect_order），以是否成功回调
     */
    @Override
    public void collectOrder(Context activity, String id, ResponseCallback<Boolean> callback) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        HttpClient.builder()
                .url(UrlConstants.BASE_URL + UrlConstants.TRIAL_PATH)
                .params("act", "collect_order")
                .params("orderid", id)
                .params(params)
                .loading(activity, null)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String responseString) {
                        BaseResponse response = gson.fromJson(responseString, BaseResponse.class);
                        if (response.isOk()) {
                            // The decoded payload is only logged; the caller learns nothing beyond
                            // the ok flag.
                            String data = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("requestHelpRuleData", data);
                            callback.onSuccess(true);
                        } else {
                            // A server refusal arrives as onSuccess(false), so callers must check
                            // the value instead of waiting for onError, which is reached only
                            // through the ErrorCallback.
                            callback.onSuccess(false);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.d("onError", code + "  " + msg);
                        callback.onError(code, msg);
                    }
                })
                .build()
                .post();
    }


    /**
     * The model holds nothing beyond its Gson instance, so destroying it has nothing to release.
     */
    @Override
    public void onDestroy() {

    }
}
