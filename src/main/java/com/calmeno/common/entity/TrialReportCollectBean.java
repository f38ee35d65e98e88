/*
 * Holds one collected trial report, the record's own id and the reportid it points at, plus
 * counts, text and author data, all as strings. Like TrialReportBean it carries two public boolean
 * flags beside the private fields, readable directly or through their is getters. The class is
 * Serializable, so the flags are saved with the rest.
 */
package com.calmeno.common.entity;

import java.io.Serializable;

public class TrialReportCollectBean implements Serializable {

  private String id;
  /**
   * id belongs to this record and reportid to the report it refers to; the two are set separately
   * and never compared here.
   */
  private String reportid;
  private String sid;
  /**
   * likes is a count kept as text, so incrementing it means parsing, adding and writing back a new
   * string.
   */
  private String likes;
  private String comment;
  private String title;
  private String userid;
  private String thumb;
  private String satisfaction;
  private String image;
  private String username;

  /**
   * Both flags start false for every new instance; nothing in the class sets them except direct
   * writes and the two setters.
   */
  public boolean isselect = false;
  public boolean isvisible = false;


  public String getComment() {
    return comment;
  }

  public String getId() {
    return id;
  }

  public String getImage() {
    return image;
  }

  public String getLikes() {
    return likes;
  }

  public String getReportid() {
    return reportid;
  }

  public String getSatisfaction() {
    return satisfaction;
  }

  public String getSid() {
    return sid;
  }

  public String getThumb() {
    return thumb;
  }

  public String getTitle() {
    return title;
  }

  public String getUserid() {
    return userid;
  }

  public String getUsername() {
    return username;
  }

  public boolean isIsselect() {
    return isselect;
  }

  public boolean isIsvisible() {
    return isvisible;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public void setIsselect(boolean isselect) {
    this.isselect = isselect;
  }

  public void setIsvisible(boolean isvisible) {
    this.isvisible = isvisible;
  }

  public void setLikes(String likes) {
    this.likes = likes;
  }

  public void setReportid(String reportid) {
    this.reportid = reportid;
  }

  public void setSatisfaction(String satisfaction) {
    this.satisfaction = satisfaction;
  }

  public void setSid(String sid) {
    this.sid = sid;
  }

  public void setThumb(String thumb) {
    this.thumb = thumb;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUserid(String userid) {
    this.userid = userid;
  }

  public void setUsername(String username) {
    this.username = username;
  }
}
