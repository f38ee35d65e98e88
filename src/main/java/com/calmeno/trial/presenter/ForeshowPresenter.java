/*
 * Drives a paged list of ForeshowBean items and an attention toggle. loadForeshowList posts the
 * page number to the advance endpoint and, on success or failure, signals which mode finished:
 * showContent after a refresh, showRetry after loading more. On an ok reply it decodes a Base64
 * JSON list, hands it to showForeshows and reports the next page number through showError.
 * toggleAttention brackets its request with showTip and an empty showMessage and signals success
 * through showEmptyView.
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
import com.calmeno.common.entity.ForeshowBean;
import com.calmeno.trial.view.ForeshowView;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 预告列表
 */

public class ForeshowPresenter extends BasePresenter<ForeshowView> {
    public ForeshowPresenter(ForeshowView view) {
        super(view);
    }

    /**
     * 加载预告列表
     */
    public void loadForeshowList(final int page, final int rollPage, final boolean refresh) {
        // Stops before any request when no view is attached.
        if (!isViewAttached()) {
            return;
        }

        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // A refresh always asks for page 1, whatever page holds.
        if (refresh) {
            params.put("p", "1");
        } else {
            params.put("p", page + "");
        }
        HttpClient.builder()
                .url(UrlConstants.ADVANCE_URL)
                .params("act", "getAdvanceList")
                .params(params)
                .params("rollpage", rollPage)
                .loading(getContext(), null)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String responseString) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The mode signal is sent before parsing, so the view closes its indicator
                        // even when the server answers not ok.
                        if (refresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                        // gson is not declared in this class, so it comes from BasePresenter.
                        BaseResponse response = gson.fromJson(responseString, BaseResponse.class);
                        if (response.isOk()) {
                            String data = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("requestForeshowListData", data);
                            List<ForeshowBean> sData = gson.fromJson(data, ((new TypeToken<List<ForeshowBean>>() {
                            }).getType()));
                            view.showForeshows(sData, refresh);
                            // The next page goes through showError: 2 after a refresh, otherwise
                            // page + 1, so loading page 3 reports 4.
                            if (refresh) {
                                view.showError(2);
                            } else {
                                view.showError(page + 1);
                            }
                        } else {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.d("onErroronError", code + "  " + msg);
                        if (!isViewAttached()) {
                            return;
                        }
                        // A failure shows the message and then sends the same mode signal as the
                        // success path.
                        view.showToast(msg);
                        if (refresh) {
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
     * 关注操作
     */
    public void toggleAttention(String id, int type) {
        // Unlike loadForeshowList, this checks only that the view reference is non-null.
        if (view == null) {
            return;
        }
        view.showTip("正在提交");
        HttpClient.builder()
                .url(UrlConstants.ATTENTION_URL)
                .params("act", "attentionEdit")
                .params("id", id)
                .params("type", type)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String responseString) {
                        if (view == null) {
                            return;
                        }
                        // Clears the "正在提交" tip shown before the request, here and in the error
                        // path below.
                        view.showMessage("");
                        BaseResponse response = gson.fromJson(responseString, BaseResponse.class);
                        if (response.isOk()) {
                            // Success carries no data; the view is told only through
                            // showEmptyView.
                            view.showEmptyView();
                        } else {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.d("onErroronError", code + "  " + msg);
                        if (view == null) {
                            return;
                        }
                        view.showToast(msg);
                        view.showMessage("");
                    }
                })
                .build()
                .post();
    }
}
