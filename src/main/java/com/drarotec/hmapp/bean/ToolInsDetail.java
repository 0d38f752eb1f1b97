/*
 * Holds an Integer code, a message and a list of Data entries, each entry made of five string
 * fields, all reached through getters and setters.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class ToolInsDetail {

    /**
     * Integer rather than int, so it is null when never set; comparing it with == to an int
     * literal unboxes it and throws NullPointerException if null.
     */
    private Integer code;
    private String message;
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

        /**
         * fucFtime and fucStime are plain strings; nothing here parses them or checks their order.
         */
        private String fucFtime;
        private String fucStime;
        private String remark;
        private String toolCode;
        private String toolName;

        public String getFucFtime() {
            return fucFtime;
        }

        public void setFucFtime(String fucFtime) {
            this.fucFtime = fucFtime;
        }

        public String getFucStime() {
            return fucStime;
        }

        public void setFucStime(String fucStime) {
            this.fucStime = fucStime;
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

        public String getToolName() {
            return toolName;
        }

        public void setToolName(String toolName) {
            this.toolName = toolName;
        }
    }
}
