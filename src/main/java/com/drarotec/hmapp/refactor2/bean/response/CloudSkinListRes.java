/*
 * Holds one page of results, with its paging counters as public boxed Integer fields that callers
 * read directly and that may be null.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class CloudSkinListRes {
    public Integer page;
    public Integer pageSize;
    public Integer totalCount;
    public Integer totalSucCount;

    public List<PageData> pageData;

    public static class PageData {
        private String aiSkinAge;
        private String applyCtmId;
        private String applyFNSTime;
        private String h_Id;
        private String h_OrganizeId;
    }
}
