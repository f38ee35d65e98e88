/*
 * Holds two string values about trials and implements Serializable for Java serialization.
 */
package com.calmeno.common.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ForeshowTrialBean implements Serializable {
    private String all_trial;
    private String trial_notice;

}
