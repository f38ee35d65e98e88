/*
 * Holds one user's account fields, mixing int values for id, lock and login state with string
 * values for names, phone, password, token, thumb and isOld. Getters and setters store and return
 * values unchanged. toString prints a subset of the fields for display.
 */
package com.calmeno.common.entity;

public class UserInfoBeans{

  /**
   * id is an int, so an unset id reads as 0 rather than null.
   */
  private int id;
  private String username;//昵称
  private String phone;//手机号
  private String password;//密码
  private int is_lock;//是否锁定
  private int logins;//是否可以登录
  private String token;//用户token
  private String truename;//名字
  private String thumb;//头像
  /**
   * isOld is kept as text, so tests on it must compare string values.
   */
  private String isOld;//是否是老用户

  public int getId() {
    return id;
  }

  public String getIsOld() {
    return isOld;
  }

  public int getIs_lock() {
    return is_lock;
  }

  public int getLogins() {
    return logins;
  }

  public String getPassword() {
    return password;
  }

  public String getPhone() {
    return phone;
  }

  public String getThumb() {
    return thumb;
  }

  public String getToken() {
    return token;
  }

  public String getTruename() {
    return truename;
  }

  public String getUsername() {
    return username;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setIsOld(String isOld) {
    this.isOld = isOld;
  }

  public void setIs_lock(int is_lock) {
    this.is_lock = is_lock;
  }

  public void setLogins(int logins) {
    this.logins = logins;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setThumb(String thumb) {
    this.thumb = thumb;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setTruename(String truename) {
    this.truename = truename;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  /**
   * Builds a label of "UserInfoBean{" followed by id, username, phone, password, is_lock, logins
   * and token; truename, thumb and isOld are left out. String concatenation turns a null field
   * into the text null. For id 7 and username "a" with nothing else set, the result begins
   * "UserInfoBean{  id=7, username='a', phone='null'".
   */
  @Override
  public String toString() {
    return "UserInfoBean{" +
        "  id=" + id +
        ", username='" + username + '\'' +
        ", phone='" + phone + '\'' +
        ", password='" + password + '\'' +
        ", is_lock=" + is_lock +
        ", logins=" + logins +
        ", token='" + token + '\'' +
        '}';
  }
}
