/*
 * Holds a JSON response envelope with a message, a state, and a DataBean holding counts and an end
 * date, all filled by Gson. Unlike NewZiXunRecordBean, state and the DataBean counts are primitive
 * ints, so an absent key reads as 0 rather than null and cannot be told apart from a sent 0.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

public class OperatePointData {

    private DataBean data;
    @SerializedName("Message")
    private String message;
    /**
     * This is an int, so a response without "State" leaves it at 0, and getState() never returns
     * null.
     */
    @SerializedName("State")
    private int state;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static class DataBean {

        /**
         * endDate is plain text and must be parsed before any date comparison.
         */
        private String endDate;
        /**
         * Nothing here relates operate to operateInUse or query to queryInUse. Any remainder has
         * to be computed by the caller; for example, operate 10 and operateInUse 3 give 7.
         */
        private int num;
        private int operate;
        private int operateInUse;
        private int query;
        private int queryInUse;

        public String getEndDate() {
            return endDate;
        }

        public int getNum() {
            return num;
        }

        public int getOperate() {
            return operate;
        }

        public int getOperateInUse() {
            return operateInUse;
        }

        public int getQuery() {
            return query;
        }

        public int getQueryInUse() {
            return queryInUse;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setOperate(int operate) {
            this.operate = operate;
        }

        public void setOperateInUse(int operateInUse) {
            this.operateInUse = operateInUse;
        }

        public void setQuery(int query) {
            this.query = query;
        }

        public void setQueryInUse(int queryInUse) {
            this.queryInUse = queryInUse;
        }
    }
}
