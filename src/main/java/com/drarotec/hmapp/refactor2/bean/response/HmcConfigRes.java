/*
 * Maps named parameters from JSON onto public String fields, each tied by @SerializedName to its
 * exact key, plus a nested NameLimit object. Every value, including ones named like counts,
 * lengths or switches, arrives as text, so callers parse and null-check before use.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * 系统参数
 */
public class HmcConfigRes {

    /**
     * The annotation fixes the JSON key, so the Java field can be renamed without changing what is
     * read; editing the quoted string changes the key instead.
     */
    @SerializedName("AllowModifyPackageItemPaymentAmount")
    public String AllowModifyPackageItemPaymentAmount;

    @SerializedName("CtmcallpduModifyWhole")
    public String CtmcallpduModifyWhole;
    @SerializedName("CtmfucDateLimitDay")
    public String CtmfucDateLimitDay;
    @SerializedName("CtmicallCtmnameBlur")
    public String CtmicallCtmnameBlur;


    @SerializedName("CtmicallRepeatDays")
    public String CtmicallRepeatDays;
    @SerializedName("CtmicallRepeatDaysNextReadCtmFile")
    public String CtmicallRepeatDaysNextReadCtmFile;
    @SerializedName("CustomMobileSecurityType")
    public String CustomMobileSecurityType;
    @SerializedName("CustomerAccurateQuery")
    public String CustomerAccurateQuery;
    @SerializedName("CustomerRelationQuerySurportName")
    public String CustomerRelationQuerySurportName;
    @SerializedName("DepartmentBilling")
    public String DepartmentBilling;
    @SerializedName("DisableWriteOtherRvinfo")
    public String DisableWriteOtherRvinfo;
    @SerializedName("EnableRegistrationCode")
    public String EnableRegistrationCode;
    /**
     * A String despite the name; a comparison like "true".equals(EnableScheduledShiftBool) tests
     * text and gives false for null.
     */
    @SerializedName("EnableScheduledShiftBool")
    public String EnableScheduledShiftBool;
    @SerializedName("EnableSiInterface")
    public String EnableSiInterface;


    @SerializedName("IsAddPduOnly")
    public String IsAddPduOnly;
    @SerializedName("IsCtmcallinfoAddRpt")
    public String IsCtmcallinfoAddRpt;
    @SerializedName("IsPduLimitChangeMin")
    public String IsPduLimitChangeMin;
    /**
     * Text, not an int: a caller must parse it, e.g. Integer.parseInt("11") gives 11, and handle
     * null when the key was absent.
     */
    @SerializedName("MobileMaxLength")
    public String MobileMaxLength;
    @SerializedName("MobileMinLength")
    public String MobileMinLength;
    @SerializedName("OrderEnableBillingSource")
    public String OrderEnableBillingSource;

    @SerializedName("PdutolDeleteAll")
    public String PdutolDeleteAll;
    @SerializedName("PhoneNumberLengthCheck")
    public String PhoneNumberLengthCheck;

    @SerializedName("RvinfoCFMNotToModifyDays")
    public String RvinfoCFMNotToModifyDays;
    @SerializedName("SavedRvinfoNotUpdateField")
    public String SavedRvinfoNotUpdateField;

    @SerializedName("birthDefaultDays")
    public String birthDefaultDays;

    @SerializedName("fucPrjLimit")
    public String fucPrjLimit;

    @SerializedName("middleGroundTenantId")
    public String middleGroundTenantId;

    @SerializedName("ossType")
    public String ossType;

    public NameLimit UpdateCustomerNameLimit;
    public String ShowSalmen;
    public String SkinDetectorManufacturer;

    /** Card types of the customers whose name can't be changed. */
    public static class NameLimit {
        /**
         * Null when the object lacks a customer key, so callers must tell a missing list from an
         * empty one.
         */
        public java.util.List<String> customer;
    }
}
