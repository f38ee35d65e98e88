/*
 * Presenter for an inquiry detail screen that sends actions about one question: refund, urge, load
 * detail, score and add comment. Each action is a POST through the HttpClient builder with a
 * loading dialog and a question_id. Success callbacks parse a BaseResponse and Base64-decode its
 * data field. Only loadDetail turns the data into a bean for the view; the other actions log it
 * and signal the view with a single call. Non-ok envelopes go to onErrorCode, transport errors
 * become a toast, and every callback returns early when the view reference is null.
 */
package com.calmeno.inquiry.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.InquityDetailResultBean;
import com.calmeno.inquiry.view.InquiryDetailExtView;

import java.util.WeakHashMap;

public class QuestionPresenter extends BasePresenter<InquiryDetailExtView> {
    public QuestionPresenter(InquiryDetailExtView view) {
        super(view);
    }

    /**
     * 退款
     */
    public void refund(String questionId, String reason) {
        // Sends act "refund" with the question id and reason to ORDER_URL. Swiping is enabled on
        // an ok envelope and disabled otherwise.
        HttpClient.builder()
                .url(UrlConstants.ORDER_URL)
                .params("act", "refund")
                .params("question_id", questionId)
                .params("reason", reason)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The check skips all UI work when the view reference is null.
                        if (view == null) return;
                        BaseResponse baseResponse = gson.fromJson(result, BaseResponse.class);
                        if (baseResponse != null && baseResponse.isOk()) {
                            LogUtils.log("refund", new String(Codec.BASE64.decode(baseResponse.getData())));
                            view.setSwipeEnabled(true);
                        } else {
                            view.setSwipeEnabled(false);
                            // An envelope that parses to null only disables swiping and reports no
                            // error code.
                            if (baseResponse != null) {
                                view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                            }
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        if (view == null) return;
                        view.showToast(errorMsg);
                    }
                })
                .build()
                .post();
    }

    /**
     * 催单
     */
    public void urge(String questionId) {
        // Sends act "send_urge" to QUESTION_URL. On success the decoded data is only logged and
        // the view's showNoNetwork is called.
        WeakHashMap<String, Object> info1 = new WeakHashMap<>();
        info1.put("act", "send_urge");
        info1.put("question_id", questionId);
        HttpClient.builder()
                .url(UrlConstants.QUESTION_URL)
                .params(info1)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (view == null) return;
                        BaseResponse baseResponse = gson.fromJson(result, BaseResponse.class);
                        if (baseResponse != null && baseResponse.isOk()) {
                            Log.d("json", new String(Codec.BASE64.decode(baseResponse.getData())));
                            view.showNoNetwork();
                        } else if (baseResponse != null) {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        if (view == null) return;
                        view.showToast(errorMsg);
                    }
                })
                .build()
                .post();
    }

    /**
     * 获取问诊详情
     */
    public void loadDetail(String questionId, boolean isRefreshForOuthers) {
        // Fetches question detail from INQUIRY_URL. isRefreshForOuthers is passed through to the
        // view unchanged.
        WeakHashMap<String, Object> info1 = new WeakHashMap<>();
        info1.put("act", "detail");
        info1.put("question_id", questionId);
        HttpClient.builder()
                .url(UrlConstants.INQUIRY_URL)
                .params(info1)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (view == null) return;
                        BaseResponse baseResponse = gson.fromJson(result, BaseResponse.class);
                        if (baseResponse != null && baseResponse.isOk()) {
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json detail", json);
                            // A decoded payload of exactly "[]" (an empty JSON array where an
                            // object is expected) is treated as a parse failure. A short toast is
                            // shown and the view is not called.
                            if ("[]".equals(json)) {
                                ToastUtils.showShort("数据解析出错");
                                return;
                            }
                            Gson gson = new Gson();
                            // The payload is parsed as a single InquityDetailResultBean object
                            // with a fresh Gson instance.
                            InquityDetailResultBean bean = gson.fromJson(json, InquityDetailResultBean.class);
                            view.showInquiryDetailPage(bean, isRefreshForOuthers);
                        } else if (baseResponse != null) {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        if (view == null) return;
                        view.showToast(errorMsg);
                    }
                })
                .build()
                .post();
    }

    /**
     * 评分
     */
    public void score(String question_id, final float price) {
        // The float argument is sent under the key "score". On success the same value is given to
        // showPrice, while the decoded data is only logged.
        WeakHashMap<String, Object> info1 = new WeakHashMap<>();
        info1.put("act", "score");
        info1.put("question_id", question_id);
        info1.put("score", price);
        HttpClient.builder()
                .url(UrlConstants.QUESTION_URL)
                .params(info1)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (view == null) return;
                        BaseResponse baseResponse = gson.fromJson(result, BaseResponse.class);
                        if (baseResponse != null && baseResponse.isOk()) {
                            String tmp = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", tmp);
                            view.showPrice(price);
                        } else if (baseResponse != null) {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        if (view == null) return;
                        view.showToast(errorMsg);
                    }
                })
                .build()
                .post();

    }

    /**
     * 追加留言
     */
    public void addComment(String question_id, String content, String photo) {
        WeakHashMap<String, Object> info1 = new WeakHashMap<>();
        info1.put("act", "add_comment");
        info1.put("question_id", question_id);
        info1.put("content", content);
        // The photo entry is added only when StringUtils.isEmpty reports it non-empty, so a blank
        // photo omits the key entirely.
        if (!StringUtils.isEmpty(photo)) {
            info1.put("photo", photo);
        }

        HttpClient.builder()
                .url(UrlConstants.QUESTION_URL)
                .params(info1)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (view == null) return;
                        BaseResponse baseResponse = gson.fromJson(result, BaseResponse.class);
                        if (baseResponse != null && baseResponse.isOk()) {
                            Log.d("json", new String(Codec.BASE64.decode(baseResponse.getData())));
                            // On success the decoded data is only logged, and showEmpty3 is the
                            // view's only signal.
                            view.showEmpty3();
                        } else if (baseResponse != null) {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        if (view == null) return;
                        view.showToast(errorMsg);
                    }
                })
                .build()
                .post();

    }


    /**
     * 退款
     */
    public void refundAndNotify(String questionId, String reason) {
        // Sends the same refund request as refund. The difference is the result signal: it calls
        // setRefreshing(true) on an ok envelope and setRefreshing(false) otherwise, instead of
        // toggling swipe.
        HttpClient.builder()
                .url(UrlConstants.ORDER_URL)
                .params("act", "refund")
                .params("question_id", questionId)
                .params("reason", reason)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (view == null) return;
                        BaseResponse baseResponse = gson.fromJson(result, BaseResponse.class);
                        if (baseResponse != null && baseResponse.isOk()) {
                            LogUtils.log("refund", new String(Codec.BASE64.decode(baseResponse.getData())));
                            view.setRefreshing(true);
                        } else {
                            view.setRefreshing(false);
                            if (baseResponse != null) {
                                view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                            }
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        // Transport errors only show a toast and leave the refreshing state
                        // unchanged.
                        if (view == null) return;
                        view.showToast(errorMsg);
                    }
                })
                .build()
                .post();
    }

}
