package com.calmeno.base.net.callback;

/**
 * 网络请求开始与结束的回调接口
 */
public interface RequestListener {
    /**
     * 请求开始
     */
    void onRequestStart();

    /**
     * 请求结束
     */
    void onRequestEnd();
}
