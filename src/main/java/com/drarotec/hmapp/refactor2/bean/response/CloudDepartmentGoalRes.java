/*
 * Holds one department's deduction goal figures: dptId and dptName, the actual deductAmount and
 * the deductObjective. It also holds values named as completion rate, deviation, progress and a
 * status code. These are stored as given; no method here computes them from the amount and
 * objective.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class CloudDepartmentGoalRes
{

    private double deductAmount;
    /**
     * The class gives these doubles no scale, so it does not fix whether rate and progress are
     * fractions or percentages.
     */
    private double deductCompletionRate;
    /**
     * The meanings of this int code are not defined in this class, and it defaults to 0 when never
     * set, so callers must map its values themselves.
     */
    private int deductCompletionStauts;
    private double deductDeviation;
    private double deductObjective;
    private double deductObjectiveProgress;
    /**
     * dptId and dptName default to null when unset.
     */
    private String dptId;
    private String dptName;

    public double getDeductAmount() {
        return deductAmount;
    }

    public void setDeductAmount(double deductAmount) {
        this.deductAmount = deductAmount;
    }

    public double getDeductCompletionRate() {
        return deductCompletionRate;
    }

    public void setDeductCompletionRate(double deductCompletionRate) {
        this.deductCompletionRate = deductCompletionRate;
    }

    public int getDeductCompletionStauts() {
        return deductCompletionStauts;
    }

    public void setDeductCompletionStauts(int deductCompletionStauts) {
        this.deductCompletionStauts = deductCompletionStauts;
    }

    public double getDeductDeviation() {
        return deductDeviation;
    }

    public void setDeductDeviation(double deductDeviation) {
        this.deductDeviation = deductDeviation;
    }

    public double getDeductObjective() {
        return deductObjective;
    }

    public void setDeductObjective(double deductObjective) {
        this.deductObjective = deductObjective;
    }

    public double getDeductObjectiveProgress() {
        return deductObjectiveProgress;
    }

    public void setDeductObjectiveProgress(double deductObjectiveProgress) {
        this.deductObjectiveProgress = deductObjectiveProgress;
    }

    public String getDptId() {
        return dptId;
    }

    public void setDptId(String dptId) {
        this.dptId = dptId;
    }

    public String getDptName() {
        return dptName;
    }

    public void setDptName(String dptName) {
        this.dptName = dptName;
    }
}
