/*
 * Runs a paged keyword search over trial goods. searchGoods sends the keywords, status, a fixed
 * type of 0, the page number and rollpage. On a reply it first calls showContent or showRetry
 * depending on isRefresh. An ok reply then yields the decoded goods list and the number of the
 * page to request next; a non-ok reply goes to onErrorCode. Instead of calling isViewAttached, it
 * reads the view field and stops if that is null, both before sending and in each callback.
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
import com.calmeno.common.entity.TrialGoodsBean;
import com.calmeno.trial.view.TrialGoodsView;

import java.util.List;
import java.util.WeakHashMap;

/**
 * Presenter for the trial goods search list; every request posts to UrlConstants.TRIAL_URL and reports
 * back through TrialGoodsView.
 */
public class TrialSearchPresenter extends BasePresenter<TrialGoodsView> {


    public TrialSearchPresenter(TrialGoodsView view) {
        super(view);
    }

    /**
     * With isRefresh true the p argument is ignored and "1" is sent. Otherwise p goes as a string.
     * p and isRefresh are final because the callbacks read them.
     */
    public void searchGoods(String keywords, int status, final int p, int rollpage, final boolean isRefresh) {
        final TrialGoodsView view = this.view;
        if (view == null) return;
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        if (isRefresh) {
            params.put("p", "1");
        } else {
//有拼接
            params.put("p", p + "");
        }
        HttpClient
                .builder()
                .url(UrlConstants.TRIAL_URL)
                .params("act", "getSearchList")
                .params("keywords", keywords)
                .params("status", status)
                .params("type", 0)
                .params(params)
                .params("rollpage", rollpage)
                .loading(getContext(), null)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // The field is read again here, not the outer local of the same name,
                        // because the view can be cleared while the request is in flight. Later
                        // lines in this callback read the field once more.
                        final TrialGoodsView view = TrialSearchPresenter.this.view;
                        if (view == null) return;
                        if (isRefresh) {
                            ((TrialGoodsView) view).showContent();
                        } else {
                            ((TrialGoodsView) view).showRetry();
                        }
                        //解析获取结果
                        final BaseResponse result = gson.fromJson(data, BaseResponse.class);
                        //如果成功调用成功回调
                        List<TrialGoodsBean> trialGoodsBean ;
                        if (result.isOk()) {
                            // The payload in data is decoded with Codec.BASE64 before it can be
                            // parsed as JSON; the result is turned into a String with the platform
                            // default charset.
                            String json = new String(Codec.BASE64.decode(result.getData()));
                            LogUtils.log("json",json);
                            // The payload is a JSON array of goods, and the TypeToken subclass
                            // keeps the element type for Gson.
                            trialGoodsBean = gson.fromJson(json, new TypeToken<List<TrialGoodsBean>>() {
                            }.getType());
                            ((TrialGoodsView) TrialSearchPresenter.this.view).showGoods(trialGoodsBean, isRefresh);
                            // Reports the page after the one requested, whatever number of goods
                            // came back: 2 after a refresh, otherwise p + 1, so p 3 gives 4.
                            if (isRefresh) {
                                TrialSearchPresenter.this.view.showError(2);
                            } else {
                                TrialSearchPresenter.this.view.showError(p + 1);
                            }
                        } else {
                            TrialSearchPresenter.this.view.onErrorCode(result.getResult(), result.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.d("onErroronError", code + "  " + msg);
                        final TrialGoodsView view = TrialSearchPresenter.this.view;
                        // After the toast, failure makes the same showContent or showRetry choice
                        // as success, so both outcomes end with the same call.
                        if (view == null) return;
                        ((TrialGoodsView) view).showToast(msg);
                        if (isRefresh) {
                            TrialSearchPresenter.this.view.showContent();
                        } else {
                            TrialSearchPresenter.this.view.showRetry();
                        }
                    }
                })
                .build()
                .post();
    }

}
