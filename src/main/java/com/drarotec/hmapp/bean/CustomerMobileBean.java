/*
 * Holds a result whose data is a flat list of records rather than a paged wrapper, plus an error
 * part with a code and a message. Only four record fields have a fixed String type: encryAtt,
 * ctm_name, ctm_tel and ctm_mobile. Every other field is Object, so a reader checks each value's
 * runtime type before casting. Nothing here fills or validates the fields.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class CustomerMobileBean {

    /**
     * Null when never set; check for both null and an empty list before indexing.
     */
    public List<DataBean> data;
    public ErrorBean error;

    /**
     * Shares most field names with the CustomerListBean row, but the types differ. Here ctm_sex,
     * ctm_age, ctm_code, ctm_id and mty_level are Object while ctm_tel and ctm_mobile are String,
     * the reverse of that row. Code that moves values between the two types must convert each one.
     */
    public static class DataBean {

        public String encryAtt;
        public Object ctm_dangid;
        public Object ctm_source;
        public String ctm_name;
        public Object ctm_sex;
        public Object ctm_addr;
        public Object ctm_explore;
        public Object ctm_remark;
        public Object ctm_age;
        public Object ctm_stoamt;
        public Object ear_id;
        public Object ctm_cmaddr;
        public Object ctm_addamt;
        public String ctm_tel;
        public Object ctm_pduamt;
        public Object ctm_salamt;
        public Object ctm_member;
        public Object ctm_psumamt;
        public Object ctm_time;
        public String ctm_mobile;
        public Object ctm_update;
        public Object ctm_email;
        public Object ctm_ifbirth;
        public Object ctm_code;
        public Object ctm_wxid;
        public Object ctm_zip;
        public Object ctm_disaccount;
        public Object ctm_mpdate;
        public Object ctm_discamt;
        public Object ctm_company;
        public Object ctm_ifmove;
        public Object ctm_dismamt;
        public Object ctm_jzaddr;
        public Object ctm_explore2;
        public Object ctm_source2;
        public Object ctm_coupamt;
        public Object ctm_explore3;
        public Object ctm_crndate;
        public Object ctm_source3;
        public Object mty_name;
        public Object ctm_ifrevmail;
        public Object ctm_callrvdate;
        public Object ctm_wktype;
        public Object ctm_cardno;
        public Object ctm_cardtype;
        public Object ctm_source4;
        public Object ctm_givtype;
        public Object ctm_explore5;
        public Object ctm_source5;
        public Object ctm_id;
        public Object ctm_source6;
        public Object ctm_birthtmp;
        public Object ctm_source7;
        public Object ctm_empcode3;
        public Object ctm_date;
        public Object ctm_source8;
        public Object ctm_path;
        public Object ctm_source9;
        public Object ctm_id_code;
        public Object ctm_empcode1;
        public Object ctm_empcode2;
        public Object ctm_type;
        public Object ctm_status;
        public Object ctm_mbetype;
        public Object ctm_birthday;
        /**
         * The fields from ctm_pass through pdt_dept have no counterpart in the CustomerListBean
         * row, and all of them are typed Object.
         */
        public Object ctm_pass;
        public Object dpt_code;
        public Object ept_name;
        public Object pdt_name;
        public Object ctf_cfdpt;
        public Object chn_code;
        public Object ctf_ptype;
        public Object ctf_status;
        public Object ept_code;
        public Object dpt_name;
        public Object pdt_dept;
        public Object mty_level;
        public Object ear_code;
        public Object health;

    }

    /**
     * Status part; the int code reads 0 when unset.
     */
    public static class ErrorBean {
        /**
         * code : 0
         * message : 成功！
         */

        public int code;
        public String message;
    }
}
