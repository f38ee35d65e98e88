/*
 * Turns a Retrofit string response or failure into the caller's success, error and request-end
 * callbacks, then schedules shared cleanup. Every outcome calls the result callback first, then
 * onRequestEnd, then onRequestFinish. After a configured delay, onRequestFinish clears the shared
 * HttpCreator parameters and closes all loaders.
 */
package com.calmeno.base.net;

import android.os.Handler;

import com.google.gson.Gson;
import com.calmeno.base.config.ConfigKeys;
import com.calmeno.base.config.ConfigUtils;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.RequestListener;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.LogUtils;

import java.util.WeakHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RequestCallbacks implements Callback<String> {

    private final String URL;
    private final RequestListener REQUEST;
    private final StringCallback SUCCESS;
    private final ErrorCallback ERROR;
    private static final Handler HANDLER = ConfigUtils.getHandler();
    private WeakHashMap<String, Object> mParams;

    public RequestCallbacks(String URL,
                            WeakHashMap<String, Object> params,
                            RequestListener request,
                            StringCallback success,
                            ErrorCallback error) {
        // A URL starting with http, which includes https, is used as is. Anything else is appended
        // to the configured API host with no separator added, e.g. "user/info" becomes host +
        // "user/info".
        if (URL.startsWith("http")) {
            this.URL = URL;
        } else {
            this.URL = String.valueOf((Object) ConfigUtils.get(ConfigKeys.API_HOST)) + URL;
        }
        // Copied into a new map so the parameters kept for the log line survive if the passed map
        // is cleared later.
        this.mParams = new WeakHashMap<>();
        this.mParams.putAll(params);
        this.REQUEST = request;
        this.SUCCESS = success;
        this.ERROR = error;
    }

    private void onRequestFinish() {
        // The configured delay must be stored as a Long. The runnable runs on the config Handler,
        // and any exceptions it raises are printed and ignored.
        final long delay = (Long) ConfigUtils.get(ConfigKeys.LOADER_DELAYED);
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpCreator.getParams().clear();

                    Loader.stopLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, delay);
    }


    @Override
    public void onFailure(Call<String> call, Throwable t) {
        LogUtils.log("HTTP", "URL：" + URL + "\n\n" + t.getMessage());
        // Transport failures, where no HTTP response arrived, are mapped by ExceptionHandle into a
        // code and message for the error callback.
        ResponseThrowable responseThrowable = ExceptionHandle.handleException(t);
        if (ERROR != null) {
            ERROR.onError(responseThrowable.code, responseThrowable.message);
        }
        if (REQUEST != null) {
            REQUEST.onRequestEnd();
        }
        onRequestFinish();
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Only 2xx responses reach the success callback. Others, e.g. a 404, go to the error
        // callback with the HTTP status code and reason phrase.
        if (response.isSuccessful()) {

            if (call.isExecuted()) {
                if (SUCCESS != null) {
                    // Exceptions from the success callback or from the logging after it are
                    // printed, not rethrown, so onRequestEnd and cleanup still run.
                    try {
                        String body = response.body();

                        SUCCESS.onSuccess(body);
                        String param = "";
                        if (mParams != null) {
                            Gson gson = new Gson();
                            param = gson.toJson(mParams);
                        }
                        byte[] alen = body.getBytes("UTF-8");
                        String str = new String(alen, "UTF-8");
                        LogUtils.log("response", "URL：" + URL + "\n\n" + "param：" + param + "\n" + str + "\n");

                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.info("onResponse", "Exception: " + e.getMessage());
                    }
                }
            }
        } else {
            if (ERROR != null) {
                ERROR.onError(response.code(), response.message());
            }
        }
        if (REQUEST != null) {
            REQUEST.onRequestEnd();
        }
        onRequestFinish();
    }
}
