/*
 * Serves the helper detail screen through TrialHelperDetailView. It pages through a trial's
 * successful helpers, loads the help rules and sends an add-help request. loadHelpSuccess carries
 * the paging state: the caller supplies p and isRefresh, and a refresh forces page 1. After an ok
 * reply, loadHelpSuccess passes the number of the following page to showError so the caller can
 * ask for it next. Every request checks that the view is attached before sending and again in its
 * callbacks. A non-ok reply goes to onErrorCode with the server's code and message.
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
import com.calmeno.common.entity.TrialHelperBean;
import com.calmeno.common.entity.TrialHelperRuleBean;
import com.calmeno.trial.view.TrialHelperDetailView;

import java.util.WeakHashMap;

public class TrialHelperPresenter extends BasePresenter<TrialHelperDetailView> {


    public TrialHelperPresenter(TrialHelperDetailView view) {
        super(view);
    }

    /**
     * key is sent as "id" with act "getAplySuccess". With isRefresh true the p argument is ignored
     * and "1" is sent. Otherwise p is sent as a string, so p 3 becomes "3". rollpage is passed
     * through as an int.
     */
    public void loadHelpSuccess(String key,final int p, int rollpage,final boolean isRefresh){
        if (!isViewAttached()) return;
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        if(isRefresh){
            params.put("p","1");
        }else{
//有拼接
            params.put("p",p+"");
        }
        HttpClient
                .builder()
                .url(UrlConstants.TRIAL_APPLY_URL)
                .params("act","getAplySuccess")
                .params("id",key)
                .params(params)
                    .params("rollpage",rollpage)
                .loading(getContext(),null)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) return;
                        // Before the envelope is parsed, showContent runs for a refresh and
                        // showRetry for a later page, whether or not the reply is ok. The error
                        // callback makes the same choice.
                        if(isRefresh){
                            view.showContent();
                        }else{
                            view.showRetry();
                        }
                        final BaseResponse result = gson.fromJson(data, BaseResponse.class);
                        TrialHelperBean trialShopDetailBean ;
                        if (result.isOk()) {
                            // The payload is decoded with Codec.BASE64 and then parsed as a single
                            // TrialHelperBean, not as a list.
                            String json = new String(Codec.BASE64.decode(result.getData()));
                            LogUtils.log("json",json);
                            trialShopDetailBean = gson.fromJson(json, new TypeToken<TrialHelperBean>() {
                            }.getType());
                            view.showHelper(trialShopDetailBean,isRefresh);
                            // The page number comes from the argument, not from the reply, so it
                            // advances even when a page comes back empty. A refresh requests page
                            // 1 and reports 2. A non-refresh call with p 4 requests page 4 and
                            // reports 5.
                            if (isRefresh) {
                                view.showError(2);
                            } else {
                                view.showError(p + 1);
                            }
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
                if (isRefresh) {
                    view.showContent();
                } else {
                    view.showRetry();
                }
            }
        }).build()
                .post();

    }
    /**
     * Same request as the detail screen's loadHelpRule: act "getHelpRule" to the trial endpoint
     * with an empty params map, parsed into a TrialHelperRuleBean for showHelperRule.
     */
    public void loadHelpRule(){
        if (!isViewAttached()) return;
        WeakHashMap<String, Object> params = new WeakHashMap<>();

        HttpClient
                .builder()
                .url(UrlConstants.TRIAL_URL)
                .params("act","getHelpRule")
                .params(params)
                .loading(getContext(),null)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) return;
                        final BaseResponse result = gson.fromJson(data, BaseResponse.class);
                        TrialHelperRuleBean trialShopDetailBean ;
                        if (result.isOk()) {
                            String json = new String(Codec.BASE64.decode(result.getData()));
                            LogUtils.log("requestHelpRuleData",json);
                            trialShopDetailBean = gson.fromJson(json, new TypeToken<TrialHelperRuleBean>() {
                            }.getType());
                            LogUtils.log("TrialHelperRuleBean","TrialHelperRuleBean1");
                            view.showHelperRule(trialShopDetailBean);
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

    /**
     * 添加到自己的试用
     * @param id
     */
    public void addHelp(String id) {
        // Posts act "addMyHelp" with the trial id, and an ok reply leads to showEmptyView. Both
        // reply paths in onSuccess first call showMessage with an empty string. A failure shows
        // the toast before making that call.
        if (!isViewAttached()) return;
        HttpClient
                .builder()
                .url(UrlConstants.TRIAL_APPLY_URL)
                .params("act","addMyHelp")
                .params("id",id)
                .loading(getContext(),"正在提交")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) return;
                        view.showMessage("");
                        final BaseResponse result = gson.fromJson(data, BaseResponse.class);
                        if (result.isOk()) {
                            view.showEmptyView();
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
                view.showMessage("");

            }
        }).build()
                .post();
    }


}
