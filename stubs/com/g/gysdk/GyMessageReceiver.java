// Stand-in for Getui GY one-click login SDK (com.g.gysdk, not served): the receiver the app
// extends and declares in its manifest with an intent filter for ACTION; GYManager broadcasts
// the SDK's messages to it.
package com.g.gysdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class GyMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.g.gysdk.action.MESSAGE";
    static final String EXTRA_INIT = "init";
    static final String EXTRA_CODE = "code";
    static final String EXTRA_MSG = "msg";

    public abstract void onInit(Context context, boolean status);

    public abstract void onGyUidReceived(Context context, String gyuid);

    public abstract void onError(Context context, GYResponse response);

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean status = intent.getBooleanExtra(EXTRA_INIT, false);
        onInit(context, status);
        if (!status) {
            onError(context, new GYResponse(false, GyCode.valueOf(intent.getStringExtra(EXTRA_CODE)),
                    intent.getStringExtra(EXTRA_MSG)));
        }
    }
}
