/*
 * Two public boolean flags with no accessors, both false until assigned directly.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcRoleConfigBean {
    //新增分诊
    public boolean isOpenAddTriage;
    //编辑预约单详情
    public boolean isEditAppointmentDetail;
}
