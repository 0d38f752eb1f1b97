/*
 * Describes one customer entry returned by a search, as a data class that Gson fills from the JSON
 * keys named in each SerializedName annotation.
 */
package com.drarotec.hmapp.cloud.bean.appoint

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String that defaults to null, so a key that is missing from the
 * JSON or sent as null leaves that property null, and callers must null-check each field. Property
 * names can be renamed freely, but each annotation string must match the incoming key exactly,
 * including spelling such as devloperName.
 */
data class CloudSearchCtmBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("h_OrganizeId")
    val hOrganizeId: String? = null,
    @SerializedName("h_OrganizeId_Name")
    val hOrganizeIdName: String? = null,
    @SerializedName("ctm_code")
    val ctmCode: String? = null,
    @SerializedName("ctm_name")
    val ctmName: String? = null,
    @SerializedName("ctm_crndate")
    val ctmCrndate: String? = null,
    @SerializedName("ctm_mobile_decode")
    val ctmMobileDecode: String? = null,
    @SerializedName("ctm_empcode1_id")
    val ctmEmpcode1Id: String? = null,
    @SerializedName("ctm_empcode2_id")
    val ctmEmpcode2Id: String? = null,
    @SerializedName("ctm_explore_name")
    val ctmExploreName: String? = null,
    @SerializedName("ctm_explore_id")
    val ctmExploreId: String? = null,
    @SerializedName("ctm_company_name")
    val ctmCompanyName: String? = null,
    @SerializedName("ctm_company_id")
    val ctmCompanyId: String? = null,
    @SerializedName("devloperName")
    val devloperName: String? = null,
    @SerializedName("consultantName")
    val consultantName: String? = null,
    @SerializedName("ctm_mobile_show")
    val ctmMobileShow: String? = null,
    @SerializedName("organize") val organize: String? = null
)
