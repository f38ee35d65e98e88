/*
 * Describes a failed login with a process id, message, error details and operator type. costTime
 * is an Integer, so it can be null, unlike a primitive.
 */
package com.calmeno.common.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GYLoginFailMsg implements Serializable {

    private String process_id;
    private String msg;
    private Integer costTime;
    private String clienttype;
    private String errorDesc;
    private String errorCode;
    private String operatorType;

    /**
     * Package-private and non-static, so each instance needs an enclosing GYLoginFailMsg. It still
     * gets Lombok accessors.
     */
    @Getter
    @Setter
    class MetadataBean implements Serializable {

        private String error_data;
        private String resultMsg;

    }
}
