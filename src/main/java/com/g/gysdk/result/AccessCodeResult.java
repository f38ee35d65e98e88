/*
 * Packages an access-code attempt as a GyResult, adding the access code, phone and expiry to the
 * shared JSON only when the error code is SUCCESS.
 */
package com.g.gysdk.result;

import com.g.gysdk.GyCode;
import com.g.gysdk.GyResult;

import org.json.JSONObject;

public class AccessCodeResult extends BaseResult {
  private String phone;

  AccessCodeResult(OperatorInfo owner, String metadata, long startTime) {
    super(owner, metadata, startTime);
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public GyResult buildResult() {
    JSONObject data = toJson();
    try {
      if (isSuccess()) {
        data.put("accessCode", accessCode);
        data.put("phone", phone);
        data.put("expiredTime", expiredTime);
      }
    } catch (Throwable e) {
      GyLog.e(e);
    }
    // The JSON is passed on as a string, with the process id attached under the key getAccessCode
    // and the elapsed milliseconds under costTime.
    return new GyResult(isSuccess() ? GyCode.SUCCESS : GyCode.PREVERIFY_ERROR, errorCode,
        data.toString()).put("getAccessCode", processId).put("costTime", Long.valueOf(getCostTime())).setMetadata(getMetadata());
  }
}
