/*
 * Holds the button state for a trial offer: two button texts, a label, and four int values for
 * collection, remind, collectionId and is_aply. The int fields default to 0 when never set; the
 * text fields stay null.
 */
package com.calmeno.common.entity;

import java.io.Serializable;

public class TrialShopButtonBean implements Serializable {

  private String button;
  private String label;
  /**
   * Kept as int rather than boolean, so a caller tests it against a number instead of reading a
   * true or false value.
   */
  private int is_collection;
  private int remind;
  private int collectionId;
  private String collection_button;
  private int is_aply;

  public String getButton() {
    return button;
  }

  public int getCollectionId() {
    return collectionId;
  }

  public String getCollection_button() {
    return collection_button;
  }

  public int getIs_aply() {
    return is_aply;
  }

  public int getIs_collection() {
    return is_collection;
  }

  public String getLabel() {
    return label;
  }

  public int getRemind() {
    return remind;
  }

  public void setButton(String button) {
    this.button = button;
  }

  public void setCollectionId(int collectionId) {
    this.collectionId = collectionId;
  }

  public void setCollection_button(String collection_button) {
    this.collection_button = collection_button;
  }

  public void setIs_aply(int is_aply) {
    this.is_aply = is_aply;
  }

  public void setIs_collection(int is_collection) {
    this.is_collection = is_collection;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setRemind(int remind) {
    this.remind = remind;
  }
}
