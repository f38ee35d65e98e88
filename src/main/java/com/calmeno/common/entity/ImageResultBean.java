/*
 * Holds an id and four image-related string fields, all null until set.
 */
package com.calmeno.common.entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ImageResultBean {

    private String id;
    private String inquiry_img;
    private String z_lost;
    private String x_lost;
    private String follow_img;
}
