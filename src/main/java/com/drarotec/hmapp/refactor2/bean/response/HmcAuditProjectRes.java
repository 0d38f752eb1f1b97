package com.drarotec.hmapp.refactor2.bean.response;

public class HmcAuditProjectRes {
    /**
     * ---------------------退费传给后台的参数-----------------------------------
     * refundNum :1
     * refundCoupAmt :
     * refundCpyId :
     * pduName :集团次卡项目
     * advEmpName:
     * refundRemark: 退费原因
     * refundType :2
     * refundAmt :
     * ---------------------要展示的字段-----------------------------------
     * currentDate :
     * advEmpName :顾问:
     * deptName :总经办
     * pduName :集团次卡项目
     * ---------------------导入要展示的字段-----------------------------------
     * currentDate :
     * advEmpName :顾问:
     * deptName :总经办
     * pduName :集团次卡项目
     */

    public double refundNum;
    /**
     * The amounts and refundNum are primitive doubles, so an unset value reads as 0.0 and cannot
     * be told from a real zero. refundType stays a String ("2" in the sample).
     */
    public double refundCoupAmt;
    public String refundCpyId;
    public String pduName;
    public String advEmpName;
    public String refundRemark;
    public String refundType;
    public double refundAmt;

    public String currentDate;
    public String deptName;

}
