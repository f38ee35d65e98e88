/*
 * Serializable pairing of one TrialApplyShopBean with a list of MyAddressListBean entries.
 */
package com.calmeno.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * description：收货地址和商品
 */

public class TrialApplyBean implements Serializable{

    /**
     * If TrialApplyShopBean, MyAddressListBean or the list implementation is not serializable,
     * writing this object throws NotSerializableException.
     */
    private TrialApplyShopBean shop;
    private List<MyAddressListBean> address;


    public List<MyAddressListBean> getAddress() {
        return address;
    }

    public TrialApplyShopBean getShop() {
        return shop;
    }

    public void setAddress(List<MyAddressListBean> address) {
        this.address = address;
    }

    public void setShop(TrialApplyShopBean shop) {
        this.shop = shop;
    }

}
