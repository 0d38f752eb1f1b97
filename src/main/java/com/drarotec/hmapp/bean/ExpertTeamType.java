/*
 * Holds a list of short team entries with an error status. It uses private fields with plain
 * getters and setters that store and return references without copying. Each entry has earid,
 * code, name and ifpconsult, fields also found in ExpertTeam.DataBean.RecordsBean, but code is an
 * int here and a String there.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class ExpertTeamType {

    /**
     * error : {"code":0,"message":"成功！"}
     * data : [{"earid":"00001","code":212,"name":"中医","ifpconsult":35},{"earid":"00002","code":2221,"name":"二级专家","ifpconsult":31},{"earid":"00005","code":213,"name":"眼科","ifpconsult":32}]
     */

    private ErrorBean error;
    private List<DataBean> data;

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class ErrorBean {
        /**
         * code : 0
         * message : 成功！
         */

        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public static class DataBean {
        /**
         * earid : 00001
         * code : 212
         * name : 中医
         * ifpconsult : 35
         */

        private String earid;
        /**
         * An int, so the sample's 212 fits, but a code with leading zeros or letters can't be
         * held. earid stays a String and keeps "00001" intact, where an int would give 1.
         */
        private int code;
        private String name;
        /**
         * Primitive int that reads 0 when unset.
         */
        private int ifpconsult;

        public String getEarid() {
            return earid;
        }

        public void setEarid(String earid) {
            this.earid = earid;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIfpconsult() {
            return ifpconsult;
        }

        public void setIfpconsult(int ifpconsult) {
            this.ifpconsult = ifpconsult;
        }
    }
}
