/*
 * Pairs two public strings, zpt_name and zctp_account.
 */
package com.drarotec.hmapp.bean;

public class ProRankBean {
    public String zctp_account;
    public String zpt_name;

    public ProRankBean() {
    }

    /**
     * Takes zpt_name first, the reverse of the field order, and both are strings, so swapped
     * arguments compile without error.
     */
    public ProRankBean(String zpt_name, String zctp_account) {
        this.zpt_name = zpt_name;
        this.zctp_account = zctp_account;
    }
}
