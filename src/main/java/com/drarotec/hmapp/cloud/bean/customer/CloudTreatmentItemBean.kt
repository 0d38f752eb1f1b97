/*
 * Holds one treatment item parsed from JSON, with each property bound by @SerializedName to its
 * exact key, so renaming a Kotlin property is harmless but editing a key string breaks parsing.
 * Every property is nullable and defaults to null, so callers must handle absent keys. Numeric
 * codes sit beside separate String fields with a Name suffix, and nothing here keeps them in step;
 * the estimated amounts likewise come as two Doubles plus a preformatted String.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality and copy cover every constructor property, both lists included.
 */
data class CloudTreatmentItemBean (
    @SerializedName("h_Id") val hId: String ? = null,
    @SerializedName("treName") val treName: String ? = null,
    @SerializedName("treTypeId") val treTypeId: String ? = null,
    @SerializedName("treTypeName") val treTypeName: String ? = null,
    @SerializedName("treIsRequirement") val treIsRequirement: Boolean ? = null,
    @SerializedName("trePriority") val trePriority: Int ? = null,
    @SerializedName("trePriorityName") val trePriorityName: String ? = null,
    @SerializedName("treDemand") val treDemand: Int ? = null,
    @SerializedName("treDemandName") val treDemandName: String ? = null,
    @SerializedName("treValidityPeriod") val treValidityPeriod: Int ? = null,
    @SerializedName("treValidityPeriodName") val treValidityPeriodName: String ? = null,
    @SerializedName("treCallpdutypeIds") val treCallpdutypeIds: List<String?> ? = null,
    @SerializedName("treCallpdutypeName") val treCallpdutypeName: String ? = null,
    @SerializedName("treDataSource") val treDataSource: Int ? = null,
    @SerializedName("treDataSourceName") val treDataSourceName: String ? = null,
    @SerializedName("h_CreateUserName") val hCreateUserName: String ? = null,
    @SerializedName("h_CreateTime") val hCreateTime: String ? = null,
    @SerializedName("treRemark") val treRemark: String ? = null,
    @SerializedName("rpdEstimatedAmountMin") val rpdEstimatedAmountMin: Double ? = null,
    @SerializedName("rpdEstimatedAmountMax") val rpdEstimatedAmountMax: Double ? = null,
    @SerializedName("rpdEstimatedAmountMinToMax") val rpdEstimatedAmountMinToMax: String ? = null,
    @SerializedName("bindPduList") val bindPduList: List<BindPduList> ? = null,
    @SerializedName("bindPduName") val bindPduName: String ? = null
)
