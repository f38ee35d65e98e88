package com.calmeno.common.entity;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

/**
 * WeChat APP payment parameters, as the WeChat pay request takes them.
 */
@Getter
public class WXPayBean {
    @SerializedName("appid")
    private String appId;
    @SerializedName("noncestr")
    private String nonceStr;
    @SerializedName("package")
    private String packageValue;
    @SerializedName("partnerid")
    private String partnerId;
    @SerializedName("prepayid")
    private String prepayId;
    private String sign;
    @SerializedName("timestamp")
    private String timeStamp;
}
