// Stand-in for the WeChat Open SDK (served, but its classes fail bytecode verification under Robolectric): only the members this app calls. There is no WeChat on this machine, so nothing is ever sent or paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            /** Registers only where WeChat is installed. */
            @Override
            public boolean registerApp(String id) {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

            /** No WeChat to hand the request to: it is not sent. */
            @Override
            public boolean sendReq(com.tencent.mm.opensdk.modelbase.BaseReq req) {
                return false;
            }
        };
    }

    private WXAPIFactory() {
    }
}
