/*
 * Models a list response: an envelope of a code, a message and data, where data pairs a total
 * count with a list of row records. Each level is a plain mutable bean whose setters store values
 * as given and whose getters return them unchanged, so null means the value was never set. The row
 * type repeats many field names of XcZiXunDetailBean.Data but is a separate class with no link to
 * it, and it adds ctfFuctime.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class ZiXunRecordBean {
    /**
     * This is a boxed Integer and is null when absent, so unboxing it to compare with an int
     * throws NullPointerException.
     */
    private Integer code;
    private Data data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class Data {
        /**
         * total and rows are independent: a total of 57 with a ten-element rows list is a valid
         * state, so total should not be used as the list length, and rows.size() should not be
         * used as the overall count.
         */
        private Integer total;
        /**
         * Null if never set. getRows returns this same list, so changes made through the returned
         * list alter this Data.
         */
        private List<Rows> rows;

        public Integer getTotal() {
            return total;
        }

        public List<Rows> getRows() {
            return rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public void setRows(List<Rows> rows) {
            this.rows = rows;
        }

        public static class Rows {
            private String callType;
            private String callTypeName;
            /**
             * Declared as Object, unlike the String fields around it, so it holds whatever value
             * is assigned. Code that reads it must check the runtime type (for example with
             * instanceof String) before casting, or the cast fails with ClassCastException.
             */
            private Object ctfFuctime;
            private String ctfId;
            private String ctfState;
            private String ctfStateName;
            private String ctfTime;
            private String ctfTypeName;
            private String earId;
            private String emp1Name;
            private String emp2Name;
            private String emp3Name;
            private String remark;

            public String getCallType() {
                return callType;
            }

            public String getCallTypeName() {
                return callTypeName;
            }

            public Object getCtfFuctime() {
                return ctfFuctime;
            }

            public String getCtfId() {
                return ctfId;
            }

            public String getCtfState() {
                return ctfState;
            }

            public String getCtfStateName() {
                return ctfStateName;
            }

            public String getCtfTime() {
                return ctfTime;
            }

            public String getCtfTypeName() {
                return ctfTypeName;
            }

            public String getEarId() {
                return earId;
            }

            public String getEmp1Name() {
                return emp1Name;
            }

            public String getEmp2Name() {
                return emp2Name;
            }

            public String getEmp3Name() {
                return emp3Name;
            }

            public String getRemark() {
                return remark;
            }

            public void setCallType(String callType) {
                this.callType = callType;
            }

            public void setCallTypeName(String callTypeName) {
                this.callTypeName = callTypeName;
            }

            /**
             * Accepts any object, including null, with no type check, and getCtfFuctime later
             * returns that same object with its type unchanged.
             */
            public void setCtfFuctime(Object ctfFuctime) {
                this.ctfFuctime = ctfFuctime;
            }

            public void setCtfId(String ctfId) {
                this.ctfId = ctfId;
            }

            public void setCtfState(String ctfState) {
                this.ctfState = ctfState;
            }

            public void setCtfStateName(String ctfStateName) {
                this.ctfStateName = ctfStateName;
            }

            public void setCtfTime(String ctfTime) {
                this.ctfTime = ctfTime;
            }

            public void setCtfTypeName(String ctfTypeName) {
                this.ctfTypeName = ctfTypeName;
            }

            public void setEarId(String earId) {
                this.earId = earId;
            }

            public void setEmp1Name(String emp1Name) {
                this.emp1Name = emp1Name;
            }

            public void setEmp2Name(String emp2Name) {
                this.emp2Name = emp2Name;
            }

            public void setEmp3Name(String emp3Name) {
                this.emp3Name = emp3Name;
            }

            /**
             * This is the last setter of the row; like the others it stores null as given, and no
             * field is derived from another.
             */
            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
