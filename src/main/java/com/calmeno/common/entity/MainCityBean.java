package com.calmeno.common.entity;

import java.util.List;

public class MainCityBean {
    public boolean isselected;
    public List<MoreCityBean> moreCityBeans;
    public String name;

    public MainCityBean(boolean isselected, List<MoreCityBean> moreCityBeans, String name) {
        this.isselected = isselected;
        this.moreCityBeans = moreCityBeans;
        this.name = name;
    }
}
