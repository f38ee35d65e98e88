/*
 * Turns a URL, parameters, an optional raw body or a file into RxJava Observables through
 * HttpService. All parameters live in one static map shared with HttpCreator and RequestBuilder,
 * so they must be set before a verb method is called. execute adds the common fields and the
 * signature to that map, chooses the service method for the HttpMethod, logs the request and
 * clears the map whenever it produced an Observable, so the next request starts empty. download3
 * goes around execute and sends no common fields.
 */
package com.calmeno.base.net.request;

import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.net.HttpCreator;
import com.calmeno.base.net.HttpMethod;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.SignUtils;

import io.reactivex.Observable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 网络请求类
 */
public final class ApiRequest {

    //url
    private final String url;

    //请求参数
    private static final WeakHashMap<String, Object> params = HttpCreator.getParams();

    //请求体
    private final RequestBody body;

    //上传的文件
    private final File file;

    /**
     * The map passed in by RequestBuilder is the same shared map, so putAll adds nothing new in
     * that case.
     */
    ApiRequest(String url,
               Map<String, Object> params,
               RequestBody body,
               File file) {
        this.url = url;
        ApiRequest.params.putAll(params);
        this.body = body;
        this.file = file;
    }


    /**
     * RequestBuilder构建
     */
    public static RequestBuilder builder() {
        return new RequestBuilder();
    }

    /**
     * restful接口请求方法
     *
     * @param action 接口类型
     */
    private Observable<BaseResponse> execute(final HttpMethod action) {

        Observable<BaseResponse> observable = null;

        final HttpService service = HttpCreator.getRxHttpService();
        // One timestamp is used both for the timestamp field, in seconds, and for the logged
        // request time.
        final long now=System.currentTimeMillis();

        //添加公共参数  device_client, timestamp, token, sign
        ApiRequest.params.put("device_client", 1);
        ApiRequest.params.put("timestamp",String.valueOf(now/1000));
        ApiRequest.params.put("token",String.valueOf(AppConstants.LoginPrefs.getUserToken()));
        // The signature is computed after the other three fields are added, so those fields are
        // covered by it.
        ApiRequest.params.put("sign", SignUtils.sign(ApiRequest.params));

        switch (action) {
            case GET:
                observable = service.get(url, params);
                break;
            case POST:
                observable = service.post(url, params);
                break;
            case POST_RAW:
                // The raw variants send only the body. The common fields added to the map above
                // are not sent with them.
                observable = service.postRaw(url, body);
                break;
            case PUT:
                observable = service.put(url, params);
                break;
            case PUT_RAW:
                observable = service.putRaw(url, body);
                break;
            case DELETE:
                observable = service.delete(url, params);
                break;
            case UPLOAD:
                // The file is sent as a multipart form part named "file", carrying its own file
                // name.
                final RequestBody fileBody =
                        RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), this.file);
                final MultipartBody.Part sub =
                        MultipartBody.Part.createFormData("file", file.getName(), fileBody);

                observable = service.upload(url, sub);
                break;
            default:
                break;
        }
        // The map is cleared only when a service method was chosen; otherwise the parameters stay
        // in the map.
        if (null!=observable){
            LogUtils.log("param","请求时间:"+(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())).format(new Date(now))+"\nURL:"+url+"\n"+params);
            params.clear();
        }
        return observable;
    }



    public final Observable<BaseResponse> get() {
        return execute(HttpMethod.GET);
    }

    public final Observable<BaseResponse> post() {
        if (body == null) {
            return execute(HttpMethod.POST);
        } else {
            // A raw body cannot be combined with parameters. Any parameters already in the shared
            // map at this point cause a RuntimeException.
            if (!params.isEmpty()) {
                throw new RuntimeException("params must be null!");
            }
            return execute(HttpMethod.POST_RAW);
        }
    }

    public final Observable<BaseResponse> put() {
        if (body == null) {
            return execute(HttpMethod.PUT);
        } else {
            if (!params.isEmpty()) {
                throw new RuntimeException("params must be null!");
            }
            return execute(HttpMethod.PUT_RAW);
        }
    }

    public final Observable<BaseResponse> delete() {
        return execute(HttpMethod.DELETE);
    }

    /**
     * Unlike execute, this sends no common parameters or signature; it sends a copy of the map and then clears it.
     */
    public final Observable<ResponseBody> download3() {
        // The map is copied before it is cleared, so clearing it does not empty the parameters
        // handed to the service.
        final Observable<ResponseBody> observable =
                HttpCreator.getRxHttpService().download(url, new WeakHashMap<>(params));
        params.clear();
        return observable;
    }

    public final Observable<BaseResponse> upload() {
        return execute(HttpMethod.UPLOAD);
    }
}
