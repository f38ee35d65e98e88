/*
 * Groups one NewItemsWzBean under wz and one NewItemsXcBean under xc; both stay null until set,
 * and both types are Serializable.
 */
package com.calmeno.common.entity;

import java.io.Serializable;

public class NewItemsBean implements Serializable {

    private NewItemsWzBean wz;
    private NewItemsXcBean xc;

    public NewItemsWzBean getWz() {
        return wz;
    }

    public NewItemsXcBean getXc() {
        return xc;
    }

    public void setWz(NewItemsWzBean wz) {
        this.wz = wz;
    }

    public void setXc(NewItemsXcBean xc) {
        this.xc = xc;
    }


}
