/*
 * One row of public String fields; numeric-looking ones such as money and num must be parsed
 * before arithmetic.
 */
package com.drarotec.hmapp.bean;

public class BangItem {
    public String rowid;
    public String name;
    public String age;
    public String money;
    public String code;
    public String num;
    public String empPerc; //业绩提成
    public String cpyTolpay; //提成缴纳
    public String sex;
}
