// Stand-in for the WeChat Open SDK (served, but its classes fail bytecode verification under Robolectric): only the members this app calls. There is no WeChat on this machine, so nothing is ever sent or paid.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
