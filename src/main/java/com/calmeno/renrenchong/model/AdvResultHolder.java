/*
 * Mutable wrapper around one AdvResultBean, which can be read or replaced through the public field
 * or through its getter and setter.
 */
package com.calmeno.renrenchong.model;

import com.calmeno.common.entity.AdvResultBean;

public class AdvResultHolder {

    public AdvResultBean advResult;

    public AdvResultHolder(AdvResultBean advResult) {
        this.advResult = advResult;
    }

    public AdvResultBean getAdvResult() {
        return advResult;
    }

    public void setAdvResult(AdvResultBean advResult) {
        this.advResult = advResult;
    }
}
