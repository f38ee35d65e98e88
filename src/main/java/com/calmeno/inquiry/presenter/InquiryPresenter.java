/*
 * Sends the inquiry screens' server requests and routes each answer to a single InquiryActionView
 * method. Each public method builds a request map, most with an "act" value naming the server
 * action. It then sends the map through the HttpClient builder as a post or multipart upload;
 * uploadImageRequest uses the Retrofit api service instead. No fields are kept between calls: the
 * callbacks share only the inherited view and gson, and every error callback returns once the view
 * is gone. Upload callbacks carry the caller's position so progress, success and failure update
 * that image slot.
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
import com.calmeno.base.net.UploadCallback;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.ProgressCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.AliPayBean;
import com.calmeno.common.entity.FreeOnLineDoctorBean;
import com.calmeno.common.entity.FreePriceBean;
import com.calmeno.common.entity.ImageBean;
import com.calmeno.common.entity.InquityDetailResultBean;
import com.calmeno.common.entity.InquityDiseaseItemBean;
import com.calmeno.common.entity.InquityRequestResultBean;
import com.calmeno.common.entity.InquitySaveBean;
import com.calmeno.common.entity.LocationResultBean;
import com.calmeno.common.entity.MultipleItem;
import com.calmeno.common.entity.PayPriceResultBean;
import com.calmeno.common.entity.TokenBean;
import com.calmeno.common.entity.UploadResultBean;
import com.calmeno.common.entity.WXPayBean;
import com.calmeno.inquiry.view.InquiryActionView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the inquiry screens. Each method sends one request and reports back through the
 * attached InquiryActionView. Success bodies are first read as a BaseResponse. On success the data
 * field is passed through Codec.BASE64.decode, turned into a String and parsed as JSON into the bean that
 * call expects.
 */
public class InquiryPresenter extends BasePresenter<InquiryActionView> {
    /**
     * Passes the view to BasePresenter; every callback below reaches it through the inherited view
     * field, which can become null while a request is still running.
     */
    public InquiryPresenter(InquiryActionView view) {
        super(view);
    }

    /**
     * Posts the inquiry form to INQUIRY_URL; act chooses what happens on success. isOnLine is sent
     * as level_id, and photo and birthday are sent unchanged. isSave only decides whether the
     * submit toast appears, and it is handed on to showRequestResult. bean.getDoctor_info() must
     * be non-null, because is_fee is read from it both here and in the callback.
     */
    public void saveInquiry(String act, InquitySaveBean bean, String isOnLine, String photo, String doctorId,
                            String priceId, String inquiryId, boolean isSave, String birthday) {
        // Gathers the sub-disease bean of each MultipleItem and skips items whose getter returns
        // null. A null or empty list gives an empty list, which Gson writes as "[]".
        List<Object> catesBeanList = new ArrayList<>();
        List<MultipleItem> mitems = bean.multipleItemslist;
        if (mitems != null) {
            for (MultipleItem m : mitems) {
                if (m.getInquityDiseaseSonResultsBean()!=null&& m.getInquityDiseaseSonResultsBean()!=null) {
                    Object c = m.getInquityDiseaseSonResultsBean();
                    catesBeanList.add(c);
                }
            }
        }

        // Serialises the collected beans into one JSON array string for the cates field. For
        // example, two items that carry beans become a two-element array, and no items becomes
        // "[]".
        String cate_str = new Gson().toJson(catesBeanList);
        Log.d("cates", cate_str + "");
        // Shows a tip before the request starts. Both the success and the error path clear it with
        // showMessage("") once the view is still attached.
        view.showTip("请求数据");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act",act);// "edit" submits, "draft" saves a draft
        params.put("pet_id", bean.getPet_id());
        params.put("nick_name", bean.getNick_name());
        params.put("sex", bean.getSex());
        params.put("bread_id", bean.getBread_id());
        params.put("bread_small_id", bean.getBread_small_id());
        // Appending "" turns each value into a String; a getter that returns null is sent as the
        // text "null".
        params.put("disinfestation", bean.getDisinfestation() + "");
        params.put("detail", bean.getDetail() + "");
        params.put("is_sterilization", bean.getIs_sterilization() + "");
        params.put("vaccine", bean.getVaccine() + "");
        params.put("cates", cate_str + "");
        params.put("birthday", birthday);
        params.put("level_id", isOnLine);
        params.put("is_allow_history", bean.getIs_allow_history() + "");
        // is_fee comes from the doctor info attached to the form. The success callback reads the
        // same value again to decide whether to stop before decoding.
        params.put("is_fee", bean.getDoctor_info().getIs_fee() + "");
        params.put("cityid", bean.getCityid() + "");
        params.put("photo", photo);

        // A missing or empty doctor id is sent as "0", so the doctor key is present in every
        // request.
        if (doctorId != null && !doctorId.isEmpty()) {
            params.put("doctor", doctorId);
        } else {

            params.put("doctor", "0");
        }
        // price is left out only when priceId is null, so an empty string is still sent. id, by
        // contrast, also needs a non-empty inquiryId.
        if (priceId != null) {
            params.put("price", priceId);
        }
        if (inquiryId != null&&!inquiryId.isEmpty()) {
            params.put("id", inquiryId);
        }


        HttpClient.builder()
                .url(UrlConstants.INQUIRY_URL)
                .params(params)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The callback runs after the request finishes, so a view detached in the
                        // meantime is not touched.
                        if (view == null) {
                            return;
                        }
                        view.showMessage("");

                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            // act must be non-null, because equals is called on it inside the
                            // callback. "draft" only confirms the save and shows the empty view;
                            // the decode path below is skipped.
                            if (act.equals("draft")) {
                                ToastUtils.show("保存成功！");
                                view.showEmptyView();
                            } else {
                                if (act.equals("edit")) {
                                    // With isSave true the submit toast is skipped, but the flow
                                    // continues to the fee check and the result delivery.
                                    if (!isSave) {
                                        ToastUtils.show("提交成功！");
                                    }
                                    // When is_fee is "2" an "edit" ends here with showRefreshDone
                                    // and the data is not decoded. For example, act "edit", isSave
                                    // false and is_fee "2" give the toast, then showRefreshDone,
                                    // then return.
                                    if (bean.getDoctor_info().getIs_fee().equals("2")) {
                                        view.showRefreshDone();
                                        return;
                                    }
                                }
                                // Reached for "edit" when is_fee is not "2", and also for any act
                                // other than "draft" or "edit".
                                String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                                Log.d("json", json);

                                Gson gson = new Gson();
                                InquityRequestResultBean inquityRequestResultBean = gson.fromJson(json, InquityRequestResultBean.class);
                                // The server message is passed along with the parsed bean and
                                // isSave, so the view can tell a save from a submit.
                                view.showRequestResult(inquityRequestResultBean, isSave, baseResponse.getMsg());
                            }
                        } else {
                            // A rejected request shows the server message twice: once as a long
                            // toast from ToastUtil and once through the view.
                            ToastUtil.toastLongMessage(baseResponse.getMsg());
                            view.showToast(baseResponse.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view == null) {
                    return;
                }
                // Transport errors show the message and then clear the tip shown before the
                // request.
                view.showToast(msg);
                view.showMessage("");
            }
        }).build().post();
    }

    /**
     * Requests an upload token with an empty parameter map while a loading dialog is shown. The
     * token string reaches the view through showTitle.
     */
    public void getQiniuToken() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();

        HttpClient.builder()
                .url(UrlConstants.BASE_URL + "mobile/Upload/getQiniuToken")
                .params(params)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Like the error path, this returns when the view is detached.
                        if (view == null) {
                            return;
                        }
                        // Parsing happens only after the view check, so a detached view never gets
                        // the token.
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json);
                            Gson gson = new Gson();
                            TokenBean tokenBean = gson.fromJson(json, TokenBean.class);
                            // Only the token field of TokenBean is passed on; any other fields in
                            // the decoded JSON are dropped.
                            view.showTitle(tokenBean.getToken());
                        } else {
                            // A server rejection passes the numeric result code and message to
                            // onErrorCode instead of showing a toast.
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view == null) {
                    return;
                }
                view.showToast(msg);
            }
        }).build().post();


    }

    /**
     * Uploads the file at path through the Retrofit api service with a signed form. Progress goes
     * to updateCount and the first returned URL to showOrderStatus. Every failure branch with an
     * attached view marks the slot with showState(position). position is carried into every
     * callback so the view updates the right slot.
     */
    public void uploadImageRequest(String userId, String sign, String token, String path, int position) {
        HashMap<String, String> params=new HashMap<>();
        params.put("device_client" , "1");
        params.put("device_number" , userId);
        // The timestamp is in whole seconds: integer division drops the milliseconds, so 12345678
        // ms becomes "12345".
        params.put("timestamp" , System.currentTimeMillis()/1000 + "");
        params.put("token" , token);
        // The signature is computed before "sign" is added, so it covers exactly device_client,
        // device_number, timestamp and token.
        String sign_ = SignUtils.sign(params);
        params.put("sign" , sign_);
        // Only onLoading does work in this callback; its two result methods are empty, so the
        // outcome is handled by the Callback passed to enqueue.
        UploadCallback<UploadResultBean> callback = new UploadCallback<UploadResultBean>() {
            @Override
            public void onSuccess(Call<UploadResultBean> call, Response<UploadResultBean> response) {
            }

            @Override
            public void onFailure(Call<UploadResultBean> call, Throwable t) {
            }
            @Override
            public void onLoading(long total, long current) {
                super.onLoading(total, current);
                // The multiplication is done in long before the cast, so large files do not
                // overflow. For example, current 512 and total 2048 give 51200 / 2048 = 25.
                int progress = (int) (current * 100 / total);
                Log.d("json", "progress"+current);
                if (view == null) {
                    return;
                }
                view.updateCount(progress, position);

            }
        };
        // getFilesRequests wraps path as a "file" part together with the signed params and the
        // progress callback, using RequestBodyUtils.videotype as the media type.
        HttpRequest.getApiService().uploadImage(UrlConstants.UPLOAD_URL,
                RequestBodyUtils.getFilesRequests(path, "file",params, callback,RequestBodyUtils.videotype)).enqueue(new Callback<UploadResultBean>() {
            @Override
            public void onResponse(Call<UploadResultBean> call, Response<UploadResultBean> response) {
                // body() is read before the view check. A missing body marks the slot as
                // failed.
                UploadResultBean resultBean = response.body();
                if(view ==null)
                {
                    return;
                }
                if (resultBean == null) {
                    view.showState(position);
                    return;
                }
                // The typed UploadResultBean is checked against AppConstants.SUCCESS_CODE
                // directly, because no BaseResponse is involved on this path.
                if (resultBean.getResult()== AppConstants.SUCCESS_CODE) {
                    String json = new String(Codec.BASE64.decode(resultBean.getData()));
                    Log.d("json", json);
                    Gson gson = new Gson();
                    ImageBean infoResponseBody = gson.fromJson(json, ImageBean.class);
                    // Only the first URL in imgsrc is used. A null or empty list makes no view
                    // call at all, so the slot keeps its last progress state.
                    if (infoResponseBody.getImgsrc() != null && infoResponseBody.getImgsrc().size() != 0) {
                        String picUrl = infoResponseBody.getImgsrc().get(0);
                        view.showOrderStatus(picUrl,position);
                    }
                } else {

                    // After the error code is reported, showState marks this position as failed.
                    view.onErrorCode(resultBean.getResult(), resultBean.getMessage());
                    view.showState(position);
                }

            }

            @Override
            public void onFailure(Call<UploadResultBean> call, Throwable t) {


                if(view ==null)
                {
                    return;
                }
                // A transport failure hands the Throwable itself to the view, unlike the
                // HttpClient paths that pass only a message.
                view.onRequestFailed(t);
                view.showState(position);
            }
        });

    }

    /**
     * Asks IMAGE_URL to delete one stored image by image_id under a loading dialog. On success the
     * view learns only which position to update.
     */
    public void deleteImage(String image_id, int position) {

        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "del_image");
        params.put("image_id", image_id);

        HttpClient.builder()
                .url(UrlConstants.IMAGE_URL)
                .params(params)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {

                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            // The decoded data is only logged; showCount receives just the
                            // position that was passed in.
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json);

                            view.showCount(position);
                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view == null) {
                    return;
                }
                view.showToast(msg);
            }
        }).build().post();
    }

    /**
     * Sends abandon_DraftData to DRAFT_URL with no other fields. Success is signalled to the view
     * through setLoadMoreEnabled(true).
     */
    public void abandonDraft() {

        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "abandon_DraftData");

        HttpClient.builder()
                .url(UrlConstants.DRAFT_URL)
                .params(params)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {

                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            // The decoded body is logged but not parsed; on this path only success
                            // or failure matters.
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json);
                            view.setLoadMoreEnabled(true);
                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view == null) {
                    return;
                }
                view.showToast(msg);
            }
        }).build().post();
    }

    /**
     * Loads the top-level disease categories from INQUIRY_URL and passes them to showDiseaseItems
     * as a list.
     */
    public void loadCategoryBig() {

        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "getcategorybig");

        HttpClient.builder()
                .url(UrlConstants.INQUIRY_URL)
                .params(params)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {

                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json);

                            Gson gson = new Gson();
                            // A TypeToken keeps the element type of the list; without it Gson
                            // would build generic maps instead of InquityDiseaseItemBean objects.
                            List<InquityDiseaseItemBean> items = gson.fromJson(json, new TypeToken<List<InquityDiseaseItemBean>>() {
                            }.getType());
                            view.showDiseaseItems(items);

                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view == null) {
                    return;
                }
                view.showToast(msg);
            }
        }).build().post();
    }

    /**
     * Looks up location data for a city keyword at CITY_URL, showing a loading dialog with a tip
     * text, and passes the parsed LocationResultBean to showLocation.
     */
    public void searchCityId(String keyword) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "getCityId");
        params.put("keyword", keyword);

        HttpClient.builder()
                .url(UrlConstants.CITY_URL)
                .params(params)
                .loading(getContext(), "请求数据")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            // This decode is not logged, unlike most other success paths here.
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Gson gson = new Gson();
                            LocationResultBean bean = gson.fromJson(json, LocationResultBean.class);
                            view.showLocation(bean);

                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view == null) {
                    return;
                }

                view.showToast(msg);
            }
        }).build().post();
    }

    /**
     * Fetches free-price data from INQUIRY_URL. It does nothing when no view is attached, and
     * checks attachment again in both callbacks because the view may detach while the request
     * runs.
     */
    public void loadFreePrice() {
        if (!isViewAttached())
            return;
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // act is supplied through its own params call; the map added afterwards is empty.
        HttpClient.builder()
                .url(UrlConstants.INQUIRY_URL)
                .params("act", "getFreePrice")
                .params(params)
                .loading(getContext(), null)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isViewAttached())
                            return;
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            LogUtils.log("requestHelpRuleData", json);
                            Gson gson = new Gson();
                            FreePriceBean freePriceBean = gson.fromJson(json, FreePriceBean.class);
                            // Gson can return null, for example when the decoded text is empty; in
                            // that case the view is not called.
                            if (freePriceBean != null) {
                                view.showFreePrice(freePriceBean);
                            }
                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                // The error is logged before the attachment check, so it is recorded even when no
                // view receives it.
                Log.d("onErroronError", code + "  " + msg);
                if (!isViewAttached())
                    return;
                view.showToast(msg);
            }
        }).build().post();
    }

    /**
     * Uploads the file at path under the form key "file" with a loading dialog. On success it
     * passes the first image URL, the position and orderid to showSubmitResult. Every failure
     * branch with an attached view marks the slot with showState.
     */
    public void uploadPhotoWithLoading(String user_id, String token, String path, int position, String orderid) {
        HttpClient.builder()
                .url(UrlConstants.UPLOAD_URL)
                .file(new File(path))
                .uploadKey("file")
                .loading(getContext(), "正在上传图片")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) {
                            return;
                        }
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        // baseResponse may be null, for example when Gson reads an empty body;
                        // that case falls through to the failure branch.
                        if (baseResponse != null && baseResponse.isOk()) {
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json);
                            Gson gson = new Gson();
                            ImageBean imageBean = gson.fromJson(json, ImageBean.class);
                            // A successful reply without any URL is treated as a failed slot
                            // rather than ignored.
                            if (imageBean.getImgsrc() != null && imageBean.getImgsrc().size() > 0) {
                                String urlPath = imageBean.getImgsrc().get(0);
                                view.showSubmitResult(urlPath, position, orderid);
                            } else {
                                view.showState(position);
                            }
                        } else {
                            // A null response still marks the slot failed; only the error-code
                            // report is skipped.
                            if (baseResponse != null) {
                                view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                            }
                            view.showState(position);
                        }
                    }
                })
                .onLoading(new ProgressCallback() {
                    @Override
                    public void onLoading(long total, long current) {
                        // The same percentage rule as the Retrofit upload: current * 100 / total
                        // in long arithmetic, truncated to an int.
                        int progress = (int) (current * 100 / total);
                        Log.d("json", "progress" + current);
                        if (view == null) {
                            return;
                        }
                        view.updateCount(progress, position);

                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.showToast(msg);
                        view.showState(position);
                    }
                }).build().upload();
    }

    /**
     * Uploads the file at path the same way as uploadPhotoWithLoading, but with no loading dialog.
     * Success goes to showOrderStatus with the URL and position only.
     */
    public void uploadPhotoSilently(String user_id, String token, String orderid, String path, int position) {
        HttpClient.builder()
                .url(UrlConstants.UPLOAD_URL)
                .file(new File(path))
                .uploadKey("file")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) {
                            return;
                        }
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse != null && baseResponse.isOk()) {
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json);
                            Gson gson = new Gson();
                            ImageBean imageBean = gson.fromJson(json, ImageBean.class);
                            // As in the other uploads, only the first returned URL is used, and an
                            // empty list marks the slot failed.
                            if (imageBean.getImgsrc() != null && imageBean.getImgsrc().size() > 0) {
                                String urlPath = imageBean.getImgsrc().get(0);
                                view.showOrderStatus(urlPath, position);
                            } else {
                                view.showState(position);
                            }
                        } else {
                            if (baseResponse != null) {
                                view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                            }
                            view.showState(position);
                        }
                    }
                })
                .onLoading(new ProgressCallback() {
                    @Override
                    public void onLoading(long total, long current) {
                        int progress = (int) (current * 100 / total);
                        Log.d("json", "progress" + current);
                        if (view == null) {
                            return;
                        }
                        // Progress updates still reach the view, so the slot can show its own
                        // progress without a dialog.
                        view.updateCount(progress, position);

                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.showToast(msg);
                        view.showState(position);
                    }
                }).build().upload();
    }

    /**
     * Requests payment data for an order from PAY_URL. action is sent as payment and order_id as a
     * decimal string. Only the alipay field of the parsed AliPayBean reaches showAliPay.
     */
    public void requestAliPay(String action, int order_id, String ordertype) {

        WeakHashMap<String, Object> params = new WeakHashMap<>();

        params.put("ordertype", ordertype);
        params.put("orderid", order_id + "");
        params.put("payment", action);
        HttpClient.builder()
                .url(UrlConstants.PAY_URL)
                .params(params)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json);
                            // A decoded "[]" means the server returned no object. The method
                            // returns without any view call, because Gson cannot read an array
                            // into AliPayBean.
                            if (json.equals("[]")) {
                                return;
                            }
                            Gson gson = new Gson();
                            AliPayBean bean = gson.fromJson(json, AliPayBean.class);
                            view.showAliPay(bean.getAlipay());
                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view == null) {
                    return;
                }
                view.showToast(msg);
            }
        }).build().post();

    }

    /**
     * Same request as requestAliPay, but the whole parsed WXPayBean is handed to showWxPay.
     */
    public void requestWxPay(String action, int order_id, String ordertype) {

        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("ordertype", ordertype);
        params.put("orderid", order_id + "");
        params.put("payment", action);
        HttpClient.builder()
                .url(UrlConstants.PAY_URL)
                .params(params)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json);
                            // An empty "[]" reply is dropped silently, so the view gets no
                            // callback for it.
                            if (json.equals("[]")) {
                                return;
                            }
                            Gson gson = new Gson();
                            WXPayBean bean = gson.fromJson(json, WXPayBean.class);
                            view.showWxPay(bean);
                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view == null) {
                    return;
                }
                view.showToast(msg);
            }
        }).build().post();

    }

    /**
     * Fetches a price with act get_price from PRICE_URL and passes only the price value to
     * showToastText.
     */
    public void getPrice() {

        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "get_price");
        HttpClient.builder()
                .url(UrlConstants.PRICE_URL)
                .params(params)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json);

                            Gson gson = new Gson();
                            PayPriceResultBean priceResultBean = gson.fromJson(json, PayPriceResultBean.class);
                            // showToastText receives just the price field; the rest of
                            // PayPriceResultBean is not used.
                            view.showToastText(priceResultBean.getPrice());
                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view == null) {
                    return;
                }
                view.showToast(msg);
            }
        }).build().post();
    }

    /**
     * Asks INQUIRY_URL whether the given detail qualifies as free. It does nothing without an
     * attached view and hands the raw BaseResponse to the view without decoding its data.
     */
    public void checkIsFree( String detail) {
        if (!isViewAttached())
            return;
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        HttpClient.builder()
                .url(UrlConstants.INQUIRY_URL)
                .params("act", "is_free")
                .params("detail", detail)
                .params(params)
                .loading(getContext(), null)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isViewAttached())
                            return;
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        // result codes 102 and 103 are passed to the view like a success
                        if (baseResponse.isOk() || baseResponse.getResult() == 103 || baseResponse.getResult() == 102) {
                            // The view receives the undecoded response, so it must read the result
                            // code itself to tell a plain success from 102 or 103.
                            view.showResponse(baseResponse);
                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                Log.d("onErroronError", code + "  " + msg);
                if (!isViewAttached())
                    return;
                view.showToast(msg);
            }
        }).build().post();
    }

    /**
     * Uploads the file at path with a tip shown first; the view must be attached when this is
     * called, because showTip runs before any check. Success and error both clear the tip with
     * showMessage(""), and success reports through showOrderStatus.
     */
    public void uploadPhotoWithProgress(String id,String token,String sign, String path, int position) {
        view.showTip("正在上传图片");
        HttpClient.builder()
                .url(UrlConstants.UPLOAD_URL)
                .file(new File(path))
                .uploadKey("file")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) {
                            return;
                        }
                        // The tip is cleared before parsing, so it disappears even when the reply
                        // turns out to be a failure.
                        view.showMessage("");
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse != null && baseResponse.isOk()) {
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json);
                            Gson gson = new Gson();
                            ImageBean imageBean = gson.fromJson(json, ImageBean.class);
                            if (imageBean.getImgsrc() != null && imageBean.getImgsrc().size() > 0) {
                                String urlPath = imageBean.getImgsrc().get(0);
                                view.showOrderStatus(urlPath, position);
                            } else {
                                view.showState(position);
                            }
                        } else {
                            if (baseResponse != null) {
                                view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                            }
                            // Every failure branch with an attached view, whether a null response,
                            // a rejected response or no URL, ends with showState for this
                            // position.
                            view.showState(position);
                        }
                    }
                })
                .onLoading(new ProgressCallback() {
                    @Override
                    public void onLoading(long total, long current) {
                        int progress = (int) (current * 100 / total);
                        Log.d("json", "progress" + current);
                        if (view == null) {
                            return;
                        }
                        view.updateCount(progress, position);

                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.showToast(msg);
                        view.showState(position);
                        // The error path also clears the tip, matching the success path.
                        view.showMessage("");
                    }
                }).build().upload();
    }

    /**
     * Fetches unpaid-doctor data with act unPayDoctor. An empty reply is passed on as null, so the
     * view is told in both cases.
     */
    public void loadUnpaidDoctor() {

        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "unPayDoctor");

        HttpClient.builder()
                .url(UrlConstants.INQUIRY_URL)
                .params(params)
                .loading(getContext())
                .success(new StringCallback() {
                             @Override
                             public void onSuccess(String response) {

                                 BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                                 if (baseResponse.isOk()) {
                                     String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                                     Log.d("json", json);
                                     // Unlike the payment calls, a decoded "[]" still reaches the
                                     // view, as showFreeDoctor(null), so the view can clear any
                                     // doctor it shows.
                                     if (json.equals("[]")) {
                                         view.showFreeDoctor(null);
                                         return;
                                     }
                                     Gson gson = new Gson();
                                     FreeOnLineDoctorBean freeOnLineDoctorBean = gson.fromJson(json, FreeOnLineDoctorBean.class);
                                     view.showFreeDoctor(freeOnLineDoctorBean);

                                 } else {
                                     view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                                 }
                             }
                         }
                ).

                error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.showToast(msg);
                    }
                }).

                build().

                post();

    }

    /**
     * Submits an unpaid order with act unPaySubmit. doctor_id is sent only when
     * StringUtils.isEmpty says it has content. Success is signalled through
     * setLoadingEnabled(true).
     */
    public void submitUnpaidOrder(String order_id, String type, String doctor_id) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "unPaySubmit");
        params.put("order_id", order_id);
        params.put("type", type);
        if (!StringUtils.isEmpty(doctor_id)) {
            params.put("doctor_id", doctor_id);
        }

        HttpClient.builder()
                .url(UrlConstants.INQUIRY_URL)
                .params(params)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {

                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            // The decoded data is logged under its own tag and not parsed further.
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json unPaySubmit", json);
                            view.setLoadingEnabled(true);
                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view == null) {
                    return;
                }
                view.showToast(msg);
            }
        }).build().

                post();
    }

    /**
     * Fetches a saved form with act getdraftdata and parses it into InquitySaveBean, the same type
     * saveInquiry takes as input.
     */
    public void getDraftData() {

        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "getdraftdata");

        HttpClient.builder()
                .url(UrlConstants.INQUIRY_URL)
                .params(params)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {

                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json);
                            // A decoded "[]" means there is nothing to restore; the method returns
                            // without calling the view.
                            if (json.equals("[]")) {
                                return;
                            }
                            Gson gson = new Gson();
                            InquitySaveBean saveBean = gson.fromJson(json, InquitySaveBean.class);

                            view.showSaveResult(saveBean);

                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view == null) {
                    return;
                }
                view.showToast(msg);
            }
        }).build().post();
    }

    /**
     * Loads the subcategory data for small_cid with act getinquirycategory. isPetRecord is not
     * sent; it is handed unchanged to showCates so the view knows which caller asked.
     */
    public void loadInquiryCategory(String small_cid, boolean isPetRecord) {

        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "getinquirycategory");
        params.put("cate_id", small_cid);

        HttpClient.builder()
                .url(UrlConstants.INQUIRY_URL)
                .params(params)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {

                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json);
                            Gson gson = new Gson();
                            // The reply is parsed as a single InquityDetailResultBean.CatesBean,
                            // not as a list.
                            InquityDetailResultBean.CatesBean catesBean = gson.fromJson(json, InquityDetailResultBean.CatesBean.class);
                            view.showCates(catesBean, isPetRecord);


                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view == null) {
                    return;
                }
                view.showToast(msg);
            }
        }).build().post();
    }
}
