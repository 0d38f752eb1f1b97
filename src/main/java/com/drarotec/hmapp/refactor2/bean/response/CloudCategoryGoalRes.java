/*
 * Goal figures for one product category, identified by pdtId and pdtName: amount, objective,
 * objective progress, completion rate, completion status and deviation. Each getter and setter
 * only reads or writes its field, so no rate or deviation is derived here.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class CloudCategoryGoalRes {

    private double amount;
    private double completionRate;
    /**
     * completionStauts is an int code beside otherwise double figures, and the class attaches no
     * meaning to its values.
     */
    private int completionStauts;
    private double deviation;
    private double objective;
    private double objectiveProgress;
    /**
     * pdtId and pdtName stay null until set, as nothing initialises them.
     */
    private String pdtId;
    private String pdtName;

    public double getAmount() {
        return amount;
    }

    public double getCompletionRate() {
        return completionRate;
    }

    public int getCompletionStauts() {
        return completionStauts;
    }

    public double getDeviation() {
        return deviation;
    }

    public double getObjective() {
        return objective;
    }

    public double getObjectiveProgress() {
        return objectiveProgress;
    }

    public String getPdtId() {
        return pdtId;
    }

    public String getPdtName() {
        return pdtName;
    }

    /**
     * Setters accept any double, including negatives and NaN, without checks.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCompletionRate(double completionRate) {
        this.completionRate = completionRate;
    }

    public void setCompletionStauts(int completionStauts) {
        this.completionStauts = completionStauts;
    }

    public void setDeviation(double deviation) {
        this.deviation = deviation;
    }

    public void setObjective(double objective) {
        this.objective = objective;
    }

    public void setObjectiveProgress(double objectiveProgress) {
        this.objectiveProgress = objectiveProgress;
    }

    public void setPdtId(String pdtId) {
        this.pdtId = pdtId;
    }

    public void setPdtName(String pdtName) {
        this.pdtName = pdtName;
    }
}
