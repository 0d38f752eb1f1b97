/*
 * Holds one call record reply, made of an error part with an int code and a message and a data
 * part with an int update value and one call record. Each nested class is a plain holder with
 * private fields and matching getters and setters, and nothing is computed or checked. A caller
 * walks getData().getAppRecordList() and must check each step for null, because a reference field
 * stays null until its setter runs.
 */
package com.drarotec.hmapp.bean;

public class RecordVoiceData {


    /**
     * error : {"code":0,"message":"操作完成"}
     */

    private DataBean data;
    /**
     * The sample pairs code 0 with a completion message. Because code is an int, a reply that
     * leaves it out also reads as 0.
     */
    private ErrorBean error;

    /**
     * Returns the stored reference itself, not a copy, so changes made through it show up in this
     * object.
     */
    public DataBean getData() {
        return data;
    }

    public ErrorBean getError() {
        return error;
    }

    /**
     * Stores the argument as given, null included, and replaces any earlier value without checks.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    /**
     * Error part of the reply. Its getters and setters do no conversion, so the message comes back
     * exactly as it was set.
     */
    public static class ErrorBean {
        /**
         * code : 0
         * message : 操作完成
         */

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

    /**
     * Wraps one record and an int update value. The sample has update 0, and an absent value also
     * reads as 0, so the two cases cannot be told apart.
     */
    public static class DataBean {
        /**
         * update : 0
         */

        private AppRecordListBean appRecordList;
        private int update;

        /**
         * Returns one AppRecordListBean object, not a collection. It is null when the reply
         * carried no record.
         */
        public AppRecordListBean getAppRecordList() {
            return appRecordList;
        }

        public int getUpdate() {
            return update;
        }

        public void setAppRecordList(AppRecordListBean appRecordList) {
            this.appRecordList = appRecordList;
        }

        public void setUpdate(int update) {
            this.update = update;
        }

        /**
         * One call's record. Time points and durations are ints, and the sample's ten-digit values
         * such as 1527236335 stay below the int limit of 2,147,483,647. Code-like values such as
         * callType, cno and sipCause are Strings, so compare them with equals, for example
         * "2".equals(callType), not as numbers.
         */
        public static class AppRecordListBean {
            /**
             * bridgeDuration : 17
             * bridgeTime : 1527236335
             * callType : 2
             * cno : 5166
             * customerCity : 上海市
             * customerProvince : 上海
             * endReason : 掉话
             * endTime : 1527236502
             * mark : 0
             * sipCause : 16
             * startTime : 1527236335
             * status : ANSWERED
             * tags : null
             * totalDuration : 150
             * uniqueId : 1527236335.147934
             * userField :
             */

            private int bridgeDuration;
            private int bridgeTime;
            private String callType;
            private String clientName;
            private String clientNumber;
            private String cno;
            private String customerCity;
            private String customerNumber;
            private String customerNumberEncrypt;
            private String customerProvince;
            private String endReason;
            /**
             * No field here is computed from the others. With the sample, endTime minus startTime
             * gives 1527236502 - 1527236335 = 167, while totalDuration holds 150.
             */
            private int endTime;
            private String hotline;
            private int mark;
            private String recordFile;
            private String sipCause;
            private int startTime;
            private String status;
            /**
             * Typed Object, and the sample only shows null, so a caller must check the runtime
             * type before casting.
             */
            private Object tags;
            private int totalDuration;
            /**
             * Kept as a String, so every digit of a value like 1527236335.147934 survives. A float
             * keeps only about seven significant digits and would lose the part after the dot.
             */
            private String uniqueId;
            /**
             * The sample shows this empty, so expect an empty string as well as null.
             */
            private String userField;

            public int getBridgeDuration() {
                return bridgeDuration;
            }

            public int getBridgeTime() {
                return bridgeTime;
            }

            public String getCallType() {
                return callType;
            }

            public String getClientName() {
                return clientName;
            }

            public String getClientNumber() {
                return clientNumber;
            }

            public String getCno() {
                return cno;
            }

            public String getCustomerCity() {
                return customerCity;
            }

            public String getCustomerNumber() {
                return customerNumber;
            }

            public String getCustomerNumberEncrypt() {
                return customerNumberEncrypt;
            }

            public String getCustomerProvince() {
                return customerProvince;
            }

            public String getEndReason() {
                return endReason;
            }

            public int getEndTime() {
                return endTime;
            }

            public String getHotline() {
                return hotline;
            }

            public int getMark() {
                return mark;
            }

            public String getRecordFile() {
                return recordFile;
            }

            public String getSipCause() {
                return sipCause;
            }

            public int getStartTime() {
                return startTime;
            }

            public String getStatus() {
                return status;
            }

            public Object getTags() {
                return tags;
            }

            public int getTotalDuration() {
                return totalDuration;
            }

            public String getUniqueId() {
                return uniqueId;
            }

            public String getUserField() {
                return userField;
            }

            public void setBridgeDuration(int bridgeDuration) {
                this.bridgeDuration = bridgeDuration;
            }

            public void setBridgeTime(int bridgeTime) {
                this.bridgeTime = bridgeTime;
            }

            public void setCallType(String callType) {
                this.callType = callType;
            }

            public void setClientName(String clientName) {
                this.clientName = clientName;
            }

            public void setClientNumber(String clientNumber) {
                this.clientNumber = clientNumber;
            }

            public void setCno(String cno) {
                this.cno = cno;
            }

            public void setCustomerCity(String customerCity) {
                this.customerCity = customerCity;
            }

            public void setCustomerNumber(String customerNumber) {
                this.customerNumber = customerNumber;
            }

            public void setCustomerNumberEncrypt(String customerNumberEncrypt) {
                this.customerNumberEncrypt = customerNumberEncrypt;
            }

            public void setCustomerProvince(String customerProvince) {
                this.customerProvince = customerProvince;
            }

            public void setEndReason(String endReason) {
                this.endReason = endReason;
            }

            public void setEndTime(int endTime) {
                this.endTime = endTime;
            }

            public void setHotline(String hotline) {
                this.hotline = hotline;
            }

            public void setMark(int mark) {
                this.mark = mark;
            }

            public void setRecordFile(String recordFile) {
                this.recordFile = recordFile;
            }

            public void setSipCause(String sipCause) {
                this.sipCause = sipCause;
            }

            public void setStartTime(int startTime) {
                this.startTime = startTime;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTags(Object tags) {
                this.tags = tags;
            }

            public void setTotalDuration(int totalDuration) {
                this.totalDuration = totalDuration;
            }

            public void setUniqueId(String uniqueId) {
                this.uniqueId = uniqueId;
            }

            public void setUserField(String userField) {
                this.userField = userField;
            }
        }
    }
}
