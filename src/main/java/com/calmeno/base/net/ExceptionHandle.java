package com.calmeno.base.net;

import com.calmeno.base.base.mvp.BaseObserver;
import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * 把网络请求异常转换为错误码与提示
 */
public final class ExceptionHandle {

    public static final int CODE_UNKNOWN = 1000;

    public static ResponseThrowable handleException(Throwable e) {
        ResponseThrowable ex;
        if (e instanceof HttpException) {
            ex = new ResponseThrowable(e, BaseObserver.CODE_HTTP_ERROR);
            ex.message = "网络错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ResponseThrowable(e, BaseObserver.CODE_NETWORK_ERROR);
            ex.message = "网络连接失败";
        } else if (e instanceof InterruptedIOException) {
            ex = new ResponseThrowable(e, BaseObserver.CODE_TIMEOUT);
            ex.message = "网络连接超时";
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            ex = new ResponseThrowable(e, BaseObserver.CODE_PARSE_ERROR);
            ex.message = "数据解析错误";
        } else {
            ex = new ResponseThrowable(e, CODE_UNKNOWN);
            ex.message = "未知错误";
        }
        return ex;
    }

    private ExceptionHandle() {
    }
}
