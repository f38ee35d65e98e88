/*
 * Serves a screen bound to InquiryDoctorView with three independent requests: a doctor's info,
 * deleting a pet, and paging through the user's pets. Each one posts through the HttpClient
 * builder with an act parameter and returns early from its callbacks when the view field is null.
 * Each also unwraps a BaseResponse whose data is Base64-encoded JSON. loadUserPets also drives
 * paging on the view. It sends p and rollpage, then uses setPage to say which page to request next
 * and showContent or showRetry to say which state to show.
 */
package com.calmeno.inquiry.presenter;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.InquiryDoctorDataBean;
import com.calmeno.common.entity.PetItemBean;
import com.calmeno.inquiry.view.InquiryDoctorView;

import java.util.List;
import java.util.WeakHashMap;

/**
 * Description : 宠物
 */
public class PetPresenter  extends BasePresenter<InquiryDoctorView>
{
    /**
     * 初始化控制器，传入需要操作的目标View
     *
     * @param view
     */
    public PetPresenter(InquiryDoctorView view) {
        super(view);
    }

    /**
     * 获得响应的详情
     * @param doctor_id
     */
    public void loadDoctorInfo(String doctor_id)
    {
        // doctor_id is sent as given to DOCTOR_URL with act=getdotorinfo. The decoded JSON is a
        // single object, mapped to InquiryDoctorDataBean.
        WeakHashMap<String, Object> mHashMap = new WeakHashMap<String, Object>();
        mHashMap.put("doctor_id", doctor_id);
        HttpClient
                .builder()
                .url(UrlConstants.DOCTOR_URL)
                .params("act", "getdotorinfo")
                .params(mHashMap)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) {
                            return;
                        }
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse != null && baseResponse.isOk())
                        {

                            String data = new String(Codec.BASE64.decode(baseResponse.getData()));
                            LogUtils.log("json", "getdotorinfo : " + data);
                            InquiryDoctorDataBean bean = new Gson().fromJson(data, InquiryDoctorDataBean.class);
                            view.showDoctorData(bean);

                        } else {
                            // A null envelope, as Gson returns for an empty body, skips both the
                            // bean and the error call, so the view hears nothing.
                            if (baseResponse != null) {
                                view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                            }

                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, final String msg) {
                        if (view == null) {
                            return;
                        }
                        // HttpClient failures go to onErrorCode with HttpClient's code and
                        // message, the same entry point used for envelopes that are not ok.
                        view.onErrorCode(code, msg);
                    }
                }).build().post();
    }

    /**
     * 删除宠物
     * @param pet_id
     */
    public void deletePet(String pet_id)
    {
        WeakHashMap<String, Object> mHashMap = new WeakHashMap<String, Object>();
        // The pet id goes under the key id and is posted to PET_URL with act=pet_del.
        mHashMap.put("id", pet_id);
        HttpClient
                .builder()
                .url(UrlConstants.PET_URL)
                .params("act", "pet_del")
                .params(mHashMap)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) {
                            return;
                        }
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse != null && baseResponse.isOk())
                        {

                            String data = new String(Codec.BASE64.decode(baseResponse.getData()));
                            LogUtils.log("json", "getdotorinfo : " + data);
                            // A successful delete maps no bean. The view is signalled only through
                            // setHasMore(true), and the decoded data is just logged.
                            view.setHasMore(true);

                        } else {
                            if (baseResponse != null) {
                                view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                            }

                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, final String msg) {
                        if (view == null) {
                            return;
                        }
                        view.onErrorCode(code, msg);
                    }
                }).build().post();
    }

    /**
     * 获取宠物列表
     * @param page
     * @param rollpage
     * @param refresh
     */
    public void loadUserPets(final int page, int rollpage, final boolean refresh)
    {
        WeakHashMap<String, Object> mHashMap = new WeakHashMap<String, Object>();
        // A refresh always asks for p=1 whatever the page argument is. rollpage is passed through
        // unchanged.
        if (refresh)
        {
            mHashMap.put("p", String.valueOf(1));

        }else {
            mHashMap.put("p", String.valueOf(page));
        }
        mHashMap.put("rollpage", String.valueOf(rollpage));

        HttpClient
                .builder()
                .url(UrlConstants.USER_URL)
                .params("act", "user_pet")
                .params(mHashMap)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) {
                            return;
                        }
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse != null && baseResponse.isOk())
                        {
                            String data = new String(Codec.BASE64.decode(baseResponse.getData()));
                            LogUtils.log("json", "user_pet : " + data);
                            List<PetItemBean> bean = new Gson().fromJson(data, new TypeToken<List<PetItemBean>>(){}.getType());
                            // The list is handed to the view, with the refresh flag passed along,
                            // before any paging state is updated.
                            view.showPetItems(bean, refresh);

          /* 设置新的当前页面值 */
                            if (refresh) {
                                view.setPage(2);
                                view.showContent();
                            } else {

                                // An empty or null list leaves the page where it was, so the next
                                // load asks for the same page again. For example, page 4 returning
                                // 0 items keeps 4, while page 4 returning 5 items moves to 5.
                                if (bean == null || bean.size() == 0) {
                                    view.setPage(page);
                                } else {
                                    view.setPage(page + 1);
                                }
                                view.showRetry();
                            }

                        } else {
                            // For an envelope that is not ok, the page is set to the passed value
                            // in both modes, and neither showContent nor showRetry is called.
                            view.setPage(page);
                            if (baseResponse != null) {
                                view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                            }

                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, final String msg) {
                        if (view == null) {
                            return;
                        }
                        // Network failures set the screen state first (showContent for a refresh,
                        // showRetry otherwise). They then report the error, call showMessage with
                        // an empty string, and set the page to the passed value.
                        if (refresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                        view.onErrorCode(code, msg);
                        if (view != null)
                        {
                            view.showMessage("");
                        }
                        view.setPage(page);
                    }
                }).build().post();
    }

}
