/*
 * Holds one ranked employee row: the employee code, name, sex and age as Strings, and num and
 * rowid as ints, all exposed through plain accessors.
 */
package com.drarotec.hmapp.refactor.bean;

public class NewServiceRank {
    private String rvi_emp;
    private String emp_sex;
    /**
     * num and rowid are primitive ints, so a missing key reads as 0, while emp_age stays a String
     * and needs parsing for any numeric comparison.
     */
    private int num;
    private int rowid;
    private String emp_name;
    private String emp_age;

    public String getEmp_age() {
        return emp_age;
    }

    public void setEmp_age(String emp_age) {
        this.emp_age = emp_age;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getEmp_sex() {
        return emp_sex;
    }

    public void setEmp_sex(String emp_sex) {
        this.emp_sex = emp_sex;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getRowid() {
        return rowid;
    }

    public void setRowid(int rowid) {
        this.rowid = rowid;
    }

    public String getRvi_emp() {
        return rvi_emp;
    }

    public void setRvi_emp(String rvi_emp) {
        this.rvi_emp = rvi_emp;
    }

}
