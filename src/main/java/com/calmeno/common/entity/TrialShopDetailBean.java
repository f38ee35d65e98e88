/*
 * Groups a TrialShopBean offer with its TrialShopButtonBean state; both references start null
 * until set, and both types are Serializable.
 */
package com.calmeno.common.entity;

import java.io.Serializable;

public class TrialShopDetailBean implements Serializable {

  private TrialShopBean shop;
  private TrialShopButtonBean button;

  public TrialShopButtonBean getButton() {
    return button;
  }

  public TrialShopBean getShop() {
    return shop;
  }

  public void setButton(TrialShopButtonBean button) {
    this.button = button;
  }

  public void setShop(TrialShopBean shop) {
    this.shop = shop;
  }

}
