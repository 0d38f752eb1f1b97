/*
 * Holds a call-record reply in two parts: a DataBean with call counts and a list of per-call
 * entries, and an ErrorBean with a code and a message. Each level is a plain bean that is read and
 * written only through its getters and setters, with no checks or derived values. Either part may
 * be null when it was never set, so callers test getData() and getError() before reading into
 * them.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewPhoneRecord {

    /**
     * Both references start null, and nothing here requires that exactly one of data and error is
     * set.
     */
    private DataBean data;
    private ErrorBean error;

    public DataBean getData() {
        return data;
    }

    public ErrorBean getError() {
        return error;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public static class DataBean {

        /**
         * The four counts are primitives, so a value that was never set reads as 0 and cannot be
         * told apart from a real zero; no code here keeps the counts consistent with each other or
         * with the size of appCallList.
         */
        private int callIn;
        private int callOut;
        private int totalCount;
        private int unCallTotalCount;
        /**
         * The list is stored and returned as the same reference with no copy, so edits a caller
         * makes through getAppCallList() change this bean; it stays null until it is set.
         */
        private List<AppCallListBean> appCallList;

        public List<AppCallListBean> getAppCallList() {
            return appCallList;
        }

        public int getCallIn() {
            return callIn;
        }

        public int getCallOut() {
            return callOut;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getUnCallTotalCount() {
            return unCallTotalCount;
        }

        public void setAppCallList(List<AppCallListBean> appCallList) {
            this.appCallList = appCallList;
        }

        public void setCallIn(int callIn) {
            this.callIn = callIn;
        }

        public void setCallOut(int callOut) {
            this.callOut = callOut;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setUnCallTotalCount(int unCallTotalCount) {
            this.unCallTotalCount = unCallTotalCount;
        }

        /**
         * One entry of appCallList. Its values are text except callTime, callType and state, which
         * are ints that default to 0.
         */
        public static class AppCallListBean {

            private String callId;
            private int callTime;
            private String callTimeStamp;
            private int callType;
            private String createTime;
            private String ctmCode;
            private String ctmId;
            private String ctmName;
            private String ctmSex;
            /**
             * duration is text, unlike callTime, so any sum or comparison of durations must parse
             * it first.
             */
            private String duration;
            private String empName;
            private String exten;
            private String filename;
            /**
             * Here list is a single String, whereas the NewPhoneRecord2 counterpart holds a List
             * of nested entries, so code moved between the two classes must change this type.
             */
            private String list;
            private String mobile;
            /**
             * JavaBeans introspection sees isPlay() and setPlay() as a property named play, while
             * the field itself is named isPlay; anything that maps by field name uses isPlay.
             */
            private boolean isPlay;
            private String rviCode;
            private int state;

            public String getCallId() {
                return callId;
            }

            public int getCallTime() {
                return callTime;
            }

            public String getCallTimeStamp() {
                return callTimeStamp;
            }

            public int getCallType() {
                return callType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCtmCode() {
                return ctmCode;
            }

            public String getCtmId() {
                return ctmId;
            }

            public String getCtmName() {
                return ctmName;
            }

            public String getCtmSex() {
                return ctmSex;
            }

            public String getDuration() {
                return duration;
            }

            public String getEmpName() {
                return empName;
            }

            public String getExten() {
                return exten;
            }

            public String getFilename() {
                return filename;
            }

            public String getList() {
                return list;
            }

            public String getMobile() {
                return mobile;
            }

            public String getRviCode() {
                return rviCode;
            }

            public int getState() {
                return state;
            }

            public boolean isPlay() {
                return isPlay;
            }

            public void setCallId(String callId) {
                this.callId = callId;
            }

            public void setCallTime(int callTime) {
                this.callTime = callTime;
            }

            public void setCallTimeStamp(String callTimeStamp) {
                this.callTimeStamp = callTimeStamp;
            }

            public void setCallType(int callType) {
                this.callType = callType;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCtmCode(String ctmCode) {
                this.ctmCode = ctmCode;
            }

            public void setCtmId(String ctmId) {
                this.ctmId = ctmId;
            }

            public void setCtmName(String ctmName) {
                this.ctmName = ctmName;
            }

            public void setCtmSex(String ctmSex) {
                this.ctmSex = ctmSex;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public void setEmpName(String empName) {
                this.empName = empName;
            }

            public void setExten(String exten) {
                this.exten = exten;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public void setList(String list) {
                this.list = list;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setPlay(boolean play) {
                isPlay = play;
            }

            public void setRviCode(String rviCode) {
                this.rviCode = rviCode;
            }

            public void setState(int state) {
                this.state = state;
            }
        }
    }

    /**
     * The code is a primitive int, so an error that carries no code reads as 0.
     */
    public static class ErrorBean {

        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
