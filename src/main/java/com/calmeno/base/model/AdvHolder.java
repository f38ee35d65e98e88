/*
 * Wraps one AdvResultBean; the public field and the getter and setter read and replace the same
 * reference.
 */
package com.calmeno.base.model;

import com.calmeno.common.entity.AdvResultBean;

/**
 * @desc 广告页传递
 */

public class AdvHolder {

    public AdvResultBean advResult;

    public AdvHolder(AdvResultBean advResult) {
        this.advResult = advResult;
    }

    public AdvResultBean getAdvResult() {
        return advResult;
    }

    public void setAdvResult(AdvResultBean advResult) {
        this.advResult = advResult;
    }
}
