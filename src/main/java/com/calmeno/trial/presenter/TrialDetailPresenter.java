/*
 * Drives the trial detail screen through TrialDetailView. It loads the product detail, help rules,
 * helper list, report list and winner list. It also sends the user's help, attention, collection
 * and blacklist requests. Each method builds one HttpClient POST whose "act" parameter names the
 * server action. Each success callback parses the BaseResponse envelope, then either
 * Base64-decodes and Gson-parses the payload into an entity for a show method, or forwards the
 * result code and message to onErrorCode. The methods keep no fields of their own beyond the view
 * and gson from BasePresenter, and each reply is handled independently of the others.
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
import com.calmeno.common.entity.TrialAcquireEntity;
import com.calmeno.common.entity.TrialHelperBean;
import com.calmeno.common.entity.TrialHelperRuleBean;
import com.calmeno.common.entity.TrialReportBean;
import com.calmeno.common.entity.TrialShopDetailBean;
import com.calmeno.trial.view.TrialDetailView;

import java.util.List;
import java.util.WeakHashMap;

/**
 * Presenter for the trial detail screen. Detail, rules, helper list, reports and winners are read
 * from UrlConstants.TRIAL_URL, user actions post to UrlConstants.TRIAL_APPLY_URL, and collection changes post to
 * UrlConstants.COLLECT_URL.
 */
public class TrialDetailPresenter extends BasePresenter<TrialDetailView> {


    public TrialDetailPresenter(TrialDetailView view) {
        super(view);
    }

    /**
     * key is sent as "id" with act "getShopDetail", and a loading indicator with no message covers
     * the request.
     */
    public void loadShopDetail(String key) {
        if (!isViewAttached()) return;
        HttpClient
                .builder()
                .url(UrlConstants.TRIAL_URL)
                .params("act","getShopDetail")
                .params("id",key)
                .loading(getContext(),null)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // Checked again because the callback can run after the view has detached;
                        // the check before sending does not cover that window.
                        if (!isViewAttached()) return;
                        final BaseResponse result = gson.fromJson(data, BaseResponse.class);
                        TrialShopDetailBean trialShopDetailBean ;
                        if (result.isOk()) {
                            // The response data is decoded with Codec.BASE64 before JSON parsing;
                            // every data-bearing response in these presenters follows this step.
                            String json = new String(Codec.BASE64.decode(result.getData()));
                            LogUtils.log("requestShopDetailData",json);
                            trialShopDetailBean = gson.fromJson(json, new TypeToken<TrialShopDetailBean>() {
                            }.getType());
                            // Only reached when isOk is true, so a non-ok reply never goes through
                            // the Base64 decode.
                            view.showShopDetail(trialShopDetailBean);
                        } else {
                            view.onErrorCode(result.getResult(), result.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                // Logs the code and message before the attach check, then shows only msg as a
                // toast.
                Log.d("onErroronError", code + "  " + msg);
                if (!isViewAttached()) return;
                view.showToast(msg);
            }
        }).build()
                .post();
    }
    /**
     * Sends act "getHelpRule" with no id. Nothing is put into the params map before it is passed
     * to the builder.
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
                            // A fixed marker is logged after parsing and before the view is
                            // updated.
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
     * 获取该试用商品的帮助列表
     * @param id
     */
    public void loadHelpList(String id) {
        // Always asks for page 1 with rollpage 5, and shows no loading indicator for this request.
        if (!isViewAttached()) return;
        HttpClient
                .builder()
                .url(UrlConstants.TRIAL_URL)
                .params("act","getHelpList")
                .params("id",id)
                .params("p",1)
                .params("rollpage",5)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) return;
                        final BaseResponse result = gson.fromJson(data, BaseResponse.class);
                        TrialHelperBean trialShopDetailBean ;
                        if (result.isOk()) {
                            String json = new String(Codec.BASE64.decode(result.getData()));
                            LogUtils.log("json",json);
                            trialShopDetailBean = gson.fromJson(json, new TypeToken<TrialHelperBean>() {
                            }.getType());
                            // showHelper receives one parsed TrialHelperBean, not a list.
                            view.showHelper(trialShopDetailBean);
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
     * No isViewAttached check is made before sending. The callbacks instead read the view field
     * and stop if it is null. The parameters are fixed at status 0, page 1 and rollpage 3, with no
     * loading indicator.
     */
    public void loadShopReport(String id){
                HttpClient
                .builder()
                .url(UrlConstants.TRIAL_URL)
                .params("act","getShopReport")
                .params("id",id)
                .params("status",0)
                .params("p",1)
                .params("rollpage",3)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // Copies the view field into a local and returns when it is null, so a
                        // cleared view receives nothing.
                        TrialDetailView v = view;
                        if(v==null){
                            return;
                        }
                        // showMessage with an empty string runs before the envelope is parsed, so
                        // it happens for both ok and non-ok replies.
                        view.showMessage("");
                        final BaseResponse result = gson.fromJson(data, BaseResponse.class);
                        List<TrialReportBean> trialReportBeans ;
                        if (result.isOk()) {
                            String json = new String(Codec.BASE64.decode(result.getData()));
                            LogUtils.log("jsonT",""+json);
                            // The payload is a JSON array. The anonymous TypeToken subclass keeps
                            // the List<TrialReportBean> element type, which erasure would
                            // otherwise lose for Gson.
                            trialReportBeans = gson.fromJson(json, new TypeToken<List<TrialReportBean>>() {
                            }.getType());
                            view.showReports(trialReportBeans);
                        } else {
                            view.onErrorCode(result.getResult(), result.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                TrialDetailView v = view;
                if(v==null){
                    return;
                }
                // On failure the toast comes first, then the same empty showMessage call made on
                // success.
                view.showToast(msg);
                view.showMessage("");
            }
        }).build()
                .post();



    }
    /**
     * 添加到自己的试用
     * @param id
     */
    public void addMyHelp(String id) {
        // Posts act "addMyHelp" to the apply endpoint, with a submitting message on the loading
        // indicator. An ok reply leads to showEmptyView and no payload is read.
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
                        // Runs before the result is checked, so ok and non-ok replies both reach
                        // it. The error callback also calls it, after the toast.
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

    /**
     * type is sent as given with act "attentionEdit" and is not checked here. An ok reply calls
     * showReportEmpty without decoding any data.
     */
    public void editAttention(String id, int type) {
        if (!isViewAttached()) return;
        HttpClient
                .builder()
                .url(UrlConstants.TRIAL_APPLY_URL)
                .params("act","attentionEdit")
                .params("id",id)
                .params("type",type)
                .loading(getContext(),"正在提交")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) return;
                        view.showMessage("");
                        final BaseResponse result = gson.fromJson(data, BaseResponse.class);
                        if (result.isOk()) {
                            view.showReportEmpty();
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

    /**
     * Collection changes go to UrlConstants.COLLECT_URL: id is sent as "ids", token as "sid", type as "flag"
     * and collectionType as "type". Success is reported through showLoadMore.
     */
    public void operateCollection(String id, String token, int type, int collectionType) {
        // Unlike the other submit actions, this request shows no loading indicator.
        if (!isViewAttached()) return;
        HttpClient
                .builder()
                .url(UrlConstants.COLLECT_URL)
                .params("act","operation_collection")
                .params("ids",id)
                .params("sid",token)
                .params("flag",type)
                .params("type",collectionType)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // The raw reply is logged before the attach check, so it is recorded even
                        // after the view has gone.
                        LogUtils.log("respose111",data);
                        if (!isViewAttached()) return;
                        view.showMessage("");
                        final BaseResponse result = gson.fromJson(data, BaseResponse.class);
                        // Success is judged only by isOk, and the reply data is neither decoded
                        // nor used.
                        if (result.isOk()) {
                            view.showLoadMore();
                        } else {
                            view.onErrorCode(result.getResult(), result.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (!isViewAttached()) return;
                view.showToast(msg);
                view.showMessage("");
            }
        }).build()
                .post();
    }

    /**
     * Tests the view field for null before sending and in each callback, instead of calling
     * isViewAttached. Asks for page 1 with rollpage 5 and shows no loading indicator.
     */
    public void loadWinList(String id) {
        TrialDetailView v = view;
        if(v==null){
            return;
        }
        HttpClient
                .builder()
                .url(UrlConstants.TRIAL_URL)
                .params("act","getWinList")
                .params("id",id)
                .params("p",1)
                .params("rollpage",5)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        TrialDetailView v = view;
                        if(v==null){
                            return;
                        }
                        view.showMessage("");
                        final BaseResponse result = gson.fromJson(data, BaseResponse.class);
                        TrialAcquireEntity trialAcquireEntity ;
                        if (result.isOk()) {
                            String json = new String(Codec.BASE64.decode(result.getData()));
                            LogUtils.log("json",json);
                            trialAcquireEntity = gson.fromJson(json, new TypeToken<TrialAcquireEntity>() {
                            }.getType());
                            // The decoded payload is a single TrialAcquireEntity.
                            view.showAcquire(trialAcquireEntity);
                        } else {
                            view.onErrorCode(result.getResult(), result.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                Log.d("onErroronError", code + "  " + msg);
                TrialDetailView v = view;
                if(v==null){
                    return;
                }
                view.showToast(msg);
                view.showMessage("");
            }
        }).build()
                .post();



    }

    /**
     * Sends only act "isBlack", with no id. An ok reply calls showEmptyHelper, and a non-ok
     * reply's code and message go to onErrorCode.
     */
    public void checkBlack() {
        if (!isViewAttached()) return;
        HttpClient
                .builder()
                .url(UrlConstants.TRIAL_APPLY_URL)
                .params("act","isBlack")
                .loading(getContext(),"正在提交")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) return;
                        view.showMessage("");
                        final BaseResponse result = gson.fromJson(data, BaseResponse.class);
                        if (result.isOk()) {
                            view.showEmptyHelper();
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
