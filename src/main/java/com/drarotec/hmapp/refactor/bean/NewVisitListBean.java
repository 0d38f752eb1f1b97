/*
 * Holds a paged list response: page counts, an untyped static block and rows of record fields, all
 * as public fields with no logic.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewVisitListBean {

    public DataBean data;
    public int State;
    public String Message;

    public static class DataBean {

        /**
         * costTime and staticData are typed Object, so they accept any value and need a type check
         * before a cast.
         */
        public Object costTime;
        public int currentPage;
        public int records;
        public int totalPage;
        public Object staticData;
        public List<RowsBean> rows;

        public static class RowsBean {

            public String h_OrganizeId;
            public String h_OrganizeName;
            public String h_DepartmentId;
            public String departmentName;
            public String rvi_cfmemp_id;
            public String rvi_cfmemp_name;
            public String ctm_code_id;
            public String ctm_age;
            public String ctm_sex;
            public String ctm_code;
            public String ctm_name;
            public String rvi_status;
            public String rvi_status_name;
            /**
             * rvi_opter2_id is an Object while rvi_opter2_name is a String, so the two may carry
             * different types.
             */
            public Object rvi_opter2_id;
            public String rvi_opter2_name;
            public String rvi_date;
            public String S_HeadImage;
            public String rvi_type;
            public String rvi_type_name;
            public String rvi_execute;
            public String rvi_next;
            public String rvi_id;
            public String rvi_info;
            public String rvi_emp_id;
            public String rvi_emp_name;
            public String rvi_cfminfo;
            public String rvi_faltype;
            public String rvi_faltype_name;
            /**
             * finish_state is a String, so compare with equals, e.g. "01".equals(finish_state),
             * which returns false rather than throwing when the field is null.
             */
            public String finish_state;//状态(00历史重复，进不了手机端。01已完成，02未完成)
            public Object rvi_tel;
            public String rvi_tel_decode;
            public String rvi_title;
            public String rvi_time;
            public String ctm_company_name;
            public String rvi_execute_name;
        }
    }
}
