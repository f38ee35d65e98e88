/*
 * Receives a failure as a numeric code and a readable message.
 */
package com.calmeno.base.net.callback;

/**
 * 错误回调接口
 */
public interface ErrorCallback {
    void onError(int code, String msg);
}
