/*
 * Describes one node of a tree whose public fields are filled directly, with the children list
 * nesting further nodes of the same type to any depth.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HmcSearchSourceRes {
    // 来源
    public Boolean h_EnabledMark;
    public String h_Id;
    public String h_ParentId;
    public String h_SortCode;
    public String h_PY;
    public String h_WB;
    public String sce_code;
    public String sce_level;
    public String sce_name;
    public String sce_remark;
    public Boolean sce_ifnoemp;


    /**
     * Gson maps the JSON key children here; a leaf can leave it null, so walk the tree with a null
     * check.
     */
    @SerializedName(value = "children")
    public List<HmcSearchSourceRes> children;



}
