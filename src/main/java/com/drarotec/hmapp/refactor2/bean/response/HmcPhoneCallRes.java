/*
 * Holds a reply made of a message, an Integer state and a Data part with two text columns and two
 * value columns, all stored and returned as given.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcPhoneCallRes {
    private Data data;
    private String message;
    /**
     * An Integer, so state is null when absent, and unboxing it to an int throws
     * NullPointerException.
     */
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
         * Text and value columns pair up only by their numeric suffix; each one is stored
         * independently, and nothing checks that a text has a matching value.
         */
        private String column_text1;
        private String column_text2;
        private String column_value1;
        private String column_value2;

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
