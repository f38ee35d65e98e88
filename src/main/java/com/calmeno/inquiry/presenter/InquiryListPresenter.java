/*
 * Fetches one page of inquiries for an InquiryTypeListView using a signed form request. The
 * request goes through HttpRequest's ApiService and RxJava rather than the HttpClient builder.
 * loadInquiryList builds the parameter map, signs it with SignUtils and posts it on the io
 * scheduler. It then handles the result on the Android main thread. The callbacks decode the
 * Base64 data into InquiryTypeListItembean items and tell the view which page to request next: 2
 * after any refresh, page + 1 after a successful load, and the same page after a failed load that
 * was not a refresh.
 */
package com.calmeno.inquiry.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpRequest;
import com.calmeno.base.net.RequestBodyUtils;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.InquiryTypeListItembean;
import com.calmeno.inquiry.view.InquiryTypeListView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description : 问诊presenter
 */
public class InquiryListPresenter extends BasePresenter<InquiryTypeListView>
{
    /**
     * 初始化控制器，传入需要操作的目标View
     *
     * @param view
     */
    public InquiryListPresenter(InquiryTypeListView view) {
        super(view);
    }

    /**
     * 获取问诊列表，请求参数带签名
     */
    public void loadInquiryList(final String deviceNumber, final String type, final String token, int page
            , int rollpage, boolean refresh, String id)
    {

        Map<String,String> params = new HashMap<>();
        // device_client is fixed at "1", and the type argument becomes the act value, so the
        // caller chooses the server action.
        params.put("device_number", deviceNumber);
        params.put("device_client","1");
        // Integer division drops the milliseconds. For example, 1234567 ms becomes 1234.
        long timestamp = System.currentTimeMillis()/1000;
        //当前系统时间，单位为秒
        params.put("timestamp", String.valueOf(timestamp));
        params.put("token", token);
        params.put("act", type);


        // A refresh always asks for p=1 and ignores the page argument.
        if (refresh)
        {
            params.put("p", "1");

        }else {
            params.put("p", ""+page);
        }

        params.put("rollpage", ""+rollpage);
        // A non-null id filters by cate_id. With no id, the request asks for recommended items
        // through is_recommend=1 instead, so exactly one of the two keys is sent.
        if (id != null)
        {
            params.put("cate_id", ""+id);

        }else {
            params.put("is_recommend", "1");

        }
        // The signature covers every parameter put so far, token included. sign itself is added
        // afterwards, and any key added after this line would not be covered by it.
        String sign= SignUtils.sign(params);

        params.put("sign", sign);

        // 日志中不输出token
        Map<String,String> logParams = new HashMap<>(params);
        logParams.remove("token");
        LogUtils.log("param", new Gson().toJson(logParams));

        // subscribeOn(io) runs the network call off the main thread. observeOn(mainThread)
        // delivers onNext and onError on the main thread, where the view is touched.
        HttpRequest.getApiService().requestPostData(UrlConstants.INQUIRY_URL, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BaseResponse response) {
                    if (view == null) {
                        return;
                    }
                    // This runs before the envelope is checked, so showContent or showRetry is
                    // called even when the envelope is not ok.
                    if (refresh)
                    {
                        view.showContent();
                    }else {
                        view.showRetry();
                    }
                    if (response.isOk())
                    {
                        String data = new String(Codec.BASE64.decode(response.getData()));
                        Log.d("json", data);
                        List<InquiryTypeListItembean> bean = new Gson().fromJson(data,new TypeToken<List<InquiryTypeListItembean>>(){}.getType());
                        view.showTypeList(bean, refresh);
                        // After a refresh, page 1 has just loaded, so the next page is 2.
                        // Otherwise the page advances by one; for example, loading page 3 sets 4.
                        if (refresh)
                        {
                            view.setPage(2);
                        }else{
                            view.setPage(page + 1);
                        }
                    }else {
                        // An envelope that is not ok leaves the page unchanged outside refresh
                        // mode, so the same page is asked for again. A refresh still sets 2.
                        if (refresh)
                        {
                            view.setPage(2);
                        }else {
                            view.setPage(page);
                        }

                        view.onErrorCode(response.getResult(), response.getMsg());

                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (view == null) {
                        return;
                    }
                    // showRetry runs first in every case. The branch below then calls showContent
                    // for a refresh, or showRetry a second time otherwise.
                    view.onRequestFailed(e);
                    view.showRetry();
                    if (refresh)
                    {
                        view.setPage(2);
                    }else {
                        view.setPage(page);
                    }
                    if (refresh) {
                        view.showContent();
                    } else {
                        view.showRetry();
                    }

                }

                @Override
                public void onComplete() {

                }
            });
    }
}
