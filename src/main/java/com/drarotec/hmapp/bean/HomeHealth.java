/*
 * Holds an Integer code, a String message and a Data object of ten String values; the setters and
 * getters store and return values unchanged and leave each field null until it is set.
 */
package com.drarotec.hmapp.bean;

public class HomeHealth {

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

    /**
     * Every value here, including the goal and index fields, is text that nothing parses or
     * checks, so any numeric use needs the caller to parse it and handle null or non-numeric
     * content.
     */
    public static class Data {
        /**
         * The fst, thr and fid prefixes each come as a Money and a Num field stored separately;
         * nothing keeps the two members of a pair in step.
         */
        private String fidMoney;
        private String fidNum;
        private String fstMoney;
        private String fstNum;
        private String holeMoney;
        private String minimumGoal;
        private String sprintGoal;
        private String thrMoney;
        private String thrNum;
        private String tradingHealthIndex;

        public void setFidMoney(String fidMoney) {
            this.fidMoney = fidMoney;
        }

        public void setFidNum(String fidNum) {
            this.fidNum = fidNum;
        }

        public void setFstMoney(String fstMoney) {
            this.fstMoney = fstMoney;
        }

        public void setFstNum(String fstNum) {
            this.fstNum = fstNum;
        }

        public void setHoleMoney(String holeMoney) {
            this.holeMoney = holeMoney;
        }

        public void setMinimumGoal(String minimumGoal) {
            this.minimumGoal = minimumGoal;
        }

        public void setSprintGoal(String sprintGoal) {
            this.sprintGoal = sprintGoal;
        }

        public void setThrMoney(String thrMoney) {
            this.thrMoney = thrMoney;
        }

        public void setThrNum(String thrNum) {
            this.thrNum = thrNum;
        }

        public void setTradingHealthIndex(String tradingHealthIndex) {
            this.tradingHealthIndex = tradingHealthIndex;
        }

        public String getFidMoney() {
            return fidMoney;
        }

        public String getFidNum() {
            return fidNum;
        }

        public String getFstMoney() {
            return fstMoney;
        }

        public String getFstNum() {
            return fstNum;
        }

        public String getHoleMoney() {
            return holeMoney;
        }

        public String getMinimumGoal() {
            return minimumGoal;
        }

        public String getSprintGoal() {
            return sprintGoal;
        }

        public String getThrMoney() {
            return thrMoney;
        }

        public String getThrNum() {
            return thrNum;
        }

        public String getTradingHealthIndex() {
            return tradingHealthIndex;
        }
    }
}
