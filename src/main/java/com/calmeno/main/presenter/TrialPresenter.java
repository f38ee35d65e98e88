/*
 * Sends three POST requests to the shared API URL, each chosen by an "act" parameter, and passes
 * the results to the attached TrialView. Each success callback parses the reply as a BaseResponse.
 * When the reply reports ok, the callback Base64-decodes its data field into a JSON string before
 * using it. Every callback checks view for null before touching it, so a reply that arrives after
 * the view is gone changes nothing on screen. Network errors reach the view as a toast, and the
 * template request also tells the view to show its error state.
 */
package com.calmeno.main.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.TryUnReadNum;
import com.calmeno.common.entity.VersionBean;
import com.calmeno.main.view.TrialView;

import java.util.WeakHashMap;

/**
 * 消息提示
 */

public class TrialPresenter extends BasePresenter<TrialView> {

    /**
     * The callbacks below reach the view through the inherited view field, so it may be null by
     * the time a reply arrives.
     */
    public TrialPresenter(TrialView view) {
        super(view);
    }

    /**
     * Posts read_trial with the logged-in user id from LoginPrefs. An ok reply only logs the
     * decoded data and does not read any field from it.
     */
    public void readTrial() {
        HttpClient.builder()
                .url(UrlConstants.API_URL)
                .params("act", "read_trial")
                .params("userid", AppConstants.LoginPrefs.getUserId())
                .success(new StringCallback() {

                    @Override
                    public void onSuccess(String responseDesc) {
                        if (view == null) return;
                        // The reply text must be a JSON object matching BaseResponse, and isOk
                        // decides which branch runs.
                        BaseResponse response = gson.fromJson(responseDesc, BaseResponse.class);
                        if (response.isOk()) {
                            // The data field is not plain JSON; it has to be Base64-decoded
                            // before it can be read as text.
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            LogUtils.log("json read_trial", json + "");
                            // Every ok reply resets the shown count to "0", whatever the decoded
                            // JSON holds.
                            view.showTrialNum("0");
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) return;
                        // Only the message reaches the user; the numeric code is not used in this
                        // path.
                        view.showToast(msg);
                    }
                }).build().post();
    }

    /**
     * Unlike readTrial, the user id comes from the caller rather than LoginPrefs, and the count
     * shown is read from the decoded reply.
     */
    public void createTrial(int userid) {
        HttpClient.builder()
                .url(UrlConstants.API_URL)
                .params("act", "new_trial")
                .params("userid", userid)
                .success(new StringCallback() {

                    @Override
                    public void onSuccess(String responseDesc) {
                        if (view == null) return;
                        BaseResponse response = gson.fromJson(responseDesc, BaseResponse.class);
                        if (response.isOk()) {
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("jsons", json);
                            Gson gson = new Gson();
                            // The decoded text must parse as a TryUnReadNum. Its getNum value goes
                            // straight to showTrialNum as a string.
                            TryUnReadNum unReadNum = gson.fromJson(json, TryUnReadNum.class);
                            view.showTrialNum(unReadNum.getNum());
                        } else {
                            // A reply that is not ok hands its result code and message to the
                            // view, and no count is shown.
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // The error is logged before the null check, so it is recorded even when
                        // no view is attached.
                        Log.d("onErroronError", code + "  " + msg);
                        if (view == null) return;
                        view.showToast(msg);
                    }
                }).build().post();
    }

    public void loadAppTemplate(String edition) {
        // Nothing is sent when no view is attached at call time. This check is separate from the
        // one inside each callback.
        if (view == null) return;
        WeakHashMap<String, Object> offlineMap = new WeakHashMap<>();
        HttpClient.builder()
                .url(UrlConstants.API_URL)
                .params("act", "getAppTemplate")
                .params("edition", edition)
                .params(offlineMap)
                .success(new StringCallback() {

                    @Override
                    public void onSuccess(String responseDesc) {
                        if (view == null) return;
                        BaseResponse response = gson.fromJson(responseDesc, BaseResponse.class);
                        if (response.isOk()) {
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("jsons", json);
                            VersionBean bean = null;
                            Gson gson = new Gson();
                            // If parsing throws, bean stays null and showTemplate still gets
                            // isError false, so the view receives a null template marked as not an
                            // error.
                            try {
                                bean = gson.fromJson(json, VersionBean.class);
                            } catch (Exception e) {
                            }
                            view.showTemplate(bean, false);
                        } else {
                            // A reply that is not ok reports the code and then puts the view into
                            // its error state with a null template.
                            view.onErrorCode(response.getResult(), response.getMsg());
                            view.showTemplate(null, true);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.d("onErroronError", code + "  " + msg);
                        if (view == null) return;
                        view.showToast(msg);
                        // A network failure ends in the same showTemplate(null, true) state as a
                        // reply that is not ok.
                        view.showTemplate(null, true);
                    }
                }).build().post();
    }
}
