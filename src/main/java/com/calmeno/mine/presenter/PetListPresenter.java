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
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.PetItemBean;
import com.calmeno.common.entity.PetListResultsBean;
import com.calmeno.common.entity.ServiceBean;
import com.calmeno.common.entity.UnreadCountBean;
import com.calmeno.common.entity.UserInfoBean;
import com.calmeno.mine.view.MineSummaryView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter for the summary view. Same requests as MineMainPresenter, but loadPetList shows no
 * loading tip and clears no message.
 */
public class PetListPresenter extends BasePresenter<MineSummaryView> {

    public PetListPresenter(MineSummaryView view) {
        super(view);
    }

    /**
     * Page rule: isFirst always sends p=1 and sets the next page to 2; later pages advance by one
     * only when the list is non-empty.
     */
    public void loadPetList(String deviceNumber, String act, String user_token, int page, int rollpage, boolean isFirst) {
        HashMap<String, String> params = new HashMap<>();
        params.put("device_client", "1");
        params.put("device_number", deviceNumber);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("act", act);
        params.put("token", user_token);
        if (isFirst) {
            params.put("p", "1");
        } else {
            params.put("p", page + "");
        }
        params.put("rollpage", rollpage + "");
        // Signing has to come after rollpage and p so that both are covered by the signature.
        params.put("sign", SignUtils.sign(params));
        // 获取 Service
        HttpRequest.getApiService()
                .requestPetList(UrlConstants.USER_PATH, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PetListResultsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PetListResultsBean bean) {
                        // Skips the response when the view was detached while the request ran.
                        if (view == null) return;
                        if (isFirst) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                        if (bean.getResult() == AppConstants.SUCCESS) {
                            String json_str = new String(Codec.BASE64.decode(bean.getData()));
                            Log.d("requestPetList", json_str);
                            List<PetItemBean> mList = new Gson().fromJson(json_str, new TypeToken<List<PetItemBean>>() {
                            }.getType());
                            // A null or empty list reaches the view as a null bean; otherwise the
                            // decoded items are stored on the bean first.
                            if (mList == null || mList.size() == 0) {
                                view.showPetList(null, isFirst);
                            } else {
                                bean.setPetItemBeanList(mList);
                                view.showPetList(bean, isFirst);
                            }
                            // Example: page 4 with results sets 5; page 4 with an empty list stays
                            // 4.
                            if (isFirst) {
                                view.setPage(2);
                            } else {
                                if (mList == null || mList.size() == 0) {
                                    view.setPage(page);
                                } else {
                                    view.setPage(page + 1);
                                }
                            }

                        } else {
                            // On a server error code the page is left as it was so the same page
                            // is retried.
                            view.setPage(page);
                            view.onErrorCode(bean.getResult(), bean.getMsg());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) return;
                        if (isFirst) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                        view.onRequestFailed(e);
                        // A network failure keeps the page, so pull-to-load asks for it again.
                        view.setPage(page);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Unsigned post with only act; the reply data is decoded before it is parsed as ServiceBean.
     */
    public void loadService(String act) {
        HttpClient.builder()
                .url(UrlConstants.SERVICE_PATH)
                .params("act", act)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) return;
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            String json_str = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json kefu", json_str);
                            ServiceBean serviceBean = gson.fromJson(json_str, ServiceBean.class);
                            view.showService(serviceBean);
                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view == null) return;
                view.showToast(msg);
            }
        }).build().post();

    }

    /**
     * Unsigned post to UNREAD_PATH; the decoded data is parsed as UnreadCountBean.
     */
    public void loadUnreadCount(String act) {
        HttpClient.builder()
                .url(UrlConstants.UNREAD_PATH)
                .params("act", act)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) return;
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            String json_str = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("requestUnreadCountData", json_str);
                            UnreadCountBean unreadCountBean = gson.fromJson(json_str, UnreadCountBean.class);
                            view.showUnreadCount(unreadCountBean);
                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view == null) return;
                view.showToast(msg);
            }
        }).build().post();

    }

    /**
     * Signed form request for user info; on failure the view gets null before the error code.
     */
    public void loadUserInfo(String deviceNumber, String act, String user_token) {

        HashMap<String, String> params = new HashMap<>();
        params.put("device_client", "1");
        params.put("device_number", deviceNumber);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("act", act);
        params.put("token", user_token);
        params.put("sign", SignUtils.sign(params));
        HttpRequest.getApiService()
                .requestPostData(UrlConstants.USER_PATH, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (view == null) return;
                        if (baseResponse.isOk()) {
                            String json_str = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("jsonsssssss", json_str);
                            UserInfoBean userInfoBean = new Gson().fromJson(json_str, UserInfoBean.class);
                            view.showUserInfo(userInfoBean);
                        } else {
                            view.showUserInfo(null);
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // There is no view null check here, unlike onNext.
                        view.onRequestFailed(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


}
