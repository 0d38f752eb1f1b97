/*
 * Plain holder of four public string fields for one selectable employee, with no methods.
 */
package com.drarotec.hmapp.refactor2.bean.param;

/**
 * 根据项目配置选择的一般员工，不包括排序
 * 都有的字段： 员工编号、员工名称 、床位费和治疗费提成
 */
public class HmcSelectEmpParam {
    public String H_Id;
    public String ctp_commission;
    public String emp_code;
    public String emp_name;
}
