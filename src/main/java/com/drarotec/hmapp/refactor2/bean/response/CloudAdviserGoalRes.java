/*
 * Per-adviser goal response. The same six measures (amount, objective, objective progress,
 * completion rate, completion status and deviation) appear once for the overall figure and again
 * under the intro, newCust and oldCust prefixes. Every field has one getter and one setter that
 * only read or write it. No value is computed here, so rates and deviations are whatever the
 * sender supplied.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class CloudAdviserGoalRes {

    /**
     * The overall group is amount, completionRate, completionStauts, deviation, objective and
     * objectiveProgress; the last two are declared further down among the prefixed fields.
     */
    private double amount;
    private double completionRate;
    /**
     * The completion status is an int code while its sibling figures are doubles, and the class
     * gives no meaning to particular codes.
     */
    private int completionStauts;
    private double deviation;
    /**
     * 员工ID
     */
    private String empId;
    /**
     * empName pairs with empId, and neither is checked for null.
     */
    private String empName;

    /**
     * Intro group, mirroring the overall six measures with the intro prefix.
     */
    private double introAmount;
    private double introCompletionRate;
    private int introCompletionStauts;
    private double introDeviation;
    private double introObjective;
    private double introObjectiveProgress;
    /**
     * New-customer group, with the same six measures under newCust.
     */
    private double newCustAmount;
    private double newCustCompletionRate;
    private int newCustCompletionStauts;
    private double newCustDeviation;
    private double newCustObjective;
    private double newCustObjectiveProgress;
    /**
     * These two belong to the overall group that starts at the top of the field list.
     */
    private double objective;
    private double objectiveProgress;
    /**
     * Old-customer group, with the same six measures under oldCust.
     */
    private double oldCustAmount;
    private double oldCustCompletionRate;
    private int oldCustCompletionStauts;
    private double oldCustDeviation;
    private double oldCustObjective;
    private double oldCustObjectiveProgress;

    /**
     * Overall accessors; each returns the raw field with no rounding, so a completion rate arrives
     * exactly as sent.
     */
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

    public String getEmpId() {
        return empId;
    }

    public String getEmpName() {
        return empName;
    }

    /**
     * Getters and setters are ordered alphabetically by field name, so the six accessors of one
     * group sit together only because they share a prefix.
     */
    public double getIntroAmount() {
        return introAmount;
    }

    public double getIntroCompletionRate() {
        return introCompletionRate;
    }

    public int getIntroCompletionStauts() {
        return introCompletionStauts;
    }

    public double getIntroDeviation() {
        return introDeviation;
    }

    public double getIntroObjective() {
        return introObjective;
    }

    public double getIntroObjectiveProgress() {
        return introObjectiveProgress;
    }

    /**
     * New-customer getters. A zero from any of them may be a real zero or a field that was never
     * set, since primitives default to 0.
     */
    public double getNewCustAmount() {
        return newCustAmount;
    }

    public double getNewCustCompletionRate() {
        return newCustCompletionRate;
    }

    public int getNewCustCompletionStauts() {
        return newCustCompletionStauts;
    }

    public double getNewCustDeviation() {
        return newCustDeviation;
    }

    public double getNewCustObjective() {
        return newCustObjective;
    }

    public double getNewCustObjectiveProgress() {
        return newCustObjectiveProgress;
    }

    public double getObjective() {
        return objective;
    }

    public double getObjectiveProgress() {
        return objectiveProgress;
    }

    /**
     * Old-customer getters return the oldCust fields in the same way.
     */
    public double getOldCustAmount() {
        return oldCustAmount;
    }

    public double getOldCustCompletionRate() {
        return oldCustCompletionRate;
    }

    public int getOldCustCompletionStauts() {
        return oldCustCompletionStauts;
    }

    public double getOldCustDeviation() {
        return oldCustDeviation;
    }

    public double getOldCustObjective() {
        return oldCustObjective;
    }

    public double getOldCustObjectiveProgress() {
        return oldCustObjectiveProgress;
    }

    /**
     * Setters follow the same alphabetical order and store the argument unchanged, with no range
     * check on rates or amounts.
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

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    /**
     * Intro setters, which store each argument as given.
     */
    public void setIntroAmount(double introAmount) {
        this.introAmount = introAmount;
    }

    public void setIntroCompletionRate(double introCompletionRate) {
        this.introCompletionRate = introCompletionRate;
    }

    public void setIntroCompletionStauts(int introCompletionStauts) {
        this.introCompletionStauts = introCompletionStauts;
    }

    public void setIntroDeviation(double introDeviation) {
        this.introDeviation = introDeviation;
    }

    public void setIntroObjective(double introObjective) {
        this.introObjective = introObjective;
    }

    public void setIntroObjectiveProgress(double introObjectiveProgress) {
        this.introObjectiveProgress = introObjectiveProgress;
    }

    public void setNewCustAmount(double newCustAmount) {
        this.newCustAmount = newCustAmount;
    }

    public void setNewCustCompletionRate(double newCustCompletionRate) {
        this.newCustCompletionRate = newCustCompletionRate;
    }

    public void setNewCustCompletionStauts(int newCustCompletionStauts) {
        this.newCustCompletionStauts = newCustCompletionStauts;
    }

    public void setNewCustDeviation(double newCustDeviation) {
        this.newCustDeviation = newCustDeviation;
    }

    public void setNewCustObjective(double newCustObjective) {
        this.newCustObjective = newCustObjective;
    }

    public void setNewCustObjectiveProgress(double newCustObjectiveProgress) {
        this.newCustObjectiveProgress = newCustObjectiveProgress;
    }

    public void setObjective(double objective) {
        this.objective = objective;
    }

    public void setObjectiveProgress(double objectiveProgress) {
        this.objectiveProgress = objectiveProgress;
    }

    public void setOldCustAmount(double oldCustAmount) {
        this.oldCustAmount = oldCustAmount;
    }

    public void setOldCustCompletionRate(double oldCustCompletionRate) {
        this.oldCustCompletionRate = oldCustCompletionRate;
    }

    /**
     * Status setters take an int like their getters, so a status code is stored without any
     * mapping.
     */
    public void setOldCustCompletionStauts(int oldCustCompletionStauts) {
        this.oldCustCompletionStauts = oldCustCompletionStauts;
    }

    public void setOldCustDeviation(double oldCustDeviation) {
        this.oldCustDeviation = oldCustDeviation;
    }

    public void setOldCustObjective(double oldCustObjective) {
        this.oldCustObjective = oldCustObjective;
    }

    public void setOldCustObjectiveProgress(double oldCustObjectiveProgress) {
        this.oldCustObjectiveProgress = oldCustObjectiveProgress;
    }
}
