/*
 * Fetches a pet list for a phone number and reports the outcome to a PetListView. loadPetList
 * fills a form map, signs it, and posts it through the shared API service on an IO thread. The
 * reply is handled on the Android main thread. A result code equal to AppConstants.SUCCESS_CODE
 * calls onSuccess with the phone that was passed in. Any other code goes to onErrorCode with the
 * server message, and a failed request goes to onRequestFailed.
 */
package com.calmeno.sign.presenter;

import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpRequest;
import com.calmeno.base.net.RequestBodyUtils;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.PetListResultsBean;
import com.calmeno.sign.view.PetListView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PetListPresenter extends BasePresenter<PetListView> {


    public PetListPresenter(PetListView view) {
        super(view);
    }
    public void loadPetList(final String device_number, final String act, final String phone, final String user_name){
        view.showTip("请求数据中");
        HashMap<String, String> params = new HashMap<>();
        params.put("device_client", "1");
        params.put("device_number", device_number);
        // Unix time in whole seconds: the millisecond clock is divided by 1000 with integer
        // division, so 12345678 ms becomes "12345".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        params.put("act",act);
        params.put("phone",phone);
        params.put("id",user_name);
        // getSign receives the map as filled up to this point, so a parameter put after this line
        // is not present when the signature is computed.
        params.put("sign", SignUtils.getSign(params));
        HttpRequest.getApiService().requestPetList(UrlConstants.BASE_URL, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PetListResultsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PetListResultsBean apiResult) {
                        // The callbacks leave the UI alone when the presenter's view is null at
                        // delivery time.
                        if (view==null) return;
                        view.showMessage("");
                        if (apiResult.getResult()== AppConstants.SUCCESS_CODE){
                            view.onSuccess(phone);
                        }else {
                            view.onErrorCode(apiResult.getResult(),apiResult.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view==null) return;
                        view.onRequestFailed(e);
                        view.showMessage("");

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
