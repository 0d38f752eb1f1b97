package com.drarotec.hmapp.refactor2.bean.response;

/**
 * One doctor row of the deduction ranking.
 */
public class CloudDoctorRankRes {
    private String doctorName;
    private int deductNum;
    private double deductAmt;
    private double percamt;

    public String getDoctorName() {
        return doctorName;
    }

    public int getDeductNum() {
        return deductNum;
    }

    public double getDeductAmt() {
        return deductAmt;
    }

    public double getPercamt() {
        return percamt;
    }
}
