package com.calmeno.base.base.mvp;

import java.io.Serializable;

/**
 * 接口返回：error_code 0 或 1 为成功，reason 为说明
 */
public class BaseModel<T> implements Serializable {

    private int error_code;
    private String reason;

    public int getError_code() {
        return error_code;
    }

    public String getReason() {
        return reason;
    }
}
