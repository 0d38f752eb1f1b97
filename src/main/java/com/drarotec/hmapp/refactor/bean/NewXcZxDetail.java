/*
 * Holds one detail response. Gson maps the capitalised Message and State keys onto lowercase
 * fields through @SerializedName, while fields without the annotation are matched by their own
 * names under Gson's default naming. Data carries the record's codes, names, times and notes, plus
 * a list of CallInfoZptDetailVos entries with per-item fields. All state is private and moves only
 * through paired getters and setters that store and return values unchanged.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewXcZxDetail {

    @SerializedName("Message")
    private String message;
    /**
     * data has no annotation, so under Gson's default naming the key it reads is its own name;
     * renaming the field would change which key fills it.
     */
    private Data data;
    /**
     * Integer, so getState can return null; check for null before unboxing into an int, which
     * would otherwise throw NullPointerException.
     */
    @SerializedName("State")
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

    /**
     * Declared static, so Gson can build it without an enclosing NewXcZxDetail; Gson cannot build
     * a non-static inner class on its own.
     */
    public static class Data {

        private String ctfFalinfo;
        private String callType;
        private String callTypeName;
        private String statusName;
        private String ctfCfdpt;
        private String ctfDescription;
        private String ctfId;
        private String ctfInTime;
        /**
         * ctfState and ctfStateName are independent fields; setCtfState does not update
         * ctfStateName, so callers setting one must set the other themselves.
         */
        private String ctfState;
        private String ctfStateName;
        private String ctfStatus;
        private String emp1Name;
        private String emp2Name;
        private String emp3Name;
        /**
         * emp2NameSecName is a separate field from emp2Name, and nothing here links them; setting
         * one leaves the other unchanged.
         */
        private String emp2NameSecName;
        private String ctfType1Name;
        private String ctfType2Name;
        private String ctfTypeName;
        /**
         * waitTime, like ctfInTime and ctfTime, is a plain String with no parsing here, so any
         * time arithmetic must parse it first and handle null.
         */
        private String waitTime;
        /**
         * xmSize is an Integer while the other fields are Strings, so it is null when absent; it
         * is set on its own and is not derived from the size of callInfoZptDetailVos.
         */
        private Integer xmSize;
        private String remark;
        private String description;
        private String ctfTime;
        private String earId;
        /**
         * Stays null unless set or filled from input, so check for null before iterating.
         */
        private List<CallInfoZptDetailVos> callInfoZptDetailVos;

        public String getEmp2NameSecName() {
            return emp2NameSecName;
        }

        public void setEmp2NameSecName(String emp2NameSecName) {
            this.emp2NameSecName = emp2NameSecName;
        }

        /**
         * Returns the stored list itself, so adding to or removing from the result changes this
         * Data object's list.
         */
        public List<CallInfoZptDetailVos> getCallInfoZptDetailVos() {
            return callInfoZptDetailVos;
        }

        /**
         * Keeps the caller's list reference rather than copying it, so later changes the caller
         * makes to that list show up in getCallInfoZptDetailVos.
         */
        public void setCallInfoZptDetailVos(List<CallInfoZptDetailVos> callInfoZptDetailVos) {
            this.callInfoZptDetailVos = callInfoZptDetailVos;
        }

        public String getEarId() {
            return earId;
        }

        public void setEarId(String earId) {
            this.earId = earId;
        }

        public String getCtfFalinfo() {
            return ctfFalinfo;
        }

        public void setCtfFalinfo(String ctfFalinfo) {
            this.ctfFalinfo = ctfFalinfo;
        }

        public String getCtfTime() {
            return ctfTime;
        }

        public void setCtfTime(String ctfTime) {
            this.ctfTime = ctfTime;
        }

        public String getEmp3Name() {
            return emp3Name;
        }

        public void setEmp3Name(String emp3Name) {
            this.emp3Name = emp3Name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCallType() {
            return callType;
        }

        public void setCallType(String callType) {
            this.callType = callType;
        }

        public String getCallTypeName() {
            return callTypeName;
        }

        public void setCallTypeName(String callTypeName) {
            this.callTypeName = callTypeName;
        }

        public String getCtfCfdpt() {
            return ctfCfdpt;
        }

        public void setCtfCfdpt(String ctfCfdpt) {
            this.ctfCfdpt = ctfCfdpt;
        }

        public String getCtfDescription() {
            return ctfDescription;
        }

        public void setCtfDescription(String ctfDescription) {
            this.ctfDescription = ctfDescription;
        }

        /**
         * May return null; unboxing it straight into an int, e.g. int n = getXmSize(), throws
         * NullPointerException when no size was set.
         */
        public Integer getXmSize() {
            return xmSize;
        }

        public void setXmSize(Integer xmSize) {
            this.xmSize = xmSize;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getWaitTime() {
            return waitTime;
        }

        public void setWaitTime(String waitTime) {
            this.waitTime = waitTime;
        }

        public String getCtfType2Name() {
            return ctfType2Name;
        }

        public void setCtfType2Name(String ctfType2Name) {
            this.ctfType2Name = ctfType2Name;
        }

        public String getCtfType1Name() {
            return ctfType1Name;
        }

        public void setCtfType1Name(String ctfType1Name) {
            this.ctfType1Name = ctfType1Name;
        }

        public String getCtfTypeName() {
            return ctfTypeName;
        }

        public void setCtfTypeName(String ctfTypeName) {
            this.ctfTypeName = ctfTypeName;
        }

        public String getEmp2Name() {
            return emp2Name;
        }

        public void setEmp2Name(String emp2Name) {
            this.emp2Name = emp2Name;
        }

        public String getEmp1Name() {
            return emp1Name;
        }

        public void setEmp1Name(String emp1Name) {
            this.emp1Name = emp1Name;
        }

        public String getCtfState() {
            return ctfState;
        }

        public void setCtfState(String ctfState) {
            this.ctfState = ctfState;
        }

        public String getCtfStatus() {
            return ctfStatus;
        }

        public void setCtfStatus(String ctfStatus) {
            this.ctfStatus = ctfStatus;
        }

        public String getCtfId() {
            return ctfId;
        }

        public void setCtfId(String ctfId) {
            this.ctfId = ctfId;
        }

        public String getCtfInTime() {
            return ctfInTime;
        }

        public void setCtfInTime(String ctfInTime) {
            this.ctfInTime = ctfInTime;
        }

        public String getCtfStateName() {
            return ctfStateName;
        }

        public void setCtfStateName(String ctfStateName) {
            this.ctfStateName = ctfStateName;
        }


        /**
         * Each entry has its own ctfInTime, emp1Name, emp2Name, ctfStateName and remark fields,
         * separate from the same-named fields of the outer Data, so changing one does not change
         * the other.
         */
        public static class CallInfoZptDetailVos {
            private String ctfInTime;
            private String ctpStatusName;
            /**
             * ctpNum is a String, so Integer.parseInt("2") gives 2 for counting, while a null or
             * blank value makes parseInt throw NumberFormatException.
             */
            private String ctpNum;
            private String emp1Name;
            private String emp2Name;
            private String zptCode;
            /**
             * cpyDisaccount and mazamt are Strings like every field here, so any arithmetic on
             * them needs parsing first and a null check, since new BigDecimal((String) null)
             * throws NullPointerException.
             */
            private String cpyDisaccount;
            private String ctfStateName;
            private String mazamt;
            private String remark;
            private String fucdate;
            private String zptName;

            /**
             * Getters and setters here only read and write the matching field; none of them
             * validates, trims or defaults a value.
             */
            public String getZptName() {
                return zptName;
            }

            public void setZptName(String zptName) {
                this.zptName = zptName;
            }

            public String getCtfInTime() {
                return ctfInTime;
            }

            public void setCtfInTime(String ctfInTime) {
                this.ctfInTime = ctfInTime;
            }

            public String getCtpStatusName() {
                return ctpStatusName;
            }

            public void setCtpStatusName(String ctpStatusName) {
                this.ctpStatusName = ctpStatusName;
            }

            public String getCtpNum() {
                return ctpNum;
            }

            public void setCtpNum(String ctpNum) {
                this.ctpNum = ctpNum;
            }

            public String getEmp1Name() {
                return emp1Name;
            }

            public void setEmp1Name(String emp1Name) {
                this.emp1Name = emp1Name;
            }

            public String getEmp2Name() {
                return emp2Name;
            }

            public void setEmp2Name(String emp2Name) {
                this.emp2Name = emp2Name;
            }

            public String getZptCode() {
                return zptCode;
            }

            public void setZptCode(String zptCode) {
                this.zptCode = zptCode;
            }

            public String getCpyDisaccount() {
                return cpyDisaccount;
            }

            public void setCpyDisaccount(String cpyDisaccount) {
                this.cpyDisaccount = cpyDisaccount;
            }

            public String getCtfStateName() {
                return ctfStateName;
            }

            public void setCtfStateName(String ctfStateName) {
                this.ctfStateName = ctfStateName;
            }

            public String getMazamt() {
                return mazamt;
            }

            public void setMazamt(String mazamt) {
                this.mazamt = mazamt;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getFucdate() {
                return fucdate;
            }

            public void setFucdate(String fucdate) {
                this.fucdate = fucdate;
            }
        }
    }
}
