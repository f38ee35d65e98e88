/*
 * Drives a pet publishing form. It submits the form, runs a check that enables or disables
 * submission, uploads photos into numbered slots and loads the user's published entries. Four
 * methods post signed form maps through HttpRequest's RxJava API service, framed by a loading
 * image and answered on the main thread. The two upload methods go through HttpClient's builder
 * and report back per slot index i. Every response handler returns early when view is null. The
 * Base64 data field of a successful envelope is decoded before use.
 */
package com.calmeno.findpet.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.HttpRequest;
import com.calmeno.base.net.RequestBodyUtils;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.ProgressCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.ImageBean;
import com.calmeno.common.entity.PetListResultsBean;
import com.calmeno.common.entity.PublishPetBean;
import com.calmeno.findpet.view.PetPublishFormView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PublishPetPresenter extends BasePresenter<PetPublishFormView> {

    public PublishPetPresenter(PetPublishFormView view) {
        super(view);
    }

    /**
     * Builds the publish form from the arguments. Optional values are left out when empty or zero,
     * and the rest are sent as strings. isOpen is not sent; it only goes back to the view through
     * showFlag.
     */
    public void publishPet(String deviceId, String token, String action, String isolater, String age, String date, String img, String breedId, double lng, double lat, String name, String title, String description, String phone, int areaId, int address_district, int userid, String action_types, String petId, boolean isOpen)
    {
        view.showLoadingImage();
        Map<String, String> params = new HashMap<>();

        // id is sent only when petId is non-null; otherwise the key is absent from both the form
        // and the signature.
        if (petId != null) {
            params.put("id", petId);
        }

        params.put("device_client", "1");
        params.put("device_number", deviceId);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // Unlike loadBreeds, token is put even when it is null, and HashMap accepts the null
        // value.
        params.put("token", token);
        params.put("act", action);
        // String.valueOf on a null isolater yields "null", so the sex key is always present.
        params.put("sex", String.valueOf(isolater));

        // age is omitted when it is null or empty, so it is never sent as an empty string; photo
        // below follows the same rule.
        if (age != null && !age.isEmpty()) {
            params.put("age", age);
        }
        params.put("losttime", date);

        if (img != null && !img.isEmpty()) {
            params.put("photo", img);
        }
        params.put("breedid", breedId);

        // A coordinate of exactly 0.0 counts as unset and is left out; 113.5 is sent as "113.5".
        if (lng != 0) {
            params.put("longitude", "" + lng);
        }
        if (lat != 0) {
            params.put("latitude", "" + lat);
        }
        // Concatenating with "" means a null name, title, description or phone is sent as the text
        // "null".
        params.put("location", name + "");
        params.put("titile", title + "");
        params.put("description", description + "");
        params.put("contact", phone + "");
        // status and type carry the two int arguments as decimal text, so an areaId of 3 becomes
        // "3".
        params.put("status", String.valueOf(areaId));
        params.put("type", String.valueOf(address_district));
        params.put("userid", userid + "");

        params.put("tag", action_types);
        // The form is signed after every other key is in place, so the signature covers the whole
        // form, token included.
        params.put("sign", SignUtils.sign((Map) params));

        // the session token is kept out of the log
        Map<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("token");
        LogUtils.log("param", new Gson().toJson(loggedParams));

        //网络请求
        HttpRequest.getApiService().requestPetList(UrlConstants.PUBLISH_PET_URL, RequestBodyUtils.toForm((Map) params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PetListResultsBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PetListResultsBean value) {
                        if (view == null) {
                            return;
                        }
                        view.dismissLoadingImage();
                        // On success the decoded data is only logged. The view gets isOpen
                        // unchanged along with the server's message.
                        if (value.getResult() == AppConstants.SUCCESS_CODE) {

                            Log.d("jsons", new String(Codec.BASE64.decode(value.getData())));
                            view.showFlag(isOpen,value.getMsg());
                        } else {
                            view.onErrorCode(value.getResult(), value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        view.onRequestFailed(e);
                        view.dismissLoadingImage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Posts device, action and token to the pet action endpoint and maps the answer onto the
     * submit control: enabled on success, disabled with an error code otherwise.
     */
    public void collectPet(String deviceId, String action, String token) {
        view.showLoadingImage();
        //请求参数
        Map<String, String> params = new HashMap<>();
        params.put("device_client", "1");
        params.put("device_number", deviceId);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("act", action);
        params.put("token", token);
        params.put("sign", SignUtils.sign((Map) params));

        //网络请求
        HttpRequest.getApiService().requestPetList(UrlConstants.PET_ACTION_URL, RequestBodyUtils.toForm((Map) params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PetListResultsBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PetListResultsBean value) {
                        if (view == null) {
                            return;
                        }
                        view.dismissLoadingImage();
                        if (value.getResult() == AppConstants.SUCCESS_CODE) {

                            Log.d("json", new String(Codec.BASE64.decode(value.getData())));
                            view.setSubmitEnabled(true);
                        } else {
                            view.onErrorCode(value.getResult(), value.getMsg());
                            view.setSubmitEnabled(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        // A transport failure leaves the submit control as it was; only the
                        // failure is reported.
                        view.onRequestFailed(e);
                        view.dismissLoadingImage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Uploads one photo for slot i. Every callback captures i, so progress, the resulting URL and
     * any reset reach the right slot.
     */
    public void uploadImage(String deviceId, String action, String token, String filePath, int i) {

        HttpClient.builder()
                .url(UrlConstants.UPLOAD_IMAGE_URL)
                .file(new File(filePath))
                .uploadKey("file")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String str) {
                        if (view == null) {
                            return;
                        }
                        // This is the inherited gson field; the inner payload below is parsed with
                        // a fresh Gson instance.
                        BaseResponse bean = gson.fromJson(str, BaseResponse.class);

                        // When bean is null the else branch reports no error code and only
                        // resets the slot.
                        if (bean != null && bean.isOk()) {
                            String json = new String(Codec.BASE64.decode(bean.getData()));
                            Log.d("json", json);
                            ImageBean maps = new Gson().fromJson(json, ImageBean.class);
                            if (maps.getImgsrc() != null && maps.getImgsrc().size() > 0) {
                                // Only the first imgsrc entry fills the slot; an empty or null
                                // list resets the slot through showPhotoIndex.
                                String url = maps.getImgsrc().get(0);
                                view.showText(url, i);
                            } else {
                                view.showPhotoIndex(i);
                            }

                        } else {
                            if (bean != null) view.onErrorCode(bean.getResult(), bean.getMsg());
                            view.showPhotoIndex(i);
                        }
                    }


                })
                .onLoading(new ProgressCallback() {
                    @Override
                    public void onLoading(long total, long current) {
                        // Long arithmetic before the cast keeps large sizes from overflowing, so
                        // 300 of 1200 bytes gives 25.
                        int per = (int) (current * 100 / total);
                        Log.d("json", "progress" + current);
                        if (view == null) {
                            return;
                        }
                        view.showRange(per, i);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.showToast(msg);
                        // The slot is reset on a transport failure too, so every unsuccessful path
                        // ends in showPhotoIndex(i).
                        view.showPhotoIndex(i);
                    }
                })
                .build()
                .upload();

    }
    /**
     * Performs the same upload as uploadImage, wrapped in a loading dialog. showMessage("") is
     * called at the start of the success path and at the end of the error path, which are the two
     * places where the upload finishes.
     */
    public void uploadImageWithLoading(String deviceId, String action, String token, String filePath, int i) {
        view.showLoadingDialog("正在上传图片");

        HttpClient.builder()
                .url(UrlConstants.UPLOAD_IMAGE_URL)
                .file(new File(filePath))
                .uploadKey("file")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String str) {
                        if (view == null) return;
                        // This is called before parsing, so it runs even when the reply turns out
                        // to be an error envelope.
                        view.showMessage("");
                        BaseResponse bean = gson.fromJson(str, BaseResponse.class);

                        if (bean != null && bean.isOk()) {
                            String json = new String(Codec.BASE64.decode(bean.getData()));
                            Log.d("json", json);
                            ImageBean maps = new Gson().fromJson(json, ImageBean.class);
                            if (maps.getImgsrc() != null && maps.getImgsrc().size() > 0) {
                                String url = maps.getImgsrc().get(0);
                                view.showText(url, i);
                            } else {
                                view.showPhotoIndex(i);
                            }

                        } else {
                            if (bean != null) view.onErrorCode(bean.getResult(), bean.getMsg());
                            view.showPhotoIndex(i);
                        }
                    }


                })
                .onLoading(new ProgressCallback() {
                    @Override
                    public void onLoading(long total, long current) {
                        int per = (int) (current * 100 / total);
                        Log.d("json", "progress" + current);
                        if (view == null) {
                            return;
                        }
                        view.showRange(per, i);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.showToast(msg);
                        view.showPhotoIndex(i);
                        view.showMessage("");
                    }
                })
                .build()
                .upload();

    }

    /**
     * Loads the user's published entries for the type value item, sent as text (2 becomes "2"),
     * and shows them as one PublishPetBean.
     */
    public void loadPublishedPets(String deviceId, String action, String token, int item) {
        view.showLoadingImage();
        //请求参数
        Map<String, String> params = new HashMap<>();
        params.put("device_client", "1");
        params.put("device_number", deviceId);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("act", action);
        params.put("token", token);
        params.put("type", ""+item);
        params.put("sign", SignUtils.sign((Map) params));

        //网络请求
        HttpRequest.getApiService().requestPetList(UrlConstants.PET_ACTION_URL, RequestBodyUtils.toForm((Map) params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PetListResultsBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PetListResultsBean value) {
                        if (view == null) {
                            return;
                        }
                        view.dismissLoadingImage();
                        if (value.getResult() == AppConstants.SUCCESS_CODE) {

                            String json = new String(Codec.BASE64.decode(value.getData()));
                            Log.d("json", json);
                            // an empty list means there is nothing to show
                            if (json.equals("[]")) {
                                return;
                            }
                            PublishPetBean maps = new Gson().fromJson(json, PublishPetBean.class);
                            view.showPublishResult(maps);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        // As in the other observers, a transport failure is reported first, and
                        // then the loading image is dismissed.
                        view.onRequestFailed(e);
                        view.dismissLoadingImage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
