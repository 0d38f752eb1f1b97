/*
 * Message/State envelope for a list of DataBean entries, filled by public field name.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewConsultBean {

    public String Message;
    public int State;
    public List<DataBean> data;

    public static class DataBean {

        public String empId;
        public String empName;
        public String empSex;
        public String emp_wkstatus;
        public String empPositionId;
        public String pst_name;
        public String dptId;
        /**
         * The only numeric field in an entry. It reads 0.0 when absent.
         */
        public double percent;
        public String empPositionName;
        public String dptName;
        public String organizId;
        /**
         * A boolean that reads false when the JSON lacks it.
         */
        public boolean checked;
        public String empCode;
        public String organizeName;
        /**
         * The mixed-case name is the JSON key exactly as spelled.
         */
        public String H_id;
    }
}
