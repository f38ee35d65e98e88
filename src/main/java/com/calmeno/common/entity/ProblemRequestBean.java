package com.calmeno.common.entity;

public class ProblemRequestBean {
    private String problem;
    private String is_input;

    public ProblemRequestBean(String problem, String is_input) {
        this.problem = problem;
        this.is_input = is_input;
    }
}
