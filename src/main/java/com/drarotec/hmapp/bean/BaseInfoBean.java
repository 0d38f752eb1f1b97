/*
 * Public String fields only, so even ctm_age and the ctm_sex code are text that must be parsed or
 * compared as strings; unset fields are null.
 */
package com.drarotec.hmapp.bean;

public class BaseInfoBean {
    public String ctf_in_time; //  建档日期
    public String ctm_code; //  顾客编号
    public String ctm_name; //  顾客姓名
    public String ctm_age; //  顾客年龄
    public String ctm_sex; //  性别  1男 2 女
    public String mobile;
    public String ctf_empcode;
    public String ctf_empcode_name;
    public String ctf_empcode_id;
    public String ctf_empcode3;
    public String ctf_empcode3_name;
    public String ctf_id;
    public String organizeId;
    public String key;
    public String primary_key;
}
