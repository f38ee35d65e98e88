package com.calmeno.common.entity;

import java.util.Map;

import lombok.Getter;

/**
 * Result map returned by the Alipay SDK's payV2.
 */
@Getter
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }
}
