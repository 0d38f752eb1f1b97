package com.drarotec.hmapp.refactor2.bean.param;

/**
 * One name/value bar of a progress ranking.
 */
public class CloudProgressRankParams {
    private String name;
    private double value;

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }
}
