/*
 * Holds a JSON response that Gson fills, as its annotations show: an envelope with a message and a
 * state, a Data object with a list of Rows and a total, and one Rows object per record whose
 * fields are all strings. Callers read down the chain: getData(), then getRows(), then each row's
 * getters. Any level can be null when its key is absent, so each step needs a null check. Nothing
 * is computed or validated; each accessor only reads or writes its own field.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewZiXunRecordBean {

    /**
     * data has no annotation, so by default Gson matches it to the lowercase key "data", while the
     * two fields below are renamed to capitalised keys. Key casing therefore differs within one
     * envelope.
     */
    private Data data;
    @SerializedName("Message")
    private String message;
    /**
     * This is Integer rather than int, so a response without "State" leaves it null. Unboxing it
     * in a comparison such as getState() == 1 would then throw NullPointerException.
     */
    @SerializedName("State")
    private Integer state;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getState() {
        return state;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public static class Data {

        /**
         * rows and total are set independently, and nothing here keeps total equal to rows.size().
         * A list of 10 rows may arrive with any total.
         */
        private List<Rows> rows;
        private Integer total;

        public List<Rows> getRows() {
            return rows;
        }

        public Integer getTotal() {
            return total;
        }

        public void setRows(List<Rows> rows) {
            this.rows = rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * Rows keeps every value as a String, including dates and ids, so callers must parse them
         * before comparing or sorting; a plain string sort of dates only works if the text format
         * sorts in order.
         */
        public static class Rows {

            private String ctfFuctime;//回访日期
            private String ctfId;   //回访结果id
            private String earId;
            private String ctfStateName;    //回访状态名
            private String ctfState;    //回访状态
            private String ctfTypeName; //回访分类类型名
            private String callTypeName;    //回访方式名称
            private String callType;    //回访方式
            private String emp1Name;    //回访人员1
            private String emp2Name;    //回访人员2
            private String emp3Name;    //回访人员3
            private String remark;  //回访备注
            private String ctfTime;//销售开单时间
            /**
             * The field name keeps its uppercase casing so that Gson's default naming matches the
             * JSON key "H_Id" without an annotation.
             */
            private String H_Id;    //客户id
            /**
             * The annotation is needed because the field starts with a lowercase h while the key
             * starts with an uppercase H. Gson matches names case-sensitively, so without it the
             * value would stay null.
             */
            @SerializedName("H_OrganizeId")
            private String h_OrganizeId;//分点识别码

            public String getCallType() {
                return callType;
            }

            public String getCallTypeName() {
                return callTypeName;
            }

            public String getCtfFuctime() {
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

            public String getH_Id() {
                return H_Id;
            }

            public String getH_OrganizeId() {
                return h_OrganizeId;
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

            public void setCtfFuctime(String ctfFuctime) {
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
             * The parameter h_Id differs from the field H_Id only by case, so the assignment needs
             * no this qualifier. Renaming the parameter to H_Id would make the line assign the
             * parameter to itself.
             */
            public void setH_Id(String h_Id) {
                H_Id = h_Id;
            }

            public void setH_OrganizeId(String h_OrganizeId) {
                this.h_OrganizeId = h_OrganizeId;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
