/*
 * Holds one node of a tree whose children list holds more nodes of the same type, so a whole
 * hierarchy nests inside one instance; Java serialization of a node also writes its nested
 * children.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HmcProjectType implements Serializable {
    public String h_Id;
    public String h_OrganizeId;
    public String pdt_code;
    public String pdt_fskid;
    public String pdt_initvalue;
    public String pdt_name;
    public String pdt_oldid;
    public String pdt_remark;
    public String pdt_status;
    public String pdt_status_name;
    public String pdt_type;
    public String pdt_type_name;
    public String pdt_zpttype;
    public String pdt_zpttype_name;
    public String h_ParentId;
    public Integer h_SortCode;
    public Integer pdt_level;
    @SerializedName("children")
    public List<HmcProjectType> children;
    /**
     * Primitive, so it reads false, never null, until set.
     */
    public boolean state;
}
