/*
 * Carries request id, status code, message and extension params plus a list of DataDTO entries.
 * Each entry holds a value/label pair, an enable flag, an alias, two Object-typed fields and two
 * child lists. The child lists' element types come from HmcBillMealProjectsRes and
 * HmcCardProjectRes. All accessors store and return references unchanged, so the lists handed out
 * are the live ones and null stays null until set.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcGroupInfoRes {

    private String requestId;
    private String statusCode;
    private String message;
    /**
     * Object rather than String, so whatever was assigned is kept as is and callers must check its
     * runtime type before using it.
     */
    private Object extensionParams;
    private List<DataDTO> data;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getExtensionParams() {
        return extensionParams;
    }

    public void setExtensionParams(Object extensionParams) {
        this.extensionParams = extensionParams;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * response.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private Object other;
        private String value;
        /**
         * Its accessors are isEnable() and setEnable(), so tools that follow JavaBeans naming see
         * the property as enable, not isEnable; the field defaults to false.
         */
        private boolean isEnable;
        private String label;
        /**
         * Object-typed like other, so a number or text value is kept in whatever form was assigned
         * and ordering by it needs a type check.
         */
        private Object sortCode;
        private String alias;
        /**
         * child and cardChild are separate lists with their own element types; neither is created
         * here, so both are null unless set.
         */
        private List<HmcBillMealProjectsRes.Data> child;
        private List<HmcCardProjectRes.DataDTO> cardChild;

        public Object getOther() {
            return other;
        }

        public void setOther(Object other) {
            this.other = other;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isEnable() {
            return isEnable;
        }

        public void setEnable(boolean enable) {
            isEnable = enable;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public Object getSortCode() {
            return sortCode;
        }

        public void setSortCode(Object sortCode) {
            this.sortCode = sortCode;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public List<HmcBillMealProjectsRes.Data> getChild() {
            return child;
        }

        public void setChild(List<HmcBillMealProjectsRes.Data> child) {
            this.child = child;
        }

        public List<HmcCardProjectRes.DataDTO> getCardChild() {
            return cardChild;
        }

        public void setCardChild(List<HmcCardProjectRes.DataDTO> cardChild) {
            this.cardChild = cardChild;
        }

    }
}
