// Stand-in for Getui GY one-click login SDK (com.g.gysdk, not served): the answer handed to
// GyCallBack and GyMessageReceiver.
package com.g.gysdk;

public class GYResponse {
    private final boolean success;
    private final GyCode code;
    private final String msg;

    public GYResponse(boolean success, GyCode code, String msg) {
        this.success = success;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "GYResponse{success=" + success + ", code=" + code + ", msg=" + msg + "}";
    }
}
