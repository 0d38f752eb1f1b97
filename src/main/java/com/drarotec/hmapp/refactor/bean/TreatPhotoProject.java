/*
 * Models a Gson-read response whose data list holds DataBean rows of two text/value column pairs
 * and a selection flag.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 描述:疗程病例 照片信息, 项目
 */
public class TreatPhotoProject {

    /**
     * Primitive int, so a missing "State" key reads as 0.
     */
    @SerializedName("State")
    private int state;
    @SerializedName("Message")
    private String message;
    private List<DataBean> data;

    /**
     * The accessors are grouped getters first, then setters, and each only reads or writes one
     * field.
     */
    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static class DataBean {
        private String column_text1;
        private String column_text2;
        private String column_value1;
        private String column_value2;
        /**
         * Carries no annotation, so Gson looks for a key named "isSelect"; with none present it
         * stays false until setSelect is called.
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
         * Bean-style accessors named isSelect and setSelect, so a tool using property names sees
         * "select" while Gson uses the field name "isSelect".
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

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
