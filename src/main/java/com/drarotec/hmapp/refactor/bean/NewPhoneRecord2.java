/*
 * Holds a call-record reply with the same outer shape as NewPhoneRecord: a DataBean of counts plus
 * per-call entries, and an ErrorBean. Each per-call entry here also carries a staffNo and a list
 * of nested ListBean entries. ListBean repeats the entry's field names with every value typed as
 * String, and its own list is a single String, so nesting stops at two levels. All classes are
 * plain beans with getters and setters and no validation or derived values.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewPhoneRecord2 {

    /**
     * Both parts start null and either may be absent, so callers test getData() and getError()
     * before reading into them.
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

    /**
     * Same fields and types as NewPhoneRecord.DataBean, but the two classes share no supertype, so
     * a value of one cannot be passed where the other is expected without copying it field by
     * field.
     */
    public static class DataBean {

        /**
         * Counts that were never set read as 0, the same as real zeros, and nothing here ties
         * totalCount or unCallTotalCount to the size of appCallList.
         */
        private int callIn;
        private int callOut;
        private int totalCount;
        private int unCallTotalCount;
        /**
         * getAppCallList() returns this same list reference, so changes made through it alter the
         * bean; the list is null until it is set.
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
         * One call entry. Compared with the entry in NewPhoneRecord, it adds staffNo and turns
         * list from a String into a list of ListBean.
         */
        public static class AppCallListBean {

            private String callId;
            /**
             * callTime, callType and state are ints here but Strings in ListBean, so moving a
             * value between an entry and its nested entries needs Integer.parseInt or
             * String.valueOf, and parseInt throws NumberFormatException on null or non-numeric
             * text.
             */
            private int callTime;
            private String callTimeStamp;
            private int callType;
            private String createTime;
            private String ctmCode;
            private String ctmId;
            private String ctmName;
            private String ctmSex;
            /**
             * duration is a String at both levels, so comparing durations as numbers needs a parse
             * first.
             */
            private String duration;
            private String empName;
            private String exten;
            private String filename;
            private String mobile;
            private String rviCode;
            /**
             * staffNo exists only at this level; ListBean has no such field.
             */
            private String staffNo;
            /**
             * JavaBeans introspection sees isPlay() and setPlay() as a property named play, while
             * the field is named isPlay; ListBean has no play flag at all.
             */
            private boolean isPlay;
            private int state;
            /**
             * This may be null or empty, and the getter hands back the stored list itself, so
             * callers that iterate it should check for null first.
             */
            private List<ListBean> list;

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

            public List<ListBean> getList() {
                return list;
            }

            public String getMobile() {
                return mobile;
            }

            public String getRviCode() {
                return rviCode;
            }

            public String getStaffNo() {
                return staffNo;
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

            /**
             * Stores the caller's list as given, without copying it, so later changes to that list
             * show through this entry.
             */
            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            /**
             * Writes the isPlay field; the method name drops the is prefix, as the JavaBeans
             * naming rule for boolean properties expects.
             */
            public void setPlay(boolean play) {
                isPlay = play;
            }

            public void setRviCode(String rviCode) {
                this.rviCode = rviCode;
            }

            public void setStaffNo(String staffNo) {
                this.staffNo = staffNo;
            }

            public void setState(int state) {
                this.state = state;
            }

            /**
             * A nested entry under one call entry. Every field is a String, including callTime,
             * callType and state, and there is no isPlay or staffNo, so a ListBean cannot become
             * an AppCallListBean without parsing those values and supplying defaults for the
             * missing ones.
             */
            public static class ListBean {

                private String callId;
                private String callTime;
                private String callTimeStamp;
                private String callType;
                private String createTime;
                private String ctmCode;
                private String ctmId;
                private String ctmName;
                private String ctmSex;
                private String duration;
                private String empName;
                private String exten;
                private String filename;
                private String mobile;
                private String rviCode;
                private String state;
                /**
                 * Unlike the outer list, this one is a plain String, so a ListBean holds no
                 * further entries.
                 */
                private String list;

                public String getCallId() {
                    return callId;
                }

                public String getCallTime() {
                    return callTime;
                }

                public String getCallTimeStamp() {
                    return callTimeStamp;
                }

                public String getCallType() {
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

                public String getState() {
                    return state;
                }

                public void setCallId(String callId) {
                    this.callId = callId;
                }

                public void setCallTime(String callTime) {
                    this.callTime = callTime;
                }

                public void setCallTimeStamp(String callTimeStamp) {
                    this.callTimeStamp = callTimeStamp;
                }

                public void setCallType(String callType) {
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

                public void setRviCode(String rviCode) {
                    this.rviCode = rviCode;
                }

                public void setState(String state) {
                    this.state = state;
                }
            }
        }
    }

    /**
     * Same shape as NewPhoneRecord.ErrorBean; code is an int and reads 0 when it was never set.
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
