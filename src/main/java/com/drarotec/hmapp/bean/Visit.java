/*
 * Holds a flat set of public figures: int counts, float sums, and String fields for the suc and
 * Amount values.
 */
package com.drarotec.hmapp.bean;

public class Visit {

    public int fst;
    public int fal;
    public int suc;
    public int fid;
    public int thr;
    public int chk;
    public int oth;
    /**
     * A float keeps about seven significant digits, so 123456.78 is stored as 123456.78125.
     */
    public float receivables;
    public float repayment;
    public float income;
    public String fstsuc;
    public String othsuc;
    public String thrsuc;
    public String chksuc;
    public String fidsuc;
    public String fstAmount;
    public String othAmount;
    public String thrAmount;
    public String chkAmount;
    public String fidAmount;
    public float deposit;// 预存款
    public float owed;// 欠款
    public int outpatient;
    public float refund;// 退款

}
