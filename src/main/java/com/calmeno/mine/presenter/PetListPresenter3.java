/*
 * Sends one signed pet-list request for a phone and an id through the HttpRequest api service with
 * RxJava, and reports the outcome to a string-result view. loadPetList shows a tip, then sends the
 * device fields, a timestamp in seconds, the action, the phone and the id. A reply whose result
 * equals AppConstants.SUCCESS_CODE hands the phone back through onSuccess. Any other code goes to
 * onErrorCode.
 */
package com.calmeno.mine.presenter;

import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpRequest;
import com.calmeno.base.net.RequestBodyUtils;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.PetListResultsBean;
import com.calmeno.mine.view.StringResultView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PetListPresenter3 extends BasePresenter<StringResultView> {
    public PetListPresenter3(StringResultView view) {
        super(view);
    }

    /**
     * phone is final so the observer can return it on success; phone and id are put into the map
     * as given.
     */
    public void loadPetList(String sid, String act, final String phone, final String id) {
        view.showTip("请求数据中");

        HashMap<String, String> map = new HashMap<>();
        map.put("device_client", "1");
        map.put("device_number", sid);
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("act", act);
        map.put("phone", phone);
        map.put("id", id);
        // The sign entry is added after signing, so the signature is computed over every other
        // field.
        String sign = SignUtils.sign(map);
        map.put("sign", sign);

        HttpRequest.getApiService().requestPetList(UrlConstants.PET_LIST_PATH, RequestBodyUtils.toForm(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PetListResultsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(PetListResultsBean resultsBean) {
                        if (view == null) {
                            return;
                        }
                        view.showMessage("");
                        // The result code is compared directly rather than through isOk, and no
                        // data field is decoded here.
                        if (resultsBean.getResult() == AppConstants.SUCCESS_CODE) {
                            view.onSuccess(phone);
                        } else {
                            view.onErrorCode(resultsBean.getResult(), resultsBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view == null) {
                            return;
                        }
                        // The throwable goes to onRequestFailed, then showMessage("") is called,
                        // as on the success path.
                        view.onRequestFailed(throwable);
                        view.showMessage("");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
