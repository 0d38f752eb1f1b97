/*
 * Wraps a response envelope: four public String fields plus one nested Data object. The envelope
 * fields are read and written directly, while Data and its CallInfoZptDetailVos entries go through
 * plain accessors. No value is validated or converted. Fields such as ctfTime, waitTime and mazamt
 * are kept as the Strings they were given, and every field stays null until something sets it.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HmcXcRecordDetailRes {
    /**
     * These fields are public with no accessors, so any code holding the object can overwrite
     * them. statusCode is a String, so comparing it to an expected code needs equals() rather than
     * ==.
     */
    public String statusCode;
    public String message;
    public String requestId;
    public String extensionParams;
    /**
     * Gson's SerializedName fixes this field's JSON key to "data". The key therefore stays the
     * same if the Java field is renamed or a different Gson field naming policy is configured.
     */
    @SerializedName("data")
    public Data data;

    /**
     * Static nested type, so a Data can be created or deserialized without an enclosing
     * HmcXcRecordDetailRes instance.
     */
    public static class Data {

        /**
         * aiRecordingFileRelativeUrl and aiRecordingFileUrl are stored independently. Nothing here
         * joins the relative value to a base or checks that the two agree.
         */
        private String aiRecordingFileRelativeUrl;
        private String aiRecordingFileUrl;
        private String callType;
        private String callTypeName;
        private String ctfCfdpt;
        private String ctfFalinfo;
        private String ctfId;
        /**
         * ctfInTime and ctfTime are plain Strings. Any date or time arithmetic requires the caller
         * to parse them first.
         */
        private String ctfInTime;
        /**
         * ctfState and ctfStateName are separate fields, as are ctfStatus and statusName. No code
         * here keeps a code and its name in step.
         */
        private String ctfState;
        private String ctfStateName;
        private String ctfStatus;
        private String ctfTime;
        private String ctfType1Name;
        private String ctfType2Name;
        private String ctfTypeName;
        private String description;
        private String earId;
        private String emp1Name;
        private String emp2Name;
        private String emp2NameSecName;
        private String emp3Name;
        private String h_Id;
        private String remark;
        private String statusName;
        /**
         * A String, so using it as a number means parsing it. For example, Integer.parseInt throws
         * NumberFormatException on blank or non-numeric text, and this class does no such parsing.
         */
        private String waitTime;
        /**
         * The Integer wrapper is null when unset, so unboxing it to int throws
         * NullPointerException.
         */
        private Integer xmSize;
        /**
         * Null rather than empty until setCallInfoZptDetailVos runs. The getter returns the stored
         * list itself, so edits to that list are shared with every other holder of this Data.
         */
        private List<CallInfoZptDetailVos> callInfoZptDetailVos;

        public String getAiRecordingFileRelativeUrl() {
            return aiRecordingFileRelativeUrl;
        }

        public String getAiRecordingFileUrl() {
            return aiRecordingFileUrl;
        }

        /**
         * Callers iterating the result must check for null first, because no empty list is
         * substituted.
         */
        public List<CallInfoZptDetailVos> getCallInfoZptDetailVos() {
            return callInfoZptDetailVos;
        }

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

        public String getDescription() {
            return description;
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

        public String getH_Id() {
            return h_Id;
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

        public void setAiRecordingFileRelativeUrl(String aiRecordingFileRelativeUrl) {
            this.aiRecordingFileRelativeUrl = aiRecordingFileRelativeUrl;
        }

        public void setAiRecordingFileUrl(String aiRecordingFileUrl) {
            this.aiRecordingFileUrl = aiRecordingFileUrl;
        }

        public void setCallInfoZptDetailVos(List<CallInfoZptDetailVos> callInfoZptDetailVos) {
            this.callInfoZptDetailVos = callInfoZptDetailVos;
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

        public void setDescription(String description) {
            this.description = description;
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

        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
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
         * Static nested inside Data; each instance is one element of Data's callInfoZptDetailVos
         * list. Its emp1Name, emp2Name and remark fields are separate from Data's fields of the
         * same names, and nothing copies values between the two levels.
         */
        public static class CallInfoZptDetailVos {

            private String cpyDisaccount;
            /**
             * ctpNum is the only Integer in this type and may be null. All other fields here are
             * Strings.
             */
            private Integer ctpNum;
            private String ctpStatus;
            private String ctpStatusName;
            private String emp1Id;
            private String emp1Name;
            private String emp2Id;
            private String emp2Name;
            /**
             * fucdate is kept as an unparsed String, so sorting entries by it is textual rather
             * than chronological.
             */
            private String fucdate;
            /**
             * mazamt is a String. Summing it across entries requires parsing each value, for
             * example with new BigDecimal(text), which throws NumberFormatException on blank or
             * malformed text and NullPointerException on null.
             */
            private String mazamt;
            private String remark;
            private String zptCode;
            private String zptName;

            public String getCpyDisaccount() {
                return cpyDisaccount;
            }

            public Integer getCtpNum() {
                return ctpNum;
            }

            public String getCtpStatus() {
                return ctpStatus;
            }

            public String getCtpStatusName() {
                return ctpStatusName;
            }

            public String getEmp1Id() {
                return emp1Id;
            }

            public String getEmp1Name() {
                return emp1Name;
            }

            public String getEmp2Id() {
                return emp2Id;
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

            /**
             * Stores the given value as-is, with no trimming or format check, as every setter in
             * this type does.
             */
            public void setCpyDisaccount(String cpyDisaccount) {
                this.cpyDisaccount = cpyDisaccount;
            }

            public void setCtpNum(Integer ctpNum) {
                this.ctpNum = ctpNum;
            }

            public void setCtpStatus(String ctpStatus) {
                this.ctpStatus = ctpStatus;
            }

            public void setCtpStatusName(String ctpStatusName) {
                this.ctpStatusName = ctpStatusName;
            }

            public void setEmp1Id(String emp1Id) {
                this.emp1Id = emp1Id;
            }

            public void setEmp1Name(String emp1Name) {
                this.emp1Name = emp1Name;
            }

            public void setEmp2Id(String emp2Id) {
                this.emp2Id = emp2Id;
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

            public void setZptName(String zptName) {
                this.zptName = zptName;
            }
        }
    }
}
