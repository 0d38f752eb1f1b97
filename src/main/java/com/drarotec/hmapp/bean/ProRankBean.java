package com.drarotec.hmapp.bean;

/**
 * Both fields are Strings; zctp_account needs parsing before any numeric sort.
 */
public class ProRankBean {
    public String zctp_account;
    public String zpt_name;
}
