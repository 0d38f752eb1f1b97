/*
 * Gson envelope whose data is a single DataBean object, not a list, carrying two text/value column
 * pairs.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

public class NewCallResponse {

    private DataBean data;
    @SerializedName("Message")
    private String message;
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

    /**
     * Four strings in two text/value pairs. This has the same shape as NewChannelSearch.DataBean
     * without its isSelect flag, but the two are separate types and are not interchangeable.
     */
    public static class DataBean {

        private String column_text1;
        private String column_text2;
        private String column_value1;
        private String column_value2;

        /**
         * Plain accessors. Gson reads and writes the fields directly and bypasses these.
         */
        public String getColumn_text1() {
            return column_text1;
        }

        public String getColumn_text2() {
            return column_text2;
        }

        public String getColumn_value1() {
            return column_value1;
        }

        public String getColumn_value2() {
            return column_value2;
        }

        public void setColumn_text1(String column_text1) {
            this.column_text1 = column_text1;
        }

        public void setColumn_text2(String column_text2) {
            this.column_text2 = column_text2;
        }

        public void setColumn_value1(String column_value1) {
            this.column_value1 = column_value1;
        }

        public void setColumn_value2(String column_value2) {
            this.column_value2 = column_value2;
        }
    }
}
