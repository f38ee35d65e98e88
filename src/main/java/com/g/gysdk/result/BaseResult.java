/*
 * Holds the state shared by operator results: a per-instance process id, the elapsed time fixed at
 * construction, and the access code, expiry and error code that callers fill in through setters.
 * Subclasses build their JSON on top of toJson, which embeds the metadata only for failures.
 */
package com.g.gysdk.result;

import com.g.gysdk.GyErrorCode;
import com.getui.gtc.base.crypt.CryptTools;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

abstract class BaseResult {

  /**
   * Shared by all instances so that ids made in the same millisecond still differ.
   */
  private static final AtomicInteger processCounter = new AtomicInteger(0);

  protected final OperatorInfo owner;
  protected final String metadata;
  protected final long costTime;

  protected String processId;
  protected long expiredTime;
  protected String accessCode;
  /**
   * Stays UNKNOWN_ERROR, and so counts as a failure, until setErrorCode sets SUCCESS.
   */
  protected GyErrorCode errorCode = GyErrorCode.UNKNOWN_ERROR;

  BaseResult(OperatorInfo owner, String metadata, long startTime) {
    this.owner = owner;
    // Null metadata is stored as the text "null", so getMetadata and toJson never return or use
    // null.
    this.metadata = metadata == null ? "null" : metadata;
    this.processId = generateProcessId();
    // A startTime of zero or below yields zero: for example, startTime 0 gives costTime 0 rather
    // than the whole time since the epoch.
    this.costTime = startTime > 0 ? System.currentTimeMillis() - startTime : 0;
  }

  // MD5 of the SDK seed, the current time and a running counter
  private static String generateProcessId() {
    try {
      String s = SdkState.idSeed + System.currentTimeMillis() + processCounter.addAndGet(1);
      return CryptTools.digestToHexString("MD5", s.getBytes());
    } catch (Throwable t) {
      GyLog.e(t);
    }
    return "";
  }

  public long getCostTime() {
    return costTime;
  }

  public void setExpiredTime(long expiredTime) {
    this.expiredTime = expiredTime;
  }

  public void setErrorCode(GyErrorCode errorCode) {
    this.errorCode = errorCode;
  }

  public void setAccessCode(String accessCode) {
    this.accessCode = accessCode;
  }

  public boolean isSuccess() {
    return errorCode == GyErrorCode.SUCCESS;
  }

  public String getAccessCode() {
    return accessCode;
  }

  public long getExpiredTime() {
    return expiredTime;
  }

  public OperatorInfo getOwner() {
    return owner;
  }

  public String getProcessId() {
    return processId;
  }

  public String getMetadata() {
    return metadata;
  }

  protected JSONObject toJson() {
    final JSONObject data = new JSONObject();
    if (!isSuccess()) {
      try {
        // Metadata that parses as a JSON object is nested as an object; anything else, including
        // "null", falls back to the raw string.
        data.put("metadata", new JSONObject(metadata));
      } catch (JSONException e) {
        try {
          data.put("metadata", metadata);
        } catch (JSONException jsonException) {
          GyLog.e(jsonException);
        }
      }
    }
    try {
      data.put("process_id", processId);
      data.put("operatorType", String.valueOf(owner.operatorType));
      data.put("clienttype", "1");
    } catch (Throwable t) {
      GyLog.e(t);
    }
    return data;
  }
}
