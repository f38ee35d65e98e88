/*
 * Serializable response envelope holding an integer result code, msg, desc and a raw data string,
 * with isOk treating result 0 as success.
 */
package com.calmeno.base.base;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    private int result;
    private String msg;
    private String desc;
    private String data;

    public String getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * result defaults to 0, so an instance whose result was never set also reports ok.
     */
    public boolean isOk() {
        return result == 0;
    }
    @Override
    public String toString() {
        return "BaseResponse{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", desc='" + desc + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
