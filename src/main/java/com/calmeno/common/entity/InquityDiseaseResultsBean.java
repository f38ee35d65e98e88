package com.calmeno.common.entity;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Response envelope: result is the status code, data the Base64 encoded JSON payload.
 */
@Getter
public class InquityDiseaseResultsBean {
    private int result;
    private String msg;
    private String data;
    @Setter
    private transient List<InquityDiseaseItemBean> diseasesEncyItemBeanList;
}
