package com.calmeno.common.entity;

import lombok.Getter;

/**
 * Response of the verification code request: status code and message.
 */
@Getter
public class RegisterResultBean {
    private int result;
    private String msg;
}
