/*
 * Loads and deletes the user's collected trial goods for a TrialCollectView through the collect
 * endpoint. Both methods follow the same path. They check the view, build the parameters around an
 * act value and post with a loading dialog tied to the view's context. In the callbacks they end
 * the refresh or load-more state, read the BaseResponse envelope and hand decoded results or the
 * error code to the view. Every callback checks again that the view is still attached, because the
 * reply arrives only after the call has returned.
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
import com.calmeno.common.entity.TrialGoodsCollectBean;
import com.calmeno.trial.view.TrialCollectView;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 收藏列表
 */

public class TrialGoodsCollectPresenter extends BasePresenter<TrialCollectView> {
    public TrialGoodsCollectPresenter(TrialCollectView view) {
        super(view);
    }

    /**
     * 获取收藏的商品列表
     */
    public void loadCollection(int userid, int page, int pageCount, final boolean isRefresh){
        // With no attached view, no request is sent, so neither callback runs and no loading
        // dialog is created.
        if(!isViewAttached())
            return;
        WeakHashMap<String, String> params = new WeakHashMap<>();
        // A refresh always asks for page 1 whatever page holds; a load-more sends page unchanged,
        // e.g. page 3 is sent as "3".
        if (isRefresh) {
            params.put("p", "1");
        } else {
            params.put("p", page + "");
        }
        // act picks the goods collection on the shared collect URL, and pageCount is sent as
        // rollpage on every request.
        HttpClient.builder()
                .url(UrlConstants.COLLECT_URL)
                .params("act", "my_tproduct_collection")
                .params("userid", userid)
                .params(params)
                .params("rollpage", pageCount)
                .loading(getContext(), null)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String decryptedData) {
                        // The reply can arrive after the view has gone, so the attach check comes
                        // first and the rest of the callback is skipped without a view.
                        if(!isViewAttached())
                            return;
                        // The view state is settled before parsing, so the refresh or load-more
                        // indicator ends even when the envelope is not ok.
                        if (isRefresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                        // Only an ok envelope has its data field Base64-decoded; the bytes become
                        // a String in the platform default charset and are then parsed as a JSON
                        // array of TrialGoodsCollectBean.
                        BaseResponse response = gson.fromJson(decryptedData, BaseResponse.class);
                        if (response.isOk()) {
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            LogUtils.log("json", json);
                            List<TrialGoodsCollectBean> trialGoodsCollectBeans = gson.fromJson(json, new TypeToken<List<TrialGoodsCollectBean>>(){}.getType());
                            // isRefresh lets the view tell a list that replaces the old one from a
                            // page to append.
                            view.showCollects(trialGoodsCollectBeans, isRefresh);
                            // This runs only on an ok result: after a refresh showError gets 2,
                            // and after a load-more it gets page + 1, e.g. page 4 gives 5.
                            if (isRefresh) {
                                view.showError(2);
                            } else {
                                view.showError(page + 1);
                            }
                        } else {
                            // A non-ok envelope passes its result code and message on; no list is
                            // shown and showError is not called.
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // The failure is logged before the attach check, so it is recorded even
                        // when the view is gone.
                        Log.d("onErroronError", errorCode + "  "+ errorMsg);
                        if(!isViewAttached())
                            return;
                        // The toast is followed by the same refresh or load-more reset as on
                        // success, so a failed request still ends its indicator.
                        view.showToast(errorMsg);
                        if (isRefresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                    }
                }).build().post();
    }

    /**
     * Deletes collection entries named by the id string, sending act operation_collection with
     * flag 1; isRefresh only chooses which view state is restored afterwards.
     */
    public void deleteCollection(String id, final boolean isRefresh){
        if(!isViewAttached())
            return;
        HttpClient.builder()
                .url(UrlConstants.COLLECT_URL)
                .params("act", "operation_collection")
                .params("flag", "1")
                .params("ids", id)
                .loading(getContext(), null)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String decryptedData) {
                        if(!isViewAttached())
                            return;
                        if (isRefresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                        BaseResponse response = gson.fromJson(decryptedData, BaseResponse.class);
                        if (response.isOk()) {
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("requestDeleteData", json);
                            // On success the decoded data is only logged, and the view is told to
                            // show its empty state rather than being given a new list.
                            view.showEmptyView();
                        } else {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Log.d("onErroronError", errorCode + "  "+ errorMsg);
                        if(!isViewAttached())
                            return;
                        view.showToast(errorMsg);
                        if (isRefresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                    }
                }).build().post();
    }
}
