/*
 * Loads and deletes the user's collected trial reports for a TrialReportCollectView through the
 * collect endpoint. loadReportCollection shows a tip and sends the user id and page. Its callbacks
 * clear the tip, end the refresh or load-more state, and pass the decoded reports and a page
 * number to the view. deleteCollection sends the ids with a loading dialog and on success asks the
 * view to show its empty state. The load guards by checking the view for null, and the delete by
 * calling isViewAttached, both before sending and again in the callbacks.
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
import com.calmeno.common.entity.TrialReportCollectBean;
import com.calmeno.trial.view.TrialReportCollectView;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 收藏列表
 */

public class TrialReportCollectPresenter extends BasePresenter<TrialReportCollectView> {

    public TrialReportCollectPresenter(TrialReportCollectView view) {
        super(view);
    }

    /**
     * 获取收藏的试用报告列表
     */
    public void loadReportCollection(int userid, int page, int pageCount, final boolean isRefresh) {
        // Without a view the method returns before the tip is shown or any request is sent.
        if (null == view) {
            return;
        }
        // The tip is followed by an empty showMessage in both callbacks, whichever way the request
        // ends.
        view.showTip("请求数据中");
        WeakHashMap<String, String> params = new WeakHashMap<>();
        // A refresh always sends page 1; a load-more sends page unchanged, e.g. page 2 is sent as
        // "2".
        if (isRefresh) {
            params.put("p", "1");
        } else {
            params.put("p", page + "");
        }
        // act my_treport_collection selects the report collection on the same URL the goods
        // collection uses; no loading dialog is shown, because the tip is used instead.
        HttpClient.builder()
                .url(UrlConstants.COLLECT_URL)
                .params("act", "my_treport_collection")
                .params("userid", userid)
                .params(params)
                .params("rollpage", pageCount)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String decryptedData) {
                        // The view may have been cleared while the request ran, so nothing is
                        // touched without it.
                        if (null == view) {
                            return;
                        }
                        view.showMessage("");
                        if (isRefresh) {
                            // The refresh or load-more state is ended before parsing, so it also
                            // ends on a non-ok envelope.
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                        // The data of an ok envelope is Base64-decoded and parsed as a JSON array
                        // of TrialReportCollectBean.
                        BaseResponse response = gson.fromJson(decryptedData, BaseResponse.class);
                        if (response.isOk()) {
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            LogUtils.log("json", json);
                            List<TrialReportCollectBean> trialReportCollectBeans = gson.fromJson(json, new TypeToken<List<TrialReportCollectBean>>() {
                            }.getType());
                            view.showReportCollects(trialReportCollectBeans, isRefresh);
                            // Only on an ok result, showError gets 2 after a refresh or page + 1
                            // after a load-more, e.g. page 3 gives 4.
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
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // The failure is logged before the null check, so it is recorded even
                        // without a view.
                        Log.d("onErroronError", errorCode + "  " + errorMsg);
                        if (null == view) {
                            return;
                        }
                        view.showToast(errorMsg);
                        // The tip is cleared and the refresh or load-more state ended just as on
                        // success.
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

    /**
     * Removes report collection entries named by the id string, sending act operation_collection
     * with flag 1, the same request the goods collection delete sends; isRefresh only picks the
     * view state restored afterwards.
     */
    public void deleteCollection(String id, final boolean isRefresh) {
        if (!isViewAttached())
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
                        // This guard uses isViewAttached, unlike the null check in
                        // loadReportCollection.
                        if (!isViewAttached())
                            return;
                        if (isRefresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                        BaseResponse response = gson.fromJson(decryptedData, BaseResponse.class);
                        // On an ok envelope the decoded data is only logged, and the view is asked
                        // for its empty state rather than given a list.
                        if (response.isOk()) {
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("requestDeleteData", json);
                            view.showEmptyView();
                        } else {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Log.d("onErroronError", errorCode + "  " + errorMsg);
                        if (!isViewAttached())
                            return;
                        // After the toast, the same refresh or load-more reset as on success runs,
                        // so the indicator ends on failure too.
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
