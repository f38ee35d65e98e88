/*
 * Fetches disease encyclopedia data for a DiseasesEncyView. loadDiseaseTypes pages through entries
 * filtered by category, sub-category and optional keywords, and searchDiseases runs a single
 * keyword search inside one category. Both build a parameter map with device, timestamp, token and
 * act fields, sign it with SignUtils, then post it as a form to UrlConstants.INQUIRY_URL. The
 * request runs on the RxJava IO scheduler, and results come back on the Android main thread, where
 * the data field is decoded and parsed with Gson. The class keeps no paging state of its own; it
 * hands the next page number to the view through setPage.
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
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.DiseasesEncyResultBean;
import com.calmeno.common.entity.DiseasesEncyResultTypeBean;
import com.calmeno.inquiry.view.DiseasesEncyView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class DiseaseEncyPresenter extends BasePresenter<DiseasesEncyView>{

    /**
     * The view is passed up to BasePresenter, whose view field every callback below reads and
     * null-checks.
     */
    public DiseaseEncyPresenter(DiseasesEncyView linepayView) {
        super(linepayView);
    }


    /**
     *按类型加载疾病百科
     */
    public void loadDiseaseTypes(String device_number,String act,String token,String cate_id,String sub_cate_id,
                                 boolean pullup, int page, int rollPage,String keywords){
        // The loading state opens before any request work starts; hideLoading in onNext or onError
        // closes it.
        view.showLoading();

        HashMap params = new HashMap<String, Object>();
        params.put("device_client", "1");
        params.put("device_number", device_number);
        // Unix time in seconds, sent as text: 123456789 ms divided by 1000 gives 123456, sent as
        // "123456".
        params.put("timestamp", (long) (System.currentTimeMillis() / 1000) + "");
        params.put("token", token);
        params.put("act",act);
        // keywords is sent only when it is non-null, so a null filter leaves the key out entirely,
        // while an empty string is still sent.
        if (keywords!=null)
        {
            params.put("keywords", keywords);
        }
        // pullup means a refresh, which always asks for page 1 and ignores page; otherwise the
        // given page is sent, so page 3 sends p=3.
        if (pullup)
        {
            params.put("p", "1");
        }
        else {
            params.put("p", page + "");
        }
        params.put("rollpage", rollPage + "");
        params.put("cate_id",cate_id);
        params.put("sub_cate_id",sub_cate_id);
        // getSign is handed the map before sign is put, so sign is not among the values it
        // receives; any field put after this line is sent but is not passed to getSign.
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);

        // subscribeOn puts the network call on the IO scheduler, and observeOn delivers every
        // callback on the main thread, so the view calls below run on the UI thread.
        HttpRequest.getApiService().requestPostData(UrlConstants.INQUIRY_URL, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    // The Disposable is not kept, so this class never cancels the request; the
                    // later callbacks rely on the null check on view instead.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // A null view ends the callback before any view method is called.
                        if (view == null) return;
                        view.hideLoading();
                        // A refresh switches the view to content and a page load calls showRetry,
                        // on both ok and error responses.
                        if (pullup)
                        {
                            view.showContent();
                        }else{
                            view.showRetry();
                        }
                        if (response.isOk()){
                            //请求成功
                            String bytes = response.getData();
                            // The payload bytes pass through Codec.BASE64.decode before they are read as
                            // JSON text.
                            String json = new String(Codec.BASE64.decode(bytes));
                            Log.d("json",json);
                            // The TypeToken subclass keeps the generic List element type at
                            // runtime, which Gson needs to build DiseasesEncyResultTypeBean items
                            // rather than untyped maps.
                            List<DiseasesEncyResultTypeBean> diseasesEncyResultTypeBeans =new Gson().fromJson(json,new TypeToken<List<DiseasesEncyResultTypeBean>>() {}.getType());

                            view.showDiseaseTypes(diseasesEncyResultTypeBeans,pullup);
                            // On success the next page is one past the page fetched: a refresh
                            // fetched page 1, so 2 is set; a load of page 3 sets 4.
                            if (pullup) {
                                // 刷新
                                view.setPage(2);
                            } else {
                                view.setPage(page + 1);
                            }

                        }
                        else{
                            view.onErrorCode(response.getResult(),response.getMsg());
                            // On a server error a refresh still sets 2, while a page load keeps
                            // page, so the next load asks for the same page again.
                            if (pullup) {
                                // 刷新
                                view.setPage(2);
                            } else {
                                // 加载 不加 也不该
                                view.setPage(page);
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Same null guard as onNext; without it, a failure that arrives when view
                        // is null would throw.
                        if(view==null)return;
                        if (pullup){
                            view.showContent();
                        }else {
                            view.showRetry();
                        }
                        // Failure handles the page the same way as a server error: 2 after a
                        // refresh, otherwise the unchanged page for a retry.
                        if (pullup) {
                            // 刷新
                            view.setPage(2);
                        } else {
                            view.setPage(page);
                        }
                        view.onRequestFailed(t);
                        // hideLoading runs last here, after onRequestFailed, which is the reverse
                        // of onNext, where the loader is hidden first.
                        if(view!=null)view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     *搜索疾病
     */
    public void searchDiseases(String device_number,String act,String token,String cate_id,String keywords){
        // The search uses the image loader, not showLoading; both callbacks dismiss it.
        view.showLoadingImage();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("device_client", "1");
        params.put("device_number", device_number);
        params.put("timestamp", (long) (System.currentTimeMillis() / 1000) + "");
        params.put("act",act);
        params.put("token", token);
        params.put("cate_id",cate_id);
        // The search text goes under the key keyword, not the keywords key used by
        // loadDiseaseTypes; with null keywords only cate_id narrows the search.
        if (keywords!=null) {
            params.put("keyword", keywords);
        }
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);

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
                        view.dismissLoadingImage();
                        if (response.isOk()){
                            //请求成功
                            String bytes = response.getData();
                            String json = new String(Codec.BASE64.decode(bytes));
                            Log.d("json",json);
                            // The result is a flat list of DiseasesEncyResultBean with no page
                            // number, so setPage is never called on this path.
                            List<DiseasesEncyResultBean> diseasesEncyResultBeans =new Gson().fromJson(json,new TypeToken<List<DiseasesEncyResultBean>>() {}.getType());

                            view.showDiseases(diseasesEncyResultBeans);

                        }
                        else{
                            // A non-ok response passes the server's result code and message to the
                            // view and shows no data.
                            view.onErrorCode(response.getResult(),response.getMsg());

                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        if(view==null)return;
                        view.dismissLoadingImage();
                        view.onRequestFailed(t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
