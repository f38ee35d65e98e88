package com.calmeno.common.entity;

import lombok.Getter;

public class AliPayBean {
    @Getter
    private String alipay;
}
