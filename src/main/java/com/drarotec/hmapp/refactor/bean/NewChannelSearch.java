/*
 * Gson envelope whose data is a list of text/value column entries. Each entry also carries a
 * boolean isSelect, which can be read and set through isSelect() and setSelect().
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewChannelSearch {

    @SerializedName("Message")
    private String message;
    @SerializedName("State")
    private int state;
    /**
     * Unannotated, so it is mapped from the key "data". It is null if that key is missing.
     */
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String column_text1;
        private String column_text2;
        private String column_value1;
        private String column_value2;
        /**
         * No annotation, so Gson maps it to the key "isSelect". It stays false when the JSON lacks
         * that key, and it is written out when the bean is serialised back to JSON.
         */
        private boolean isSelect;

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

        /**
         * The getter keeps the field's name while the setter drops the "is" prefix (setSelect),
         * following JavaBean boolean naming. Gson does not use either.
         */
        public boolean isSelect() {
            return isSelect;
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

        /**
         * The parameter name differs from the field, so no this. qualifier is needed.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
