/*
 * Holds one trial report's display data: ids, title, image and thumb paths, image size,
 * satisfaction and author name, all as strings. Two public boolean flags sit beside the private
 * fields, readable either directly or through isIsselect and isIsvisible. The class is
 * Serializable, so the flags travel with the data.
 */
package com.calmeno.common.entity;

import java.io.Serializable;

public class TrialReportBean implements Serializable {

  private String id;
  private String image;
  private String title;
  private String userid;
  private String thumb;
  private String satisfaction;
  /**
   * Width and height are stored as text; a caller computing an aspect ratio must parse both and
   * handle null or empty strings itself.
   */
  private String img_width;
  private String img_height;
  private String username;

  /**
   * Public and defaulting to false, so a new instance starts unselected and not visible; a direct
   * write and the setter change the same field.
   */
  public boolean isselect = false;
  public boolean isvisible = false;

  public String getId() {
    return id;
  }

  public String getImage() {
    return image;
  }

  public String getImg_height() {
    return img_height;
  }

  public String getImg_width() {
    return img_width;
  }

  public String getSatisfaction() {
    return satisfaction;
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

  public void setId(String id) {
    this.id = id;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public void setImg_height(String img_height) {
    this.img_height = img_height;
  }

  public void setImg_width(String img_width) {
    this.img_width = img_width;
  }

  public void setIsselect(boolean isselect) {
    this.isselect = isselect;
  }

  public void setIsvisible(boolean isvisible) {
    this.isvisible = isvisible;
  }

  public void setSatisfaction(String satisfaction) {
    this.satisfaction = satisfaction;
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
