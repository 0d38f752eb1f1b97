package com.drarotec.hmapp.cloud.bean.customer

import com.drarotec.hmapp.cloud.bean.common.CloudTagBean
import com.google.gson.annotations.SerializedName

/**
 * The customer profile (customer detail endpoint): identity, contact, source, staff and labels;
 * every field is optional in the reply.
 */
data class CloudCustomerDetailBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("ctm_code")
    val ctmCode: String? = null,
    @SerializedName("ctm_name")
    val ctmName: String? = null,
    @SerializedName("ctm_sex")
    val ctmSex: String? = null,
    @SerializedName("ctm_age")
    val ctmAge: Int? = null,
    @SerializedName("ctm_datebirth")
    val ctmDatebirth: String? = null,
    @SerializedName("ctm_birthday")
    val ctmBirthday: String? = null,
    @SerializedName("ctm_ifbirth")
    val ctmIfbirth: String? = null,
    @SerializedName("ctm_mobileShow")
    val ctmMobileShow: String? = null,
    @SerializedName("ctm_mobileDecode")
    val ctmMobileDecode: String? = null,
    @SerializedName("ctm_idcodeType")
    val ctmIdcodeType: String? = null,
    @SerializedName("ctm_idShow")
    val ctmIdShow: String? = null,
    @SerializedName("ctm_cardtype")
    val ctmCardtype: String? = null,
    @SerializedName("ctm_mbetypeName")
    val ctmMbetypeName: String? = null,
    @SerializedName("ctm_source_id")
    val ctmSourceId: String? = null,
    @SerializedName("ctm_source_name")
    val ctmSourceName: String? = null,
    @SerializedName("ctm_source2_name")
    val ctmSource2Name: String? = null,
    @SerializedName("ctm_explore_id")
    val ctmExploreId: String? = null,
    @SerializedName("ctm_explore_name")
    val ctmExploreName: String? = null,
    @SerializedName("ctm_givtypeName")
    val ctmGivtypeName: String? = null,
    @SerializedName("ctm_empcode1_id")
    val ctmEmpcode1Id: String? = null,
    @SerializedName("ctm_empcode1_name")
    val ctmEmpcode1Name: String? = null,
    @SerializedName("ctm_empcode2_id")
    val ctmEmpcode2Id: String? = null,
    @SerializedName("ctm_empcode2_name")
    val ctmEmpcode2Name: String? = null,
    @SerializedName("ctm_empcode3_name")
    val ctmEmpcode3Name: String? = null,
    @SerializedName("ctm_selfdefinedempcode1_name")
    val ctmSelfdefinedempcode1Name: String? = null,
    @SerializedName("ctm_selfdefinedempcode2_name")
    val ctmSelfdefinedempcode2Name: String? = null,
    @SerializedName("ctm_selfdefinedempcode3_name")
    val ctmSelfdefinedempcode3Name: String? = null,
    @SerializedName("ctm_selfdefinedempcode4_name")
    val ctmSelfdefinedempcode4Name: String? = null,
    @SerializedName("ctm_selfdefinedempcode5_name")
    val ctmSelfdefinedempcode5Name: String? = null,
    @SerializedName("ctm_selfdefinedempcode6_name")
    val ctmSelfdefinedempcode6Name: String? = null,
    @SerializedName("ctm_customLabel1Name")
    val ctmCustomLabel1Name: String? = null,
    @SerializedName("ctm_customLabel2Name")
    val ctmCustomLabel2Name: String? = null,
    @SerializedName("ctm_customLabel3Name")
    val ctmCustomLabel3Name: String? = null,
    @SerializedName("ctm_customLabel4Name")
    val ctmCustomLabel4Name: String? = null,
    @SerializedName("ctm_company_name")
    val ctmCompanyName: String? = null,
    @SerializedName("ctm_dangid")
    val ctmDangid: String? = null,
    @SerializedName("ctm_fstgjc")
    val ctmFstgjc: String? = null,
    @SerializedName("ctm_wxidDecode")
    val ctmWxidDecode: String? = null,
    @SerializedName("ctm_remark")
    val ctmRemark: String? = null,
    @SerializedName("ctm_date")
    val ctmDate: String? = null,
    @SerializedName("ctm_time")
    val ctmTime: String? = null,
    @SerializedName("s_Address")
    val sAddress: String? = null,
    @SerializedName("s_IsBlacklist")
    val sIsBlacklist: Boolean? = null,
    @SerializedName("s_CustomerLevelName")
    val sCustomerLevelName: String? = null,
    @SerializedName("organizeName")
    val organizeName: String? = null,
    @SerializedName("tagList")
    val tagList: List<CloudTagBean>? = null,
    /** 实名认证状态: 2 verified, 3 expired, else not verified. */
    @SerializedName("dssStatus")
    val dssStatus: String? = null,
    @SerializedName("s_HeadImageShow")
    val sHeadImageShow: String? = null,
)
