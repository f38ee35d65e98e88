/*
 * Serializable holder of five rule strings: id, rule_explain, days, chance_rule and multiple.
 */
package com.calmeno.common.entity;

import java.io.Serializable;

public class TrialHelperRuleBean  implements Serializable{

    /**
     * id : 1
     * rule_explain : 规则说明规则说明规则说明规则说明规则说明规则说
     * days : 1
     * chance_rule : 帮助好友测评积分=好友首测获得积分/积分倍数
     * multiple : 10
     */

    private String id;
    private String rule_explain;
    /**
     * days is text; using it as a count needs parsing first.
     */
    private String days;
    private String chance_rule;
    /**
     * multiple is text even though the sample above shows 10. Any arithmetic needs parsing, and
     * Integer.parseInt throws NumberFormatException on text that is not digits.
     */
    private String multiple;

    public String getChance_rule() {
        return chance_rule;
    }

    public String getDays() {
        return days;
    }

    public String getId() {
        return id;
    }

    public String getMultiple() {
        return multiple;
    }

    public String getRule_explain() {
        return rule_explain;
    }

    public void setChance_rule(String chance_rule) {
        this.chance_rule = chance_rule;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public void setRule_explain(String rule_explain) {
        this.rule_explain = rule_explain;
    }
}
