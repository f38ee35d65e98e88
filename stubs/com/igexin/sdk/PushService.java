// Stand-in for Getui push SDK (com.igexin, not served): the SDK's resident push service. Nothing
// connects to a push server here, so it binds nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
