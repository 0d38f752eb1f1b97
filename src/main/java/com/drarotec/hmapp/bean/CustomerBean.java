/*
 * Maps a reply whose data is a list of flat rows with snake_case keys, beside an error block. Most
 * row fields are Object, so they take any JSON value and need a type check before use, while a few
 * are String and mty_level is an int.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class CustomerBean {

    public ErrorBean error;
    /**
     * A list, so one reply can carry several rows; null if the reply has no data key.
     */
    public List<DataBean> data;

    /**
     * The int code holds negative values such as -99 from the sample, but it cannot hold null.
     */
    public static class ErrorBean {
        /**
         * code : -99
         * message : 你的权限可能已到期,需要购买后才能使用,已阻止访问
         */

        public int code;
        public String message;
    }

    public static class DataBean {
        public String ctm_id;
        public String ctm_empcode1;
        public Object ctm_empcode2;
        public Object ctm_empcode3;
        public Object pdt_name;
        public Object pdt_dept;
        public Object ctf_ptype;
        public Object ctf_cfdpt;
        public String ctf_status;
        public String ctm_name;
        public Object ctm_sex;
        public String ctm_age;
        public Object ctm_source;
        public Object ctm_ifbirth;
        public Object ctm_givtype;
        public Object ctm_source2;
        public Object ctm_source3;
        public Object ctm_source4;
        public Object ctm_explore;
        public Object ctm_explore2;
        public Object ctm_explore3;
        public Object ctm_mobile;
        public Object ctm_tel;
        public Object ctm_email;
        public Object ctm_addr;
        public Object ctm_birthday;
        public Object ctm_birthtmp;
        public Object ctm_ifmove;
        public Object ctm_remark;
        public Object ctm_type;
        public String ctm_mbetype;
        public Object ctm_wxid;
        public String mty_name;
        /**
         * The only int in the row: a missing mty_level reads as 0, which cannot be told apart from
         * a real 0.
         */
        public int mty_level;
        public Object ctm_member;
        public Object ctm_coupamt;
        public Object ctm_pduamt;
        public Object ctm_stoamt;
        public Object ctm_salamt;
        public Object ctm_psumamt;
        public Object ctm_addamt;
        public Object ctm_pass;
        public Object ctm_wktype;
        public Object ctm_source5;
        public Object ctm_source6;
        public Object ctm_callrvdate;
        public Object ctm_company;
        public String ctm_cardtype;
        public Object ctm_cardno;
        public Object ctm_zip;
        public Object ctm_dangid;
        public Object ctm_time;
        public Object ctm_id_code;
        public String ctm_status;
        public Object ctm_path;
        public Object ear_code;
        public Object ear_id;
        public Object ept_code;
        public Object ept_name;
        public String ctm_crndate;
        public String ctm_date;
        public Object ctm_update;
        public Object ctm_discamt;
        public Object ctm_disaccount;
        public Object ctm_source7;
        public Object ctm_explore5;
        public Object ctm_source8;
        public Object ctm_source9;
        public Object ctm_dismamt;
        public Object ctm_jzaddr;
        public Object ctm_cmaddr;
        /**
         * ctm_code and ctm_id are separate String fields, and nothing here relates one to the
         * other.
         */
        public String ctm_code;
        public Object ctm_ifrevmail;
        public Object ctm_mpdate;
        public Object dpt_name;
        public Object dpt_code;
        public Object chn_code;
        /**
         * Kept as opaque text; nothing in this class reads it or interprets it.
         */
        public String encryAtt;
    }
}
