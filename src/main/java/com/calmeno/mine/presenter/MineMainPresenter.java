package com.calmeno.mine.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.blankj.utilcode.util.ToastUtils;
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
import com.calmeno.mine.view.MineHomeView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter for the mine home screen: signed form requests for user info, pets and pet deletion,
 * and plain posts for service and unread count. Every success payload is Base64-decoded
 * before JSON parsing.
 */
public class MineMainPresenter extends BasePresenter<MineHomeView> {

    public MineMainPresenter(MineHomeView view) {
        super(view);
    }

    /**
     * Posts a signed form to USER_PATH and hands the decoded UserInfoBean to the view, or null
     * when the server reports failure.
     */
    public void loadUserInfo(String deviceNumber, String act, String user_token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("device_client", "1");
        params.put("device_number", deviceNumber);
        // Timestamp is in whole seconds, so it goes into the map before signing and becomes part
        // of what the sign covers.
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("act", act);
        params.put("token", user_token);
        // The sign must be computed last, after every other parameter is in the map; any key added
        // after this line would be sent but not covered by the signature.
        params.put("sign", SignUtils.sign(params));
        // 获取 Service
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
                        // The view may be detached by the time the response arrives on the main
                        // thread, so nothing is touched after that.
                        if (view == null) return;
                        if (baseResponse.isOk()) {
                            // The data field is not plain JSON; it is decoded first, and the bytes
                            // become a String with the platform default charset.
                            String result = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("jsonsssssss", result);
                            UserInfoBean userInfoBean = new Gson().fromJson(result, UserInfoBean.class);
                            view.showUserInfo(userInfoBean);
                        } else {
                            // Null is passed on failure so the view can clear what it shows before
                            // the error code is handled.
                            view.showUserInfo(null);
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike onNext, this path has no view null check, so a failure after
                        // detach reaches a null view.
                        view.onRequestFailed(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Loads the service info through the shared HttpClient; only act is sent, with no sign or
     * timestamp.
     */
    public void loadService(String act) {
        HttpClient.builder()
                .url(UrlConstants.SERVICE_PATH)
                .params("act", act)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) return;
                        // The raw response is parsed into BaseResponse here, unlike the Rx paths
                        // where the converter does it.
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
                // Transport failures only show a toast; no content or retry state changes.
                if (view == null) return;
                view.showToast(msg);
            }
        }).build().post();

    }

    /**
     * Same flow as loadService, but against UNREAD_PATH and producing an UnreadCountBean.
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
     * Loads one page of pets. The first load always asks for page 1 whatever page holds; later
     * loads ask for page.
     */
    public void loadPetList(String deviceNumber, String act, String user_token, int page, int rollpage, boolean isFirst) {
        view.showTip("请求数据中");
        HashMap<String, String> params = new HashMap<>();
        params.put("device_client", "1");
        params.put("device_number", deviceNumber);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("act", act);
        params.put("token", user_token);
        // Example: isFirst with page 5 still sends p=1, and on success the next page becomes 2.
        if (isFirst) {
            params.put("p", "1");
        } else {
            params.put("p", page + "");
        }
        params.put("rollpage", rollpage + "");
        params.put("sign", SignUtils.sign(params));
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
                        // The loading tip shown before the request is cleared with an empty
                        // message before anything else.
                        if (view == null) return;
                        view.showMessage("");
                        if (isFirst) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                        if (bean.getResult() == AppConstants.SUCCESS_CODE) {
                            String json_str = new String(Codec.BASE64.decode(bean.getData()));
                            Log.d("json", json_str);
                            List<PetItemBean> mList = new Gson().fromJson(json_str, new TypeToken<List<PetItemBean>>() {
                            }.getType());
                            // An empty or null list is passed on as a null bean so the view can
                            // tell "no data" apart from a page of items.
                            if (mList == null || mList.size() == 0) {
                                view.showPetList(null, isFirst);
                            } else {
                                bean.setPetItemBeanList(mList);
                                view.showPetList(bean, isFirst);
                            }

                            // The page only moves forward when items came back. Example: page 3
                            // with 10 items gives 4; page 3 with none stays 3, so the same page is
                            // asked again next time.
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
                            // A server-side failure keeps the page unchanged so a retry fetches
                            // the same page.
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
                        // This check always passes here, since a null view already returned above.
                        if (view != null) {
                            view.showMessage("");
                        }
                        // A network failure also keeps the page so the next load retries it.
                        view.setPage(page);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 删除宠物
     */
    public void deletePet(String deviceNumber, String act, String user_token, boolean isFirst, String id) {
        // Deletes one pet by id with a signed form; id is added before signing so it is covered by
        // the sign.
        view.showTip("请求数据中");
        HashMap<String, String> params = new HashMap<>();
        params.put("device_client", "1");
        params.put("device_number", deviceNumber);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("act", act);
        params.put("token", user_token);
        params.put("id", id);
        params.put("sign", SignUtils.sign(params));
        // Posts to BASE_URL + API_PATH but reuses requestPetList, so the reply is read as a
        // PetListResultsBean even though only result and data are used.
        HttpRequest.getApiService()
                .requestPetList(UrlConstants.BASE_URL + UrlConstants.API_PATH, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PetListResultsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PetListResultsBean bean) {
                        if (view == null) return;
                        view.showMessage("");
                        if (isFirst) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                        if (bean.getResult() == AppConstants.SUCCESS_CODE) {
                            String json_str = new String(Codec.BASE64.decode(bean.getData()));
                            Log.d("json", json_str);
                            // On success the decoded data is only logged; the user gets a toast
                            // and the view is told to show loading, with no list reload started
                            // here.
                            ToastUtils.showShort("删除成功");
                            view.setLoadingVisible(true);
                        } else {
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
                        if (view != null) {
                            view.showMessage("");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


}
