/*
 * Carries one referrer record that Gson maps from JSON, with each property bound to its server key
 * through SerializedName rather than its Kotlin name. The record is flat: several ids sit beside
 * their display names, such as ctm_explore_id and ctm_explore_name, and three mobile fields,
 * ctmMobile, ctmMobileDecode and ctmMobileShow, are held side by side as the server sends them.
 */
package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable with null defaults, so a partial JSON object still parses and any
 * absent key reads as null.
 */
data class CloudReferrerBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("h_OrganizeId")
    val hOrganizeId: String? = null,
    @SerializedName("ctm_name")
    val ctmName: String? = null,
    @SerializedName("ctm_sex")
    val ctmSex: String? = null,
    @SerializedName("ctm_code")
    val ctmCode: String? = null,
    @SerializedName("s_HeadImage")
    val sHeadImage: String? = null,
    @SerializedName("ctm_mobile")
    val ctmMobile: String? = null,
    @SerializedName("ctm_mobile_decode")
    val ctmMobileDecode: String? = null,
    @SerializedName("ctm_mobile_show")
    val ctmMobileShow: String? = null,
    @SerializedName("organizeName")
    val organizeName: String? = null,
    @SerializedName("ctm_empcode1_id")
    val ctmEmpcode1Id: String? = null,
    @SerializedName("ctm_empcode1_name")
    val ctmEmpcode1Name: String? = null,
    @SerializedName("ctm_empcode2_id")
    val ctmEmpcode2Id: String? = null,
    @SerializedName("ctm_empcode3_id")
    val ctmEmpcode3Id: String? = null,
    @SerializedName("ctm_explore_id")
    val ctmExploreId: String? = null,
    @SerializedName("ctm_explore_name")
    val ctmExploreName: String? = null,
    @SerializedName("ctm_company_id")
    val ctmCompanyId: String? = null,
    @SerializedName("ctm_company_name")
    val ctmCompanyName: String? = null,
    @SerializedName("ctm_source_id")
    val ctmSourceId: String? = null,
    @SerializedName("ctm_source_name")
    val ctmSourceName: String? = null,
    @SerializedName("ctm_ifwxreg")
    val ctmIfwxreg: String? = null,
)
