/*
 * Holds a reply with Message, State and a list of Data records, each with pdtStatus, earId,
 * pdtName, zptType and pdtCode strings plus a remark. Nothing is validated; getData() returns null
 * until set, and unset strings read null.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class OrderRecordFirstLevel {

    private String Message;
    private int State;
    /**
     * The lower-case data field sits beside capitalized Message and State, so a name-matching
     * mapper expects those exact spellings.
     */
    private List<Data> data;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        private String pdtStatus;
        private String earId;
        private String pdtName;
        /**
         * Typed Object, so it can hold whatever value was stored, a string, a number, a map or
         * null; callers must check its runtime type before casting.
         */
        private Object remark;
        private String zptType;
        private String pdtCode;

        public String getPdtStatus() {
            return pdtStatus;
        }

        public void setPdtStatus(String pdtStatus) {
            this.pdtStatus = pdtStatus;
        }

        public String getEarId() {
            return earId;
        }

        public void setEarId(String earId) {
            this.earId = earId;
        }

        public String getPdtName() {
            return pdtName;
        }

        public void setPdtName(String pdtName) {
            this.pdtName = pdtName;
        }

        /**
         * Returns the value untyped; casting without an instanceof check can throw
         * ClassCastException.
         */
        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getZptType() {
            return zptType;
        }

        public void setZptType(String zptType) {
            this.zptType = zptType;
        }

        public String getPdtCode() {
            return pdtCode;
        }

        public void setPdtCode(String pdtCode) {
            this.pdtCode = pdtCode;
        }
    }
}
