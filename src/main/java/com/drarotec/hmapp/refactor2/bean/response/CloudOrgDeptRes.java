/*
 * Holds one node of an organization or department tree whose children are nodes of the same type,
 * so a whole hierarchy nests inside one root object. A caller walks it by calling getChildren
 * recursively. The node also stores its parent's id as a separate string, and nothing here checks
 * that the two links agree.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class CloudOrgDeptRes {
    private String alias;
    /**
     * Null until set, so a recursive walk must treat both null and an empty list as a leaf.
     */
    private List<CloudOrgDeptRes> children;
    private Object hSortcode;
    /**
     * A boxed Boolean has three states: true, false, and null when never set. Unboxing a null in
     * an if test throws NullPointerException.
     */
    private Boolean isEnable;
    private String label;
    private OtherDTO other;
    private String parentId;
    private String value;


    public String getAlias() {
        return alias;
    }

    public List<CloudOrgDeptRes> getChildren() {
        return children;
    }

    public Object getHSortcode() {
        return hSortcode;
    }

    public Boolean getIsEnable() {
        return isEnable;
    }

    public String getLabel() {
        return label;
    }

    public OtherDTO getOther() {
        return other;
    }

    public String getParentId() {
        return parentId;
    }

    public String getValue() {
        return value;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setChildren(List<CloudOrgDeptRes> children) {
        this.children = children;
    }

    public void setHSortcode(Object hSortcode) {
        this.hSortcode = hSortcode;
    }

    public void setIsEnable(Boolean isEnable) {
        this.isEnable = isEnable;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOther(OtherDTO other) {
        this.other = other;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public static class OtherDTO {
        private Integer sSortcode;

        public Integer getSSortcode() {
            return sSortcode;
        }

        public void setSSortcode(Integer sSortcode) {
            this.sSortcode = sSortcode;
        }
    }
}
