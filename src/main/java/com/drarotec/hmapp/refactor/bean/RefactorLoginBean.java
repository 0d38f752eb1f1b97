/*
 * Holds a login reply as plain public fields: a Message text and an integer State at the top, and
 * a DataBean carrying the user, company, position, feature switches and call settings. There are
 * no accessors and no logic, so readers and writers touch the fields directly. A value that is
 * never assigned keeps its Java default: null for strings and lists, false for booleans and 0 for
 * numbers.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class RefactorLoginBean {
    public String Message;
    public int State;
    /**
     * Null until something assigns it, so a reply with no data object leaves every nested value
     * out of reach; check it before reading any DataBean field.
     */
    public DataBean data;

    public static class DataBean {
        public String AuthorityType;
        public String userId;
        public String userCode;
        public String userName;
        public String companyId;
        public String companyCode;
        public String companyName;
        public String token;
        public List<?> appWorkStationSorts;
        public String positionId;
        public String positionName;
        public List<AppIndexModuleBean> appIndexModule;
        public String pushId;
        public String WxChannleAddress;//分销用的
        public boolean isAdmin;
        /**
         * This is the only field given a starting value, so it begins true on a new instance,
         * while every other boolean here starts false.
         */
        public boolean DisplayAmount = true;
        public boolean showWatermark;
        public String PosPayDomain;
        public boolean OnlyQuerySameDay;
        public double discount;
        public String iosVersion;
        public String androidVersion;
        public String mainServerVersion;
        public String keyCode;
        public List<String> authorizedOrganizes;
        public String appIndex;
        public String ChannelVersioin;
        public boolean AllowChannelLogin;
        public boolean allowDiscount; //是否允许设置折扣
        public boolean iftynetpay;//天翼小额支付（多平台）
        public boolean zxksifpay; //中信E快
        public String azc_ifwnet;
        public String azc_pstatus;
        public boolean isTopOrganize;
        public String test;
        public String topOrganizeId;
        public String FaceRecognitionShadow; // 人脸识别
        public String GroupCustomizedDemandVersion; // 咨询弹框需求版本

        public String CallType; // 呼叫类型
        public String CallIp; // 呼叫ip/域名
        public String CallConpanyID;
        public String S_CloudCallCno;
        public String S_CloudCallPsw;
        public String S_CloudCallBindTel;
        public String CloudCallAccessKeyId;
        public String CloudCallAccessKeySecret;
        public boolean S_DisableDeptConsumeDate;
        public boolean IsCustomerRelationAddNewCustomer;
        public boolean ShowReportQDS;
        public boolean UploadImageSaveToLocal;
        public String authCodeOrganizeId;
        public String authCodeOrganizeName;
        public String authCodeOrganizeCode;
        public boolean appAllowViewTel;
        public boolean allowReassign;
        public String ctmcallinfoDoctor;

        public static class AppIndexModuleBean {
            /**
             * code : indexAppointment
             * sortCode : 0
             */
            public String code;
            /**
             * A plain int, so an absent sort code reads as 0, the same value the first position
             * has in the sample.
             */
            public int sortCode;
        }
    }
}
