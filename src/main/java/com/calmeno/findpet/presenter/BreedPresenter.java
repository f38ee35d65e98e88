/*
 * Fetches a list of VatietyResultBean items from the pet info endpoint and hands it to a
 * PetVarietyView. loadBreeds builds a signed form of device, time and action fields and posts it
 * through HttpRequest's API service on an RxJava io thread. The reply is delivered on the main
 * thread. The view first gets showLoadingImage, then dismissLoadingImage together with the parsed
 * list, a server error code or the request failure.
 */
package com.calmeno.findpet.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.entity.VatietyResultBean;
import com.calmeno.base.net.HttpRequest;
import com.calmeno.base.net.RequestBodyUtils;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.PetListResultsBean;
import com.calmeno.findpet.view.PetVarietyView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BreedPresenter extends BasePresenter<PetVarietyView> {

    public BreedPresenter(PetVarietyView view) {
        super(view);
    }

    public void loadBreeds(String deviceId, String action, String token)
    {

        // The loading indicator is shown before the request starts, and each observer path below
        // dismisses it, except for a reply that arrives while view is null.
        view.showLoadingImage();
        //请求参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("device_client", "1");
        params.put("device_number", deviceId);
        // The time is sent in whole seconds since the epoch, truncated, so 5999 ms gives "5".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("act", action);
        // token is optional here, so a call without one sends no token key at all, and the
        // signature is computed without it.
        if (token != null) {
            params.put("token", token);
        }
        // The signature is put last so it is computed over every other field; a key added after
        // this line would not be part of the signed string.
        params.put("sign", SignUtils.sign((Map) params));

        //网络请求
        HttpRequest.getApiService().requestPetList(UrlConstants.PET_INFO_URL, RequestBodyUtils.toForm((Map) params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PetListResultsBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // Because of observeOn above, this runs on the Android main thread, so the
                    // view can be touched directly.
                    @Override
                    public void onNext(PetListResultsBean value) {
                        if (view == null) {
                            return;
                        }
                        view.dismissLoadingImage();
                        // On success the data is decoded and parsed as a JSON array of
                        // VatietyResultBean. A non-success result is reported with its code and message.
                        if (value.getResult() == AppConstants.SUCCESS_CODE) {

                            String json = new String(Codec.BASE64.decode(value.getData()));
                            Log.d("json", json);
                            Gson gson = new Gson();
                            // The TypeToken subclass keeps the generic List<VatietyResultBean>
                            // type at run time, so Gson builds bean elements rather than plain
                            // maps.
                            List<VatietyResultBean> maps = gson.fromJson(json, new TypeToken<List<VatietyResultBean>>() {
                            }.getType());
                            view.onSuccess(maps);
                        } else {
                            view.onErrorCode(value.getResult(), value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        // Unlike onNext, this path reports the failure before it dismisses the
                        // loading indicator.
                        view.onRequestFailed(e);
                        view.dismissLoadingImage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
