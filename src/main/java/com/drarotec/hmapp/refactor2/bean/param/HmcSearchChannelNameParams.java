/*
 * A flat paged search input with one type id, a keyword string, and boxed page and pageSize
 * values. Values are stored as given, page and pageSize stay null when unset, and nothing checks
 * their range.
 */
package com.drarotec.hmapp.refactor2.bean.param;

public class HmcSearchChannelNameParams {

    private String chn_exprtype_id;
    private String keyWords;
    private Integer page;
    private Integer pageSize;

    public String getChn_exprtype_id() {
        return chn_exprtype_id;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setChn_exprtype_id(String chn_exprtype_id) {
        this.chn_exprtype_id = chn_exprtype_id;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
