/*
 * Loads a paged list of top orders from the API path and hands it to MineTopOrderView, with
 * optional keyword filtering and page tracking. The caller passes the current page; on success the
 * presenter tells the view which page to request next, and on failure it sets the same page again
 * so a retry repeats the request. The response's data field holds Base64 text that decodes to a
 * JSON array, which is parsed into MineTopOrderBean objects.
 */
package com.calmeno.mine.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.MineTopOrderBean;
import com.calmeno.mine.view.MineTopOrderView;

import java.util.List;
import java.util.WeakHashMap;

public class MineTopOrderPresenter extends BasePresenter<MineTopOrderView> {

    public MineTopOrderPresenter(MineTopOrderView view) {
        super(view);
    }

    /**
     * isFirst overrides page, so a first load always asks for page 1. For example, page 3 with
     * isFirst false sends p=3 and, on success, sets the next page to 4.
     */
    public void loadTopOrders(String act, String keyword, int page, int rollpage, boolean isFirst) {

        WeakHashMap<String, Object> mWeakHashMap = new WeakHashMap<>();
        // An empty or missing keyword is left out of the request rather than sent as an empty
        // value.
        if (!StringUtils.isEmpty(keyword)) {
            mWeakHashMap.put("keyword", keyword);
        }
        if (isFirst) {
            mWeakHashMap.put("p", "1");
        } else {
            mWeakHashMap.put("p", page + "");
        }
        HttpClient.builder()
                .url(UrlConstants.API_PATH)
                .params("act", act)
                .params("rollpage", rollpage)
                .params(mWeakHashMap)

                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) return;
                        if (isFirst) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }

                        // Only a response whose isOk() holds is decoded; otherwise the server's
                        // result code and message go to onErrorCode and the page is not advanced.
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            String json_str = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json_str);
                            List<MineTopOrderBean> mList = new Gson().fromJson(json_str, new TypeToken<List<MineTopOrderBean>>() {
                            }.getType());
                            view.showTopOrders(mList, isFirst);
                            // A first load fetched page 1, so the next request is page 2; later
                            // loads step one past the page just fetched.
                            if (isFirst) {
                                view.setPage(2);
                            } else {
                                view.setPage(page + 1);
                            }
                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view == null) return;
                view.showToast(msg);
                view.showRetry();
                // Leaving the page unchanged means the next call asks for the page that failed.
                view.setPage(page);
                if (isFirst) {
                    view.showContent();
                } else {
                    view.showRetry();
                }
            }
        }).build().post();

    }
}
