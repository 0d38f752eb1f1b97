/*
 * Maps a paged list response using public fields and no accessors. State and Message sit beside
 * data, whose DataBean holds the paging numbers and a Rows list of RowsBean records. Nothing
 * renames the fields, so the JSON keys must match the field names exactly, capital letters
 * included.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class CompanyListBean {

    public Integer State;
    public String Message;
    public DataBean data;

    public static class DataBean {

        /**
         * CostTime is a String here, whereas CustomerListBean declares costTime as Object, so a
         * JSON object under this key fits that class but not this one.
         */
        public String CostTime;
        /**
         * Page, Records and Total are boxed, so each of them is null when the response omits it.
         */
        public Integer Page;
        public Integer Records;
        public Object StaticData;
        public List<RowsBean> Rows;
        public Integer Total;

        public static class RowsBean {

            /**
             * Members typed Object receive whatever generic value the JSON holds, such as a
             * string, a number as Double, a map or a list, so their type is only known at run
             * time.
             */
            public Object chl_manager;
            public String chn_type_id;
            public String OrganizeId;
            public Object LastModifyUserName;
            public Object chn_eare;
            public Object chn_cityId;
            public Object chn_chpst;
            public Object chn_eareName;
            public Object chn_info;
            public String chl_type;
            public Object chn_remark;
            public Object chl_consult;
            public Object chn_login;
            public String CreateUserName;
            /**
             * Boolean rather than boolean, so an absent EnabledMark stays null instead of becoming
             * false.
             */
            public Boolean EnabledMark;
            public Object chl_accperson;
            public Object DeleteUserId;
            public Object chl_bankcode;
            public Object DeleteUserName;
            public String ear_id;
            public Object chl_bankremark;
            public Object chn_mobile;
            public String chl_addtime;
            public String chn_code;
            public String chl_signtime;
            public Object chl_accmobile;
            public Object chl_containmry;
            public Object chl_containmrycode;
            public Object chn_provinceId;
            public String chn_name;
            /**
             * A primitive boolean that starts false; because it is a public field, it can be
             * flipped in place on a row already held in a list.
             */
            public boolean isSelect;
            public String chn_wubi;
            public Object chn_mbetype;
            public Object chl_develpolicy;
            public String chl_doingstatus;
            public Object chn_countyId;
            public Object chn_manager;
            public Object chl_info;
            public Object chl_consult_m;
            public Object chn_tel;
            public Object DeleteTime;
            public Object chl_intrmry;
            public String chn_emp_id;
            public Object chl_coopepro;
            public Object chl_deadtime;
            public Object chn_addr;
            public String Id;
            public Object AllowDelete;
            public Object AllowEdit;
            public Object chl_chlcode;
            public String CreateUserId;
            public Object LastModifyTime;
            public Object chn_emp_tmp;
            public Object chn_pass;
            public String chn_pyid;
            public String CreateTime;
            public Object DeleteMark;
            public String chn_status;
            public Object chn_ifmodify;
            public Integer chl_intrfee01;
            public Object chl_logo;
            public Integer chl_intrfee02;
            public Object LastModifyUserId;
            public Object chl_incharge;
            public String chn_type;
            public String chn_emp;
        }
    }
}
