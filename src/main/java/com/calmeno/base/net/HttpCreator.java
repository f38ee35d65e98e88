package com.calmeno.base.net;

import android.os.Handler;
import android.os.Looper;

import com.calmeno.base.api.ApiConfig;

import java.util.WeakHashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 创建 Retrofit 接口实例，回调在主线程
 */
public final class HttpCreator {

    //请求参数
    private static final WeakHashMap<String, Object> PARAMS = new WeakHashMap<>();

    private static final OkHttpClient OK_HTTP_CLIENT = new OkHttpClient();

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static final class HttpServiceHolder {
        private static final HttpService HTTP_SERVICE = new Retrofit.Builder()
                .baseUrl(ApiConfig.API_HOST)
                .client(OK_HTTP_CLIENT)
                .callbackExecutor(MAIN_HANDLER::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(HttpService.class);
    }

    private static final class RxHttpServiceHolder {
        private static final com.calmeno.base.net.request.HttpService RX_HTTP_SERVICE = new Retrofit.Builder()
                .baseUrl(ApiConfig.API_HOST)
                .client(OK_HTTP_CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(com.calmeno.base.net.request.HttpService.class);
    }

    public static WeakHashMap<String, Object> getParams() {
        return PARAMS;
    }

    public static HttpService getHttpService() {
        return HttpServiceHolder.HTTP_SERVICE;
    }

    public static com.calmeno.base.net.request.HttpService getRxHttpService() {
        return RxHttpServiceHolder.RX_HTTP_SERVICE;
    }

    private HttpCreator() {
    }
}
