/*
 * Holds a list of DataBean records beside an ErrorBean. All fields are public, with no accessors
 * or logic, and most DataBean fields are typed Object.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class BirthMsg {
    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {
        public int code;
        public String message;
    }

    /**
     * Only nine fields are String: ctm_code, ctm_name, mty_name, mty_level, ctm_sex, ctm_age,
     * ctm_callrvdate, ctm_date and encryAtt. The rest are Object, so reading one needs an
     * instanceof check before a cast, and a wrong cast throws ClassCastException.
     */
    public static class DataBean {

        public String ctm_code;
        public String ctm_name;
        public String mty_name;
        public String mty_level;
        /**
         * Declared Object, so nothing turns its value into a date; callers must check its runtime
         * type before treating it as one.
         */
        public Object ctm_birthday;
        public Object ctm_crndate;
        public Object ctm_cardtype;
        public Object ctm_cardno;
        public Object ctm_zip;
        public Object ctm_addr;
        public String ctm_sex;
        public Object ctm_id;
        public Object ctm_status;
        /**
         * Held as a String, so comparing ages needs parsing first, because string ordering puts
         * "9" after "10".
         */
        public String ctm_age;
        public Object ctm_remark;
        public Object ctm_explore;
        public Object ctf_cfdpt;
        public Object ctm_tel;
        public Object ctm_mobile;
        public Object ctm_empcode1;
        public String ctm_callrvdate;
        public Object ear_code;
        public Object ctm_id_code;
        public Object ear_id;
        public Object ctm_wxid;
        public Object ctm_path;
        public Object ctm_ifmove;
        public Object ctm_salamt;
        public Object ctm_source4;
        public Object ctm_company;
        public Object ctm_member;
        public Object ctf_jd_emp;
        public Object ctf_status;
        public Object ctm_wktype;
        public Object ctm_explore2;
        public String ctm_date;
        public Object ept_code;
        public Object ctm_addamt;
        public Object ctm_psumamt;
        public Object ctm_type;
        public Object ctm_stoamt;
        public Object ctm_empcode2;
        public Object ctm_dangid;
        public Object ctm_ifrevmail;
        public Object ctm_givtype;
        public Object ctm_empcode3;
        public Object ctm_pduamt;
        public Object ctm_disaccount;
        public Object pdt_name;
        public Object ctm_cmaddr;
        public Object ctm_coupamt;
        public Object ctm_discamt;
        public Object ctm_mpdate;
        public Object ept_name;
        public Object ctm_explore3;
        public String encryAtt;
        public Object dpt_code;
        public Object ctm_dismamt;
        public Object dpt_name;
        /**
         * Like ctm_birthday this is Object; the class keeps both separately, and nothing here
         * derives one from the other.
         */
        public Object ctm_birthtmp;
        public Object pdt_dept;
        public Object ctm_email;
        public Object ctm_mbetype;
        public Object ctm_jzaddr;
        public Object chn_code;
        public Object ctm_source;
        public Object ctm_source6;
        public Object ctm_photo;
        public Object ctm_pass;
        public Object ctm_source7;
        public Object ctm_ifbirth;
        public Object ctm_source3;
        public Object ctm_update;
        public Object ctm_source8;
        public Object ctm_source5;
        public Object ctm_source2;
        public Object ctm_source9;
        public Object ctm_time;
    }
}
