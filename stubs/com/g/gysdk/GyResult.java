// Stand-in for Getui GY one-click login SDK (com.g.gysdk, not served): a result with its codes,
// message and extra values.
package com.g.gysdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class GyResult {
    private final GyCode code;
    private final GyErrorCode errorCode;
    private final String msg;
    private final Map<String, Object> extras = new LinkedHashMap<>();
    private String metadata;

    public GyResult(GyCode code, GyErrorCode errorCode, String msg) {
        this.code = code;
        this.errorCode = errorCode;
        this.msg = msg;
    }

    public GyResult put(String key, Object value) {
        extras.put(key, value);
        return this;
    }

    public GyResult setMetadata(String metadata) {
        this.metadata = metadata;
        return this;
    }

    @Override
    public String toString() {
        return "GyResult{code=" + code + ", errorCode=" + errorCode + ", msg=" + msg + ", extras=" + extras
                + ", metadata=" + metadata + "}";
    }
}
