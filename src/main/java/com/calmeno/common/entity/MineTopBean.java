package com.calmeno.common.entity;

import java.util.List;

import lombok.Getter;

public class MineTopBean {
    @Getter
    private List<DurationBean> duration;
    @Getter
    private List<RangeBean> range;

    @Getter
    public static class DurationBean {
        private String id, price, title;
    }

    @Getter
    public static class RangeBean {
        private String id, price, title;
    }
}
