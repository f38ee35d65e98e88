/*
 * Holds a title and an allowImage flag; allowImage defaults to false, title to null.
 */
package com.calmeno.common.entity;

public class TryRequestBean {

  private String title;
  private boolean allowImage;

  public String getTitle() {
    return title;
  }

  public boolean isAllowImage() {
    return allowImage;
  }

  public void setAllowImage(boolean allowImage) {
    this.allowImage = allowImage;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
