/*
 * Runs a keyword search over trial reports for a TrialReportListView and pages through the
 * results. searchReports shows a tip and posts the search with type 1 to the same act the goods
 * search uses. In its callbacks it clears the message, ends the refresh or load-more state, and
 * passes the decoded reports and a page number to the view. The view field is checked for null
 * before sending and again in each callback, and no loading dialog is shown.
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
import com.calmeno.common.entity.TrialReportBean;
import com.calmeno.trial.view.TrialReportListView;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 试用报告搜索
 */

public class TrialReportSearchPresenter extends BasePresenter<TrialReportListView> {
    public TrialReportSearchPresenter(TrialReportListView view) {
        super(view);
    }

    /**
     * key may be null, in which case no keywords entry is sent; unlike the goods search, no status
     * is sent.
     */
    public void searchReports(String key, int page,int pageCount, final boolean isRefresh) {
        if (null==view){
            return;
        }
        // The tip is cleared by an empty showMessage in both callbacks, whichever way the request
        // ends.
        view.showTip("请求数据中");

        WeakHashMap<String, String> params = new WeakHashMap<>();
        // A refresh always sends page 1; a load-more sends page as given, e.g. page 6 is sent as
        // "6".
        if (isRefresh) {
            params.put("p", "1");
        } else {
            params.put("p", page + "");
        }
        if (key != null)
            params.put("keywords", key);

        // act getSearchList is shared with the goods search; type 1 here and 0 there is the only
        // difference in the request.
        HttpClient.builder()
                .url(UrlConstants.TRIAL_URL)
                .params("act", "getSearchList")
                .params("type", 1)
                .params(params)
                .params("rollpage", pageCount)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String decryptedData) {
                        // The view can be cleared while the request runs, so the callback does
                        // nothing without it.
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
                        // of TrialReportBean.
                        BaseResponse response = gson.fromJson(decryptedData, BaseResponse.class);
                        if (response.isOk()) {
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            LogUtils.log("json", json);
                            List<TrialReportBean> res= gson.fromJson(json, new TypeToken<List<TrialReportBean>>(){}.getType());
                            view.showReports(res, isRefresh);
                            // Only on an ok result, showError gets 2 after a refresh or page + 1
                            // after a load-more, e.g. page 6 gives 7.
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
                        // The failure is logged before the null check, so it is recorded even when
                        // the view is gone.
                        Log.d("onErroronError", errorCode + "  "+ errorMsg);
                        if (null==view){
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

}
