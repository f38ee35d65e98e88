package com.calmeno.common.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

public class MyAddressListBean implements Serializable {
    @Getter
    private String address, area, city, id, is_default, phone, province, username;
    @Getter
    @Setter
    private int provinceid, cityid, areaid = -1;
    public boolean isselect;
}
