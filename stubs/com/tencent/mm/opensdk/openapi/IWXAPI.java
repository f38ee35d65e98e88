// Stand-in for the WeChat Open SDK (served, but its classes fail bytecode verification under Robolectric): only the members this app calls. There is no WeChat on this machine, so nothing is ever sent or paid.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
