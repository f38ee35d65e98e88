/*
 * Links third-party accounts (WeChat, QQ, Sina) to the user through the UMeng share SDK and the
 * app's API. authorizePlatform fetches the platform profile and writes its openid, name, icon URL
 * and platform key into the shared static holders IntentKeys.cachedValueA,
 * IntentKeys.cachedValueB, CurrentValueAccessor and IntentKeys.lastKey. bindAccount reads those
 * holders back, so it only sends meaningful data after an authorization has completed. Binding and
 * the unbind-info query use signed forms sent through RxJava. The customer service and unbind
 * calls use the plain HttpClient builder.
 */
package com.calmeno.mine.presenter;

import android.app.Activity;
import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.constant.AppConstants.CurrentValueAccessor;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.HttpRequest;
import com.calmeno.base.net.RequestBodyUtils;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.ServiceBean;
import com.calmeno.common.entity.UnbindResultBean;
import com.calmeno.mine.view.MineView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ThirdPartyBindPresenter extends BasePresenter<MineView> {
    /**
     * The SDK instance is obtained once from the constructor's activity and used for the install
     * check.
     */
    private UMShareAPI shareApi;
    private Activity activity;
    /**
     * These keys are what lastKey holds after authorization, and they are the cases matched when a
     * bind is rejected with result 101.
     */
    private String[] platforms = {"WECHAT", "QQ", "SINA"};


    public ThirdPartyBindPresenter(MineView view, Activity activity) {
        super(view);
        this.activity = activity;
        shareApi = UMShareAPI.get(activity);
    }

    /**
     * number and token are sent as device_number and token. The profile fields come from the
     * static holders filled by the last authorizePlatform completion.
     */
    public void bindAccount(String act,String number,String token){
        view.showTip("请求中...");
        Map<String,String> paramMap=new HashMap();
        paramMap.put("device_client","1");
        paramMap.put("device_number",number);
        // The timestamp is in whole seconds: 12345678 ms becomes "12345".
        paramMap.put("timestamp",String.valueOf(System.currentTimeMillis()/1000));
        paramMap.put("act",act);
        paramMap.put("token",token);
        // openid, type, username and thumb come from the last successful authorization. Before any
        // authorization they carry whatever the holders contain.
        paramMap.put("openid", IntentKeys.cachedValueA);
        paramMap.put("type",IntentKeys.lastKey);
        paramMap.put("username",IntentKeys.cachedValueB);
        paramMap.put("thumb",CurrentValueAccessor.getCurrentValue());
        // The signature covers every entry put so far and is added last, so it does not sign
        // itself. An entry added after this line would be sent unsigned.
        paramMap.put("sign", SignUtils.sign(paramMap));
        // The request runs on the io scheduler and results are observed on the main thread, so the
        // view calls below happen on the UI thread.
        HttpRequest.getApiService().requestPostData(UrlConstants.baseUrl+ UrlConstants.apiPath, RequestBodyUtils.toForm(paramMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse bean) {
                        if (view==null){
                            return;
                        }
                        view.showMessage("");
                        // On success the data is only logged and the view is asked to refresh, so
                        // the new binding shows up.
                        if (bean.isOk()) {
                            Log.d("json", new String(Codec.BASE64.decode(bean.getData())));
                            ToastUtils.showShort("绑定成功");
                            view.onRefresh();
                        } else if (bean.getResult()==101) {
                            switch (IntentKeys.lastKey){
                                case "WECHAT":
                                    view.onErrorCode(bean.getResult(),"该微信已被其他账号绑定，请换一个微信进行绑定");
                                    break;
                                case "QQ":
                                    view.onErrorCode(bean.getResult(),"该QQ已被其他账号绑定，请换一个QQ进行绑定");
                                    break;
                                case "SINA":
                                    view.onErrorCode(bean.getResult(),"该微博已被其他账号绑定，请换一个微博进行绑定");
                                    break;
                            }

                        } else {
                            view.onErrorCode(bean.getResult(), bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view==null){
                            return;
                        }
                        // A transport error is passed to the view as the Throwable, and the
                        // pending tip is cleared.
                        view.onRequestFailed(e);
                        view.showMessage("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows no loading state. On success the decoded ServiceBean is handed to showService, and a
     * transport error only shows a toast.
     */
    public void loadCustomerService(String act) {
        HttpClient.builder()
                .url(UrlConstants.actUrl)
                .params("act", act)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) {
                            return;
                        }
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json kefu", json);
                            // The Base64-decoded data is a single JSON object, not a list.
                            ServiceBean serviceBean=gson.fromJson(json,ServiceBean.class);
                            view.showService(serviceBean);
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
     * The activity argument, not the field, is used for getPlatformInfo. refresh is only passed
     * back to the view through setRefreshing once authorization completes.
     */
    public void authorizePlatform(Activity activity, SHARE_MEDIA platform, boolean refresh) {
        try {
            // When the platform app is not installed, no authorization starts and only the "not
            // installed" toast is shown.
            if (shareApi.isInstall(activity,platform)){
                UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        view.showToast("授权开始");
                        view.showTip("授权开始");
                        Log.d("onComplete", "onStart 授权开始");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        if (view==null){
                            return;
                        }
                        Log.d("onComplete ", "授权完成");
                        view.showToast("授权成功");
                        if (view!=null){
                            view.showMessage("");
                        }
                        String uid=map.get("uid" );
                        IntentKeys.cachedValueA =map.get("openid");
                        String unionId=map.get( "unionid");
                        String accessToken=map.get("access_token");
                        String refreshToken=map.get( "refresh_token");
                        String expiresIn=map.get("expires_in");
                        IntentKeys.cachedValueB =map.get("name");
                        String gender=map.get( "gender");
                        // The icon URL saved here is what bindAccount later sends as thumb.
                        CurrentValueAccessor.setCurrentValue(map.get("iconurl"));
                        Log.d("onComplete",uid+"  "+ IntentKeys.cachedValueA +" "+ CurrentValueAccessor.getCurrentValue());
                        // WEIXIN maps to "WECHAT" and QQ to "QQ". Every other platform, not only
                        // Sina, maps to "SINA".
                        if (share_media == SHARE_MEDIA.WEIXIN) {
                            IntentKeys.lastKey = platforms[0];
                        } else if (share_media == SHARE_MEDIA.QQ) {
                            IntentKeys.lastKey = platforms[1];
                        } else {
                            IntentKeys.lastKey = platforms[2];
                        }
                        // When the profile has no openid, the uid is used in its place, so
                        // bindAccount still has an id to send.
                        if (IntentKeys.cachedValueA==null){
                            IntentKeys.cachedValueA =map.get("uid");
                        }
                        // This is the only way completion reaches the view; the bind request
                        // itself is started elsewhere.
                        view.setRefreshing(refresh);

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        if (view==null){
                            return;
                        }
                        Log.d("onComplete", "onError 授权失败");
                        // Failure and cancellation both clear the tip shown at start, each with
                        // its own toast.
                        view.showToast("授权失败");
                        view.showMessage("");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        if (view==null){
                            return;
                        }
                        Log.d("onComplete", "onCancel 授权取消");
                        view.showToast("授权取消");
                        view.showMessage("");


                    }
                });
            }else {
                view.showToast("未安装！");
            }

        }catch (Exception e){
          // Any exception from the install check or the authorization call is reported as the app
          // not being installed.
          if (view==null){
              return;
          }
           view.showToast("未安装！");
        }
    }

    /**
     * openid and type are sent as given, not read from the shared holders.
     */
    public void unbindAccount(String act,String openid,String type) {
        view.showTip("请求中");
        HttpClient.builder()
                .url(UrlConstants.apiPath)
                .params("act", act)
                .params("openid",openid)
                .params("type",type)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The view may be detached by the time the response arrives; return early
                        // in that case.
                        if (view==null){
                            return;
                        }
                        // The tip from the start of the request is cleared before the body is
                        // parsed, so it goes away whatever the result.
                        view.showMessage("");
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            Log.d("requestUnBind", new String(Codec.BASE64.decode(baseResponse.getData())));
                            ToastUtils.showShort("解绑成功");
                            // A successful unbind refreshes the view, as a successful bind does.
                            view.onRefresh();
                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                            // On a server error the view also gets showEmpty5 after the error
                            // code.
                            view.showEmpty5();
                        }

                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
               if (view==null){
                   return;
               }
                view.showToast(msg);
                view.showMessage("");
            }
        }).build().post();
    }

    /**
     * Uses the same signed-form scheme as bindAccount but without the profile fields. position and
     * refresh are only handed back unchanged to onUnbindResult.
     */
    public void requestUnbindInfo(String act,String number,String token,int position, boolean refresh) {
        view.showLoadingImage();
        Map<String,String> paramMap=new HashMap();
        paramMap.put("device_client","1");
        paramMap.put("device_number",number);
        paramMap.put("timestamp",String.valueOf(System.currentTimeMillis()/1000));
        paramMap.put("act",act);
        paramMap.put("token",token);
        // As in bindAccount, the signature is added last so it covers the five entries before it.
        paramMap.put("sign", SignUtils.sign(paramMap));
        HttpRequest.getApiService().requestPostData(UrlConstants.baseUrl+ UrlConstants.apiPath, RequestBodyUtils.toForm(paramMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse bean) {
                        if (view==null){
                            return;
                        }

                        view.dismissLoadingImage();
                        if (bean.isOk()) {
                           String json=new String(Codec.BASE64.decode(bean.getData()));
                            Log.d("requestUnBindInfo",json);
                            // The decoded JSON is read as a single UnbindResultBean.
                            UnbindResultBean result=new Gson().fromJson(json,UnbindResultBean.class);
                            view.onUnbindResult(result,position,refresh);
                        } else {
                            view.onErrorCode(bean.getResult(), bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view==null){
                            return;
                        }
                        view.onRequestFailed(e);
                        // On a transport error the loading image is dismissed after the failure is
                        // reported, matching the success path.
                        view.dismissLoadingImage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
