package com.calmeno.common.entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class FreePriceBean {
    private String price;
    private String total;
}
