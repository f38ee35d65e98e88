// Stand-in for Getui push SDK (com.igexin, not served): the result of a bind alias request (action 10010).
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends GTCmdMessage {
    public static final int ACTION = 10010;

    private final String sn;
    private final String code;

    public BindAliasCmdMessage(String sn, String code) {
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
        return "BindAliasCmdMessage{sn=" + sn + ", code=" + code + "}";
    }
}
