/*
 * Public fields read and written directly, with no accessors or checks. The refund amount and date
 * are text, and callbackAuditions and wkdayEntities are untyped Object. The nested EmployeeBean is
 * not used by any field of this class.
 */
package com.drarotec.hmapp.refactor2.bean.response;

/**
 * 退款定金时需要的参数
 */
public class HmcAuditDepositRes {
  public String ctmcallEmpId;
  public String cpy_pageid;
  public String deptH_Id;
  public String cpy_id;
  public String deptName;
  public String ctmH_Id;
  public String refundTypeName;
  public String ctmcallEmpName;
  public String refundAccountId;
  public String refundRemark;
  public String refundTypeId;
  public String organizeId;
  public String refundAmt;
  public String refundDate;
  public Object callbackAuditions;
  public String opt_id;
  public String opt_code;
  public Object wkdayEntities;

  public static class EmployeeBean {
    public String ctp_commission;
    public String emp_name;
    public String H_Id;
    public String emp_code;
  }

}
