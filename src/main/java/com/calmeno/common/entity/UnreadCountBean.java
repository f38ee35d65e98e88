/*
 * Holds seven int counters named sy, wz, xbk, xc, xt, total and no_im_total, each starting at 0
 * and changed only by its own setter. No method sums or compares them.
 */
package com.calmeno.common.entity;

import java.io.Serializable;

public class UnreadCountBean implements Serializable {

  private int sy;
  private int wz;
  private int xbk;
  private int xc;
  private int xt;
  /**
   * total and no_im_total are stored as given, not computed from the other counters, so setting
   * one counter leaves both totals unchanged.
   */
  private int total;
  private int no_im_total;

  public int getNo_im_total() {
    return no_im_total;
  }

  public int getSy() {
    return sy;
  }

  public int getTotal() {
    return total;
  }

  public int getWz() {
    return wz;
  }

  public int getXbk() {
    return xbk;
  }

  public int getXc() {
    return xc;
  }

  public int getXt() {
    return xt;
  }

  public void setNo_im_total(int no_im_total) {
    this.no_im_total = no_im_total;
  }

  public void setSy(int sy) {
    this.sy = sy;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  public void setWz(int wz) {
    this.wz = wz;
  }

  public void setXbk(int xbk) {
    this.xbk = xbk;
  }

  public void setXc(int xc) {
    this.xc = xc;
  }

  public void setXt(int xt) {
    this.xt = xt;
  }
}
