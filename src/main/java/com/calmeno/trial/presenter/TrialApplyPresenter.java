/*
 * Posts two trial-application actions to one endpoint and passes the results to a TrialApplyView.
 * getApplyList sends act "getAplyList" with the trial id. For an ok reply it Base64-decodes the
 * data, parses it into a TrialApplyBean and hands that to showApplyResult. submitApply sends act
 * "submitAply" with id, reason and address_id, and passes on only the server message. Both methods
 * check that the view is attached before sending and again in each callback, because the reply can
 * arrive after the screen is gone. A non-ok reply goes to onErrorCode and a transport failure goes
 * to showToast.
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
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.TrialApplyBean;
import com.calmeno.trial.view.TrialApplyView;

/**
 * Presenter for listing and submitting trial applications; both calls post to UrlConstants.TRIAL_APPLY_URL.
 */
public class TrialApplyPresenter extends BasePresenter<TrialApplyView> {


    public TrialApplyPresenter(TrialApplyView view) {
        super(view);
    }

    /**
     * Shows a loading indicator with a null message while the request runs. gson, view and
     * getContext are not declared here, so they come from BasePresenter.
     */
    public void getApplyList(String id) {
        if (!isViewAttached()) return;
        HttpClient
                .builder()
                .url(UrlConstants.TRIAL_APPLY_URL)
                .params("act","getAplyList")
                .params("id",id)
                .loading(getContext(),null)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) return;
                        // The outer envelope is parsed first so that isOk can choose between
                        // decoding the payload and the error path. A reply that is not valid JSON
                        // makes Gson throw at this point.
                        final BaseResponse result = gson.fromJson(data, BaseResponse.class);
                        TrialApplyBean trialShopDetailBean ;
                        if (result.isOk()) {
                            // getData() holds a payload that Codec.BASE64 decodes before Gson parses
                            // it.
                            String json = new String(Codec.BASE64.decode(result.getData()));
                            LogUtils.log("json444",json);
                            trialShopDetailBean = gson.fromJson(json, new TypeToken<TrialApplyBean>() {
                            }.getType());
                            view.showApplyResult(trialShopDetailBean);
                        } else {
                            view.onErrorCode(result.getResult(), result.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                // The failure is logged before the attach check, so it is recorded even when no
                // view is left to show it.
                Log.d("onErroronError", code + "  " + msg);
                if (!isViewAttached()) return;
                view.showToast(msg);
            }
        }).build()
                .post();
    };


    /**
     * The loading indicator shows a fixed submitting message. An ok reply passes the server's
     * message to showApplyError and decodes no payload.
     */
    public void submitApply(String id,String reason,String address_id){
        if (!isViewAttached()) return;
        HttpClient
                .builder()
                .url(UrlConstants.TRIAL_APPLY_URL)
                .params("act","submitAply")
                .params("id",id)
                .params("reason",reason)
                .params("address_id",address_id)
                .loading(getContext(),"正在提交")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) return;
                        final BaseResponse result = gson.fromJson(data, BaseResponse.class);
                        if (result.isOk()) {
                            view.showApplyError(result.getMsg());
                        } else {
                            view.onErrorCode(result.getResult(), result.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                Log.d("onErroronError", code + "  " + msg);
                if (!isViewAttached()) return;
                view.showToast(msg);
            }
        }).build()
                .post();
    }
}
