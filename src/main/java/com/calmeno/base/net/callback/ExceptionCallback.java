/*
 * Receives a failure as the raw Throwable, before it becomes a code.
 */
package com.calmeno.base.net.callback;

/**
 * 异常回调接口
 */
public interface ExceptionCallback {
    void onFailure(Throwable t);
}
