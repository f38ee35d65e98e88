/*
 * Delivers either a parsed response object or an error code and message.
 */
package com.calmeno.base.net.callback;

/**
 * 网络回调接口
 */
public interface ResponseCallback<T> {

    void onSuccess(T response);

    void onError(int code, String msg);

}
