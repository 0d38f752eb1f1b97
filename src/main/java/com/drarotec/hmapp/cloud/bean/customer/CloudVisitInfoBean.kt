package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName
import com.drarotec.hmapp.cloud.bean.common.CloudLabelBean

/**
 * 回访信息
 */
data class CloudVisitInfoBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("h_OrganizeId")
    val hOrganizeId: String? = null,
    @SerializedName("h_OrganizeName")
    val hOrganizeName: String? = null,
    @SerializedName("rvi_date")
    val rviDate: String? = null,
    @SerializedName("rvi_tel_show")
    val rviTelShow: String? = null,
    @SerializedName("rvi_tel_decode")
    val rviTelDecode: String? = null,
    @SerializedName("rvi_tel")
    val rviTel: String? = null,
    @SerializedName("visitStatus")
    val visitStatus: String? = null,
    @SerializedName("rvi_time")
    val rviTime: String? = null,
    @SerializedName("rvi_next")
    val rviNext: String? = null,
    @SerializedName("rvi_emp_name")
    val rviEmpName: String? = null,
    @SerializedName("rvi_emp_id")
    val rviEmpId: String? = null,
    @SerializedName("rvi_type")
    val rviType: String? = null,
    @SerializedName("typeDetail")
    val typeDetail: CloudLabelBean? = null,
    @SerializedName("rvi_type_name")
    val rviTypeName: String? = null,
    @SerializedName("rvi_title")
    val rviTitle: String? = null,
    @SerializedName("rvi_info")
    val rviInfo: String? = null,
    @SerializedName("visitPhotoPathList")
    val visitPhotoPathList: List<Any>? = null,
    @SerializedName("rvi_cfmemp_id")
    val rviCfmempId: String? = null,
    @SerializedName("rvi_cfmemp_name")
    val rviCfmempName: String? = null,
    @SerializedName("wx_rvi")
    val wxRvi: String? = null,
    @SerializedName("rvi_validdays")
    val rviValiddays: String? = null,
    @SerializedName("rvi_validdate")
    val rviValiddate: String? = null,
    @SerializedName("rvi_status")
    val rviStatus: String? = null,
    @SerializedName("rvi_status_detail")
    val rviStatusDetail: CloudLabelBean? = null,
    @SerializedName("rvi_status_name")
    val rviStatusName: String? = null,
    @SerializedName("rvi_cfminfo")
    val rviCfminfo: String? = null,
    @SerializedName("rvi_ctmcfm2")
    val rviCtmcfm2: String? = null,
    @SerializedName("rvi_ctmcfm2_detail")
    val rviCtmcfm2Detail: CloudLabelBean? = null,
    @SerializedName("rvi_ctmcfm")
    val rviCtmcfm: String? = null,
    @SerializedName("rvi_ctmcfm_detail")
    val rviCtmcfmDetail: CloudLabelBean? = null,
    @SerializedName("rvi_chkemp")
    val rviChkemp: String? = null,
    @SerializedName("rvi_chkemp_detail")
    val rviChkempDetail: CloudLabelBean? = null,
    @SerializedName("rvi_emp2_name")
    val rviEmp2Name: String? = null,
    @SerializedName("rvi_emp2_id")
    val rviEmp2Id: String? = null,
    @SerializedName("rvi_faltype")
    val rviFaltype: String? = null,
    @SerializedName("rvi_faltype_detail")
    val rviFaltypeDetail: CloudLabelBean? = null,
    @SerializedName("operatorName")
    val operatorName: String? = null,
    @SerializedName("rvi_calltime")
    val rviCalltime: String? = null,
    @SerializedName("rvi_callId")
    val rviCallId: String? = null,
    @SerializedName("is_rvi_vidio")
    val isRviVidio: Boolean? = false,
    @SerializedName("is_rvi_vidio_name")
    val isRviVidioName: String? = null,
    @SerializedName("rvi_vidio")
    val rviVidio: String? = null,
    @SerializedName("rvi_cloudCall_requestUniqueId")
    val rviCloudCallRequestUniqueId: String? = null,
    @SerializedName("rvi_cloudCall_uniqueId")
    val rviCloudCallUniqueId: String? = null,
    @SerializedName("rvi_cloudCall_bridgeDuration")
    val rviCloudCallBridgeDuration: String? = null,
    @SerializedName("rvi_opter2_id")
    val rviOpter2Id: String? = null,
    @SerializedName("ctm_code_id")
    val ctmCodeId: String? = null,
    @SerializedName("ctm_name")
    val ctmName: String? = null,
    @SerializedName("ctm_code")
    val ctmCode: String? = null,
    @SerializedName("ctm_sex")
    val ctmSex: String? = null,
    @SerializedName("rvi_isCanAiCall")
    val rviIsCanAiCall: Boolean? = false,
    @SerializedName("labels")
    val labels: List<CloudLabelBean>? = null,
    @SerializedName("rvi_zdyzd")
    val rviZdyzd: String? = null,
    @SerializedName("rvi_zdyzd_detail")
    val rviZdyzdDetail: CloudLabelBean? = null,
    @SerializedName("rvi_zdyzd_name")
    val rviZdyzdName: String? = null,
    @SerializedName("invitationType")
    val invitationType: Int? = 0,
    @SerializedName("invitationTypeName")
    val invitationTypeName: String? = null,
    @SerializedName("intentLevelName")
    val intentLevelName: String? =  null,
    @SerializedName("h_CreateUserId")
    val hCreateUserId: String? =  null,
    @SerializedName("h_CreateUserName")
    val hCreateUserName: String? =  null,
    @SerializedName("callCode")
    val callCode: String? =  null,
    @SerializedName("invitationActivityCallId")
    val invitationActivityCallId: String? =  null,
    @SerializedName("invitationRecordingAddress")
    val invitationRecordingAddress: String? =  null,
    @SerializedName("invitationRecordingExpirationDate")
    val invitationRecordingExpirationDate: String? =  null,
    @SerializedName("isRecordingExpired")//录音是否过期
    val isRecordingExpired: Boolean? =  false,
    @SerializedName("customerId")
    var customerId : String? = null,

    @SerializedName("ctmMobile")
    var ctmMobile : String? = null,
)
