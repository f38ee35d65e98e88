/*
 * Loads paged inquiry lists and deletes an inquiry, posting form parameters to the server and
 * reporting each outcome to the attached InquiryListView. loadInquiries sends its request through
 * ApiRequest as an RxJava stream, while loadMyInquiries and deleteInquiry use the HttpClient
 * builder with success and error callbacks. On a good response, both list loaders Base64-decode
 * the data, parse it with Gson into a list of InquiyListItemBean, and pass it to showInquiryList
 * together with the refresh flag. They then give onError9 the page to request next, or the same
 * page when the request failed. A refresh always asks for page "1", whatever page value the caller
 * passes in.
 */
package com.calmeno.mine.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.reflect.TypeToken;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.net.request.ApiRequest;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.InquiyListItemBean;
import com.calmeno.mine.view.InquiryListView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.WeakHashMap;

/**
 * Declares no fields of its own; every call works through the view and gson members inherited from
 * BasePresenter, so no state is kept between requests.
 */
public class InquiryPresenter extends BasePresenter<InquiryListView> {

    public InquiryPresenter(InquiryListView view) {
        super(view);
    }

    /**
     * 提问列表
     */
    public void loadInquiries(String act, String status, String keyword, final int page, final int rollPage, final boolean refresh) {
        // The page goes into a separate map so it can be chosen before the builder chain runs; for
        // example, refresh=false with page=3 sends p=3, while refresh=true sends p=1.
        WeakHashMap<String,String> weakHashMap=new WeakHashMap<>();
        if (refresh) {
            weakHashMap.put("p", "1");
        } else {
            weakHashMap.put("p", page + "");
        }

        // act, status, rollpage and keyword are always sent here, even when keyword is empty,
        // unlike loadMyInquiries. The work runs on the io scheduler and results are delivered on
        // the Android main thread, so the view is touched only from the UI thread.
        ApiRequest.builder().url(UrlConstants.INQUIRY_URL)
                .params(weakHashMap)
                .param("act", act)
                .param("status", status)
                .param("rollpage", rollPage)
                .param("keyword", keyword)
                .builder().post().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {

                    // The Disposable is not stored, so this presenter keeps no handle with which
                    // to cancel the request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(BaseResponse response) {
                        // Returns without touching the UI if the view reference is null when the
                        // response arrives.
                        if (view == null) {
                            return;
                        }
                        // The refresh flag decides between showContent and showRetry before the
                        // response status is checked, so this step runs for both successful and
                        // failed responses.
                        if (refresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                        if (response.isOk()) {
                            // new String(byte[]) decodes the Base64 bytes with the platform
                            // default charset, and the resulting text is then parsed as a JSON
                            // array.
                            String result = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("json",result);
                            List<InquiyListItemBean> list = gson.fromJson(result, new TypeToken<List<InquiyListItemBean>>() {
                            }.getType());
                            view.showInquiryList(list,refresh);
                            // A refresh has just loaded page 1, so the next page is 2; otherwise
                            // the next page is page+1, for example 3 becomes 4.
                            view.onError9(refresh ? 2 : page+1);
                        } else {
                            // A failed response passes the unchanged page, so the next load asks
                            // for the same page again.
                            view.onError9(page);
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }

                    // Reports the throwable first, then calls showRetry, passes the unchanged page
                    // to onError9, and finally takes the same refresh branch as onNext.
                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        view.onRequestFailed(e);
                        view.showRetry();
                        view.onError9(page);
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



    /**
     * 删除提问
     */
    public void deleteInquiry(String id) {
        // The attached check runs here and again in each callback, because the response can arrive
        // after the view has detached.
        if (!isViewAttached()) {
            return;
        }
        // The path is a literal string rather than a UrlConstants entry; only act=delInquiry and
        // the id are sent.
        HttpClient.builder()
                .url("Inquiry1/Index")
                .params("act", "delInquiry")
                .params("id", id)
                .loading(getContext(),null)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The body is parsed only as a BaseResponse, and its data is never
                        // decoded, because a successful delete just tells the view to show the
                        // empty state.
                        BaseResponse response = gson.fromJson(json, BaseResponse.class);
                        if (response.isOk()){
                            //删除成功，清空数据
                            view.showInquiryEmpty();
                        }else{
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // The log line comes before the attached check, so failures are logged
                        // even when no view remains to show them.
                        Log.d("onErroronError",code+"  "+msg);
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showToast(msg);

                    }
                })
                .build()
                .post();
    }

    /**
     * 提问列表，关键字为空时不传
     */
    public void loadMyInquiries(String act, String status, String keyword, final int page, final int rollPage, final boolean refresh) {
        // The view is called here with no null or attached check, so this method must only be
        // called while a view is present.
        view.showLoadingImage();
        WeakHashMap<String,String> weakHashMap=new WeakHashMap<>();
        // An empty keyword is left out of the request entirely; for example, keyword "" sends only
        // p, act, status and rollpage.
        if (StringUtils.isNotEmpty(keyword))
            weakHashMap.put("keyword", keyword);
        if (refresh) {
            weakHashMap.put("p", "1");
        } else {
            weakHashMap.put("p", page + "");
        }
        HttpClient.builder()
                .url(UrlConstants.INQUIRY_URL)
                .params("act", act)
                .params("status", status)
                .params("rollpage", rollPage)
                .params(weakHashMap)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (view == null) {
                            return;
                        }
                        // The loading image is dismissed on success; the error path dismisses it
                        // as well and clears the message.
                        view.dismissLoadingImage();
                        if (refresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                        // Parsing happens after the loading image is dismissed and the refresh
                        // branch has run, so those UI steps take place even if the status is not
                        // ok.
                        BaseResponse response = gson.fromJson(json, BaseResponse.class);
                        if (response.isOk()){
                            String result = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("json2","my_question"+result);
                            List<InquiyListItemBean> list = gson.fromJson(result, new TypeToken<List<InquiyListItemBean>>() {
                            }.getType());
                            view.showInquiryList(list,refresh);
                            // Matches loadInquiries: a refresh leads to page 2, and otherwise
                            // page+1, so page 5 becomes 6.
                            if (refresh){
                                view.onError9(2);
                            }else{
                                view.onError9(page+1);
                            }
                        }else{
                            view.onError9(page);
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.dismissLoadingImage();
                        // The error path calls showMessage with an empty string, shows the toast,
                        // calls showRetry, keeps the page unchanged, and then takes the refresh
                        // branch.
                        view.showMessage("");
                        view.showToast(msg);
                        view.showRetry();
                        view.onError9(page);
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



}
