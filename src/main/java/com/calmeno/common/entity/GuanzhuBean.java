/*
 * Carries one int attention value, which is 0 until set because primitives cannot be null.
 */
package com.calmeno.common.entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GuanzhuBean {
    private int attention;
}
