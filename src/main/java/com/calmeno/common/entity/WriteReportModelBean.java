/*
 * Holds two string lists, problem and reply, in public fields that also have getters and setters;
 * both start null, and each setter stores the given list without copying it.
 */
package com.calmeno.common.entity;

import java.util.List;

public class WriteReportModelBean {
    public List<String> problem;
    public List<String> reply;

    public List<String> getProblem() {
        return problem;
    }

    public List<String> getReply() {
        return reply;
    }

    public void setProblem(List<String> problem) {
        this.problem = problem;
    }

    public void setReply(List<String> reply) {
        this.reply = reply;
    }
}
