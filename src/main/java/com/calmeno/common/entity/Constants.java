/*
 * Defines eight string key constants in one place, so every reader and writer refers to the same
 * spelling. Changing a value changes the key for all code that uses it.
 */
package com.calmeno.common.entity;

/**
 * 常量
 */
public class Constants {
    public static final String PWD = "password";//密码
    public static final String ACCOUNT = "account";//账号
    public static final String AUTO_LOGIN = "auto_login";//自动登录
    public static final String ROOM = "room";//房间
    public static final String ICON_URL = "icon_url";//头像
    public static final String LOGOUT = "logout";//退出登录
    public static final String USERINFO = "userInfo";//用户信息
    public static final String CHAT_INFO = "chatInfo";//聊天信息
}
