/*
 * Holds one scheduling entry as fourteen strings: the ctf id and status, the organisation id and
 * name, a bm code and name, the order day, start and end times, the employee id and name, the
 * order id, the appointment type and empStaff. Only getters and setters are present, and no field
 * is parsed, checked or derived from another, so callers supply each value in its final form.
 */
package com.drarotec.hmapp.refactor.bean;

public class SchedulerParam {

    /**
     * ctfId : 1346f0c4-1133-46aa-bb8a-68608fa86ac9
     * ctfStatus : 01
     * organizationId : bd084125-4bc0-4557-8fce-2c715649a0e5
     * organizationName :
     * bmName : 修脚
     * bmCode : B00000002
     * orderDate : 2019-08-27
     * startTime : 09:30
     * empId : 239451e7-4c87-4405-a5ac-968603d376f3
     * empName : 测试酒店前台
     * endTime : 13:00
     * orderId : 4ff06652-e50e-4c47-9ce0-b61c1c34be36
     * appointType : 01
     * empStaff : 100011
     */

    private String ctfId;
    /**
     * ctfStatus and appointType are strings so that leading zeros survive: the sample value 01
     * stays two characters, where an int field would turn it into 1.
     */
    private String ctfStatus;
    private String organizationId;
    private String organizationName;
    private String bmName;
    private String bmCode;
    private String orderDate;
    /**
     * startTime and endTime are separate strings with no ordering check, so an end before the
     * start, or an unreadable time, passes through unchanged.
     */
    private String startTime;
    private String empId;
    private String empName;
    private String endTime;
    private String orderId;
    private String appointType;
    /**
     * Kept as a String, so a numeric-looking value keeps its exact digits, including any leading
     * zeros, instead of being parsed.
     */
    private String empStaff;

    public String getCtfId() {
        return ctfId;
    }

    public void setCtfId(String ctfId) {
        this.ctfId = ctfId;
    }

    public String getCtfStatus() {
        return ctfStatus;
    }

    public void setCtfStatus(String ctfStatus) {
        this.ctfStatus = ctfStatus;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getBmName() {
        return bmName;
    }

    public void setBmName(String bmName) {
        this.bmName = bmName;
    }

    public String getBmCode() {
        return bmCode;
    }

    public void setBmCode(String bmCode) {
        this.bmCode = bmCode;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAppointType() {
        return appointType;
    }

    public void setAppointType(String appointType) {
        this.appointType = appointType;
    }

    public String getEmpStaff() {
        return empStaff;
    }

    public void setEmpStaff(String empStaff) {
        this.empStaff = empStaff;
    }
}
