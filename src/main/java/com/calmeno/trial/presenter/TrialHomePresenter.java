/*
 * Feeds the trial home screen from the trial endpoint with four independent requests: a hot-trial
 * image bean, an advertisement list, a paged product list and a report list. Each success callback
 * reads the BaseResponse envelope, Base64-decodes its data, converts it with Gson and passes it to
 * one view method. Non-ok results go to onErrorCode, and request failures become a toast. The four
 * calls share no state and can be made in any order. Only loadProductList checks the view before
 * sending and shows a loading dialog.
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
import com.calmeno.common.entity.AdvResultBean;
import com.calmeno.common.entity.ForeshowTrialBean;
import com.calmeno.common.entity.TrialGoodsBean;
import com.calmeno.common.entity.TrialReportBean;
import com.calmeno.trial.view.TrialHomeView;

import java.util.List;
import java.util.WeakHashMap;

public class TrialHomePresenter extends BasePresenter<TrialHomeView> {

    public TrialHomePresenter(TrialHomeView view) {
        super(view);
    }

    /**
     * 获取热门试用图片
     */
    public void loadImage() {
        // Only act getImg is sent, and there is no view check before the post; if the view is null
        // by the time the reply arrives, the callback drops it.
        HttpClient.builder()
                .url(UrlConstants.TRIAL_URL)
                .params("act", "getImg")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String decryptedData) {
                        if (null==view){
                            return;
                        }
                        // Here the decoded data is one JSON object, not a list, and is parsed into
                        // a single ForeshowTrialBean.
                        BaseResponse response = gson.fromJson(decryptedData, BaseResponse.class);
                        if (response.isOk()) {
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            LogUtils.log("jsonT", json+"");
                            ForeshowTrialBean foreshowTrialBeans = gson.fromJson(json, ForeshowTrialBean.class);
                            view.showForeshowTrial(foreshowTrialBeans);
                        } else {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // A failure only shows a toast, since this request has no list or page
                        // state to reset.
                        if (null==view){
                            return;
                        }
                        view.showToast(errorMsg);
                    }
                })
                .build()
                .post();
    }

    /**
     * 加载广告图片
     */
    public void loadAdvertisements(){
        // act adv_list is sent with type 4, and the decoded data is read as a list of
        // AdvResultBean.
        HttpClient.builder()
                .url(UrlConstants.TRIAL_URL)
                .params("act", "adv_list")
                .params("type", 4)
                .success(new StringCallback(){
                    @Override
                    public void onSuccess(String decryptedData) {
                        if (null==view){
                            return;
                        }
                        // Only an ok envelope is decoded; otherwise its result code and message go
                        // to onErrorCode and showAds is not called.
                        BaseResponse result = gson.fromJson(decryptedData, BaseResponse.class);
                        if (result.isOk()) {
                            String json = new String(Codec.BASE64.decode(result.getData()));
                            LogUtils.log("jsonT", json+"");
                            List<AdvResultBean> adv = gson.fromJson(json, new TypeToken<List<AdvResultBean>>(){}.getType());
                            view.showAds(adv);
                        } else {
                            view.onErrorCode(result.getResult(), result.getMsg());
                        }

                    }
                })
                .error(new ErrorCallback(){
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (null==view){
                            return;
                        }
                        view.showToast(errorMsg);
                    }
                })
                .build()
                .post();
    }

    /**
     * 获取进货试用列表
     */
    public void loadProductList(int page,int pageCount, final boolean isRefresh) {
        // Without a view the method returns before any parameters are built or a dialog is shown.
        if (null==view){
            return;
        }
        WeakHashMap<String, String> params = new WeakHashMap<>();
        // A refresh always requests page 1; a load-more sends page unchanged, e.g. page 5 is sent
        // as "5".
        if (isRefresh) {
            params.put("p", "1");
        } else {
            params.put("p", page + "");
        }
        HttpClient.builder()
                .url(UrlConstants.TRIAL_URL)
                .params("act", "getProductList")
                .params(params)
                .params("rollpage", pageCount)
                .loading(getContext(), null)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String decryptedData) {
                        // The reply may come after the view is gone, so nothing is touched without
                        // it.
                        if (null==view){
                            return;
                        }
                        // The refresh or load-more state is ended before parsing, so it ends on ok
                        // and non-ok envelopes alike.
                        if (isRefresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                        // The data of an ok envelope is Base64-decoded and parsed as a JSON array
                        // of TrialGoodsBean.
                        BaseResponse response = gson.fromJson(decryptedData, BaseResponse.class);
                        if (response.isOk()) {
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            LogUtils.log("json", json);
                            List<TrialGoodsBean> trialGoodsbeans = gson.fromJson(json, new TypeToken<List<TrialGoodsBean>>(){}.getType());
                            view.showGoods(trialGoodsbeans, isRefresh);
                            // Only on an ok result, showError gets 2 after a refresh or page + 1
                            // after a load-more, e.g. page 1 gives 2.
                            if (isRefresh) {
                                view.showError(2);
                            } else {
                                view.showError(page + 1);
                            }
                        } else {
                            // A non-ok envelope leaves the list and page as they were and reports
                            // its code and message.
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // The failure is logged before the null check, so it is recorded even when
                        // the view is gone.
                        Log.d("onErroronError", errorCode + "  "+ errorMsg);
                        if (null==view){
                            return;
                        }
                        // After the toast, the same refresh or load-more reset as on success runs,
                        // so the indicator ends on failure too.
                        view.showToast(errorMsg);
                        if (isRefresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                    }
                })
                .build()
                .post();
    }


    /**
     * 获取试用报告
     *
     */
    public void loadReports() {
        // Only act getReportList is sent, with no page, size or refresh flag, so the view receives
        // whatever list is returned in a single call.
        HttpClient.builder()
                .url(UrlConstants.TRIAL_URL)
                .params("act", "getReportList")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String decryptedData) {
                        if (null==view){
                            return;
                        }
                        BaseResponse response = gson.fromJson(decryptedData, BaseResponse.class);
                        if (response.isOk()) {
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("requestReportData", json+"");
                            // The decoded data is parsed as a JSON array of TrialReportBean and
                            // passed to the one-argument showReports.
                            List<TrialReportBean> baseReports = gson.fromJson(json, new TypeToken<List<TrialReportBean>>(){}.getType());
                            view.showReports(baseReports);

                        } else {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // A failure only shows a toast; there is no state to reset.
                        if (null==view){
                            return;
                        }
                        view.showToast(errorMsg);
                    }
                })
                .build()
                .post();
    }

}
