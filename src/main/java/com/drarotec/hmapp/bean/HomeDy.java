/*
 * Holds a top-level Integer code and String message plus one Data object of six String values.
 * Data is declared before the outer fields, which makes no difference at run time. The accessors
 * only store and return values, so fields stay null until set.
 */
package com.drarotec.hmapp.bean;

public class HomeDy {

    /**
     * All six values are Strings, and no sum or check links them: allCusNum, for example, is not
     * computed here from newCusNum and oldCusNum, so a mismatch between them passes through
     * unchanged.
     */
    public static class Data {
        private String allCusNum;
        private String newCusNum;
        private String newCusTradingNum;
        private String oldCusNum;
        private String oldCusTradingNum;
        private String tradingNum;

        public void setAllCusNum(String allCusNum) {
            this.allCusNum = allCusNum;
        }

        public void setNewCusNum(String newCusNum) {
            this.newCusNum = newCusNum;
        }

        public void setNewCusTradingNum(String newCusTradingNum) {
            this.newCusTradingNum = newCusTradingNum;
        }

        public void setOldCusNum(String oldCusNum) {
            this.oldCusNum = oldCusNum;
        }

        public void setOldCusTradingNum(String oldCusTradingNum) {
            this.oldCusTradingNum = oldCusTradingNum;
        }

        public void setTradingNum(String tradingNum) {
            this.tradingNum = tradingNum;
        }

        public String getAllCusNum() {
            return allCusNum;
        }

        public String getNewCusNum() {
            return newCusNum;
        }

        public String getNewCusTradingNum() {
            return newCusTradingNum;
        }

        public String getOldCusNum() {
            return oldCusNum;
        }

        public String getOldCusTradingNum() {
            return oldCusTradingNum;
        }

        public String getTradingNum() {
            return tradingNum;
        }
    }

    private Integer code;
    private Data data;
    private String message;

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
