/*
 * Holds one page of HmcSelectProductRes items plus paging counts in public boxed fields, so any
 * value never set reads null.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HmcNoBuyProductRes {
    public Integer pageIndex;
    public Integer pageSize;
    public Integer totalCount;
    public Integer totalPages;
    public Boolean hasPreviousPage;
    public Boolean hasNextPage;
    public String pageExtensionParams;
    @SerializedName("pageData")
    public List<HmcSelectProductRes> pageData;

}
