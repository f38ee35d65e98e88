/*
 * Pairs an int verifyType, which defaults to 0, with a nested data object carrying the token.
 */
package com.calmeno.common.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GYLoginSuccessMsg implements Serializable {

    private int verifyType;
    private GYLoginSuccessMsgData data;

}
