/*
 * Serves the pet add and edit screen and related profile actions: saving a pet, loading its
 * detail, loading a level of cities, updating personal info and uploading an image. Two transports
 * are mixed. savePet, loadPetDetail and uploadImage use the HttpClient builder with callbacks.
 * loadCityList and updatePersonInfo build a signed HashMap and go through HttpRequest's api
 * service on RxJava schedulers, with results delivered on the main thread. Success paths parse
 * BaseResponse, Base64-decode its data and map it with Gson, or forward the result code and
 * message to onErrorCode. Callbacks check view for null before touching it, since responses arrive
 * after the calling method returns.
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
import com.calmeno.base.net.callback.ProgressCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.CityBean;
import com.calmeno.common.entity.ImageBean;
import com.calmeno.common.entity.PersonDataBean;
import com.calmeno.common.entity.PetAddBo;
import com.calmeno.mine.view.PetAddView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Presenter for a PetAddView; PetAddBo is the shape both sent by savePet and received by
 * loadPetDetail, so a loaded pet can be edited and saved back.
 */
public class PetPresenter extends BasePresenter<PetAddView> {

    public PetPresenter(PetAddView view) {
        super(view);
    }

    /**
     * Optional fields are sent only when set. Strings must be non-empty, and numbers must differ
     * from -1, which marks them as unset. For example, weight -1 is left out, while weight 0 is
     * sent as 0. nickname, sex and both breed ids are always sent.
     */
    public void savePet(String act, PetAddBo petAddbo) {
        view.showTip("提交数据中......");
        WeakHashMap<String, Object> param = new WeakHashMap<>();
        if (!StringUtils.isEmpty(petAddbo.getId())) {
            param.put("id", petAddbo.getId());
        }
        if(!StringUtils.isEmpty(petAddbo.getBirthday())){
            param.put("birthday",petAddbo.getBirthday());
        }
        if(!StringUtils.isEmpty(petAddbo.getColor())){
            param.put("color",petAddbo.getColor());
        }
        if(!StringUtils.isEmpty(petAddbo.getRemarks())){
            param.put("remarks",petAddbo.getRemarks());
        }
        if(!StringUtils.isEmpty(petAddbo.getThumb())){
            param.put("thumb",petAddbo.getThumb());
        }
        if(petAddbo.getIs_sterilization()!=-1){
            param.put("is_sterilization",petAddbo.getIs_sterilization());
        }
        if(petAddbo.getHeight()!=-1){
            param.put("height",petAddbo.getHeight());
        }
        if(petAddbo.getWeight()!=-1){
            param.put("weight",petAddbo.getWeight());
        }
        // act comes from the caller and the URL is API_PATH alone; no loading() is attached, so
        // the showTip above is the only pending indicator.
        HttpClient.builder().url(UrlConstants.API_PATH).params("act", act)
                .params(param)
                .params("nickname", petAddbo.getNickname())
                .params("sex", petAddbo.getSex())
                .params("breed_big_id", petAddbo.getBreed_big_id())
                .params("bread_small_id",petAddbo.getBread_small_id())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String body) {
                        if (view == null) return;
                        view.showMessage("");
                        BaseResponse response = gson.fromJson(body, BaseResponse.class);
                        if (response.isOk()) {
                            // The data field is decoded by Codec.BASE64 before use; here it is only
                            // logged, and success is signalled without reading it.
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("json", json);
                            view.onSuccess();
                        } else {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    // On failure the tip is cleared, the message is shown as a toast, and the view
                    // is switched to its retry state.
                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) return;
                        view.showMessage("");
                        view.showToast(msg);
                        view.showRetry();
                    }
                }).build().post();

    }

    /**
     * uid is sent as parentid and token is put even when null. mlevel is not sent: the closure
     * keeps it and hands it back to showCities with the parsed list. This request goes to API_URL,
     * not BASE_URL plus API_PATH.
     */
    public void loadCityList(String deviceNumber, String api, String token, String uid, int mlevel) {
        view.showLoadingImage();
        HashMap<String, String> map = new HashMap<>();
        map.put("device_client", "1");
        map.put("device_number", deviceNumber);
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("act", api);
        map.put("token", token);
        map.put("parentid", uid);
        // Computed over every entry above, so any further parameter must be put before this line.
        map.put("sign", SignUtils.getSign(map));
        HttpRequest.getApiService().requestPostData(UrlConstants.API_URL, RequestBodyUtils.toForm(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (view == null) return;
                        view.dismissLoadingImage();
                        if (response.isOk()) {
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("json", json);
                            Gson gson = new Gson();
                            // The TypeToken subclass keeps List<CityBean> at runtime so Gson
                            // creates CityBean elements.
                            List<CityBean> cityBeans = gson.fromJson(json, new TypeToken<List<CityBean>>() {
                            }.getType());
                            view.showCities(mlevel, cityBeans);

                        } else {
                            view.onErrorCode(response.getResult(), response.getMsg());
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

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * Every field is put unconditionally, null or not, then signed; the server's reply is parsed
     * into PersonDataBean and passed to showPersonData.
     */
    public void updatePersonInfo(String deviceNumber, String api, String token, String uid, String truename, String thumb, String sex, String province, String city, String area) {
        view.showLoadingImage();
        HashMap<String, String> map = new HashMap<>();
        map.put("device_client", "1");
        map.put("device_number", deviceNumber);
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("act", api);
        map.put("token", token);
        map.put("userid", uid);
        map.put("truename", truename);
        map.put("thumb", thumb);
        map.put("sex", sex);
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("sign", SignUtils.getSign(map));
        // Form-encoded POST to BASE_URL plus API_PATH; the subscription is made on io and the
        // results are observed on the main thread.
        HttpRequest.getApiService().requestPostData(UrlConstants.BASE_URL + UrlConstants.API_PATH, RequestBodyUtils.toForm(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse reponse) {
                        if (view == null) return;
                        view.dismissLoadingImage();
                        if (reponse.isOk()) {
                            String json = new String(Codec.BASE64.decode(reponse.getData()));
                            Log.d("json", json);
                            PersonDataBean personDataBean = gson.fromJson(json, PersonDataBean.class);
                            view.showPersonData(personDataBean);
                        } else {
                            view.onErrorCode(reponse.getResult(), reponse.getMsg());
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

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * Fetches one pet by id; the decoded data maps into the same PetAddBo that savePet sends, and
     * the view receives it through showPetAdd.
     */
    public void loadPetDetail(String act, String id) {
        view.showLoadingImage();
        HttpClient.builder().url(UrlConstants.API_PATH).params("act", act).params("id", id)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String body) {
                        if (view == null) return;
                        view.dismissLoadingImage();
                        BaseResponse response = gson.fromJson(body, BaseResponse.class);
                        if (response.isOk()) {
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            PetAddBo petAddBo  = gson.fromJson(json,PetAddBo.class);
                            Log.d("json", json);
                            view.showPetAdd(petAddBo);
                        } else {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) return;
                        view.dismissLoadingImage();
                        view.showToast(msg);
                        view.showRetry();
                    }
                }).build().post();
    }
    /**
     * Uploads the file under the form key "file" to UPLOAD_URL; progress, success and failure each
     * report to the view separately.
     */
    public void uploadImage(File imageFile) {
        HttpClient.builder().url(UrlConstants.UPLOAD_URL).file(imageFile).uploadKey("file")
              .success(new StringCallback() {
                    @Override
                    public void onSuccess(String body) {
                        if (view == null) return;
                        BaseResponse response = gson.fromJson(body, BaseResponse.class);
                        // gson.fromJson yields null for an empty body, so the response is checked
                        // before isOk.
                        if (response != null&&response.isOk()) {
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("json", json);
                            ImageBean imageBean = new Gson().fromJson(json, ImageBean.class);
                            // Only the first returned image path is passed on; a missing or empty
                            // list goes to clearCities instead.
                            if (imageBean.getImgsrc() != null && imageBean.getImgsrc().size() > 0) {
                                String img = imageBean.getImgsrc().get(0);
                                view.showToast7(img);
                            } else {
                                view.clearCities();
                            }
                        } else {
                            // With a null response there is no code to report, but clearCities
                            // still runs.
                            if (response != null) {
                                view.onErrorCode(response.getResult(), response.getMsg());
                            }
                            view.clearCities();
                        }
                    }
                })
                .onLoading(new ProgressCallback() {
                    @Override
                    public void onLoading(long total, long progress) {
                        // Multiplying before dividing, in long arithmetic, keeps the percentage
                        // from truncating to zero: for example, 512 of 2048 bytes gives 51200 /
                        // 2048 = 25.
                        int prog = (int) ((progress * 100) / total);
                        // The progress is logged before the null check, so it is recorded even
                        // without a view.
                        Log.d("json", "progress" + progress);
                        if (view == null) return;
                        view.onError6(prog);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) return;
                        view.showToast(msg);
                        view.clearCities();
                    }
                }).build().upload();

    }
}
