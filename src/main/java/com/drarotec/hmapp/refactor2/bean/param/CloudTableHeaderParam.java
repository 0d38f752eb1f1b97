/*
 * Holds one table column header: its display title, whether sorting is allowed, and the field and
 * direction to sort by. The two-argument constructor leaves field and sort null, so callers that
 * sort must set both afterwards or use the four-argument constructor.
 */
package com.drarotec.hmapp.refactor2.bean.param;

public class CloudTableHeaderParam {
    /**
     * 标题
     */
    private String title;
    /**
     * 允许排序
     */
    private boolean isSort;
    /**
     * 排序的字段
     */
    private String field;
    /**
     * 排序的方式，升序（asc）和降序（desc）
     */
    private String sort;


    public CloudTableHeaderParam(String title, boolean isSort) {
        this.title = title;
        this.isSort = isSort;
    }

    public String getField() {
        return field;
    }

    public String getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSort() {
        return isSort;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CloudTableHeaderParam(String title, boolean isSort, String field, String sort) {
        this.title = title;
        this.isSort = isSort;
        this.field = field;
        this.sort = sort;
    }

    /**
     * This overload takes a boolean, so it changes the sort-allowed flag read by isSort(), not the
     * direction string read by getSort().
     */
    public void setSort(boolean sort) {
        isSort = sort;
    }
}
