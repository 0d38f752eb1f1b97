/*
 * Holds one page of a paged result: the page's items, its index and size, overall totals, and
 * flags for the neighbouring pages.
 */
package com.drarotec.hmapp.refactor2.bean;

import java.util.List;

public class HmcBasePageRes<T> {
    public Boolean hasNextPage;
    public Boolean hasPreviousPage;
    public List<T> pageData;
    // 扩展字段，根据需要自行处理
    public String pageExtensionParams;
    public Integer pageIndex;
    public Integer pageSize;
    public Integer totalCount;
    public Integer totalPages;
}
