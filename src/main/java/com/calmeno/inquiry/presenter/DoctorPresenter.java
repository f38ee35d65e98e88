/*
 * Presenter for an InquiryHotDoctorView that loads doctor lists, disease lists, pet search results
 * and professional titles from the server, and asks the server to replace a question's doctor. Two
 * request styles are used. The replace calls go through the HttpClient builder, which shows a
 * loading dialog and returns string callbacks. The other calls build a HashMap of client fields,
 * sign it with SignUtils.getSign and post it as a form through HttpRequest.getApiService() as
 * RxJava observables. In both styles a successful response carries a Base64 "data" field, which is
 * decoded to JSON and parsed with Gson before being handed to the view, and every callback returns
 * early when the view reference is null.
 */
package com.calmeno.inquiry.presenter;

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
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.BestResultBean;
import com.calmeno.common.entity.InquityDiseaseItemBean;
import com.calmeno.common.entity.InquityDiseaseResultsBean;
import com.calmeno.common.entity.InquityHotDoctorResultBean;
import com.calmeno.common.entity.InquityHotDoctorResultItemBean;
import com.calmeno.common.entity.LocationResultBean;
import com.calmeno.common.entity.PetListResultsBean;
import com.calmeno.common.entity.ProfessionalResultBean;
import com.calmeno.inquiry.view.InquiryHotDoctorView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public class DoctorPresenter extends BasePresenter<InquiryHotDoctorView> {
    public DoctorPresenter(InquiryHotDoctorView view) {
        super(view);
    }

    /**
     * Posts act "replace_doctor" with the question id and the doctor value to INQUIRY_URL. The
     * swipe state follows the outcome: it is enabled when the envelope is ok and disabled
     * otherwise. A transport error only shows a toast and leaves the swipe state unchanged.
     */
    public void replaceDoctor(String question_id, String doctor) {
        HttpClient.builder()
                .url(UrlConstants.INQUIRY_URL)
                .params("act", "replace_doctor")
                .params("question_id", question_id)
                .params("doctor", doctor)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The check skips all UI work when the presenter's view reference is null,
                        // so a response that arrives after that point does nothing.
                        if (view == null) return;
                        // If parsing yields null (for example an empty body), control falls to the
                        // else branch, which disables swiping but reports no error code.
                        BaseResponse baseResponse = gson.fromJson(result, BaseResponse.class);
                        if (baseResponse != null && baseResponse.isOk()) {
                            // The decoded payload is only logged; nothing from it reaches the
                            // view.
                            LogUtils.log("replace_doctor", new String(Codec.BASE64.decode(baseResponse.getData())));
                            view.setSwipeEnabled(true);
                        } else {
                            view.setSwipeEnabled(false);
                            if (baseResponse != null) {
                                view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                            }
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        if (view == null) return;
                        view.showToast(errorMsg);
                    }
                })
                .build()
                .post();
    }

    /**
     * Fetches a list of BestResultBean from DOCTOR_URL with a signed form. The caller supplies act
     * and token, so the same shape of request can serve other actions on that endpoint.
     */
    public void loadBestDoctors(String deviceNumber, String act, String token) {
        HashMap<String, String> info = new HashMap<>();
        info.put("device_client", "1");
        info.put("device_number", deviceNumber);
        // Converts milliseconds to whole seconds with integer division, for example 1234567890123
        // / 1000 gives "1234567890".
        info.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        info.put("act", act);
        info.put("token", token);
        // The signature is computed before "sign" is put, so it covers the five entries above but
        // not itself. Any field added after this line would be sent unsigned.
        final String sigen = SignUtils.getSign(info);
        info.put("sign", sigen);

        // Work runs on the io scheduler and results are delivered on the Android main thread,
        // which is why the callbacks below can touch the view directly.
        HttpRequest.getApiService()
                .requestPostData(UrlConstants.DOCTOR_URL, RequestBodyUtils.toForm(info))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    // The Disposable is not kept, so the subscription stays alive until a response
                    // or an error arrives.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse result) {
                        if (view == null) return;
                        if (result.isOk()) {
                            // Base64-decodes the data field and builds a String from the bytes
                            // using the platform default charset.
                            String json = new String(Codec.BASE64.decode(result.getData()));
                            Log.d("json", json);
                            Gson gson = new Gson();
                            // The anonymous TypeToken preserves the generic element type, so Gson
                            // builds BestResultBean items rather than generic maps.
                            List<BestResultBean> list = gson.fromJson(json, new TypeToken<List<BestResultBean>>() {
                            }.getType());
                            view.showBestDoctors(list);
                        } else {
                            // For a non-ok envelope nothing is shown; only the code and message
                            // are forwarded.
                            view.onErrorCode(result.getResult(), result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) return;
                        view.onRequestFailed(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取病症列表
     */
    public void loadDiseases(String deviceNumber, String act, String token) {
        // Shows the loading image before the request is built. Both onNext and onError dismiss it
        // again, but only when the view is not null.
        view.showLoadingImage();
        HashMap<String, String> info = new HashMap<>();
        info.put("device_client", "1");
        info.put("device_number", deviceNumber);
        info.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        info.put("act", act);
        info.put("token", token);
        final String sigen = SignUtils.getSign(info);
        info.put("sign", sigen);

        HttpRequest.getApiService()
                .requestDiseasesList(UrlConstants.DOCTOR_URL, RequestBodyUtils.toForm(info))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InquityDiseaseResultsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(InquityDiseaseResultsBean result) {
                        if (view == null) return;
                        // Success is decided by comparing the result code with
                        // AppConstants.SUCCESS_CODE, because this response type is an
                        // InquityDiseaseResultsBean rather than a BaseResponse.
                        if (result.getResult() == AppConstants.SUCCESS_CODE) {
                            String json = new String(Codec.BASE64.decode(result.getData()));
                            Log.d("json", json);
                            Gson gson = new Gson();
                            List<InquityDiseaseItemBean> list = gson.fromJson(json, new TypeToken<List<InquityDiseaseItemBean>>() {
                            }.getType());
                            // The parsed list is stored back on the response bean, and the same
                            // list instance is then passed to the view.
                            result.setDiseasesEncyItemBeanList(list);
                            view.showDiseases(list);
                        } else {
                            view.onErrorCode(result.getResult(), result.getMsg());
                        }
                        // Runs after either branch, so the loading image is cleared whether or not
                        // the server reports an error code.
                        view.dismissLoadingImage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) return;
                        view.onRequestFailed(e);
                        view.dismissLoadingImage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 搜索宠物
     *
     * @param keyword      关键字
     */
    public void searchPets(String deviceNumber, String act, String token, String keyword) {
        // Searches through PET_URL. The keyword is put into the map before signing, so it is
        // covered by the signature.
        view.showLoadingImage();
        HashMap<String, String> info = new HashMap<>();
        info.put("device_client", "1");
        info.put("device_number", deviceNumber);
        info.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        info.put("act", act);
        info.put("token", token);

        info.put("keyword", keyword);

        final String sigen = SignUtils.getSign(info);
        info.put("sign", sigen);

        HttpRequest.getApiService()
                .requestPetList(UrlConstants.PET_URL, RequestBodyUtils.toForm(info))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PetListResultsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PetListResultsBean result) {
                        if (view == null) return;

                        // The loading image is dismissed before the result code is checked, so it
                        // is cleared on both outcomes.
                        view.dismissLoadingImage();
                        if (result.getResult() == AppConstants.SUCCESS_CODE) {
                            String json = new String(Codec.BASE64.decode(result.getData()));
                            Log.d("json", json);
                            Gson gson = new Gson();
                            // The decoded JSON is parsed as a single LocationResultBean object
                            // rather than a list. The view is called only when parsing yields a
                            // non-null object, so empty JSON produces no call at all.
                            LocationResultBean list = gson.fromJson(json, LocationResultBean.class);
                            if (list != null) {
                                view.showLocation(list);
                            }
                        } else {
                            view.onErrorCode(result.getResult(), result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) return;
                        view.onRequestFailed(e);
                        view.dismissLoadingImage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 换医生列表接口
     */
    public void loadReplaceDoctorList(String question_id, final boolean isRefresh, int page, int rollpage) {
        // Builds the paging parameters for the replace-doctor list. A refresh always requests page
        // "1" and ignores page. Otherwise page is sent as text, for example isRefresh false with
        // page 3 gives p="3". These are unsigned HttpClient params, merged after act and
        // question_id.
        WeakHashMap<String, Object> infor = new WeakHashMap<>();
        if (isRefresh) {
            infor.put("p", "1");
        } else {
            infor.put("p", "" + page);
        }
        infor.put("rollpage", "" + rollpage);

        HttpClient.builder()
                .url(UrlConstants.DOCTOR_URL)
                .params("act", "getReplaceDoctorList")
                .params("question_id", question_id)
                .params(infor)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (view == null) return;

                        // The view is switched to content on a refresh, or to retry otherwise,
                        // before the body is parsed. This happens whatever the envelope says.
                        if (isRefresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                        BaseResponse baseResponse = gson.fromJson(result, BaseResponse.class);
                        if (baseResponse != null && baseResponse.isOk()) {
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", "getReplaceDoctorList: " + json);
                            List<InquityHotDoctorResultItemBean> hotDoctors = new Gson().fromJson(json, new TypeToken<List<InquityHotDoctorResultItemBean>>() {
                            }.getType());
                            // The isRefresh flag is passed together with the list, so the view
                            // receives the same flag that chose the page number.
                            view.showHotDoctors(hotDoctors, isRefresh);
                        } else if (baseResponse != null) {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        if (view == null) return;
                        view.showToast(errorMsg);
                        // Transport errors show a toast and then apply the same content/retry
                        // switch as the success path.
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

    /**
     * 热点医生列表
     */
    public void loadDoctorList(final String deviceNumber,
                               final String act,
                               final String token,
                               final int isFree,
                               final int isHot,
                               final boolean isRefresh,
                               int page, int rollpage,
                               String isOnline,
                               String penname,
                               String major,
                               String deptId,
                               String cityId,
                               String order,
                               String keywords) {
        // Loads a page of doctors with optional filters. The parameters reach the server under
        // these keys: isFree as "is_hot", isHot as "is_online", isOnline as "is_free", penname as
        // "level" and major as "best". deptId, cityId, order and keywords keep matching key names.
        view.showLoadingImage();
        HashMap<String, String> info = new HashMap<>();
        info.put("device_client", "1");
        info.put("device_number", deviceNumber);
        info.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        info.put("act", act);
        info.put("token", token);

        // The int filters use -1 to mean "omit". For example, isFree = 1 and isHot = -1 sends only
        // is_hot = "1".
        if (isFree != -1) {
            info.put("is_hot", "" + isFree);
        }
        if (isHot != -1) {
            info.put("is_online", "" + isHot);
        }
        // Each String filter is omitted when null. An empty string is still sent, as an empty
        // value.
        if (isOnline != null) {
            info.put("is_free", "" + isOnline);

        }
        if (penname != null) {
            info.put("level", "" + penname);

        }
        if (major != null) {
            info.put("best", "" + major);

        }

        if (deptId != null) {
            info.put("dept_id", "" + deptId);
        }
        if (cityId != null) {
            info.put("city_id", "" + cityId);

        }
        if (order != null) {
            info.put("order", "" + order);

        }

        if (keywords != null) {
            info.put("keywords", "" + keywords);

        }

        // Refresh forces page "1". Otherwise the given page is sent, and rollpage is always sent.
        if (isRefresh) {
            info.put("p", "1");
        } else {
            info.put("p", "" + page);
        }
        info.put("rollpage", "" + rollpage);

        // Signing happens after every filter and paging entry is in the map, so all of them are
        // covered by the signature.
        final String sigen = SignUtils.getSign(info);
        info.put("sign", sigen);
        String url;
        // Only the exact act "getdoctorlist" targets DOCTOR_URL; any other act, including null,
        // goes to QUESTION_URL. The same act value is also one of the signed fields.
        if ("getdoctorlist".equals(act)) {
            url = UrlConstants.DOCTOR_URL;
        } else {
            url = UrlConstants.QUESTION_URL;
        }

        HttpRequest.getApiService()
                .requestDoctorList(url, RequestBodyUtils.toForm(info))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InquityHotDoctorResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(InquityHotDoctorResultBean result) {
                        if (view == null) return;
                        // Before the result code is inspected, the loading image is dismissed and
                        // both showContent and showRetry are called.
                        view.dismissLoadingImage();
                        view.showContent();
                        view.showRetry();

                        if (result.getResult() == AppConstants.SUCCESS_CODE) {
                            // A null or empty data string skips decoding and passes a null list to
                            // showHotDoctors, so the view must accept null.
                            if (result.getData() == null || result.getData().isEmpty()) {
                                view.showHotDoctors(null, isRefresh);
                            } else {
                                String json = new String(Codec.BASE64.decode(result.getData()));
                                Log.d("json", json);
                                Gson gson = new Gson();
                                List<InquityHotDoctorResultItemBean> list = gson.fromJson(json, new TypeToken<List<InquityHotDoctorResultItemBean>>() {
                                }.getType());
                                view.showHotDoctors(list, isRefresh);
                                Log.d("onNext", list.toString());
                            }
                        } else {
                            // Only the error-code path calls onFinish; the success paths do not.
                            view.onErrorCode(result.getResult(), result.getMsg());
                            view.onFinish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure dismisses the loading image but does not call
                        // showContent or showRetry.
                        if (view == null) return;
                        view.onRequestFailed(e);
                        view.dismissLoadingImage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取专家职称列表
     */
    public void loadProfessionals(String deviceNumber, String act, String token) {
        // Uses the same signed form and endpoint as loadBestDoctors. The response is parsed into
        // ProfessionalResultBean items, and the loading image is dismissed before the outcome is
        // checked.
        view.showLoadingImage();

        HashMap<String, String> info = new HashMap<>();
        info.put("device_client", "1");
        info.put("device_number", deviceNumber);
        info.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        info.put("act", act);
        info.put("token", token);
        final String sigen = SignUtils.getSign(info);
        info.put("sign", sigen);

        HttpRequest.getApiService()
                .requestPostData(UrlConstants.DOCTOR_URL, RequestBodyUtils.toForm(info))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse result) {
                        if (view == null) return;
                        view.dismissLoadingImage();
                        if (result.isOk()) {
                            String json = new String(Codec.BASE64.decode(result.getData()));
                            Log.d("json", json);
                            Gson gson = new Gson();
                            List<ProfessionalResultBean> list = gson.fromJson(json, new TypeToken<List<ProfessionalResultBean>>() {
                            }.getType());
                            view.showProfessionals(list);
                        } else {
                            view.onErrorCode(result.getResult(), result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) return;
                        view.onRequestFailed(e);
                        view.dismissLoadingImage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
