/*
 * Holds one trial order's identifiers and status values as plain strings, with a getter and a
 * setter per field and no logic between them. Every field is a String and the class is
 * Serializable, so a whole instance can go through Java serialization as is. Nothing validates or
 * converts a value: an unset field stays null and a setter stores whatever it is given.
 */
package com.calmeno.common.entity;

import java.io.Serializable;

public class TrialOrderBean implements Serializable {

  private String id;
  private String order_sn;
  /**
   * order_state, report_state and state are separate fields; setting one never changes another.
   */
  private String order_state;
  private String report_state;
  private String state;
  private String reportid;
  private String logistics_code;
  private String shipping_code;

  public String getId() {
    return id;
  }

  public String getLogistics_code() {
    return logistics_code;
  }

  public String getOrder_sn() {
    return order_sn;
  }

  public String getOrder_state() {
    return order_state;
  }

  public String getReport_state() {
    return report_state;
  }

  public String getReportid() {
    return reportid;
  }

  public String getShipping_code() {
    return shipping_code;
  }

  public String getState() {
    return state;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setLogistics_code(String logistics_code) {
    this.logistics_code = logistics_code;
  }

  public void setOrder_sn(String order_sn) {
    this.order_sn = order_sn;
  }

  public void setOrder_state(String order_state) {
    this.order_state = order_state;
  }

  public void setReport_state(String report_state) {
    this.report_state = report_state;
  }

  public void setReportid(String reportid) {
    this.reportid = reportid;
  }

  public void setShipping_code(String shipping_code) {
    this.shipping_code = shipping_code;
  }

  public void setState(String state) {
    this.state = state;
  }
}
