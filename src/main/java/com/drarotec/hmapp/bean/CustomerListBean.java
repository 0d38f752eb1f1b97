/*
 * Holds one paged list result: a data part with paging counters and a list of row records, and an
 * error part with a numeric code and a message. Each row is a flat set of fields, most of them
 * typed Object, plus one nested consultant record. Nothing here fills, checks or links the values.
 * Callers read the public fields directly, so any reference may be null and any int may be 0 when
 * it was never set.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class CustomerListBean {

    /**
     * Stays null when never set, so test it before reaching for rows or the paging counters.
     */
    public DataBean data;
    public ErrorBean error;

    public static class DataBean {

        /**
         * The paging counters are primitive ints, so an unset counter reads 0, the same as a real
         * zero. Nothing here ties totalPage to total and pageSize.
         */
        public int total;
        public int currentPage;
        public int pageSize;
        public int totalPage;
        /**
         * Typed Object, so whatever value arrives is kept with no fixed type; check it with
         * instanceof before any cast.
         */
        public Object amount;
        public List<RowsBean> rows;

        /**
         * One row. Only the String fields and the int mty_level have fixed types; every Object
         * field needs a runtime type check before use.
         */
        public static class RowsBean {

            public String encryAtt;
            public Object ctm_dangid;
            public Object ctm_source;
            public int mty_level;
            public String ctm_name;
            public String ctm_sex;
            public Object ctm_addr;
            public Object ctm_explore;
            public Object ctm_remark;
            public String ctm_age;
            public Object ctm_stoamt;
            public Object ctm_cmaddr;
            public Object ctm_addamt;
            public Object ctm_tel;
            public Object ctm_pduamt;
            public Object ctm_salamt;
            public Object ctm_member;
            public Object ctm_deposit;
            public Object ctm_psumamt;
            public Object ctm_time;
            public Object ctm_mobile;
            public Object ctm_update;
            public Object ctm_email;
            public Object ctm_ifbirth;
            public String ctm_code;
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
            public String ctm_crndate;
            public Object ctm_source3;
            public String mty_name;
            public Object ctm_ifrevmail;
            public Object ctm_callrvdate;
            public Object ctm_wktype;
            public Object ctm_cardno;
            public String ctm_cardtype;
            public Object ctm_source4;
            public Object ctm_givtype;
            public Object ctm_explore5;
            public Object ctm_source5;
            public String ctm_id;
            public Object ctm_source6;
            public Object ctm_birthtmp;
            public Object ctm_source7;
            public Object ctm_empcode3;
            public String ctm_date;
            public Object ctm_source8;
            public Object ctm_path;
            public Object ctm_source9;
            public Object ctm_id_code;
            public String ctm_empcode1;
            public String ctm_empcode2;
            public Object ctm_type;
            public Object ctm_status;
            public Object ctm_mbetype;
            public Object ctm_birthday;
            public String ear_id;
            public Object health;

            public Object zsbCtmcallinfo;

            /**
             * Only emp_name is typed String; the field stays null when the row carries no
             * consultant.
             */
            public ConsultantBean consultant;

            public static class ConsultantBean {
                public String emp_name;
                public Object emp_code;
                public Object zsbDeparment;
            }
        }
    }

    /**
     * The status part is kept apart from data. code is a primitive int, so an absent code reads 0,
     * the same value the sample shows.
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
