/*
 * Plain serializable record of four public values whose JSON keys are pinned by @SerializedName,
 * so renaming a Java field keeps the Gson key; ctp_commission reads 0.0 when absent.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HmcBillEmpRes implements Serializable {

    @SerializedName(value = "emp_code")
    public String emp_code;
    @SerializedName(value = "emp_name")
    public String emp_name;
    @SerializedName(value = "ctp_commission")
    public double ctp_commission;
    @SerializedName(value = "H_Id")
    public String H_Id;

}
