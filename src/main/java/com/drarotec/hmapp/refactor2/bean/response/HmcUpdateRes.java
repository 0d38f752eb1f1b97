/*
 * Holds a version-update reply: a numeric code and message around UpdateData, which gives the
 * version strings, download URL, release notes, device and tenant types and a mandatory flag as
 * int.
 */
package com.drarotec.hmapp.refactor2.bean.response;

/**
 * 版本更新
 */
public class HmcUpdateRes {


    public int code;
    public String msg;
    public UpdateData data;

    public static class UpdateData{

        public String hospitalVersion;
        public String hospitalInterfaceVersion;
        /**
         * The version code is text, so comparing "9" with "10" as strings wrongly puts 9 higher;
         * parse both to numbers before comparing.
         */
        public String appVersionCode;
        public String appVersionName;
        public String appVersionUrl;
        public String appVersionContent;
        public int deviceType;
        public int tenantType;
        public String id;
        public int useMandatory;
    }

}
