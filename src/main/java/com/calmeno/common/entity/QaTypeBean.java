/*
 * Serializable holder pairing a problem string with an is_input string. Both start null and are
 * only read and written through plain getters and setters.
 */
package com.calmeno.common.entity;

import java.io.Serializable;

public class QaTypeBean implements Serializable{

    private String problem;
    private String is_input;


    public String getIs_input() {
        return is_input;
    }

    public String getProblem() {
        return problem;
    }

    public void setIs_input(String is_input) {
        this.is_input = is_input;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }
}
