// Stand-in for Getui push SDK (com.igexin, not served): the result of a unbind alias request (action 10011).
package com.igexin.sdk.message;

public class UnBindAliasCmdMessage extends GTCmdMessage {
    public static final int ACTION = 10011;

    private final String sn;
    private final String code;

    public UnBindAliasCmdMessage(String sn, String code) {
        super(ACTION);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    /** "0" on success. */
    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "UnBindAliasCmdMessage{sn=" + sn + ", code=" + code + "}";
    }
}
