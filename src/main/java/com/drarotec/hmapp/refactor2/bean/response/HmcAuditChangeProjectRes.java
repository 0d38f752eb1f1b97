package com.drarotec.hmapp.refactor2.bean.response;

/**
 * describe: 变更项目参数
 */
public class HmcAuditChangeProjectRes {
  /**
   * inCoupAmt :
   * pduName :社保二次预算费项
   * inStoAmt :
   * advEmpName :
   * refundPduNum :2
   * accountName :
   * deptName :
   * refundPduSubNum :1
   */

  public String inCoupAmt;
  public String pduName;
  public String inStoAmt;
  public String advEmpName;
  /**
   * Counts arrive as Strings ("2" here and "1" for refundPduSubNum in the sample). Parse them
   * before comparing.
   */
  public String refundPduNum;
  public String accountName;
  public String deptName;
  public String refundPduSubNum;
}
