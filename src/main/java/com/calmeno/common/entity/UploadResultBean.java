package com.calmeno.common.entity;

import lombok.Getter;

/**
 * Response envelope: result is the status code, data the Base64 encoded JSON payload.
 */
@Getter
public class UploadResultBean {
    private int result;
    private String message;
    private String data;
}
