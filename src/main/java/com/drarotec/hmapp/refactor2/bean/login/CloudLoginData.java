/*
 * Profile returned after login: the user's identity and token, company, department and position,
 * permission and feature flags, client and server version strings, and layout data for the home
 * modules and workstation groups. When Gson reads JSON that leaves a key out, primitive boolean
 * fields stay false and object fields stay null.
 */
package com.drarotec.hmapp.refactor2.bean.login;

import java.util.List;

public class CloudLoginData {
    public boolean allowChannelLogin;
    public boolean allowDiscount;
    public boolean allowReassign;
    public String androidVersion;
    public boolean appAllowViewTel;
    public String appIndex;
    /**
     * Home modules as a code plus sortCode; sortCode is a boxed Integer and may be null.
     */
    public List<AppIndexModule> appIndexModule;
    /**
     * Workstation groups, each with its own sort value and a nested list of applications that
     * carry a code, name, sort and url.
     */
    public List<AppWorkStationSorts> appWorkStationSorts;
    public String authCodeOrganizeCode;
    public String authCodeOrganizeId;
    public String authCodeOrganizeName;
    public String authorityType;
    public List<String> authorizedOrganizes;
    public boolean autoFinishPay;
    public String azc_ifwnet;
    public String azc_pstatus;
    public String callConpanyID;
    public String callIp;
    public String callType;
    public String channelVersioin;
    public String cloudCallAccessKeyId;
    public String cloudCallAccessKeySecret;
    public String companyCode;
    public String companyId;
    public String companyName;
    public String ctmcallinfoDoctor;
    public String deptId;
    public String deptName;
    public boolean disableDeptConsumeDate;
    /**
     * Boxed Double, so it is null when absent; unboxing it directly would throw
     * NullPointerException.
     */
    public Double discount;
    public boolean editCustomerPhone;
    public List<String> emp_staff_list;
    public String faceRecognitionShadow;
    public boolean firstLoginChangePwd;
    public String groupCustomizedDemandVersion;
    public boolean iftynetpay;
    public String iosVersion;
    public boolean isAdmin;
    public String isCustomerRelationAddNewCustomer;
    public String isSystem;
    public boolean isTopOrganize;
    public String keyCode;
    public String mainServerVersion;
    public String posMerchName;
    public String posPayDomain;
    public String positionId;
    public String positionName;
    public String pushId;
    public String s_AppIndexPage;
    public String s_CloudCallBindTel;
    /**
     * Boxed Integer, null when absent, unlike the primitive boolean flags that default to false.
     */
    public Integer s_CloudCallBindType;
    public String s_CloudCallCno;
    public String s_CloudCallPsw;
    public String s_OtherAuthority;
    public boolean showWatermark;
    public String socketIp;
    public String token;
    public String topOrganizeId;
    public String userCode;
    public String userId;
    public String userName;
    /**
     * Nested block holding webVersion and webVersionStr.
     */
    public VersionInfo versionInfo;
    public boolean wechatVerification;
    public String wxChannleAddress;
    public boolean zxksifpay;

    public static class VersionInfo {
        public String webVersion;
        public String webVersionStr;
    }

    public static class AppWorkStationSorts{

        public String code;
        public String name;
        public Integer sort;
        public List<ApplicationList> applicationList;
        /**
         * Entries of one workstation group; url is kept as a raw string.
         */
        public static class ApplicationList{

            public String code;
            public String name;
            public Integer sort;
            public String url;
        }
    }

    public static class AppIndexModule{

        public String code;
        public Integer sortCode;
    }
}
