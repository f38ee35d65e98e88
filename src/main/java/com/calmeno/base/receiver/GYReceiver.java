package com.calmeno.base.receiver;

import android.content.Context;

import com.g.gysdk.GYResponse;
import com.g.gysdk.GyMessageReceiver;
import com.calmeno.base.utils.LogUtils;

/**
 * Receives the GY SDK callbacks; each one only writes a log line and changes no state.
 */
public class GYReceiver extends GyMessageReceiver {

    private static final String TAG = "GYReceiver";

    /**
     * 初始化返回的结果
     *
     * @param context
     * @param status 状态 true 成功，false 为失败
     */
    @Override
    public void onInit(Context context, boolean status) {
        // A false status only gets logged here; nothing retries the init.
        LogUtils.info(TAG, "onInit:" + status);
    }

    /**
     * 获取gyuid
     *
     * @param context
     * @param gyuid
     */
    @Override
    public void onGyUidReceived(Context context, String gyuid) {
        LogUtils.info(TAG, "gyUid:" + gyuid);
    }

    /**
     * 初始化错误的提示
     * @param context
     * @param response
     */
    @Override
    public void onError(Context context, GYResponse response) {
        // The error result is logged through its string form and not otherwise handled.
        LogUtils.info(TAG, "onError:"+response);
    }

}
