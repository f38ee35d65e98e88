/*
 * Mutable wrapper around one int amount, reachable through the public field or its accessors.
 */
package com.calmeno.base.model;

/**
 * @desc : 金额数据
 */

public class AmountHolder {
    public int amount;

    public AmountHolder(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
