/*
 * Message/State envelope for a list of customer entries whose fields are all Strings, filled by
 * public field name.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewCustDialogBean {

    public String Message;
    public int State;
    public List<DataBean> data;

    public static class DataBean {

        public String ctm_channel_name;
        public String ctm_name;
        /**
         * ctm_mobile_decode and ctm_mobile are kept as two separate strings. Nothing here converts
         * one into the other.
         */
        public String ctm_mobile_decode;
        public String ctmId;
        public String ctm_mobile;
        public String h_OrganizeId_Name;
        public String ctm_code;
        public String earId;
    }
}
