/*
 * Loads a doctor's detail and follow state for a DoctorDetailView. loadDoctorDetail and
 * reloadDoctorDetail build the same paged request for one doctor id: the first posts to
 * INQUIRY_URL and drives the loader, content or retry display and showDoctorInfoPage, while the
 * second posts to DOCTOR_URL without any loader and passes the result to showDoctorInfo.
 * loadFollowState asks DOCTOR_URL for the follow status of a doctor and returns it as a
 * GuanzhuBean. Every request is signed after its other fields are put, runs on the IO scheduler,
 * and on success has its data decoded and parsed with Gson on the main thread.
 */
package com.calmeno.inquiry.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpRequest;
import com.calmeno.base.net.RequestBodyUtils;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.DoctorDetailBean;
import com.calmeno.common.entity.GuanzhuBean;
import com.calmeno.inquiry.view.DoctorDetailView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class DoctorDetailPresenter extends BasePresenter<DoctorDetailView>{

    /**
     * BasePresenter keeps this view as the view field that every callback below checks for null.
     */
    public DoctorDetailPresenter(DoctorDetailView linepayView) {
        super(linepayView);
    }


    /**
     *  根据id查询医生基本信息
     */
    public void loadDoctorDetail(String device_number,String act,String token,String doctor_id,
                                 int page, int rollPage, boolean isRefresh){

        // The image loader opens here and is dismissed in both onNext and onError.
        view.showLoadingImage();
        HashMap params = new HashMap<String, Object>();
        params.put("device_client", "1");
        params.put("device_number", device_number);
        params.put("timestamp", (long) (System.currentTimeMillis() / 1000) + "");
        params.put("token", token);
        params.put("act",act);
        // The doctor goes under the key id here and in reloadDoctorDetail, but under doctor_id in
        // loadFollowState.
        params.put("id", doctor_id);

        //添加页码
        if (isRefresh) {
            // 刷新
            params.put("p", 1 + "");
        } else {
            // Without a refresh the caller's page is sent unchanged, so page 2 sends p=2; a
            // refresh always sends p=1.
            params.put("p", page + "");
        }
        params.put("rollpage", rollPage + "");

        // getSign receives the map before sign is put, so sign itself is not among the values
        // passed in; any field added after this line is sent but not passed to getSign.
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);

        // Work runs on the IO scheduler and results arrive on the main thread, where the view may
        // be updated.
        HttpRequest.getApiService().requestPostData(UrlConstants.INQUIRY_URL, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // A null view stops the callback before it touches any UI.
                        if (view == null) return;
                        // The content or retry state is chosen from isRefresh alone, before the
                        // response code is checked, so it applies to ok and error responses alike.
                        if (isRefresh)
                        {
                            view.showContent();
                        }else{
                            view.showRetry();
                        }
                        view.dismissLoadingImage();

                        if (response.isOk()){
                            //请求成功
                            String bytes = response.getData();
                            // The payload is run through Codec.BASE64.decode and then parsed as a single
                            // DoctorDetailBean.
                            String json = new String(Codec.BASE64.decode(bytes));
                            Log.d("json",json);
                            // Unlike the list presenters, the payload is a single JSON object,
                            // read here into one DoctorDetailBean.
                            DoctorDetailBean doctorDetailBean = new Gson().fromJson(json,DoctorDetailBean.class);

                            // The view receives isRefresh together with the bean.
                            view.showDoctorInfoPage(doctorDetailBean,isRefresh);
                            // 判断是否刷新
                            if (isRefresh) {
                                // 刷新
                                view.setPage(2);
                            } else {
                                // A page load moves the next page one on, e.g. 3 becomes 4; a
                                // refresh fetched page 1 and so sets 2.
                                view.setPage(page + 1);
                            }

                        }
                        else{

                            // On a server error setPage is not called, so the view keeps whatever
                            // page it had.
                            view.onErrorCode(response.getResult(),response.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        if(view==null)return;
                        // Failure sets the same content or retry state as onNext, then reports the
                        // error and dismisses the loader.
                        if (isRefresh)
                        {
                            view.showContent();
                        }else{
                            view.showRetry();
                        }
                        view.onRequestFailed(t);
                        view.dismissLoadingImage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     *  根据id查询医生基本信息
     */
    public void reloadDoctorDetail(String device_number,String act,String token,String doctor_id,
                                 int page, int rollPage, boolean isRefresh){

        // Builds the same parameters as loadDoctorDetail but shows no loader and sets no content
        // or retry state, so the screen changes only through showDoctorInfo or the error
        // callbacks.
        HashMap params = new HashMap<String, Object>();
        params.put("device_client", "1");
        params.put("device_number", device_number);
        params.put("timestamp", (long) (System.currentTimeMillis() / 1000) + "");
        params.put("token", token);
        params.put("act",act);
        params.put("id", doctor_id);

        //添加页码
        if (isRefresh) {
            // 刷新
            params.put("p", 1 + "");
        } else {
            params.put("p", page + "");
        }
        params.put("rollpage", rollPage + "");

        String sign = SignUtils.getSign(params);
        params.put("sign", sign);

        // This variant posts to DOCTOR_URL, not the INQUIRY_URL used by loadDoctorDetail.
        HttpRequest.getApiService().requestPostData(UrlConstants.DOCTOR_URL, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (view == null) return;

                        if (response.isOk()){
                            //请求成功
                            String bytes = response.getData();
                            String json = new String(Codec.BASE64.decode(bytes));
                            Log.d("json",json);
                            DoctorDetailBean doctorDetailBean = new Gson().fromJson(json,DoctorDetailBean.class);

                            // The bean goes to showDoctorInfo, which takes no isRefresh flag,
                            // unlike showDoctorInfoPage.
                            view.showDoctorInfo(doctorDetailBean);
                            // 判断是否刷新
                            if (isRefresh) {
                                // 刷新
                                view.setPage(2);
                            } else {
                                // Page advances as in loadDoctorDetail: a refresh sets 2, and page
                                // n sets n + 1.
                                view.setPage(page + 1);
                            }

                        }
                        else{

                            view.onErrorCode(response.getResult(),response.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        if(view==null)return;
                        // Only the failure is reported; with no loader or state change to undo,
                        // nothing else is reset.
                        view.onRequestFailed(t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载关注状态
     */
    public void loadFollowState(String device_number,String act,String token,String doctor_id){

        // The image loader opens here and is dismissed in both callbacks.
        view.showLoadingImage();
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("device_client", "1");
        params.put("device_number", device_number);
        params.put("timestamp", (long) (System.currentTimeMillis() / 1000) + "");
        params.put("token", token);
        params.put("act",act); //获取关注状态
        // The follow query names the doctor doctor_id, unlike the id key of the detail requests.
        params.put("doctor_id",doctor_id);
        //加入签名
        String sign = SignUtils.getSign(params);
        // sign is put after getSign has been given the map, so every field above goes into that
        // call and sign does not.
        params.put("sign", sign);

        HttpRequest.getApiService().requestPostData(UrlConstants.DOCTOR_URL, RequestBodyUtils.toForm(params))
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
                            // The follow status arrives as one JSON object, read into a
                            // GuanzhuBean.
                            GuanzhuBean guanzhuBean = new Gson().fromJson(json,GuanzhuBean.class);

                            // No paging applies here, so setPage is never called.
                            view.showFollowResult(guanzhuBean);

                        }
                        else{

                            view.onErrorCode(response.getResult(),response.getMsg());

                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        if(view==null)return;
                        // The failure is reported before the loader is dismissed.
                        view.onRequestFailed(t);
                        view.dismissLoadingImage();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
