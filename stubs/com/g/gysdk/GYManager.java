// Stand-in for Getui GY one-click login SDK (com.g.gysdk, not served). One-click login needs a
// carrier's service, which does not exist here, so every step answers "not available": init
// broadcasts a failed init with its error to the app's GyMessageReceiver, and ePreLogin calls
// onFailed on the main thread. There is no auth page to finish or login to cancel.
package com.g.gysdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class GYManager {
    private static final GYManager INSTANCE = new GYManager();
    private static final String NOT_AVAILABLE = "carrier login service not available";

    public static GYManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Intent intent = new Intent(GyMessageReceiver.ACTION).setPackage(context.getPackageName());
        intent.putExtra(GyMessageReceiver.EXTRA_INIT, false);
        intent.putExtra(GyMessageReceiver.EXTRA_CODE, GyCode.INIT_ERROR.name());
        intent.putExtra(GyMessageReceiver.EXTRA_MSG, NOT_AVAILABLE);
        context.sendBroadcast(intent);
    }

    public void ePreLogin(int timeout, final GyCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailed(new GYResponse(false, GyCode.PREVERIFY_ERROR, NOT_AVAILABLE));
            }
        });
    }

    public void finishAuthActivity() {
    }

    public void cancelELogin() {
    }
}
