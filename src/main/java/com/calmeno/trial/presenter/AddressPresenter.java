/*
 * Loads region lists and saves shipping addresses through signed form posts. Each request builds a
 * map with the client flag, device number, a timestamp in seconds, the action and the token, then
 * signs the whole map last. It is sent on the io scheduler and its result is observed on the main
 * thread. Callbacks check that the view is still attached and close the loading indicator. Decoded
 * data then goes to the view, or the server's result code and message go to onErrorCode; transport
 * failures go to onRequestFailed.
 */
package com.calmeno.trial.presenter;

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
import com.calmeno.common.entity.CityBean;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.trial.view.CityListView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * 地址数据
 */

public class AddressPresenter extends BasePresenter<CityListView> {

    public AddressPresenter(CityListView view) {
        super(view);
    }

    /**
     * page is not sent to the server; it is handed back to showCities together with the result.
     */
    public void loadCityList(String deviceNumber, String act, String token, String parent_id, final int page) {
        // With no view attached the method returns before showing the loading image or sending
        // anything.
        if (view == null) {
            return;
        }
        view.showLoadingImage();
        HashMap<String, String> params = new HashMap<>();
        params.put("device_client", "1");
        params.put("device_number", deviceNumber);
        // Seconds, not milliseconds: 12,345,678 ms becomes "12345".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("act", act);
        params.put("token",token);
        params.put("parentid", parent_id);
        // The signature covers every entry already in the map, so it must be added last; a
        // parameter put after this line would be sent unsigned.
        params.put("sign", SignUtils.getSign(params));
        HttpRequest.getApiService().requestPostData(UrlConstants.CITY_URL, RequestBodyUtils.toForm(params))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The view may have been detached while the request was in flight; this
                        // guard skips all UI work in that case.
                        if (view == null) {
                            return;
                        }
                        view.dismissLoadingImage();
                        if (response.isOk()) {
                            // data is Base64-encoded JSON, decoded with the default charset and
                            // parsed as a list of CityBean.
                            String data = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("json", data);
                            List<CityBean> sData = new Gson().fromJson(data, new TypeToken<List<CityBean>>(){}.getType());
                            view.showCities(page,sData);
                        } else {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view == null) {
                            return;
                        }
                        // The failure is reported before the loading image closes.
                        view.onRequestFailed(throwable);
                        view.dismissLoadingImage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Submits an address with the addEdit_address action; blank text fields, id included, are left
     * out of the request entirely, not sent empty.
     */
    public void saveAddress(String deviceNumber ,String token ,String id ,String username ,String phone ,
                            String provinceid ,String cityid ,String areaid ,String address , int is_default) {
        if (view == null) {
            return;
        }
        view.showLoadingImage();
        HashMap<String, String> params = new HashMap<>();
        params.put("device_client", "1");
        params.put("device_number", deviceNumber);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("act", "addEdit_address");
        if(!StringUtils.isEmpty(id)){     //id
            params.put("id", id);
        }
        if(!StringUtils.isEmpty(username)){
            params.put("username", username);
        } //收件人姓名
        if(!StringUtils.isEmpty(phone)){
            params.put("phone", phone);
        }       //手机
        if(!StringUtils.isEmpty(provinceid)){
            params.put("provinceid", provinceid);
        }   //省份id
        if(!StringUtils.isEmpty(cityid)){
            params.put("cityid", cityid);
        }       //城市id
        if(!StringUtils.isEmpty(areaid)){
            params.put("areaid", areaid);
        }       //区县id
        if(!StringUtils.isEmpty(address)){
            params.put("address", address);
        }   //地址
        // is_default is always sent, as its decimal string, so 1 becomes "1".
        params.put("is_default",""+  is_default);      //是否默认地址
        params.put("token",token);
        // Signed after every optional field is in place, so the signature covers exactly the
        // fields that are sent.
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
                        if (response.isOk()) {
                            // A successful save is signalled through showEmptyView; nothing is
                            // parsed from the reply.
                            view.showEmptyView();
                        } else {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view == null) {
                            return;
                        }
                        view.onRequestFailed(throwable);
                        view.dismissLoadingImage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }



}
