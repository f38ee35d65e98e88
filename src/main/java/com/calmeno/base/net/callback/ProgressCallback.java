/*
 * Reports bytes loaded so far against the total length.
 */
package com.calmeno.base.net.callback;

/**
 * 文件加载进度回调接口
 */
public interface ProgressCallback {
    void onLoading(long total, long progress);
}
