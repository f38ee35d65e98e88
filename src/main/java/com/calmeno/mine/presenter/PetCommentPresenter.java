/*
 * Drives two requests for the MutualCommView screen: a signed form post that submits a find-pet
 * entry, and a paged list load that decodes a Base64 data field into MutualCommListBean items.
 * submitPet builds its own parameter map, signs it with SignUtils and posts it through the
 * HttpRequest api service with RxJava, doing the work on the io scheduler and running callbacks on
 * the Android main thread. loadMutualComments goes through the HttpClient builder instead. It
 * reports the next page number to the view through onError11, so the view passes that number back
 * as page on the following call.
 */
package com.calmeno.mine.presenter;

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
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.MutualCommListBean;
import com.calmeno.common.entity.PetListResultsBean;
import com.calmeno.mine.view.MutualCommView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PetCommentPresenter extends BasePresenter<MutualCommView> {

    public PetCommentPresenter(MutualCommView view) {
        super(view);
    }

    //提交找宠物信息
    public void submitPet(String device_number, String act, String token, String id, int flag) {
        // showTip opens a busy state that onNext and onError both close with showMessage(""),
        // after any result handling.
        view.showTip("请求中......");

        final Map<String, String> params = new HashMap<String, String>();

        params.put("device_client", "1");
        params.put("device_number", device_number);
        // The integer division by 1000 drops the milliseconds, so the timestamp is sent in whole
        // seconds.
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));

        params.put("act", act);
        params.put("token", token);

        // Concatenating with an empty string turns a null id into the text "null" rather than
        // leaving the key out.
        params.put("id", id + "");


        // flag is an int, so it is sent as its decimal text, for example 2 becomes "2".
        params.put("flag", flag + "");
        // The signature is computed from the map as it stands here, so any field added after this
        // line would be missing from what SignUtils.sign receives; sign itself is the last key
        // put.
        params.put("sign", SignUtils.sign(params));
        HttpRequest.getApiService().requestPetList(UrlConstants.API_PATH, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PetListResultsBean>() {

                    @Override
                    public void onNext(PetListResultsBean response) {
                        // The response arrives later on the main thread, so returning when view is
                        // null avoids calling into a screen that is no longer attached.
                        if (view == null) {
                            return;
                        }
                        int result = response.getResult();
                        // On the success code the view is reset with showMutualEmpty before the
                        // toast; any other result code goes to onErrorCode with the server's
                        // message.
                        if (result == AppConstants.SUCCESS_CODE) {
                            view.showMutualEmpty();
                            ToastUtils.show("提交成功！");
                        } else {
                            view.onErrorCode(result, response.getMsg());
                        }
                        view.showMessage("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        view.onRequestFailed(e);
                        view.showMessage("");
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });

    }

    /**
     * Loads one page of mutual comments, sending flag as userid and rollPage as rollpage; keyword
     * is sent only when StringUtils.isEmpty reports it non-empty.
     */
    public void loadMutualComments(String act, int flag, String type, String keyword, final int page, int rollPage, final boolean refresh) {
        // headers holds the optional fields and is merged into the builder's params below, so its
        // entries travel with the other form fields.
        WeakHashMap<String, Object> headers = new WeakHashMap<>();
        if (!StringUtils.isEmpty(keyword)) {
            headers.put("keyword",keyword);
        }
        // Example: refresh=false with page=3 sends p="3", while refresh=true sends p="1" whatever
        // page is.
        if (refresh){
            headers.put("p","1");
        }else {
            headers.put("p",""+page);
        }
        HttpClient.builder()
                .url(UrlConstants.API_PATH)
                .params("act", act)
                .params("type", type)
                .params("userid", ""+flag)
                .params("rollpage", rollPage)
                .params(headers)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null)
                            return;
                        // The refresh flag picks the view state before the body is parsed, so the
                        // state changes even when the result code turns out to be an error.
                        if (refresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                        BaseResponse baseRes = gson.fromJson(response, BaseResponse.class);
                        if (baseRes.isOk()) {
                            // The data field is decoded by Codec.BASE64 before it is parsed as a JSON
                            // list.
                            String jsonStr = new String(Codec.BASE64.decode(baseRes.getData()));
                            Log.d("json", jsonStr);
                            // A TypeToken is needed so Gson builds a List of MutualCommListBean
                            // objects instead of a list of generic maps.
                            List<MutualCommListBean> list = new Gson().fromJson(jsonStr, new TypeToken<List<MutualCommListBean>>() {}.getType());
                            view.showMutualComm(list, refresh);
                            // next page to request
                            if (refresh){
                                // Continuing the example: after a refresh the next page is 2, and
                                // after loading page 3 it is 4.
                                view.onError11(2);
                            }else {
                                view.onError11(page+1);
                            }
                        } else {
                            view.onErrorCode(baseRes.getResult(), baseRes.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (view == null)
                            return;
                        view.showToast(msg);
                        view.showRetry();
                        // On failure the page passed in is reported back unchanged, so the next
                        // attempt asks for the same page; after a failed refresh this is whatever
                        // page was passed, not 1.
                        view.onError11(page);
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
