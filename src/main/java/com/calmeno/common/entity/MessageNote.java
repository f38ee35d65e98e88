package com.calmeno.common.entity;

import lombok.Getter;

public class MessageNote {
    @Getter
    private ParamsBean params;

    @Getter
    public static class ParamsBean {
        private String linkid, top_id, lost_id, link, pet_id, report_id, productid, order_sn, trial_status, order_id, aurl_type, atwo_type, arelation_id, aurl;
    }
}
