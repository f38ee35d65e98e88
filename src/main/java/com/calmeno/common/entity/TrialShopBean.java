/*
 * Describes one trial product offer: ids, title, images, timing, stock and price figures, flags,
 * report links and ordering values. Every scalar is a String, so counts, prices, day spans and
 * flags need parsing by the caller, and unset fields stay null. image_list holds extra images
 * beside the single image field. Getters and setters store and return values unchanged, including
 * the list reference, so a caller editing the returned list edits the bean's own list. The class
 * is Serializable and is paired with TrialShopButtonBean inside TrialShopDetailBean.
 */
package com.calmeno.common.entity;

import java.io.Serializable;
import java.util.List;

public class TrialShopBean implements Serializable {

  private String id;
  private String code;
  private String title;
  private String image;
  private String inputtime;
  /**
   * start_time and end_time are text; nothing here checks that start comes before end or parses
   * either value.
   */
  private String start_time;
  private String end_time;
  /**
   * number, count and price are numeric values kept as strings; arithmetic on them needs parsing
   * first, with null or empty input handled by the caller.
   */
  private String number;
  /**
   * is_die, is_del, is_today and is_recommend are flags held as text, not booleans, so tests must
   * compare string values.
   */
  private String is_die;
  private String detail;
  private String reason;
  private String count;
  private String price;
  private String is_del;
  private String state;
  private String reason_adminid;
  private String is_today;
  private String is_recommend;
  private String search_sort;
  private String provider;
  /**
   * deliver_days, receive_day, screen_day and experience_day are stored independently; no method
   * adds them or derives one from another.
   */
  private String deliver_days;
  private String receive_day;
  private String screen_day;
  /**
   * report and report_id are set separately; nothing keeps the two in step.
   */
  private String report;
  private String report_id;
  /**
   * sort, search_sort and score are ordering values as text, so sorting on them compares strings
   * unless the caller parses them first.
   */
  private String sort;
  private String score;
  private String experience_day;
  /**
   * Holds the list reference as given; it is null until setImage_list is called.
   */
  private List<String> image_list;

  public String getCode() {
    return code;
  }

  public String getCount() {
    return count;
  }

  public String getDeliver_days() {
    return deliver_days;
  }

  public String getDetail() {
    return detail;
  }

  public String getEnd_time() {
    return end_time;
  }

  public String getExperience_day() {
    return experience_day;
  }

  public String getId() {
    return id;
  }

  public String getImage() {
    return image;
  }

  /**
   * Returns the stored list itself, so changes the caller makes show up in this bean.
   */
  public List<String> getImage_list() {
    return image_list;
  }

  public String getInputtime() {
    return inputtime;
  }

  public String getIs_del() {
    return is_del;
  }

  public String getIs_die() {
    return is_die;
  }

  public String getIs_recommend() {
    return is_recommend;
  }

  public String getIs_today() {
    return is_today;
  }

  public String getNumber() {
    return number;
  }

  public String getPrice() {
    return price;
  }

  public String getProvider() {
    return provider;
  }

  public String getReason() {
    return reason;
  }

  public String getReason_adminid() {
    return reason_adminid;
  }

  public String getReceive_day() {
    return receive_day;
  }

  public String getReport() {
    return report;
  }

  public String getReport_id() {
    return report_id;
  }

  public String getScore() {
    return score;
  }

  public String getScreen_day() {
    return screen_day;
  }

  public String getSearch_sort() {
    return search_sort;
  }

  public String getSort() {
    return sort;
  }

  public String getStart_time() {
    return start_time;
  }

  public String getState() {
    return state;
  }

  public String getTitle() {
    return title;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setCount(String count) {
    this.count = count;
  }

  public void setDeliver_days(String deliver_days) {
    this.deliver_days = deliver_days;
  }

  public void setDetail(String detail) {
    this.detail = detail;
  }

  public void setEnd_time(String end_time) {
    this.end_time = end_time;
  }

  public void setExperience_day(String experience_day) {
    this.experience_day = experience_day;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public void setImage_list(List<String> image_list) {
    this.image_list = image_list;
  }

  public void setInputtime(String inputtime) {
    this.inputtime = inputtime;
  }

  public void setIs_del(String is_del) {
    this.is_del = is_del;
  }

  public void setIs_die(String is_die) {
    this.is_die = is_die;
  }

  public void setIs_recommend(String is_recommend) {
    this.is_recommend = is_recommend;
  }

  public void setIs_today(String is_today) {
    this.is_today = is_today;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public void setProvider(String provider) {
    this.provider = provider;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public void setReason_adminid(String reason_adminid) {
    this.reason_adminid = reason_adminid;
  }

  public void setReceive_day(String receive_day) {
    this.receive_day = receive_day;
  }

  public void setReport(String report) {
    this.report = report;
  }

  public void setReport_id(String report_id) {
    this.report_id = report_id;
  }

  public void setScore(String score) {
    this.score = score;
  }

  public void setScreen_day(String screen_day) {
    this.screen_day = screen_day;
  }

  public void setSearch_sort(String search_sort) {
    this.search_sort = search_sort;
  }

  public void setSort(String sort) {
    this.sort = sort;
  }

  public void setStart_time(String start_time) {
    this.start_time = start_time;
  }

  public void setState(String state) {
    this.state = state;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
