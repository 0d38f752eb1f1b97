/*
 * Models a response envelope made of a code, a message and one data record, where the record holds
 * many string values, an item count and a list of nested item objects. All three levels are plain
 * mutable beans: values go in through setters and come out through getters unchanged, and nothing
 * is parsed, defaulted or cross-checked. Reaching an item means going through getData() and then
 * getCallInfoZptDetailVos(), and each step returns null if that value was never set.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class XcZiXunDetailBean {
    /**
     * This is a boxed Integer, so it is null rather than 0 when absent; comparing it with an int
     * using == unboxes it and throws NullPointerException in that case.
     */
    private Integer code;
    private String message;
    /**
     * Stays null until setData is called, so check it before reading any nested value.
     */
    private Data data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Declared as a static nested class, so an instance can be constructed on its own without an
     * enclosing XcZiXunDetailBean.
     */
    public static class Data {
        private String callType;
        private String callTypeName;
        private String ctfCfdpt;
        private String ctfFalinfo;
        private String ctfId;
        /**
         * ctfInTime, ctfTime and waitTime are plain strings like the other fields here; no format
         * is enforced, so any parsing or comparison is left to the caller, and a malformed value
         * passes through unchanged.
         */
        private String ctfInTime;
        /**
         * ctfState, ctfStateName, ctfStatus and statusName are four independent fields; setting
         * one never updates the others, so they can disagree with each other.
         */
        private String ctfState;
        private String ctfStateName;
        private String ctfStatus;
        private String ctfTime;
        private String ctfType1Name;
        private String ctfType2Name;
        private String ctfTypeName;
        private String earId;
        private String emp1Name;
        private String emp2Name;
        private String emp2NameSecName;
        private String emp3Name;
        private String remark;
        private String statusName;
        private String waitTime;
        /**
         * xmSize is stored separately from callInfoZptDetailVos and is not derived from it: a
         * record with xmSize 3 and a two-element list is a valid state, so code that iterates the
         * items should use the list's own size.
         */
        private Integer xmSize;
        /**
         * May be null when no list was supplied, which is different from an empty list, so iterate
         * it only after a null check.
         */
        private List<CallInfoZptDetailVos> callInfoZptDetailVos;

        public String getCallType() {
            return callType;
        }

        public String getCallTypeName() {
            return callTypeName;
        }

        public String getCtfCfdpt() {
            return ctfCfdpt;
        }

        public String getCtfFalinfo() {
            return ctfFalinfo;
        }

        public String getCtfId() {
            return ctfId;
        }

        public String getCtfInTime() {
            return ctfInTime;
        }

        public String getCtfState() {
            return ctfState;
        }

        public String getCtfStateName() {
            return ctfStateName;
        }

        public String getCtfStatus() {
            return ctfStatus;
        }

        public String getCtfTime() {
            return ctfTime;
        }

        public String getCtfType1Name() {
            return ctfType1Name;
        }

        public String getCtfType2Name() {
            return ctfType2Name;
        }

        public String getCtfTypeName() {
            return ctfTypeName;
        }

        public String getEarId() {
            return earId;
        }

        public String getEmp1Name() {
            return emp1Name;
        }

        public String getEmp2Name() {
            return emp2Name;
        }

        public String getEmp2NameSecName() {
            return emp2NameSecName;
        }

        public String getEmp3Name() {
            return emp3Name;
        }

        public String getRemark() {
            return remark;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getWaitTime() {
            return waitTime;
        }

        public Integer getXmSize() {
            return xmSize;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing elements through the
         * result changes this record's contents.
         */
        public List<CallInfoZptDetailVos> getCallInfoZptDetailVos() {
            return callInfoZptDetailVos;
        }

        public void setCallType(String callType) {
            this.callType = callType;
        }

        public void setCallTypeName(String callTypeName) {
            this.callTypeName = callTypeName;
        }

        public void setCtfCfdpt(String ctfCfdpt) {
            this.ctfCfdpt = ctfCfdpt;
        }

        public void setCtfFalinfo(String ctfFalinfo) {
            this.ctfFalinfo = ctfFalinfo;
        }

        public void setCtfId(String ctfId) {
            this.ctfId = ctfId;
        }

        public void setCtfInTime(String ctfInTime) {
            this.ctfInTime = ctfInTime;
        }

        public void setCtfState(String ctfState) {
            this.ctfState = ctfState;
        }

        public void setCtfStateName(String ctfStateName) {
            this.ctfStateName = ctfStateName;
        }

        public void setCtfStatus(String ctfStatus) {
            this.ctfStatus = ctfStatus;
        }

        public void setCtfTime(String ctfTime) {
            this.ctfTime = ctfTime;
        }

        public void setCtfType1Name(String ctfType1Name) {
            this.ctfType1Name = ctfType1Name;
        }

        public void setCtfType2Name(String ctfType2Name) {
            this.ctfType2Name = ctfType2Name;
        }

        public void setCtfTypeName(String ctfTypeName) {
            this.ctfTypeName = ctfTypeName;
        }

        public void setEarId(String earId) {
            this.earId = earId;
        }

        public void setEmp1Name(String emp1Name) {
            this.emp1Name = emp1Name;
        }

        public void setEmp2Name(String emp2Name) {
            this.emp2Name = emp2Name;
        }

        public void setEmp2NameSecName(String emp2NameSecName) {
            this.emp2NameSecName = emp2NameSecName;
        }

        public void setEmp3Name(String emp3Name) {
            this.emp3Name = emp3Name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setWaitTime(String waitTime) {
            this.waitTime = waitTime;
        }

        public void setXmSize(Integer xmSize) {
            this.xmSize = xmSize;
        }

        /**
         * Stores the given reference without copying it, so later changes to the caller's list
         * show through getCallInfoZptDetailVos; passing null clears the field.
         */
        public void setCallInfoZptDetailVos(List<CallInfoZptDetailVos> callInfoZptDetailVos) {
            this.callInfoZptDetailVos = callInfoZptDetailVos;
        }

        /**
         * One nested item of the record. Its emp1Name, emp2Name and remark are separate from the
         * same-named fields on Data, so each item carries its own values.
         */
        public static class CallInfoZptDetailVos {
            private String cpyDisaccount;
            private String ctpNum;
            private String ctpStatusName;
            private String emp1Name;
            private String emp2Name;
            private String fucdate;
            /**
             * Every value in this class, including this one, cpyDisaccount and ctpNum, is a
             * String, so any conversion to a number or a date is the caller's job, including
             * handling null.
             */
            private String mazamt;
            private String remark;
            private String zptCode;
            private String zptName;

            public String getCpyDisaccount() {
                return cpyDisaccount;
            }

            public String getCtpNum() {
                return ctpNum;
            }

            public String getCtpStatusName() {
                return ctpStatusName;
            }

            public String getEmp1Name() {
                return emp1Name;
            }

            public String getEmp2Name() {
                return emp2Name;
            }

            public String getFucdate() {
                return fucdate;
            }

            public String getMazamt() {
                return mazamt;
            }

            public String getRemark() {
                return remark;
            }

            public String getZptCode() {
                return zptCode;
            }

            public String getZptName() {
                return zptName;
            }

            public void setCpyDisaccount(String cpyDisaccount) {
                this.cpyDisaccount = cpyDisaccount;
            }

            public void setCtpNum(String ctpNum) {
                this.ctpNum = ctpNum;
            }

            public void setCtpStatusName(String ctpStatusName) {
                this.ctpStatusName = ctpStatusName;
            }

            public void setEmp1Name(String emp1Name) {
                this.emp1Name = emp1Name;
            }

            public void setEmp2Name(String emp2Name) {
                this.emp2Name = emp2Name;
            }

            public void setFucdate(String fucdate) {
                this.fucdate = fucdate;
            }

            public void setMazamt(String mazamt) {
                this.mazamt = mazamt;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setZptCode(String zptCode) {
                this.zptCode = zptCode;
            }

            /**
             * Like every setter here, this accepts null and stores it as given.
             */
            public void setZptName(String zptName) {
                this.zptName = zptName;
            }
        }
    }
}
