/*
 * Models a record reply with private fields behind plain getters and setters: error carries an
 * Integer code and a message, and data carries a string list, seventeen text fields and five
 * untyped ones. No accessor checks, converts or copies anything, so every getter returns the very
 * value or reference last stored, including null.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class CustomerBaseInfo {

    /**
     * Null until setData runs or the reply fills it.
     */
    private Data data;
    private Error error;

    public Data getData() {
        return data;
    }

    /**
     * Replaces the whole data block; nothing ties the new data to the current error.
     */
    public void setData(Data data) {
        this.data = data;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    /**
     * The Integer code holds null as well as numbers; unboxing it into an int without a null check
     * throws NullPointerException.
     */
    public static class Error{

        private Integer code;
        private String message;

        /**
         * May return null; the code is never defaulted to 0.
         */
        public Integer getCode() {
            return code;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public static class Data{
        private List<String> list;

        private String ctmAddamt;

        private String ctmCode;

        private String ctmSex;

        private String ctmName;

        private String ctmId;

        private String ctmAge;

        private String ctfStatus;

        private String ctmMbetype;

        private String earId;

        private String ctmTime;
        private String mtyName;

        private String hk;

        private String ctmDisaccount;

        private String ctmCoupamt;

        private String ctmSumcoup;

        private String ctmStoamt;

        private String ctmPsumamt;
        /**
         * These five fields are Object so any JSON value fits; callers must check the runtime
         * type, and a null in the reply stays null.
         */
        private Object ctmExplore3;
        private Object ctmExplore2;
        private Object ctmExplore5;
        private Object ctmSource3;
        private Object ctmSource4;

        public String getCtmAddamt() {
            return ctmAddamt;
        }

        public void setCtmAddamt(String ctmAddamt) {
            this.ctmAddamt = ctmAddamt;
        }

        public String getCtmCode() {
            return ctmCode;
        }

        public void setCtmCode(String ctmCode) {
            this.ctmCode = ctmCode;
        }

        public String getCtmSex() {
            return ctmSex;
        }

        public void setCtmSex(String ctmSex) {
            this.ctmSex = ctmSex;
        }

        public String getCtmName() {
            return ctmName;
        }

        public void setCtmName(String ctmName) {
            this.ctmName = ctmName;
        }

        public String getCtmId() {
            return ctmId;
        }

        public void setCtmId(String ctmId) {
            this.ctmId = ctmId;
        }

        /**
         * Returns the stored reference, not a copy, so changes made through it show up in this
         * bean; returns null if nothing was set.
         */
        public List<String> getList() {
            return list;
        }

        /**
         * Keeps the caller's list object, so later changes the caller makes to it are seen here
         * too.
         */
        public void setList(List<String> list) {
            this.list = list;
        }

        public String getCtmAge() {
            return ctmAge;
        }

        public void setCtmAge(String ctmAge) {
            this.ctmAge = ctmAge;
        }

        public String getCtfStatus() {
            return ctfStatus;
        }

        public void setCtfStatus(String ctfStatus) {
            this.ctfStatus = ctfStatus;
        }

        public String getCtmMbetype() {
            return ctmMbetype;
        }

        public void setCtmMbetype(String ctmMbetype) {
            this.ctmMbetype = ctmMbetype;
        }

        public String getEarId() {
            return earId;
        }

        public void setEarId(String earId) {
            this.earId = earId;
        }

        /**
         * getCtmTime and its setter sit apart, with mtyName's accessors between them; the pair
         * still reads and writes only ctmTime.
         */
        public String getCtmTime() {
            return ctmTime;
        }

        public String getMtyName() {
            return mtyName;
        }

        public void setMtyName(String mtyName) {
            this.mtyName = mtyName;
        }

        public void setCtmTime(String ctmTime) {
            this.ctmTime = ctmTime;
        }

        public String getHk() {
            return hk;
        }

        public void setHk(String hk) {
            this.hk = hk;
        }

        public String getCtmDisaccount() {
            return ctmDisaccount;
        }

        public void setCtmDisaccount(String ctmDisaccount) {
            this.ctmDisaccount = ctmDisaccount;
        }

        public String getCtmCoupamt() {
            return ctmCoupamt;
        }

        public void setCtmCoupamt(String ctmCoupamt) {
            this.ctmCoupamt = ctmCoupamt;
        }

        public String getCtmSumcoup() {
            return ctmSumcoup;
        }

        public void setCtmSumcoup(String ctmSumcoup) {
            this.ctmSumcoup = ctmSumcoup;
        }

        public String getCtmStoamt() {
            return ctmStoamt;
        }

        public void setCtmStoamt(String ctmStoamt) {
            this.ctmStoamt = ctmStoamt;
        }

        public String getCtmPsumamt() {
            return ctmPsumamt;
        }

        public void setCtmPsumamt(String ctmPsumamt) {
            this.ctmPsumamt = ctmPsumamt;
        }

        public Object getCtmExplore3() {
            return ctmExplore3;
        }

        public void setCtmExplore3(Object ctmExplore3) {
            this.ctmExplore3 = ctmExplore3;
        }

        public Object getCtmExplore2() {
            return ctmExplore2;
        }

        public void setCtmExplore2(Object ctmExplore2) {
            this.ctmExplore2 = ctmExplore2;
        }

        public Object getCtmExplore5() {
            return ctmExplore5;
        }

        public void setCtmExplore5(Object ctmExplore5) {
            this.ctmExplore5 = ctmExplore5;
        }

        public Object getCtmSource3() {
            return ctmSource3;
        }

        public void setCtmSource3(Object ctmSource3) {
            this.ctmSource3 = ctmSource3;
        }

        public Object getCtmSource4() {
            return ctmSource4;
        }

        /**
         * Like every setter here, stores the argument as is, with no null check and no type check
         * on the Object value.
         */
        public void setCtmSource4(Object ctmSource4) {
            this.ctmSource4 = ctmSource4;
        }
    }

}
