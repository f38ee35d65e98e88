/*
 * Loads one page of professional title levels for a ProfessionalView. It posts act
 * "get_professional" with paging to DOCTOR_URL through the HttpClient builder, Base64-decodes the
 * data field and parses it into ProfessionalResultBean items for the view. After every response or
 * transport error, the view is switched to content for a refresh or to retry otherwise.
 */
package com.calmeno.inquiry.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.ProfessionalResultBean;
import com.calmeno.inquiry.view.ProfessionalView;

import java.util.List;
import java.util.WeakHashMap;

public class ProfessionalPresenter extends BasePresenter<ProfessionalView> {

    public ProfessionalPresenter(ProfessionalView view) {
        super(view);
    }

    /**
     * 获取专家职称列表
     */
    public void loadProfessionalLevels(int page, int rollpage, final boolean isRefresh) {
        // p and rollpage are stored as Integer objects, not Strings. Page is sent unchanged even
        // when isRefresh is true.
        WeakHashMap<String, Object> information = new WeakHashMap<>();
        information.put("act", "get_professional");
        information.put("p",page);
        information.put("rollpage",rollpage);
        HttpClient.builder()
                .url(UrlConstants.DOCTOR_URL)
                .params(information)
                .loading(getContext(),null)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Attachment is checked through isViewAttached() rather than a null test
                        // on the view.
                        if (!isViewAttached()) return;
                        BaseResponse response = gson.fromJson(result, BaseResponse.class);
                        if (response.isOk()) {
                            String jsonStr = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("getPhysicianLevelList", jsonStr);
                            Gson gson = new Gson();
                            List<ProfessionalResultBean> list = gson.fromJson(jsonStr, new TypeToken<List<ProfessionalResultBean>>() {
                            }.getType());
                            view.showProfessionals(list,isRefresh);
                            if(isRefresh){
                                view.showContent();
                            }else {
                                view.showRetry();
                            }
                        } else {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                        // Runs after either branch, so the content/retry switch also happens when
                        // the server returns an error code. On success it repeats the switch made
                        // just above.
                        if(isRefresh){
                            view.showContent();
                        }else {
                            view.showRetry();
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        // Logging happens before the attachment check, so errors are logged even
                        // when the view is gone.
                        Log.d("onErroronError", statusCode + "  " + errorMsg);

                        if (!isViewAttached()) return;
                        view.showToast(errorMsg);
                        if(isRefresh){
                            view.showContent();
                        }else {
                            view.showRetry();
                        }
                    }
                })
                .build()
                .post();

    }

}
