/*
 * Holds an ErrorBean and a list of DataBean entries; DataBean implements Serializable, so a whole
 * entry can go through Java serialization, and its fields are all Strings apart from the select
 * flag and the double usefulMoney.
 */
package com.drarotec.hmapp.bean;

import java.io.Serializable;
import java.util.List;

public class OrderProject {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {

        public int code;
        public String message;
    }

    public static class DataBean implements Serializable {

        public String remark;
        public String docName;
        public String zpt_name;
        public String docCode;
        public String orderCount;

        public String ctp_fnsdate;
        public String ctp_pay;
        public String ctp_subnum;
        public String ctp_zpt_num;
        public String ctp_maktype;
        public String ctp_account;
        public String ctp_remark;
        public String ctp_zptcode;
        public String ctp_zptid;
        public String url_reservedoc;
        /**
         * A primitive boolean, so every entry starts unselected until a caller sets it.
         */
        public boolean select;
        public double usefulMoney;//可用帐户减去消费
    }

}
