/*
 * Loads one inquiry's detail and submits a refund for it, reporting each outcome to an
 * InquiryDetailView. Both methods post through the HttpClient builder and null-check the view in
 * every callback. Each unwraps a BaseResponse whose data field is Base64-encoded JSON.
 * loadInquiryDetail maps that JSON to InquityDetailResultBean, while refundInquiry only logs it
 * and signals the view through setRefreshing. In both, a failure from HttpClient shows only the
 * message as a toast.
 */
package com.calmeno.inquiry.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.InquityDetailResultBean;
import com.calmeno.inquiry.view.InquiryDetailView;

/**
 * Description : 问诊presenter
 */
public class InquiryDetailPresenter extends BasePresenter<InquiryDetailView>
{
    /**
     * 初始化控制器，传入需要操作的目标View
     *
     * @param view
     */
    public InquiryDetailPresenter(InquiryDetailView view) {
        super(view);
    }

    /**
     * 请求详情
     * @param user_id
     */
    public void loadInquiryDetail(String user_id)
    {
        // The user_id argument is sent under the question_id key to QUESTION_URL with act=detail.
        HttpClient
                .builder()
                .url(UrlConstants.QUESTION_URL)
                .params("act", "detail")
                .params("question_id", user_id)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) {
                            return;
                        }
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse != null && baseResponse.isOk())
                        {
                            String data = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("requestInquityData", data);
                            // The server can answer ok with an empty JSON array, which cannot map
                            // to the InquityDetailResultBean object. In that case a toast is shown
                            // and the view is not updated.
                            if ("[]".equals(data)) {
                                ToastUtils.show("数据解析出错");
                                return;
                            }
                            InquityDetailResultBean bean = new Gson().fromJson(data, InquityDetailResultBean.class);

                            view.showInquiryDetail(bean);

                        } else if (baseResponse != null) {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, final String msg) {
                        if (view == null) {
                            return;
                        }
                        view.showToast(msg);
                    }
                }).build().post();
    }

    /**
     * 申请退款
     * @param user_id
     * @param reason
     */
    public void refundInquiry(String user_id, String reason)
    {

        // This posts to INQUIRY_URL, not QUESTION_URL like the detail request. It sends the same
        // user_id value as question_id, plus the free-text reason.
        HttpClient
                .builder()
                .url(UrlConstants.INQUIRY_URL)
                .params("act", "refund")
                .params("question_id", user_id)
                .params("reason", reason)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) {
                            return;
                        }
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse != null && baseResponse.isOk())
                        {
                            String data = new String(Codec.BASE64.decode(baseResponse.getData()));
                            LogUtils.log("refund", data);
                            // Success passes true to setRefreshing, and an envelope that is not ok
                            // passes false before the error is reported. The decoded data is only
                            // logged.
                            view.setRefreshing(true);

                        } else if (baseResponse != null) {
                            view.setRefreshing(false);
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, final String msg) {
                        if (view == null) {
                            return;
                        }
                        // HttpClient failures only show the message as a toast and leave
                        // setRefreshing untouched.
                        view.showToast(msg);
                    }
                }).build().post();
    }
}
