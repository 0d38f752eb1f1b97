/*
 * One node in a tree of selectable entries. Each node carries name, label, value and alias
 * strings, an enable flag, a parentId and an OtherDTO holding a code. Because children is a list
 * of the same type, the tree can nest to any depth, and the accessors only store and return
 * values.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

/**
 * @description 客户标签列表
 */
public class HmcCtmColumnRes {
    private String alias;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * 下级列表
     */
    private List<HmcCtmColumnRes> children;

    public List<HmcCtmColumnRes> getChildren() {
        return children;
    }

    public void setChildren(List<HmcCtmColumnRes> children) {
        this.children = children;
    }

    /**
     * isEnable
     */
    private Boolean isEnable;

    public Boolean getEnable() {
        return isEnable;
    }

    public void setEnable(Boolean enable) {
        isEnable = enable;
    }

    /**
     * name
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
     * 父级id
     */
    private String parentId;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * other
     */
    private OtherDTO other;

    public OtherDTO getOther() {
        return other;
    }

    public void setOther(OtherDTO other) {
        this.other = other;
    }

    public static class OtherDTO {
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
