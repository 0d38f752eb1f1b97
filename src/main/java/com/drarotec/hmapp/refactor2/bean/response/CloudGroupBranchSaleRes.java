package com.drarotec.hmapp.refactor2.bean.response;

/**
 * One branch's sales against its objective.
 */
public class CloudGroupBranchSaleRes {
    private String organizeId;
    private String organizeName;
    private double amount;
    private Double objective;
    private double completionRate;
    private int completionStauts;

    public String getOrganizeId() {
        return organizeId;
    }

    public String getOrganizeName() {
        return organizeName;
    }

    public double getAmount() {
        return amount;
    }

    public Double getObjective() {
        return objective;
    }

    public double getCompletionRate() {
        return completionRate;
    }

    public int getCompletionStauts() {
        return completionStauts;
    }
}
