/*
 * Carries an organization's goal-achievement figures for five sales measures: the overall sales
 * target, the deducted-point target, referrals by existing customers (老带新), new customers and
 * existing customers. Each measure has the same five values: target, achieved amount, deviation,
 * completion rate and an integer status. A separate block holds one progress value per measure.
 * The class only stores and returns values and derives no field from another, so whoever fills the
 * object must supply every figure.
 */
package com.drarotec.hmapp.refactor2.bean.response;

/**
 * Plain mutable bean with the implicit no-argument constructor, so a field that is never set reads
 * as 0 or 0.0 rather than being absent. A caller therefore cannot tell an unset rate from a real
 * zero.
 */
public class OrgGoalRes {
    /**
     * This first block of five fields is the pattern that the deduct, intro, newCust and oldCust
     * blocks repeat under their prefixes. Adding a measure means adding all five fields plus their
     * getters and setters.
     */
    private double objective; //销售目标
    private double amount; //业绩金额
    /**
     * Deviation is kept exactly as supplied. Nothing here subtracts amount from objective, so the
     * value stays the same even if objective or amount are changed later.
     */
    private double deviation; //偏离值
    /**
     * Completion rate is also stored as given, not computed as amount over objective. With an
     * objective of 0 no division happens here, so this class itself never produces an infinity or
     * NaN.
     */
    private double completionRate; //完成率
    /**
     * Status is the only int in each block, so it holds a code rather than a measured amount. No
     * values for it are defined in this class.
     */
    private int completionStauts; // 完成状态

    private double deductObjective; //扣点目标
    private double deductAmount; //扣点业绩
    private double deductDeviation; //扣点偏离值
    private double deductCompletionRate; //扣点完成率
    private int deductCompletionStauts; //扣点完成状态

    private double introObjective; //老带新目标
    private double introAmount; //老带新业绩
    private double introDeviation; //老带新偏离值
    private double introCompletionRate; //老带新完成率
    private int introCompletionStauts;  //老带新完成状态

    private double newCustObjective; //新客目标
    private double newCustAmount; //新客业绩
    private double newCustDeviation; //新客偏离值
    private double newCustCompletionRate; //新客完成率
    private int newCustCompletionStauts;  //新客完成状态

    /**
     * The newCust and oldCust blocks split the figures by customer type. Nothing here requires
     * their amounts to add up to the overall amount.
     */
    private double oldCustObjective; //老客目标
    private double oldCustAmount; //老客业绩
    private double oldCustDeviation; //老客偏离值
    private double oldCustCompletionRate; //老客完成率
    private int oldCustCompletionStauts;  //老客完成状态

    /**
     * The progress block is separate from the completion rates and is set independently of them. A
     * progress value and a completion rate for the same measure therefore need not agree.
     */
    private double objectiveProgress; //销售目标进度
    private double deductObjectiveProgress; //扣点目标进度
    private double  introObjectiveProgress; //老带新目标进度
    private double  newCustObjectiveProgress; //新客目标进度
    private double  oldCustObjectiveProgress; //老客目标进度

    /**
     * Getters are ordered alphabetically rather than by block. Each one returns its field
     * directly, with no rounding or formatting.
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

    public double getDeductAmount() {
        return deductAmount;
    }

    public double getDeductCompletionRate() {
        return deductCompletionRate;
    }

    public int getDeductCompletionStauts() {
        return deductCompletionStauts;
    }

    public double getDeductDeviation() {
        return deductDeviation;
    }

    public double getDeductObjective() {
        return deductObjective;
    }

    public double getDeductObjectiveProgress() {
        return deductObjectiveProgress;
    }

    public double getDeviation() {
        return deviation;
    }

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
     * Setters accept any double or int without checks, including negative values and NaN. Changing
     * one field never touches another.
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

    public void setDeductAmount(double deductAmount) {
        this.deductAmount = deductAmount;
    }

    public void setDeductCompletionRate(double deductCompletionRate) {
        this.deductCompletionRate = deductCompletionRate;
    }

    public void setDeductCompletionStauts(int deductCompletionStauts) {
        this.deductCompletionStauts = deductCompletionStauts;
    }

    public void setDeductDeviation(double deductDeviation) {
        this.deductDeviation = deductDeviation;
    }

    public void setDeductObjective(double deductObjective) {
        this.deductObjective = deductObjective;
    }

    public void setDeductObjectiveProgress(double deductObjectiveProgress) {
        this.deductObjectiveProgress = deductObjectiveProgress;
    }

    public void setDeviation(double deviation) {
        this.deviation = deviation;
    }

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

    /**
     * setObjective alone does not refresh deviation, completionRate or objectiveProgress. A caller
     * updating a target must also set those fields if they should reflect the new target.
     */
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
