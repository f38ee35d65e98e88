/*
 * Holds four int values named qq, sina, wechat and is_password, each defaulting to 0 when never
 * set and stored unchanged by its setter.
 */
package com.calmeno.common.entity;

public class UnbindResultBean {

  private int qq;
  private int sina;
  private int wechat;
  private int is_password;

  public int getIs_password() {
    return is_password;
  }

  public int getQq() {
    return qq;
  }

  public int getSina() {
    return sina;
  }

  public int getWechat() {
    return wechat;
  }

  public void setIs_password(int is_password) {
    this.is_password = is_password;
  }

  public void setQq(int qq) {
    this.qq = qq;
  }

  public void setSina(int sina) {
    this.sina = sina;
  }

  public void setWechat(int wechat) {
    this.wechat = wechat;
  }
}
