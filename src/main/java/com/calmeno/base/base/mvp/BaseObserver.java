/*
 * Turns each BaseModel response or stream error into one of two callbacks, onSuccess or onFailure,
 * while driving the optional view's loading indicator. onStart shows loading, onNext and onError
 * hide it, and onComplete does nothing. Server-side failures and classified errors pass through
 * showError, which decides the message given to onFailure.
 */
package com.calmeno.base.base.mvp;

import android.util.Log;

import com.google.gson.JsonParseException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver<BaseModel<T>> {
    public static final int CODE_PARSE_ERROR = 1004;
    public static final int CODE_TIMEOUT = 1005;//1005连接超时
    public static final int CODE_NETWORK_ERROR = 1006;//1006网络异常
    public static final int CODE_HTTP_ERROR = 1007;//1007 HTTP错误
    public static final int CODE_SERVER_ERROR = 1008;//1008接口返回错误或解析错误
    public static final int CODE_GENERIC = 100000;//泛型异常
    /**
     * Null when built with the no-argument constructor; every use is null-checked, so the loading
     * and server-error callbacks are then skipped.
     */
    protected BaseView view;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    public BaseObserver() {

    }

    public abstract void onFailure(String msg);

    public abstract void onSuccess(BaseModel<T> Tentity);

    /**
     * Only CODE_PARSE_ERROR passes the given message on; the other four listed codes report an
     * empty string, and any other code, including CODE_GENERIC, triggers no callback.
     */
    private void showError(int errorCode, String msg) {
        switch (errorCode) {
            case CODE_PARSE_ERROR:
                onFailure(msg);
                break;
            case CODE_TIMEOUT:
                onFailure("");
                break;
            case CODE_NETWORK_ERROR:
                onFailure("");
                break;
            case CODE_HTTP_ERROR:
                onFailure("");
                break;
            case CODE_SERVER_ERROR:
                onFailure("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onComplete() {

    }


    @Override
    public void onNext(BaseModel<T> baseResponse) {
        try {
            if (view != null) {
                view.hideLoading();
            }
            Log.d("", baseResponse.getError_code() + "");

            // Codes 0 and 1 both count as success; any other value, e.g. 2, calls onServerError
            // and then onFailure(""), because CODE_SERVER_ERROR drops the reason.
            if (baseResponse.getError_code() == 0 || baseResponse.getError_code() == 1) {
                onSuccess(baseResponse);    //请求成功
            } else {
                //请求失败
                if (view != null) {
                    view.onServerError(baseResponse);
                }
                showError(CODE_SERVER_ERROR, baseResponse.getReason());
            }
        } catch (Exception e) {
            // Exceptions thrown by onSuccess or onServerError are also caught here and reported
            // through onFailure with the exception text.
            e.printStackTrace();
            onFailure(e.toString());
        }

    }


    @Override
    public void onError(Throwable e) {
        if (view != null) {
            view.hideLoading();
        }
        // The checks run in order and the first matching type wins; SocketTimeoutException is an
        // InterruptedIOException, so it lands in the timeout branch.
        if (e instanceof HttpException) {   //HTTP错误
            showError(CODE_HTTP_ERROR, "");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {   //连接错误
            showError(CODE_NETWORK_ERROR, "");
        } else if (e instanceof InterruptedIOException) {  //连接超时
            showError(CODE_TIMEOUT, "");
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {   //解析错误
            showError(CODE_SERVER_ERROR, "");
            e.printStackTrace();
        } else if (e != null) {
            onFailure(e.toString());
        } else {
            onFailure("");
        }
    }
}
