/*
 * A result with an id string, an int code, a nested GYMsgEntity and a success flag that defaults
 * to false.
 */
package com.calmeno.common.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GYEntity implements Serializable {

    private String gyuid;

    private int code;

    private GYMsgEntity msg;

    private boolean success;

}
