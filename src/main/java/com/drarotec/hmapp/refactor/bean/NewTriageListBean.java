/*
 * Holds a triage list response: a status and message, a set of summary counts, and rows that each
 * carry one record's staff, customer, time and AI call fields, all as public fields with no logic.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewTriageListBean {

    public DataBean data;
    public int State;
    public String Message;

    public static class DataBean {

        /**
         * Counts arrive as Strings, not numbers, so code doing arithmetic must parse them, e.g.
         * Integer.parseInt("12") gives 12, and must handle null when a count is unset.
         */
        public String totalNum;
        public String fstNum;
        public String thrNum;
        public String fidNum;
        public String chkNum;
        public String othNum;
        public List<RowsBean> rows;

        public static class RowsBean {

            public String ctf_id;
            public String ctf_status;
            public String ctf_status_name;
            public String ctf_state;
            public String ctf_state_name;
            public String ctf_in_time;
            public String ctf_date;
            public String ctf_empcode;
            public String ctf_empcode_id;
            public String ctf_empcode_name;
            /**
             * Typed Object, unlike the neighbouring String fields, so it may hold any value type
             * and needs a type check before a cast.
             */
            public Object ctf_empcode2_id;
            public String ctf_empcode2_name;
            public String ctf_SpecifyDoctor_Id;
            public String ctf_SpecifyDoctor_name;
            public String ctf_ctmcode;
            public String ctf_ctmcode_id;
            public String ctf_ctm_name;
            public String ctm_sex;
            public String ctm_age;
            public String ctf_ptype_id;
            public String ctf_ptype_name;
            public String ctf_visitdoctor_id;
            public String ctf_visitdoctor_name;
            public Object ctf_seeDoctor_id;
            public String ctf_seeDoctor_name;
            public String ctf_jd_emp_name;
            public String receptionStatus;
            public String ctf_key;
            public String organizeId;
            public String organizeName;
            public String S_HeadImage;
            public String ctf_empcode3;
            public String ctf_empcode3_id;
            public String ctf_empcode3_name;
            public String aiCtmcallinfoOperatorId;
            public String aiCtmcallinfoStatus;
            public String aiCtmcallinfoStatusName;
            public String ctf_intime_date;
            public String ctf_intime_time;
            /**
             * Primitive booleans default to false when never assigned, so a missing value reads
             * the same as an explicit false.
             */
            public boolean isAiCtmcallinfo;
            public boolean isShowAiCtmcallinfoV2Btn;
            /**
             * Holds a list alongside the scalar fields; it stays null unless assigned, so iterate
             * only after a null check.
             */
            public List<BaseLevelBean> baseLevelBeans;
            public boolean sign;
            public String aiRecordingFileUrl;
            public String aiRecordingFileRelativeUrl;
        }
    }
}
