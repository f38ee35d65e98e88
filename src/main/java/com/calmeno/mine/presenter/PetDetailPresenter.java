/*
 * Fetches detail records for an OrderDetailView. loadPetDetail posts a signed form to DATA_PATH
 * through the HttpRequest api service and RxJava. loadOrderDetail posts only act and id through
 * the HttpClient builder to API_PATH, with no device fields or signature. Both read a data field
 * holding Base64 text of JSON, decode it with Codec.BASE64 and parse it with Gson into
 * FindPetDetailItemResultBean or OrderDetailBean for the view. Other result codes go to
 * onErrorCode.
 */
package com.calmeno.mine.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.HttpRequest;
import com.calmeno.base.net.RequestBodyUtils;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.FindPetDetailItemResultBean;
import com.calmeno.common.entity.OrderDetailBean;
import com.calmeno.common.entity.PetListResultsBean;
import com.calmeno.mine.view.OrderDetailView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PetDetailPresenter extends BasePresenter<OrderDetailView> {

    public PetDetailPresenter(OrderDetailView view) {
        super(view);
    }

    public void loadPetDetail(String device_number, String act, String token, String id) {
        // The tip shown here is cleared by showMessage("") in onNext or onError.
        view.showTip("请求数据中");


        final Map<String, String> params = new HashMap<String, String>();

        params.put("device_client", "1");
        params.put("device_number", device_number);
        // Seconds, not milliseconds: the division by 1000 drops the fractional part.
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));


        params.put("act", act);
        // token is optional here; when it is null the key is left out, so neither the signed map
        // nor the posted form carries a token field.
        if (token != null) {
            params.put("token", token);
        }

        // id + "" maps a null id to the text "null".
        params.put("id", id + "");


        // The signature is computed over every key put above and added last, so any new field must
        // be put before this line to reach SignUtils.sign.
        params.put("sign", SignUtils.sign(params));
        HttpRequest.getApiService().requestPetList(UrlConstants.DATA_PATH, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PetListResultsBean>() {

                    @Override
                    public void onNext(PetListResultsBean response) {
                        if (view == null)
                            return;

                        int result = response.getResult();
                        // Only the success code leads to decoding; on any other code the data
                        // field is never read.
                        if (result == AppConstants.SUCCESS_CODE) {
                            // The payload in data is decoded by Codec.BASE64 before JSON parsing.
                            String result_data = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("json", result_data);
                            // The whole decoded text is parsed as one FindPetDetailItemResultBean
                            // object, not as a list.
                            FindPetDetailItemResultBean cityList = new Gson().fromJson(result_data, FindPetDetailItemResultBean.class);

                            view.showFindPetDetail(cityList);


                        } else {
                            view.onErrorCode(result, response.getMsg());
                        }
                        // showMessage("") runs after either branch, so the tip from the start of
                        // the call closes on every parsed response.
                        view.showMessage("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        view.onRequestFailed(e);
                        view.showMessage("");
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });

    }


    /**
     * This request carries only act and id. Its error path shows a toast and the retry state
     * rather than calling onRequestFailed.
     */
    public void loadOrderDetail(String act, String id) {
        HttpClient.builder()
                .url(UrlConstants.API_PATH)
                .params("act", act)
                .params("id", id)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) {
                            return;
                        }
                        // The same inherited gson instance parses both the outer envelope and the
                        // decoded payload.
                        BaseResponse baseRes = gson.fromJson(response, BaseResponse.class);
                        if (baseRes.isOk()) {
                            String jsonStr = new String(Codec.BASE64.decode(baseRes.getData()));
                            Log.d("json", jsonStr);
                            OrderDetailBean list = gson.fromJson(jsonStr, OrderDetailBean.class);
                            view.showOrderDetail(list);
                        } else {
                            view.onErrorCode(baseRes.getResult(), baseRes.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.showToast(msg);
                        view.showRetry();
                    }
                })
                .build()
                .post();
    }
}
