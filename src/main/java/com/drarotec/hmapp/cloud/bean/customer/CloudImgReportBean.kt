/*
 * Groups a report's image records with its time axis and organisation details, filled by Gson from
 * JSON.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * The orm_ keys map to camel-case properties; orthodonticCasesImgDtos stays null rather than empty
 * when absent, so check it before iterating.
 */
data class CloudImgReportBean(
        @SerializedName("timeAxis") val timeAxis: String? = null,
        @SerializedName("datetimeAxis") val datetimeAxis: String? = null,
        @SerializedName("orm_orgnizeId") val ormOrgnizeId: String? = null,
        @SerializedName("orm_orgnizeName") val ormOrgnizeName: String? = null,
        @SerializedName("orthodonticCasesImgDtos") val orthodonticCasesImgDtos: List<OrthodonticCasesImgDto>? = null
)
