/*
 * Holds one customer record read from JSON with Gson, as a single Kotlin data class with no
 * methods of its own. Each property carries a @SerializedName annotation, so Gson matches the
 * snake_case or mixed-case JSON keys, not the Kotlin property names. Because every constructor
 * parameter has a default, Kotlin also generates a no-argument constructor. Gson can build the
 * object with it, so any key absent from the JSON leaves its property null. The class stores what
 * it is given and does no checks and no conversion between its fields.
 */
package com.drarotec.hmapp.cloud.bean.appoint

import com.google.gson.annotations.SerializedName

data class CusotmerInfo(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("h_OrganizeId")
    val hOrganizeId: String? = null,
    @SerializedName("ctm_member")
    val ctmMember: String? = null,
    @SerializedName("ctm_memberId")
    val ctmMemberId: String? = null,
    @SerializedName("ctm_time")
    val ctmTime: String? = null,
    @SerializedName("s_HeadImage")
    val sHeadImage: String? = null,
    @SerializedName("s_HeadImage_show")
    val sHeadImageShow: String? = null,
    @SerializedName("ctm_code")
    val ctmCode: String? = null,
    @SerializedName("ctm_name")
    val ctmName: String? = null,
    @SerializedName("ctm_dangid")
    val ctmDangid: String? = null,
    @SerializedName("ctm_sex")
    val ctmSex: String? = null,
    @SerializedName("ctm_age")
    val ctmAge: Int? = null,
    @SerializedName("ctm_id_code")
    val ctmIdCode: String? = null,
    @SerializedName("ctm_id_code_show")
    val ctmIdCodeShow: String? = null,
    @SerializedName("ctm_datebirth")
    val ctmDatebirth: String? = null,
    @SerializedName("ctm_birthday")
    val ctmBirthday: String? = null,
    @SerializedName("ctm_ifbirth")
    val ctmIfbirth: String? = null,
    @SerializedName("ctm_wktype")
    val ctmWktype: String? = null,
    @SerializedName("s_CustomerLevel")
    val sCustomerLevel: String? = null,
    @SerializedName("ctm_mbetype_id")
    val ctmMbetypeId: String? = null,
    @SerializedName("ctm_mbetype_name")
    val ctmMbetypeName: String? = null,
    @SerializedName("ctm_degree")
    val ctmDegree: String? = null,
    @SerializedName("s_AddressPCCS")
    val sAddressPCCS: String? = null,
    @SerializedName("s_Address")
    val sAddress: String? = null,
    @SerializedName("ctm_empcode1_name")
    val ctmEmpcode1Name: String? = null,
    @SerializedName("ctm_empcode2_name")
    val ctmEmpcode2Name: String? = null,
    @SerializedName("ctm_empcode2_tmp_name")
    val ctmEmpcode2TmpName: String? = null,
    @SerializedName("ctm_empcode3_name")
    val ctmEmpcode3Name: String? = null,
    @SerializedName("organizeName")
    val organizeName: String? = null,
    @SerializedName("ctm_givtype_code")
    val ctmGivtypeCode: String? = null,
    @SerializedName("ctm_department")
    val ctmDepartment: String? = null,
    @SerializedName("ctm_empcode2_id")
    val ctmEmpcode2Id: String? = null,
    @SerializedName("ctm_empcode2_tmp_id")
    val ctmEmpcode2TmpId: String? = null,
    @SerializedName("ctm_empcode1_id")
    val ctmEmpcode1Id: String? = null,
    @SerializedName("ctm_empcode3_id")
    val ctmEmpcode3Id: String? = null,
    @SerializedName("ctm_explore_id")
    val ctmExploreId: String? = null,
    @SerializedName("ctm_company_id")
    val ctmCompanyId: String? = null,
    @SerializedName("ctm_company_name")
    val ctmCompanyName: String? = null,
    @SerializedName("ctm_source_id")
    val ctmSourceId: String? = null,
    @SerializedName("ctm_source2_id")
    val ctmSource2Id: String? = null,
    @SerializedName("ctm_givtype_id")
    val ctmGivtypeId: String? = null,
    @SerializedName("ctm_givtype_name")
    val ctmGivtypeName: String? = null,
    @SerializedName("ctm_introduced_staff_id")
    val ctmIntroducedStaffId: String? = null,
    @SerializedName("ctm_selfdefinedempcode1_id")
    val ctmSelfdefinedempcode1Id: String? = null,
    @SerializedName("ctm_selfdefinedempcode2_id")
    val ctmSelfdefinedempcode2Id: String? = null,
    @SerializedName("ctm_selfdefinedempcode3_id")
    val ctmSelfdefinedempcode3Id: String? = null,
    @SerializedName("ctm_selfdefinedempcode4_id")
    val ctmSelfdefinedempcode4Id: String? = null,
    @SerializedName("ctm_selfdefinedempcode5_id")
    val ctmSelfdefinedempcode5Id: String? = null,
    @SerializedName("ctm_selfdefinedempcode6_id")
    val ctmSelfdefinedempcode6Id: String? = null,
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
    @SerializedName("ctm_customLabel1")
    val ctmCustomLabel1: String? = null,
    @SerializedName("ctm_customLabel2")
    val ctmCustomLabel2: String? = null,
    @SerializedName("ctm_customLabel3")
    val ctmCustomLabel3: String? = null,
    @SerializedName("ctm_customLabel4")
    val ctmCustomLabel4: String? = null,
    @SerializedName("ctm_customLabelColumnName")
    val ctmCustomLabelColumnName: String? = null,
    @SerializedName("ctm_customLabel1Name")
    val ctmCustomLabel1Name: String? = null,
    @SerializedName("ctm_customLabel2ColumnName")
    val ctmCustomLabel2ColumnName: String? = null,
    @SerializedName("ctm_customLabel2Name")
    val ctmCustomLabel2Name: String? = null,
    @SerializedName("ctm_customLabel3ColumnName")
    val ctmCustomLabel3ColumnName: String? = null,
    @SerializedName("ctm_customLabel3Name")
    val ctmCustomLabel3Name: String? = null,
    @SerializedName("ctm_customLabel4ColumnName")
    val ctmCustomLabel4ColumnName: String? = null,
    @SerializedName("ctm_customLabel4Name")
    val ctmCustomLabel4Name: String? = null,
    @SerializedName("ctm_customLabelCo4umnName")
    val ctmCustomLabelCo4umnName: String? = null,
    @SerializedName("ctm_fstgjc")
    val ctmFstgjc: String? = null,
    @SerializedName("ctm_mobile_decode")
    val ctmMobileDecode: String? = null,
    @SerializedName("ctm_mobile_show")
    val ctmMobileShow: String? = null,
    @SerializedName("subscribeSMS")
    val subscribeSMS: Boolean? = null,
    @SerializedName("ctm_subscribeEmail")
    val ctmSubscribeEmail: Boolean? = null,
    @SerializedName("tagIdList")
    val tagIdList: List<String?>? = null,
    @SerializedName("tagNameList")
    val tagNameList: List<String?>? = null,
    @SerializedName("ctm_wxid_decode")
    val ctmWxidDecode: String? = null,
    @SerializedName("ctm_qq_decode")
    val ctmQqDecode: String? = null,
    @SerializedName("remark")
    val remark: String? = null,
    @SerializedName("developerFirstId")
    val developerFirstId: String? = null,
    @SerializedName("developerSecondId")
    val developerSecondId: String? = null,
    @SerializedName("developerThirdId")
    val developerThirdId: String? = null,
    @SerializedName("ctm_explore_name")
    val ctmExploreName: String? = null,
    @SerializedName("ctm_source_name")
    val ctmSourceName: String? = null,
    @SerializedName("s_CustomerLevelName")
    val sCustomerLevelName: String? = null
)
