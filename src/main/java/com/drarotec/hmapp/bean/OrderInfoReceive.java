/*
 * Flat public fields for a ctfCode, times, orderDate, employee and tool codes and names, plus an
 * isTool flag defaulting to false.
 */
package com.drarotec.hmapp.bean;

public class OrderInfoReceive {

    public boolean isTool;
    public String ctfCode;
    public String startTime;
    public String endTime;
    public String orderDate;
    public String empId;
    public String empName;
    public String toolCode;
    public String toolName;
}
