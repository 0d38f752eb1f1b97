/*
 * Models a response whose data is a list of records, each bundling text settings with six nested
 * holder objects and three lists of key or menu entries. All fields are public and there is no
 * logic, so any nested part may be null and must be checked before use.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class NewLoginBean {

    public ErrorBean error;
    /**
     * A List even though each entry carries a full set of settings; get(0) on an empty list throws
     * IndexOutOfBoundsException, and on a null list a NullPointerException.
     */
    public List<DataBean> data;

    public static class ErrorBean {
        public int code;
        public String message;
    }

    public static class DataBean {

        public String pass_guid;
        public String pass_operator;
        public String pass_disc;
        public String pass_oprlev;
        public String pass_ifpdudesc;
        public String pass_ifchannel;
        public String pass_iflmtel;
        public String pass_ifsum;
        /**
         * Object-typed among mostly String neighbors, so it needs a runtime type check before
         * being used as text.
         */
        public Object pass_name;
        public Object pass_optdpt;
        public String ctmInfoEdit;
        public String account;
        public String customer;
        public String passWord;
        public String pass_operator_level;
        public String systemType;
        public String urlPath;
        public String uploadUrl;
        public String empToken;
        /**
         * Shares its name with AppVerInfoBean.ahv_onlysign; they are separate fields and nothing
         * keeps them equal.
         */
        public String ahv_onlysign;
        /**
         * String here, while ZsbEmployeeBean.ear_id is Object, so the two values need different
         * handling.
         */
        public String ear_id;
        public String channelUrl;
        /**
         * Nested holders stay null when the source has no matching value; each must be checked
         * before its fields are read.
         */
        public AppCallSet appCallSet;
        public AuthorizeCode authorizeCode;
        public ZsbEmployeeBean zsbEmployee;
        public ZsbEareBean zsbEare;
        public ApsPositionBean apsPosition;
        public String appYzInstall;
        public String zxksifpay;
        public String iffucczy;
        public String iftynetpay;
        public String newOrderReview;

        public String appFzRight;
        public AppVerInfoBean appVerInfo;

        /**
         * Lists are null, not empty, when never set, so iterating them needs a null check first.
         */
        public List<ApsKeysBean> apsKeys;
        public List<ZsbDmenurightsBean> zsbDmenurights;
        public List<KbChildModulesBean> kbChildModules;

        public static class AuthorizeCode {
            public Object azc_azcode;
            public Object asz_opter;
            public String azc_pstatus;
            public Object azc_status;
            public Object azc_code;
            public String encryAtt;
            public String azc_ifwnet;
            public Object azc_devsign;
            public Object azc_intime;
            public Object azc_instate;
            public Object azc_regdate;
            public Object azc_devname;
        }

        public static class ZsbEmployeeBean {
            public Object emp_code;
            public String emp_name;
            public Object ear_id;
        }

        public static class ZsbEareBean {
            public String ear_code;
            public String ear_name;
        }

        public static class ApsPositionBean {
            public Object pst_code;
            public String pst_name;
        }

        public static class AppVerInfoBean {
            public Object ios_version;
            public Object back_detailver;
            public String back_version;
            public Object ahv_isupd;
            public String updinfo;
            public String upd_data;
            public String ahv_onlysign;
            /**
             * Boxed Integer, so an absent value stays null and comparing it to an int by unboxing
             * throws NullPointerException.
             */
            public Integer android_version;
            /**
             * Also boxed, with the same null risk as android_version.
             */
            public Integer force;
            public String updurl;
        }

        public static class AppCallSet {
            public String appCallKind;
            public String appCallTenantId;
            public String aszSipaccount;
            public String aszMobaccount;
            public String aszMobpsw;
            public String appCallSocket;
            public String appBeforehandCall;
            public String appCallIsInstall;
            public String appCallIp;
        }

        public static class ApsKeysBean {
            public String key_pass;
            public String key_code;
            /**
             * Object-typed while the other two key fields are String.
             */
            public Object key_sysvalu;
        }

        public static class ZsbDmenurightsBean {
            /**
             * Same five names as KbChildModulesBean, but menu_level and menu_status are String
             * here and Object there, so the two types cannot be handled as one.
             */
            public String menu_code;
            public String menu_level;
            public String menu_status;
            public Object menu_order;
            public Object menu_qurl;
        }

        public static class KbChildModulesBean {
            public String menu_code;
            public Object menu_level;
            public Object menu_status;
            public Object menu_order;
            public Object menu_qurl;
        }
    }
}
