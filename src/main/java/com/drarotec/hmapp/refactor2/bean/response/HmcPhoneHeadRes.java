/*
 * Holds a response whose DataDTO has two public lists, authList and data, so the typed entries are
 * reached as response.data.data. sortCode is an Integer in AuthListDTO but a String in
 * TypeDataDTO, and children is an untyped Object.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcPhoneHeadRes {
    public DataDTO data;
    public Object extensionParams;
    public Object message;
    public String requestId;
    public String statusCode;

    public static class DataDTO {
        public List<AuthListDTO> authList;
        public List<TypeDataDTO> data;

        public static class TypeDataDTO {
            public String lastDayValue;
            public String sortCode;
            public String toDayValue;
            public String typeName;
        }

        public static class AuthListDTO {
            public Object children;
            public Integer sortCode;
            public String text;
            public String value;
            public List<?> list;
        }
    }
}
