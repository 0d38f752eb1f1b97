/*
 * Models a response made of an Integer status code, a message and a list of Data rows. Each row
 * describes one tool by code, name, status and remark, and carries two boolean flags. The outer
 * getters and setters only store and return references, so getData hands back the same list passed
 * to setData, and changes to it are shared.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class InsListResponse {

    /**
     * Boxed Integer, so it stays null until set; unboxing it to an int without a null check would
     * throw.
     */
    private Integer code;
    private String message;
    /**
     * Null until setData is called, and getData returns this exact list, not a copy.
     */
    private List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        private String fucType;
        /**
         * With the getter isExits() and the setter setExits(), bean tools see a property named
         * exits, while field-based tools see the name isExits.
         */
        private boolean isExits;
        private boolean isSelect;
        private String remark;
        private String toolCode;
        private String toolFucstatus;
        private String toolFucstatusName;
        private String toolName;

        public String getFucType() {
            return fucType;
        }

        public void setFucType(String fucType) {
            this.fucType = fucType;
        }

        public boolean isExits() {
            return isExits;
        }

        public void setExits(boolean exits) {
            isExits = exits;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getToolCode() {
            return toolCode;
        }

        public void setToolCode(String toolCode) {
            this.toolCode = toolCode;
        }

        public String getToolFucstatus() {
            return toolFucstatus;
        }

        public void setToolFucstatus(String toolFucstatus) {
            this.toolFucstatus = toolFucstatus;
        }

        public String getToolFucstatusName() {
            return toolFucstatusName;
        }

        public void setToolFucstatusName(String toolFucstatusName) {
            this.toolFucstatusName = toolFucstatusName;
        }

        public String getToolName() {
            return toolName;
        }

        public void setToolName(String toolName) {
            this.toolName = toolName;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
