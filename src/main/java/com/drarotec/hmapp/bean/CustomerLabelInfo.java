/*
 * Maps a label reply: a top-level Integer code and message, and a list of label entries whose id,
 * name, type, value and selection flags are all strings, plus a nested list of option entries.
 * Option entries repeat most of the parent's string fields, hold their list key as plain text
 * instead of a nested list, and add a boolean state, so the structure is at most two levels deep.
 */
package com.drarotec.hmapp.bean;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Unlike the other reply classes here, code and message sit at the top level and there is no error
 * object; the sample has code 10000 with message success.
 */
public class CustomerLabelInfo {

    
    /**
     * code : 10000
     * data : [{"currentSelectLabValid":"01","earId":"4lfz0qg","ifSelected":"0","labId":"005","labName":"标签2","labType":"1","labVal":"1","labValid":"0","list":null,"originSelectedLabValid":null},{"currentSelectLabValid":"01","earId":"4lfz0qg","ifSelected":"0","labId":"006","labName":"标签3","labType":"1","labVal":null,"labValid":"0","list":null,"originSelectedLabValid":null},{"currentSelectLabValid":"01","earId":"4lfz0qg","ifSelected":"1","labId":"009","labName":"明星用顾客111","labType":"3","labVal":null,"labValid":"1","list":{},"originSelectedLabValid":"01"},{"currentSelectLabValid":"01","earId":"4lfz0qg","ifSelected":"1","labId":"012","labName":"SPA顾客","labType":"3","labVal":null,"labValid":"1","list":{},"originSelectedLabValid":"02"},{"currentSelectLabValid":"01","earId":"4lfz0qg","ifSelected":"1","labId":"014","labName":"标签2","labType":"3","labVal":null,"labValid":"1","list":{},"originSelectedLabValid":"01"},{"currentSelectLabValid":null,"earId":null,"ifSelected":null,"labId":"016","labName":"回访条目 9999999","labType":"9999","labVal":null,"labValid":null,"list":{},"originSelectedLabValid":null}]
     * message : success
     */

    private Integer code;
    private String message;
    /**
     * Null when the reply omits data. Entries are independent and may repeat a name, as the sample
     * uses one labName under two labIds.
     */
    private List<Data> data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Every field is a String, including flags such as ifSelected ("0" or "1" in the sample) and
     * labValid, so test them with equals on the text, not as booleans.
     */
    public static class Data {
        /**
         * currentSelectLabValid : 01
         * earId : 4lfz0qg
         * ifSelected : 0
         * labId : 005
         * labName : 标签2
         * labType : 1
         * labVal : 1
         * labValid : 0
         * list : null
         * originSelectedLabValid : null
         */
        private String currentSelectLabValid;
        /**
         * The last sample entry has earId, ifSelected and labValid all null, so each of them may
         * be null and needs a check.
         */
        private String earId;
        private String ifSelected;
        private String labId;
        private String labName;
        /**
         * Text such as "1", "3" or "9999" in the sample; compare it as a string.
         */
        private String labType;
        /**
         * Null in most sample entries and "1" in one, so an absent value is normal.
         */
        private String labVal;
        private String labValid;
        /**
         * Pins the JSON key to "list", so renaming the field does not change which key is read.
         * A label without options carries an empty object ({}) there, read as null.
         */
        @SerializedName("list")
        @JsonAdapter(ListOrEmptyObject.class)
        private List<ListBean> list;
        /**
         * Null in some sample entries and "01" or "02" in others, and not derived from
         * currentSelectLabValid; the two are stored separately.
         */
        private String originSelectedLabValid;

        public String getCurrentSelectLabValid() {
            return currentSelectLabValid;
        }

        public void setCurrentSelectLabValid(String currentSelectLabValid) {
            this.currentSelectLabValid = currentSelectLabValid;
        }

        public String getEarId() {
            return earId;
        }

        public void setEarId(String earId) {
            this.earId = earId;
        }

        public String getIfSelected() {
            return ifSelected;
        }

        public void setIfSelected(String ifSelected) {
            this.ifSelected = ifSelected;
        }

        public String getLabId() {
            return labId;
        }

        public void setLabId(String labId) {
            this.labId = labId;
        }

        public String getLabName() {
            return labName;
        }

        public void setLabName(String labName) {
            this.labName = labName;
        }

        public String getLabType() {
            return labType;
        }

        public void setLabType(String labType) {
            this.labType = labType;
        }

        public String getLabVal() {
            return labVal;
        }

        public void setLabVal(String labVal) {
            this.labVal = labVal;
        }

        public String getLabValid() {
            return labValid;
        }

        public void setLabValid(String labValid) {
            this.labValid = labValid;
        }

        /**
         * Check for null before iterating; the returned list is the stored one, so changes made
         * through it alter this entry.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the caller's list as is; passing null makes getList return null.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getOriginSelectedLabValid() {
            return originSelectedLabValid;
        }

        public void setOriginSelectedLabValid(String originSelectedLabValid) {
            this.originSelectedLabValid = originSelectedLabValid;
        }

        /**
         * Option entries under a label; they carry the same string fields as the parent but no
         * nested list of their own.
         */
        public static class ListBean {
            /**
             * earId : 4lfz0qg
             * ifSelected : 1
             * labId : 008
             * labName : 选择000
             * labType : 6
             * labVal : 01
             * labValid : 1
             * list : lb
             * state : false
             */

            private String earId;
            private String ifSelected;
            private String labId;
            private String labName;
            private String labType;
            private String labVal;
            private String labValid;
            /**
             * Plain text here (sample value "lb"), not a list, so the same key means different
             * types at the two levels.
             */
            private String list;
            /**
             * Not present in the parent class; a primitive boolean, so it is false whenever the
             * reply leaves it out.
             */
            private boolean state;

            public String getEarId() {
                return earId;
            }

            public void setEarId(String earId) {
                this.earId = earId;
            }

            public String getIfSelected() {
                return ifSelected;
            }

            public void setIfSelected(String ifSelected) {
                this.ifSelected = ifSelected;
            }

            public String getLabId() {
                return labId;
            }

            public void setLabId(String labId) {
                this.labId = labId;
            }

            public String getLabName() {
                return labName;
            }

            public void setLabName(String labName) {
                this.labName = labName;
            }

            public String getLabType() {
                return labType;
            }

            public void setLabType(String labType) {
                this.labType = labType;
            }

            public String getLabVal() {
                return labVal;
            }

            public void setLabVal(String labVal) {
                this.labVal = labVal;
            }

            public String getLabValid() {
                return labValid;
            }

            public void setLabValid(String labValid) {
                this.labValid = labValid;
            }

            public String getList() {
                return list;
            }

            public void setList(String list) {
                this.list = list;
            }

            /**
             * Named getState rather than isState; it returns the primitive, so it never returns
             * null.
             */
            public boolean getState() {
                return state;
            }

            public void setState(boolean state) {
                this.state = state;
            }
        }
    }

}
