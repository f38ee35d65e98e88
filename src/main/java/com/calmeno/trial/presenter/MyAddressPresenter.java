/*
 * Lists the member's saved addresses page by page and deletes or updates single addresses. The
 * list request is a signed form post on the io scheduler, observed on the main thread, while
 * operateAddress goes through HttpClient with success and error callbacks. Each callback returns
 * early if the view is gone and closes the loading indicator. An ok response is reported to the
 * view; otherwise the server's code and message go to onErrorCode.
 */
package com.calmeno.trial.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.HttpRequest;
import com.calmeno.base.net.RequestBodyUtils;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.MyAddressListBean;
import com.calmeno.trial.view.MyAddressView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * 地址数据
 */

public class MyAddressPresenter extends BasePresenter<MyAddressView> {

    public MyAddressPresenter(MyAddressView view) {
        super(view);
    }

    /**
     * 地址列表
     *
     * @param device_number 设备号
     * @param token 令牌
     */
    public void loadAddressList(String device_number,String token ,final int page, final int rollPage, final boolean refresh) {
        // The view is used here without a null check, so the presenter must still hold a view when
        // this is called.
        view.showLoadingImage();
        HashMap<String, String> params = new HashMap<>();
        params.put("device_client", "1");
        params.put("device_number", device_number);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("act", "member_address");
        // A refresh always requests page 1; otherwise page is sent as given.
        if(refresh){
            params.put("p", "1");
        }else{
            params.put("p", page + "");
        }
        params.put("rollpage", rollPage + "");
        params.put("token",token);
        // Signed last so the signature covers p, rollpage and token along with the fixed fields.
        params.put("sign", SignUtils.getSign(params));
        HttpRequest.getApiService().requestPostData(UrlConstants.BASE_URL + UrlConstants.TRIAL_PATH, RequestBodyUtils.toForm(params))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (view == null) {
                            return;
                        }
                        view.dismissLoadingImage();
                        // showContent is called on every reply, whether it answers a refresh or a
                        // page load.
                        view.showContent();
                        if (response.isOk()) {
                            // The next page is reported before the data is parsed: 2 after a
                            // refresh, otherwise page + 1, so loading page 2 reports 3.
                            if (refresh) {
                                view.showError(2);
                            } else {
                                view.showError(page + 1);
                            }
                            // The Base64-encoded JSON list is decoded with the default charset
                            // into MyAddressListBean items, which are passed to the view together
                            // with the refresh flag.
                            String data = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("json", data);
                            List<MyAddressListBean> sData =
                                    new Gson().fromJson(data, new TypeToken<List<MyAddressListBean>>(){}.getType());
                            view.showAddresses(sData,refresh);
                        } else {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view == null) {
                            return;
                        }
                        // A transport failure also restores the content view, so the screen does
                        // not stay in its loading state.
                        view.onRequestFailed(throwable);
                        view.dismissLoadingImage();
                        view.showContent();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 对地址进行操作
     * @param id  对应的地址id
     * @param type 0为删除，其他为设置
     */
    public void operateAddress(String id , int type){
        // Like loadAddressList, this expects a view to be attached when it is called.
        view.showLoadingImage();
        HttpClient.builder()
                .url(UrlConstants.BASE_URL + UrlConstants.TRIAL_PATH)
                .params("act", "operation_address")
                .params("id", id)
                .params("type", type+"")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String responseString) {
                        if (view == null) {
                            return;
                        }
                        view.dismissLoadingImage();
                        BaseResponse response = gson.fromJson(responseString, BaseResponse.class);
                        if (response.isOk()) {
                            // Only type 0 counts as a delete and gets showDeleteResult; every
                            // other value is reported through showUpdateResult.
                            if(type ==0 ){
                                view.showDeleteResult("删除成功");
                            }else{
                                view.showUpdateResult("设置成功");
                            }
                        } else {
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
                        // A failure shows the message before the loading image closes.
                        view.showToast(msg);
                        view.dismissLoadingImage();
                    }
                })
                .build()
                .post();
    }
}
