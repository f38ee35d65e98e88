package com.calmeno.common.entity;

/**
 * Reply handed to the web page: success flag, message, result code and the decoded JSON data.
 */
public class ResultBean {
    private boolean success;
    private String msg;
    private String code;
    private String data;

    public ResultBean(boolean success, String msg, String code, String data) {
        this.success = success;
        this.msg = msg;
        this.code = code;
        this.data = data;
    }
}
