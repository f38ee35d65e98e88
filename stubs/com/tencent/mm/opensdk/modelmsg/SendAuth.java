// Stand-in for the WeChat Open SDK (served, but its classes fail bytecode verification under Robolectric): only the members this app calls. There is no WeChat on this machine, so nothing is ever sent or paid.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    private SendAuth() {
    }
}
