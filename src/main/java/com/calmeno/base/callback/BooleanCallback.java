/*
 * Callback with a single method whose boolean argument reports a yes-or-no result.
 */
package com.calmeno.base.callback;

/**
 * @desc   : 是否存在该数据的回调接口
 */

public interface BooleanCallback {

    void onResult(boolean have);
}
