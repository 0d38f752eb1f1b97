/*
 * Node of a category tree with a label, value, alias, parent id, count, flags and an optional list
 * of child nodes of the same type, so a whole hierarchy nests in one object. The other field wraps
 * extra data, here a nullable integer sort code. Accessors only read or write fields, and nothing
 * walks or validates the tree.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class CloudCategoryLevelRes {

    /**
     * alias : T
     * children : []
     * count : 2
     * hSortcode : null
     * isEnable : true
     * isSelected : false
     * label : 特色
     * other : {"sSortcode":1}
     * parentId : 000
     * value : 0012
     */

    private String alias;
    private int count;
    /**
     * hSortcode is typed Object, so any value can be stored, including null as in the sample
     * above, without conversion.
     */
    private Object hSortcode;
    private boolean isEnable;
    private boolean isSelected;
    private String label;
    private OtherDTO other;
    private String parentId;
    private String value;
    /**
     * children may be an empty list, as in the sample, or null if never set, so code recursing
     * through the tree must handle both.
     */
    private List<CloudCategoryLevelRes> children;

    public String getAlias() {
        return alias;
    }

    public List<CloudCategoryLevelRes> getChildren() {
        return children;
    }

    public int getCount() {
        return count;
    }

    public Object getHSortcode() {
        return hSortcode;
    }

    public boolean getIsEnable() {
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

    public boolean isSelected() {
        return isSelected;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setChildren(List<CloudCategoryLevelRes> children) {
        this.children = children;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHSortcode(Object hSortcode) {
        this.hSortcode = hSortcode;
    }

    public void setIsEnable(boolean enable) {
        isEnable = enable;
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

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public static class OtherDTO {
        /**
         * sSortcode : 1
         */

        private Integer sSortcode;

        /**
         * sSortcode is an Integer, so unlike the int count it can be null, and unboxing a null
         * throws a NullPointerException.
         */
        public Integer getSSortcode() {
            return sSortcode;
        }

        public void setSSortcode(Integer sSortcode) {
            this.sSortcode = sSortcode;
        }
    }
}
