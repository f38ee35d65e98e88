/*
 * Delivers a successful result as a single string, such as a path.
 */
package com.calmeno.base.net.callback;

/**
 * 成功数据回调接口
 */
public interface StringCallback {
    void onSuccess(String response);
}
