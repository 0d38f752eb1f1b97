/*
 * Models one department option for a picker: alias, value and label identify and show it, isEnable
 * marks availability, and the nested Other holds extra department attributes. Fields are private
 * with plain accessors and no checks, so each getter returns the last stored value or null.
 */
package com.drarotec.hmapp.refactor2.bean.response;

/**
 * 部门选择器
 */
public class HmcSelectDeptRes {
    private String alias;
    private String value;
    private String label;
    /**
     * Boxed Boolean, so it can be null as well as true or false; testing it with if
     * (getIsEnable()) throws NullPointerException when null.
     */
    private Boolean isEnable;
    /**
     * Null until set; read its fields only after a null check.
     */
    private Other other;

    public String getAlias() {
        return alias;
    }

    public Boolean getIsEnable() {
        return isEnable;
    }

    public String getLabel() {
        return label;
    }

    public Other getOther() {
        return other;
    }

    public String getValue() {
        return value;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setIsEnable(Boolean isEnable) {
        this.isEnable = isEnable;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOther(Other other) {
        this.other = other;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Extra attributes of the department; three of its four fields are boxed Booleans that follow
     * the same three-state null rule as isEnable.
     */
    public static class Other {
        private String dpt_code;
        private Boolean dpt_isCalDept;
        private Boolean dpt_isctmfuch;
        private Boolean dpt_ismandpt;

        public String getDpt_code() {
            return dpt_code;
        }

        public Boolean getDpt_isCalDept() {
            return dpt_isCalDept;
        }

        public Boolean getDpt_isctmfuch() {
            return dpt_isctmfuch;
        }

        public Boolean getDpt_ismandpt() {
            return dpt_ismandpt;
        }

        public void setDpt_code(String dpt_code) {
            this.dpt_code = dpt_code;
        }

        public void setDpt_isCalDept(Boolean dpt_isCalDept) {
            this.dpt_isCalDept = dpt_isCalDept;
        }

        public void setDpt_isctmfuch(Boolean dpt_isctmfuch) {
            this.dpt_isctmfuch = dpt_isctmfuch;
        }

        public void setDpt_ismandpt(Boolean dpt_ismandpt) {
            this.dpt_ismandpt = dpt_ismandpt;
        }
    }
}
