package com.calmeno.common.entity;

import lombok.Getter;

public class UserInfoBean {
    @Getter
    private String username, thumb, sex, province, city, area, cityid, provincename, cityname, areaname;
}
