/*
 * Holds a login message: a process id, an access code, an operator type, a number and a client
 * type. These are set and read through Lombok accessors.
 */
package com.calmeno.common.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GYMsgEntity implements Serializable {

    private String process_id;
    private String msg;
    private String accessCode;
    private String operatorType;
    private String number;
    /**
     * A primitive long, so an unset expiry reads as 0, not null.
     */
    private long expireTime;
    private String clienttype;

}
