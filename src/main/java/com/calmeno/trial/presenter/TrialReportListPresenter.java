/*
 * Pages through the trial report list for a TrialReportListView, with an optional keyword filter.
 * loadReportList sends the page and size with a loading dialog. On a reply it shows the decoded
 * reports or the error code, then sets the page and ends the refresh or load-more state in every
 * case. It sends without checking the view first and relies on the null check inside each
 * callback.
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
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.TrialReportBean;
import com.calmeno.trial.view.TrialReportListView;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 试用报告列表
 */
public class TrialReportListPresenter extends BasePresenter<TrialReportListView> {

    public TrialReportListPresenter(TrialReportListView view) {
        super(view);
    }

    /**
     * When keyword is not null it is sent under the name keyword, while the search presenters send
     * keywords.
     */
    public void loadReportList(int page,int pageCount,String keyword, final boolean isRefresh) {
        WeakHashMap<String, String> params = new WeakHashMap<>();
        // A refresh always requests page 1; a load-more sends page unchanged.
        if (isRefresh) {
            params.put("p", "1");
        } else {
            params.put("p", page + "");
        }
        if (keyword != null)
            params.put("keyword", keyword);
        HttpClient.builder()
                .url(UrlConstants.TRIAL_URL)
                .params("act", "report_List")
                .params(params)
                .params("rollpage", pageCount)
                .loading(getContext(), null)

                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String decryptedData) {
                        if(null==view){
                            return;
                        }
                        // Only an ok envelope has its data Base64-decoded and parsed as a JSON
                        // array of TrialReportBean.
                        BaseResponse response = gson.fromJson(decryptedData, BaseResponse.class);
                        // Unlike the other lists, the next page and view state are set below even
                        // when the result is not ok; the page then stays the same.
                        if (response.isOk()) {
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("jsonT", json+"");
                            List<TrialReportBean> reports = gson.fromJson(json, new TypeToken<List<TrialReportBean>>(){}.getType());
                            view.showReports(reports,isRefresh);
                        } else {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                        // Runs after both ok and error results: the next page is 2 after a
                        // refresh, else page + 1 once the page was loaded.
                        if (isRefresh) {
                            view.showError(2);
                            view.showContent();
                        } else {
                            // For a load-more of page 3, showError gets 4 on an ok result and 3 on
                            // a non-ok one.
                            view.showError(response.isOk() ? page + 1 : page);
                            view.showRetry();
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if(null==view){
                    return;
                }
                // A failure only shows a toast and resets the refresh or load-more state;
                // showError is not called, so no page number is passed.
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

}
