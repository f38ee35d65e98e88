/*
 * An exception carrying a numeric error code beside the wrapped cause.
 */
package com.calmeno.base.net;

/**
 * 网络请求错误异常
 */
public class ResponseThrowable extends Exception {
    public int code;
    public String message;

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
