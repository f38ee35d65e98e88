package com.calmeno.common.entity;

import lombok.Setter;

/**
 * The signed-in chat user, kept for the whole process.
 */
@Setter
public class UserInfo {
    private static UserInfo instance;

    private boolean autoLogin;
    private String userId;

    public static synchronized UserInfo getInstance() {
        if (instance == null) {
            instance = new UserInfo();
        }
        return instance;
    }
}
