/*
 * Bundles the settings for custom customer label columns. CtmCustomColumnDTO holds four option
 * lists, ctmCustomColumnIdName holds another option list, CtmCustomColumnNameDTO holds four single
 * strings, and sysTemplates holds items of an unstated type. Every option list uses
 * CtmCustomLabelDTO, which carries alias, label, value, other, a sort code and an enable flag. The
 * accessors only store and return references, and nothing here builds, sorts or filters the lists.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

/**
 * 客户标签bean
 */
public class HmcCtmCustomerColumnRes {

    /**
     * ctmCustomColumn
     */
    private CtmCustomColumnDTO ctmCustomColumn;

    public CtmCustomColumnDTO getCtmCustomColumn() {
        return ctmCustomColumn;
    }

    public void setCtmCustomColumn(CtmCustomColumnDTO ctmCustomColumn) {
        this.ctmCustomColumn = ctmCustomColumn;
    }

    /**
     * ctmCustomColumnIdName
     */
    private List<CtmCustomLabelDTO> ctmCustomColumnIdName;

    public List<CtmCustomLabelDTO> getCtmCustomColumnIdName() {
        return ctmCustomColumnIdName;
    }

    public void setCtmCustomColumnIdName(List<CtmCustomLabelDTO> ctmCustomColumnIdName) {
        this.ctmCustomColumnIdName = ctmCustomColumnIdName;
    }

    /**
     * ctmCustomColumnName
     */
    private CtmCustomColumnNameDTO ctmCustomColumnName;

    public CtmCustomColumnNameDTO getCtmCustomColumnName() {
        return ctmCustomColumnName;
    }

    public void setCtmCustomColumnName(CtmCustomColumnNameDTO ctmCustomColumnName) {
        this.ctmCustomColumnName = ctmCustomColumnName;
    }

    /**
     * sysTemplates
     */
    private List<?> sysTemplates;

    public List<?> getSysTemplates() {
        return sysTemplates;
    }

    public void setSysTemplates(List<?> sysTemplates) {
        this.sysTemplates = sysTemplates;
    }

    /**
     * Four independent option lists numbered 1 to 4. Any of them may be null, and the only thing
     * they share is the CtmCustomLabelDTO element type.
     */
    public static class CtmCustomColumnDTO {
        /**
         * ctmCustomLabel1
         */
        private List<CtmCustomLabelDTO> ctmCustomLabel1;

        /**
         * ctmCustomLabel2
         */
        private List<CtmCustomLabelDTO> ctmCustomLabel2;

        /**
         * ctmCustomLabel3
         */
        private List<CtmCustomLabelDTO> ctmCustomLabel3;

        /**
         * ctmCustomLabel4
         */
        private List<CtmCustomLabelDTO> ctmCustomLabel4;

        public List<CtmCustomLabelDTO> getCtmCustomLabel1() {
            return ctmCustomLabel1;
        }

        public List<CtmCustomLabelDTO> getCtmCustomLabel2() {
            return ctmCustomLabel2;
        }

        public List<CtmCustomLabelDTO> getCtmCustomLabel3() {
            return ctmCustomLabel3;
        }

        public List<CtmCustomLabelDTO> getCtmCustomLabel4() {
            return ctmCustomLabel4;
        }

        public void setCtmCustomLabel1(List<CtmCustomLabelDTO> ctmCustomLabel1) {
            this.ctmCustomLabel1 = ctmCustomLabel1;
        }

        public void setCtmCustomLabel2(List<CtmCustomLabelDTO> ctmCustomLabel2) {
            this.ctmCustomLabel2 = ctmCustomLabel2;
        }

        public void setCtmCustomLabel3(List<CtmCustomLabelDTO> ctmCustomLabel3) {
            this.ctmCustomLabel3 = ctmCustomLabel3;
        }

        public void setCtmCustomLabel4(List<CtmCustomLabelDTO> ctmCustomLabel4) {
            this.ctmCustomLabel4 = ctmCustomLabel4;
        }
    }

    public static class CtmCustomLabelDTO {
        /**
         * alias
         */
        private String alias;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        /**
         * isEnable
         */
        private boolean isEnable;

        public boolean getEnable() {
            return isEnable;
        }

        public void setEnable(boolean enable) {
            isEnable = enable;
        }

        /**
         * label
         */
        private String label;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * sortCode
         */
        private Object sortCode;

        public Object getSortCode() {
            return sortCode;
        }

        public void setSortCode(Object sortCode) {
            this.sortCode = sortCode;
        }

        /**
         * value
         */
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * A plain String here, whereas HmcCtmColumnRes stores other as an OtherDTO object with a
         * code field.
         */
        private String other;

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }
    }

    /**
     * Has the same four field names as CtmCustomColumnDTO, but each field holds a single String
     * rather than a list of options.
     */
    public static class CtmCustomColumnNameDTO {
        /**
         * ctmCustomLabel1
         */
        private String ctmCustomLabel1;

        /**
         * ctmCustomLabel2
         */
        private String ctmCustomLabel2;

        /**
         * ctmCustomLabel3
         */
        private String ctmCustomLabel3;

        /**
         * ctmCustomLabel4
         */
        private String ctmCustomLabel4;
    }

}
