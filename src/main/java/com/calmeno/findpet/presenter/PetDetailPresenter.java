/*
 * Requests the detail record for one id from the pet info endpoint and shows it on a
 * PetDetailItemView. The form asks for page 1, 20 rows and act lost_info. The call goes out as a
 * POST with a loading dialog tied to getContext(). Both callbacks first switch the view to
 * showContent or showRetry according to isRefresh. They then show the parsed
 * FindPetDetailItemResultBean, a server error code or a toast.
 */
package com.calmeno.findpet.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.FindPetDetailItemResultBean;
import com.calmeno.findpet.view.PetDetailItemView;

import java.util.WeakHashMap;

/**
 * Describe: 寻宠详情
 */
public class PetDetailPresenter extends BasePresenter<PetDetailItemView> {

    public PetDetailPresenter(PetDetailItemView view) {
        super(view);
    }

    public void loadPetDetail(String deviceId, String action, String token, String id, boolean isRefresh) {

        // No request is built unless a view is attached. The callbacks repeat the check because
        // attachment can change before the reply arrives.
        if (!isViewAttached()) return;
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("p", "1");
        // rollpage is stored as an Integer, since this map holds Object values.
        params.put("rollpage", 20);
        params.put("act", "lost_info");
        // id + "" turns a null id into the text "null" instead of leaving the key out.
        params.put("id", id + "");

        HttpClient.builder()
                .url(UrlConstants.PET_INFO_URL)
                .params(params)
                .loading(getContext(), null)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String str) {

                        if (!isViewAttached()) return;

                        // The switch happens before the body is parsed, so the view leaves its
                        // loading state even when the server reports an error.
                        if (isRefresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }

                        BaseResponse bean = gson.fromJson(str, BaseResponse.class);

                        if (bean.isOk()) {
                            String json = new String(Codec.BASE64.decode(bean.getData()));
                            Log.d("json111", json);
                            FindPetDetailItemResultBean maps = new Gson().fromJson(json, FindPetDetailItemResultBean.class);
                            view.showDetail(maps);
                        } else {
                            view.onErrorCode(bean.getResult(), bean.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String msg) {
                        Log.d("onErroronError", errorCode + "  " + msg);
                        if (!isViewAttached()) return;
                        view.showToast(msg);
                        if (isRefresh) {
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
