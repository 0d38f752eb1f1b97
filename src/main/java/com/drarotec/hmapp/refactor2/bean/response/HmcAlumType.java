/*
 * Holds one item record as plain fields with getters and setters and no logic. Records can form a
 * tree through the parent id or through the children list. This class links neither: it stores
 * both as given and never checks that they agree.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcAlumType {
    /**
     * h_Id :
     * s_ItemDetailCode : textSize
     * s_ItemDetailName : 字体大小
     * s_ItemDetailValue : textSize
     * h_ParentId : 00000000-0000-0000-0000-000000000000
     * s_Description : 不能删除，请勿删除，否则影响程序的正常使用
     * s_SimpleSpelling : zdt
     * s_SortCode : 1
     * s_ItemDetailColor : null
     * children : []
     */

    private String h_Id;
    private String s_ItemDetailCode;
    private String s_ItemDetailName;
    private String s_ItemDetailValue;
    private String h_ParentId;
    /**
     * Typed as Object although the sample shows text, so a reader must check the runtime type
     * first; casting to String when the value is another type throws ClassCastException.
     */
    private Object s_Description;
    private String s_SimpleSpelling;
    /**
     * A boxed Integer that is null when absent; unboxing it into an int, for example in a sort
     * comparison, then throws NullPointerException.
     */
    private Integer s_SortCode;
    /**
     * Also an Object and null in the sample, so callers must handle null before using it.
     */
    private Object s_ItemDetailColor;
    /**
     * Elements are plain Object, so children are not typed as HmcAlumType here and each element
     * needs a type check before use.
     */
    private List<Object> children;

    public List<Object> getChildren() {
        return children;
    }

    public String getH_Id() {
        return h_Id;
    }

    public String getH_ParentId() {
        return h_ParentId;
    }

    public Object getS_Description() {
        return s_Description;
    }

    public String getS_ItemDetailCode() {
        return s_ItemDetailCode;
    }

    public Object getS_ItemDetailColor() {
        return s_ItemDetailColor;
    }

    public String getS_ItemDetailName() {
        return s_ItemDetailName;
    }

    public String getS_ItemDetailValue() {
        return s_ItemDetailValue;
    }

    public String getS_SimpleSpelling() {
        return s_SimpleSpelling;
    }

    public Integer getS_SortCode() {
        return s_SortCode;
    }

    public void setChildren(List<Object> children) {
        this.children = children;
    }

    public void setH_Id(String h_Id) {
        this.h_Id = h_Id;
    }

    public void setH_ParentId(String h_ParentId) {
        this.h_ParentId = h_ParentId;
    }

    public void setS_Description(Object s_Description) {
        this.s_Description = s_Description;
    }

    public void setS_ItemDetailCode(String s_ItemDetailCode) {
        this.s_ItemDetailCode = s_ItemDetailCode;
    }

    public void setS_ItemDetailColor(Object s_ItemDetailColor) {
        this.s_ItemDetailColor = s_ItemDetailColor;
    }

    public void setS_ItemDetailName(String s_ItemDetailName) {
        this.s_ItemDetailName = s_ItemDetailName;
    }

    public void setS_ItemDetailValue(String s_ItemDetailValue) {
        this.s_ItemDetailValue = s_ItemDetailValue;
    }

    public void setS_SimpleSpelling(String s_SimpleSpelling) {
        this.s_SimpleSpelling = s_SimpleSpelling;
    }

    public void setS_SortCode(Integer s_SortCode) {
        this.s_SortCode = s_SortCode;
    }
}
