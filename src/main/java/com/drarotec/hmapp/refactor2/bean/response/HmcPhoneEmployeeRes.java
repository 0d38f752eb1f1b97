/*
 * Holds a paged list of per-employee rows as public fields with no accessors. The paging counters
 * and row numbers are primitives that become 0 or false when never assigned, while extensionParams
 * and message are untyped Object references.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcPhoneEmployeeRes {
    public DataBean data;
    public Object extensionParams;
    public Object message;
    public String requestId;
    public String statusCode;

    public static class DataBean {
        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public int pageIndex;
        public int pageSize;
        public int totalCount;
        public int totalPages;
        public String pageExtensionParams;
        public List<PageDataDTO> pageData;

        public static class PageDataDTO {
            public double amount;
            public String employeeId;
            public String employeeName;
            public String organizeId;
            public String sex;
            public int times;
            public int index;
        }
    }
}
