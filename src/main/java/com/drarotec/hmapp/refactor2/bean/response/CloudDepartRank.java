package com.drarotec.hmapp.refactor2.bean.response;

/**
 * One department row of the sales ranking.
 */
public class CloudDepartRank {
    private String departmentName;
    private double saleAmt;
    private double receiveAmt;

    public String getDepartmentName() {
        return departmentName;
    }

    public double getSaleAmt() {
        return saleAmt;
    }

    public double getReceiveAmt() {
        return receiveAmt;
    }
}
