package com.drarotec.hmapp.bean;

/**
 * The day's appointment figures of the home page: total, expected, arrived and absent.
 */
public class HomeYy {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String total;
        private String anticipatedNum;
        private String actualNum;
        private String absentNum;

        public String getTotal() {
            return total;
        }

        public String getAnticipatedNum() {
            return anticipatedNum;
        }

        public String getActualNum() {
            return actualNum;
        }

        public String getAbsentNum() {
            return absentNum;
        }
    }
}
