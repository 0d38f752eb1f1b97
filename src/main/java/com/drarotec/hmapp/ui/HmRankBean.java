/*
 * Describes one header column of the rank table: its label, whether it can be sorted, the field it
 * sorts by and its current order. HmRankView reads these beans and rewrites sortOrder on click, so
 * the same instances carry the sort state into the next redraw.
 */
package com.drarotec.hmapp.ui;

import java.io.Serializable;

public class HmRankBean implements Serializable {

    public HmRankBean(String text, boolean sortable, String sortField) {
        this.text = text;
        this.sortable = sortable;
        this.sortField = sortField;
    }

    /**
     * Leaves sortable false and sortOrder null, so the header cell shows no sort icon and takes no
     * clicks.
     */
    public HmRankBean(String text){
        this.text = text;
    }

    public HmRankBean(String text, boolean sortable, String sortField, String sortOrder) {
        this.text = text;
        this.sortable = sortable;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    public String text; //文字内容
    public boolean sortable; //是否可排序
    public String sortField; //排序字段
    public String sortOrder; //排序方式：ASC/DESC

    public String getSortField() {
        return sortField;
    }

    //排序方式：ASC/DESC
    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getText() {
        return text;
    }

    public boolean isSortable() {
        return sortable;
    }
}
