/*
 * Holds a token string and its expiry time as a long, which is 0 until set.
 */
package com.calmeno.common.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GYLoginSuccessMsgData implements Serializable {

    private String token;
    private long expiredTime;
}
