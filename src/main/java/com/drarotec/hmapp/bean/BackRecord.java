/*
 * Holds a paged reply made of an Integer status code, a message and a Data part in which a rows
 * list sits beside a total count. Every class in the file only stores and returns values, with no
 * checks or conversion. Callers reach a row through getData(), then getRows(), then an index. Each
 * step may yield null, because every reference field starts null until a setter fills it.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class BackRecord {

    /**
     * Boxed Integer rather than int, so an unset code stays null; comparing it with == against an
     * int unboxes it and throws NullPointerException when it is null.
     */
    private Integer code;
    private Data data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Its rows and total are set independently, so nothing keeps total equal to rows.size(), and
     * the two can differ.
     */
    public static class Data {

        private List<Rows> rows;
        private Integer total;

        /**
         * Hands back the same list reference that setRows stored, so adding or removing entries
         * through it changes this bean's contents.
         */
        public List<Rows> getRows() {
            return rows;
        }

        /**
         * Like code, total is a boxed Integer that is null until set, so unboxing it to an int
         * needs a null check first.
         */
        public Integer getTotal() {
            return total;
        }

        /**
         * Keeps the caller's list reference without copying it, so later changes the caller makes
         * to that list show through getRows(); null is stored as given.
         */
        public void setRows(List<Rows> rows) {
            this.rows = rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * One entry of the rows list. Fields typed Object accept a value of any type, so readers
         * must test the runtime type before casting. String fields are returned unchanged and may
         * be null.
         */
        public static class Rows {

            private String ctm_code;
            private Object ctm_name;
            private String ear_id;
            private String encryAtt;
            /**
             * A primitive boolean, so it reads false until setShowDate is called, unlike the other
             * fields here, which start null.
             */
            private boolean isShowDate;
            private String rvi_code;
            private String rvi_type;
            /**
             * Camel case while its neighbours use underscores; each accessor is get or set plus
             * the field name with its first letter raised, so name-based mapping must use these
             * exact spellings.
             */
            private Object rviCallBeginTimeStamp;
            private Object rviCalltime;
            private Object rvi_cfmdate;
            private Object rvi_cfmemp;
            private Object rvi_cfminfo;
            private Object rvi_chkemp;
            private Object rvi_ctmcfm;
            private Object rvi_ctmcfm2;
            private Object rvi_date;
            private String rvi_emp;
            private String rvi_empname;
            private Object rvi_faltype;
            private String rvi_info;
            private String rvi_next;
            private Object rvi_opter2;
            private Object rvi_status;
            private Object rvi_tel;
            private Object rvi_time;
            private String rvi_title;
            private Object rvi_update;
            private Object rvi_vidio;
            private Object rvi_zdyzd;

            public String getCtm_code() {
                return ctm_code;
            }

            public Object getCtm_name() {
                return ctm_name;
            }

            public String getEar_id() {
                return ear_id;
            }

            public String getEncryAtt() {
                return encryAtt;
            }

            /**
             * Under the JavaBeans naming pattern, this getter and setShowDate describe a property
             * called showDate, not isShowDate. A tool that reads properties through accessors and
             * one that reads fields directly therefore see different names for the same value.
             */
            public boolean isShowDate() {
                return isShowDate;
            }

            public String getRvi_code() {
                return rvi_code;
            }

            public String getRvi_type() {
                return rvi_type;
            }

            /**
             * Returns whatever object the setter received, of any type or null; no parsing to a
             * time value happens here.
             */
            public Object getRviCallBeginTimeStamp() {
                return rviCallBeginTimeStamp;
            }

            public Object getRviCalltime() {
                return rviCalltime;
            }

            public Object getRvi_cfmdate() {
                return rvi_cfmdate;
            }

            public Object getRvi_cfmemp() {
                return rvi_cfmemp;
            }

            public Object getRvi_cfminfo() {
                return rvi_cfminfo;
            }

            public Object getRvi_chkemp() {
                return rvi_chkemp;
            }

            public Object getRvi_ctmcfm() {
                return rvi_ctmcfm;
            }

            public Object getRvi_ctmcfm2() {
                return rvi_ctmcfm2;
            }

            public Object getRvi_date() {
                return rvi_date;
            }

            public String getRvi_emp() {
                return rvi_emp;
            }

            public String getRvi_empname() {
                return rvi_empname;
            }

            public Object getRvi_faltype() {
                return rvi_faltype;
            }

            public String getRvi_info() {
                return rvi_info;
            }

            public String getRvi_next() {
                return rvi_next;
            }

            public Object getRvi_opter2() {
                return rvi_opter2;
            }

            /**
             * Declared Object, so a status stored as a String and one stored as a number are both
             * accepted; check the type and compare with equals, not ==.
             */
            public Object getRvi_status() {
                return rvi_status;
            }

            public Object getRvi_tel() {
                return rvi_tel;
            }

            public Object getRvi_time() {
                return rvi_time;
            }

            public String getRvi_title() {
                return rvi_title;
            }

            public Object getRvi_update() {
                return rvi_update;
            }

            public Object getRvi_vidio() {
                return rvi_vidio;
            }

            public Object getRvi_zdyzd() {
                return rvi_zdyzd;
            }

            /**
             * Each setter assigns its argument directly with no validation, so null or any text is
             * kept and read back unchanged.
             */
            public void setCtm_code(String ctm_code) {
                this.ctm_code = ctm_code;
            }

            public void setCtm_name(Object ctm_name) {
                this.ctm_name = ctm_name;
            }

            public void setEar_id(String ear_id) {
                this.ear_id = ear_id;
            }

            public void setEncryAtt(String encryAtt) {
                this.encryAtt = encryAtt;
            }

            /**
             * The parameter is named showDate, so the assignment needs no this. prefix; it writes
             * the isShowDate field that isShowDate() returns.
             */
            public void setShowDate(boolean showDate) {
                isShowDate = showDate;
            }

            public void setRvi_code(String rvi_code) {
                this.rvi_code = rvi_code;
            }

            public void setRvi_type(String rvi_type) {
                this.rvi_type = rvi_type;
            }

            public void setRviCallBeginTimeStamp(Object rviCallBeginTimeStamp) {
                this.rviCallBeginTimeStamp = rviCallBeginTimeStamp;
            }

            public void setRviCalltime(Object rviCalltime) {
                this.rviCalltime = rviCalltime;
            }

            public void setRvi_cfmdate(Object rvi_cfmdate) {
                this.rvi_cfmdate = rvi_cfmdate;
            }

            public void setRvi_cfmemp(Object rvi_cfmemp) {
                this.rvi_cfmemp = rvi_cfmemp;
            }

            public void setRvi_cfminfo(Object rvi_cfminfo) {
                this.rvi_cfminfo = rvi_cfminfo;
            }

            public void setRvi_chkemp(Object rvi_chkemp) {
                this.rvi_chkemp = rvi_chkemp;
            }

            public void setRvi_ctmcfm(Object rvi_ctmcfm) {
                this.rvi_ctmcfm = rvi_ctmcfm;
            }

            public void setRvi_ctmcfm2(Object rvi_ctmcfm2) {
                this.rvi_ctmcfm2 = rvi_ctmcfm2;
            }

            public void setRvi_date(Object rvi_date) {
                this.rvi_date = rvi_date;
            }

            public void setRvi_emp(String rvi_emp) {
                this.rvi_emp = rvi_emp;
            }

            public void setRvi_empname(String rvi_empname) {
                this.rvi_empname = rvi_empname;
            }

            public void setRvi_faltype(Object rvi_faltype) {
                this.rvi_faltype = rvi_faltype;
            }

            public void setRvi_info(String rvi_info) {
                this.rvi_info = rvi_info;
            }

            public void setRvi_next(String rvi_next) {
                this.rvi_next = rvi_next;
            }

            public void setRvi_opter2(Object rvi_opter2) {
                this.rvi_opter2 = rvi_opter2;
            }

            public void setRvi_status(Object rvi_status) {
                this.rvi_status = rvi_status;
            }

            public void setRvi_tel(Object rvi_tel) {
                this.rvi_tel = rvi_tel;
            }

            public void setRvi_time(Object rvi_time) {
                this.rvi_time = rvi_time;
            }

            public void setRvi_title(String rvi_title) {
                this.rvi_title = rvi_title;
            }

            public void setRvi_update(Object rvi_update) {
                this.rvi_update = rvi_update;
            }

            public void setRvi_vidio(Object rvi_vidio) {
                this.rvi_vidio = rvi_vidio;
            }

            public void setRvi_zdyzd(Object rvi_zdyzd) {
                this.rvi_zdyzd = rvi_zdyzd;
            }
        }
    }
}
