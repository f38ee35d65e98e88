package com.calmeno.common.entity;

import java.util.List;

import lombok.Getter;

public class LogisticsInformationBean {
    @Getter
    private OrderBean order;
    @Getter
    private LogisticsBean logistics;

    @Getter
    public static class OrderBean {
        private String address, shipping_code;
    }

    @Getter
    public static class LogisticsBean {
        private List<TracesBean> Traces;

        @Getter
        public static class TracesBean {
            private String AcceptStation, AcceptTime;
        }
    }
}
