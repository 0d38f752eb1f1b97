/*
 * Holds a paged list response. data holds the paging counters and the pageData rows of key_
 * fields, and the outer fields carry the status code, request id and message.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcKeyConfigRes {

    public DataDTO data;
    public Object extensionParams;
    public String statusCode;
    public String requestId;
    public String message;

    public static class DataDTO {

        /**
         * The counters are primitives, so a key missing from the JSON leaves 0 or false, which
         * looks the same as a real zero or false.
         */
        public int totalCount;
        public int pageSize;
        public int pageIndex;
        public int totalPages;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public Object pageExtensionParams;
        public List<PageDataDTO> pageData;

        public static class PageDataDTO {

            public String h_Id;
            public String h_OrganizeId;
            public Object h_CreateUserName;
            /**
             * Fields typed Object receive whatever JSON type arrives; Gson yields a String, Double
             * or map, so readers must check the type before casting.
             */
            public Object h_CreateTime;
            public Object h_LastModifyUserName;
            public Object h_LastModifyTime;
            public String ear_id;
            public String key_code;
            public String key_kind;
            public int key_sysvalu;
            public String key_pass;
            public Object key_remarkDecode;
        }
    }
}
