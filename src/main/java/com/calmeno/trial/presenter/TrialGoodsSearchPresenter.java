/*
 * Runs a keyword search over trial goods for a TrialGoodsListView and pages through the results.
 * searchGoods shows a tip and posts the search with the given status. In its callbacks it clears
 * the message, ends the refresh or load-more state, and passes the decoded goods and a page number
 * to the view. The guards check the view field for null instead of calling isViewAttached, and no
 * loading dialog is shown.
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
import com.calmeno.trial.view.TrialGoodsListView;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 商品试用搜索
 */
public class TrialGoodsSearchPresenter extends BasePresenter<TrialGoodsListView> {
    public TrialGoodsSearchPresenter(TrialGoodsListView view) {
        super(view);
    }

    /**
     * key may be null, in which case no keywords entry is sent; state is sent as status, and type
     * is fixed at 0, while the report search sends 1 to the same act.
     */
    public void searchGoods(String key, int state, int page,int pageCount, final boolean isRefresh) {
        if (null==view){
            return;
        }
        // Both callbacks call showMessage with an empty string, so the tip is followed by that
        // call whichever way the request ends.
        view.showTip("请求数据中");
        WeakHashMap<String, String> params = new WeakHashMap<>();
        // A refresh always sends page 1; a load-more sends page as given.
        if (isRefresh) {
            params.put("p", "1");
        } else {
            params.put("p", page + "");
        }
        if (key != null)
            params.put("keywords", key);

        HttpClient.builder()
                .url(UrlConstants.TRIAL_URL)
                .params("act", "getSearchList")
                .params("status", state)
                .params("type", 0)
                .params(params)
                .params("rollpage", pageCount)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String decryptedData) {
                        // The view can be cleared while the request is in flight, so the callback
                        // does nothing without it.
                        if (null==view){
                            return;
                        }
                        view.showMessage("");
                        if (isRefresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                        // The data of an ok envelope is Base64-decoded and parsed as a JSON array
                        // of TrialGoodsBean before it reaches showGoods.
                        BaseResponse response = gson.fromJson(decryptedData, BaseResponse.class);
                        if (response.isOk()) {
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            LogUtils.log("json", json);
                            List<TrialGoodsBean> trialGoodsbeans = gson.fromJson(json, new TypeToken<List<TrialGoodsBean>>(){}.getType());
                            view.showGoods(trialGoodsbeans, isRefresh);
                            // Only on an ok result, showError gets 2 after a refresh or page + 1
                            // after a load-more, e.g. page 2 gives 3.
                            if (isRefresh) {
                                view.showError(2);
                            } else {
                                view.showError(page + 1);
                            }
                        } else {
                            // A non-ok envelope leaves the list and page untouched and reports its
                            // code and message.
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }

                    }
                })
                .error( new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // The failure is logged before the null check, so it is recorded even
                        // without a view.
                        Log.d("onErroronError", errorCode + "  "+ errorMsg);
                        if (null==view){
                            return;
                        }
                        view.showToast(errorMsg);
                        // The tip is cleared here as on success, and the refresh or load-more
                        // state is ended the same way.
                        view.showMessage("");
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
}
