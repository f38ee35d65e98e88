/*
 * Fetches inquiry type lists for an InquiryTypeListView. loadInquiryTypes filters by an optional
 * category and optional keywords, and with no category asks for recommended entries.
 * loadInquiryTypesByCategory always sends a category and never keywords. Both methods build and
 * sign a paged parameter map and log a copy of it without the token. They then post it to
 * INQUIRY_URL on the IO scheduler and parse the data field into a list of InquiryTypeListItembean
 * on the main thread. Paging follows one pattern: a refresh asks for page 1, success sets the next
 * page, and errors mostly keep the current page so it can be asked for again.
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

public class InquiryTypePresenter extends BasePresenter<InquiryTypeListView>{
    /**
     * The view goes to BasePresenter and becomes the view field that both callbacks check for
     * null.
     */
    public InquiryTypePresenter(InquiryTypeListView linepayView) {
        super(linepayView);
    }

    /**
     * 加载问诊类型列表
     */
    public void loadInquiryTypes(String device_number,String act,String token,
                                 int page, int rollPage, boolean isRefresh,String keywords,String cateid){
        // The image loader opens here and is dismissed first thing in onNext and onError.
        view.showLoadingImage();
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("device_number", device_number);
        params.put("device_client", "1");
        params.put("timestamp", (long) (System.currentTimeMillis() / 1000) + "");
        params.put("token", token);
        params.put("act", act);
        // A null cateid sends is_recommend=1 in place of cate_id, so the server gets exactly one
        // of the two keys.
        if (cateid!=null)
        {
            params.put("cate_id", cateid + "");
        }else{
            params.put("is_recommend", "1");
        }
        if (keywords!=null)
        {
            // Keywords are sent only when non-null; a null filter omits the key.
            params.put("keywords", keywords);
        }
        // 设置请求参数
        if (isRefresh) {
            // A refresh always asks for page 1 whatever page holds; otherwise page 4 sends p=4.
            params.put("p", "1");
        } else {
            params.put("p", page + "");
        }
        params.put("rollpage", rollPage + "");

        //加入签名
        String sign = SignUtils.getSign(params);
        // sign is added only after getSign has the map, so it is not part of what getSign was
        // given; any field put after this line is sent but not passed to getSign.
        params.put("sign", sign);

        // 日志中不输出 token
        HashMap<String,String> loggedParams = new HashMap<String, String>(params);
        // Removing token from a copy leaves the map that is posted unchanged; only the logged JSON
        // lacks the token.
        loggedParams.remove("token");
        LogUtils.log("param",new Gson().toJson(loggedParams));

        // The request runs on the IO scheduler and the callbacks come back on the main thread, so
        // they can update the view.
        HttpRequest.getApiService().requestPostData(UrlConstants.INQUIRY_URL, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The callback does nothing when view is null, so no UI call follows.
                        if (view == null) return;
                        view.dismissLoadingImage();
                        // The content or retry state depends only on isRefresh, not on the
                        // response code.
                        if (isRefresh)
                        {
                            view.showContent();
                        }else{
                            view.showRetry();
                        }
                        if (response.isOk()){
                            //请求成功
                            String bytes = response.getData();
                            // The payload goes through Codec.BASE64.decode, then is parsed as a list of
                            // InquiryTypeListItembean.
                            String json = new String(Codec.BASE64.decode(bytes));
                            Log.d("json",json);
                            List<InquiryTypeListItembean> inquiryTypeListItembeans =new Gson().fromJson(json,new TypeToken<List<InquiryTypeListItembean>>() {}.getType());
                            // isRefresh goes to the view with the list.
                            view.showTypeList(inquiryTypeListItembeans,isRefresh);
                            // 判断是否刷新
                            if (isRefresh) {
                                // 刷新
                                view.setPage(2);
                            } else {
                                // Success sets the next page: 2 after a refresh, or page + 1
                                // otherwise, so page 4 leads to 5.
                                view.setPage(page + 1);
                            }
                        }
                        else{
                            // A server error sets page unchanged, even on a refresh, so the next
                            // load repeats the same request.
                            view.setPage(page);
                            view.onErrorCode(response.getResult(),response.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        if(view==null)return;
                        // The loader is dismissed and the failure reported, and showRetry runs
                        // before the isRefresh branch below.
                        view.dismissLoadingImage();
                        view.onRequestFailed(t);
                        view.showRetry();
                        view.setPage(page);
                        // This final branch decides the end state: a refresh ends on showContent,
                        // a page load on showRetry.
                        if (isRefresh)
                        {
                            view.showContent();
                        }else{
                            view.showRetry();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 通过分类加载问诊类型列表
     */
    public void loadInquiryTypesByCategory(String device_number,String act,String token,
                                 int page, int rollPage, boolean isRefresh,String cate_id){
        // Same request shape as loadInquiryTypes, but cate_id is always sent, keywords are never
        // sent, and is_recommend is never used.
        HashMap<String, String> params = new HashMap<>();
        params.put("device_number", device_number);
        params.put("device_client", "1");
        params.put("timestamp", (long) (System.currentTimeMillis() / 1000) + "");
        params.put("token", token);
        params.put("act", act);

        // 设置请求参数
        if (isRefresh) {
            params.put("p", "1");
        } else {
            params.put("p", page + "");
        }

        params.put("rollpage", rollPage + "");

        // String concatenation turns a null cate_id into the text "null", so the key is always
        // present.
        params.put("cate_id",cate_id + "");

        //加入签名
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        // 日志中不输出 token
        HashMap<String, String> loggedParams = new HashMap<>(params);
        // The token is removed only from the logging copy; the posted map keeps it.
        loggedParams.remove("token");
        LogUtils.log("param",new Gson().toJson(loggedParams));

        HttpRequest.getApiService().requestPostData(UrlConstants.INQUIRY_URL, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (view == null) return;
                        // dismissLoadingImage runs here even though this method never calls
                        // showLoadingImage.
                        view.dismissLoadingImage();
                        if (isRefresh)
                        {
                            view.showContent();
                        }else{
                            view.showRetry();
                        }
                        if (response.isOk()){
                            //请求成功
                            String bytes = response.getData();
                            String json = new String(Codec.BASE64.decode(bytes));
                            Log.d("json",json);
                            // Gson needs the TypeToken to keep the element type of the List at
                            // runtime.
                            List<InquiryTypeListItembean> inquiryTypeListItembeans =new Gson().fromJson(json,new TypeToken<List<InquiryTypeListItembean>>() {}.getType());
                            view.showTypeList(inquiryTypeListItembeans,isRefresh);
                            // 判断是否刷新
                            if (isRefresh) {
                                // 刷新
                                view.setPage(2);
                            } else {
                                view.setPage(page + 1);
                            }
                        }
                        else{
                            // Unlike loadInquiryTypes, a server error on a refresh sets page 2,
                            // while a page load keeps page.
                            if (isRefresh) {
                                // 刷新
                                view.setPage(2);
                            } else {
                                view.setPage(page);
                            }
                            view.onErrorCode(response.getResult(),response.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        if(view==null)return;
                        view.dismissLoadingImage();
                        view.onRequestFailed(t);
                        // showRetry runs first; the isRefresh branch at the end sets the final
                        // state, showContent for a refresh.
                        view.showRetry();
                        // Paging on failure matches the server-error branch: 2 after a refresh,
                        // otherwise page is kept for a retry.
                        if (isRefresh) {
                            // 刷新
                            view.setPage(2);
                        } else {
                            view.setPage(page);
                        }
                        if (isRefresh)
                        {
                            view.showContent();
                        }else{
                            view.showRetry();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
