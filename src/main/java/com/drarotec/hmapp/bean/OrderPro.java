/*
 * Flat holder of six public String fields with no behaviour; each stays null until assigned.
 */
package com.drarotec.hmapp.bean;

public class OrderPro {

    public String ctp_maktype;
    public String ctp_account;
    public String reservation_num;
    public String zpt_name;
    public String ctf_remark;
    public String ctf_empcode1;
}
