/*
 * Carries one marketing activity record as Gson reads it from JSON: its own and parent ids,
 * pricing and coupon figures, enable state with a remark, and activity type and validity period.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class CloudMarketingActivityBean(
    @SerializedName("h_ParentId")
    val hParentId: String? = null,
    @SerializedName("pricingType")
    val pricingType: Int? = null,
    @SerializedName("startingAmount")
    val startingAmount: Double? = null,
    @SerializedName("couponCnt")
    val couponCnt: Int? = null,
    @SerializedName("couponAmount")
    val couponAmount: Int? = null,
    @SerializedName("enableFlag")
    val enableFlag: Boolean? = null,
    @SerializedName("unEnableRemark")
    val unEnableRemark: String? = null,
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("activityName")
    val activityName: String? = null,
    @SerializedName("activityType")
    val activityType: Int? = null,
    @SerializedName("activityValidityPeriodType")
    val activityValidityPeriodType: Int? = null,
    @SerializedName("activityValidityPeriodTypeName")
    val activityValidityPeriodTypeName: String? = null,
    @SerializedName("activityStartDate")
    val activityStartDate: String? = null,
    @SerializedName("activityEndDate")
    val activityEndDate: String? = null,
    @SerializedName("remark")
    val remark: String? = null
)
