// Stand-in for the WeChat Open SDK (served, but its classes fail bytecode verification under Robolectric): only the members this app calls. There is no WeChat on this machine, so nothing is ever sent or paid.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;
}
