package com.drarotec.hmapp.refactor2.bean.response;

/**
 * One branch's deduction against its objective.
 */
public class CloudGroupBranchDeductRes {
    private String organizeId;
    private String organizeName;
    private double deductAmount;
    private Double deductObjective;
    private double deductCompletionRate;
    private int deductCompletionStauts;

    public String getOrganizeId() {
        return organizeId;
    }

    public String getOrganizeName() {
        return organizeName;
    }

    public double getDeductAmount() {
        return deductAmount;
    }

    public Double getDeductObjective() {
        return deductObjective;
    }

    public double getDeductCompletionRate() {
        return deductCompletionRate;
    }

    public int getDeductCompletionStauts() {
        return deductCompletionStauts;
    }
}
