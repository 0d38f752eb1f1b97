package com.drarotec.hmapp.cloud.bean.appoint

import com.google.gson.annotations.SerializedName

/**
 * ClassName:CloudDateAppointInfoBean
 */
data class CloudDateAppointInfoBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("h_OrganizeId")
    val hOrganizeId: String? = null,
    @SerializedName("ear_id")
    val earId: String? = null,


    @SerializedName("ctf_code")
    val ctfCode: String? = null,
    @SerializedName("ctf_ctmId")
    val ctfCtmId: String? = null,
    @SerializedName("ctf_ctmcode")
    val ctfCtmcode: String? = null,
    @SerializedName("ctf_name")
    val ctfName: String? = null,
    @SerializedName("ctf_date")
    val ctfDate: String? = null,
    @SerializedName("ctf_fucdate")
    val ctfFucdate: String? = null,
    @SerializedName("ctf_fuctime")
    val ctfFuctime: String? = null,
    @SerializedName("ctf_msgtime2")
    val ctfMsgtime2: String? = null,
    @SerializedName("ctf_opter")
    val ctfOpter: String? = null,
    @SerializedName("ctf_opterId")
    val ctfOpterId: String? = null,
    @SerializedName("ctf_status")
    val ctfStatus: String? = null,
    @SerializedName("ctf_remark")
    val ctfRemark: String? = null,
    @SerializedName("ctf_pidno")
    val ctfPidno: String? = null,
    @SerializedName("ctf_locid")
    val ctfLocid: String? = null,
    @SerializedName("ctf_ifmsg")
    val ctfIfmsg: String? = null,
    @SerializedName("ctf_empcode1")
    val ctfEmpcode1: String? = null,
    @SerializedName("ctf_empcode1_id")
    val ctfEmpcode1Id: String? = null,
    @SerializedName("ctf_empcode2")
    val ctfEmpcode2: String? = null,
    @SerializedName("ctf_empcode2_id")
    val ctfEmpcode2Id: String? = null,
    @SerializedName("ctf_fucdepartment_id")
    val ctfFucdepartmentId: String? = null,
    @SerializedName("ctf_fucemerRoom_id")
    val ctfFucemerRoomId: String? = null,
    @SerializedName("ctf_fucemerRoomId")
    val ctfFucemerRoomId2: String? = null,
    @SerializedName("ctf_objectId")
    val ctfObjectId: String? = null,
    @SerializedName("ctf_objectName")
    val ctfObjectName: String? = null,
    @SerializedName("ctf_objectEmpType")
    val ctfObjectEmpType: String? = null,
    @SerializedName("ctf_objectType")
    val ctfObjectType: String? = null,
    @SerializedName("ctf_msgtime1")
    val ctfMsgtime1: String? = null,
    @SerializedName("ctf_wktype")
    val ctfWktype: String? = null,
    @SerializedName("ctf_ctmicallId")
    val ctfCtmicallId: String? = null,
    @SerializedName("ctf_type")
    val ctfType: String? = null,
    @SerializedName("ctf_ptype_id")
    val ctfPtypeId: String? = null,
    @SerializedName("ctf_msginfo")
    val ctfMsginfo: String? = null,
    @SerializedName("ctf_tools")
    val ctfTools: String? = null,
    @SerializedName("ctf_msgmobil")
    val ctfMsgmobil: String? = null,
    @SerializedName("ctf_lastobjectId")
    val ctfLastobjectId: String? = null,
    @SerializedName("ctf_lasttime")
    val ctfLasttime: String? = null,
    @SerializedName("ctf_lastobject")
    val ctfLastobject: String? = null,
    @SerializedName("ctf_editremark")
    val ctfEditremark: String? = null,
    @SerializedName("ctf_phonectmfuch")
    val ctfPhonectmfuch: String? = null,
    @SerializedName("h_AllowEdit")
    val hAllowEdit: Boolean? = null,
    @SerializedName("h_AllowDelete")
    val hAllowDelete: Boolean? = null,
    @SerializedName("h_DeleteMark")
    val hDeleteMark: Boolean? = null,
    @SerializedName("h_EnabledMark")
    val hEnabledMark: Boolean? = null,
    @SerializedName("h_CreateUserId")
    val hCreateUserId: String? = null,
    @SerializedName("h_CreateUserName")
    val hCreateUserName: String? = null,
    @SerializedName("h_CreateTime")
    val hCreateTime: String? = null,
    @SerializedName("h_LastModifyTime")
    val hLastModifyTime: String? = null,
    @SerializedName("h_LastModifyUserId")
    val hLastModifyUserId: String? = null,
    @SerializedName("h_LastModifyUserName")
    val hLastModifyUserName: String? = null,
    @SerializedName("h_DeleteTime")
    val hDeleteTime: String? = null,
    @SerializedName("h_DeleteUserId")
    val hDeleteUserId: String? = null,
    @SerializedName("h_DeleteUserName")
    val hDeleteUserName: String? = null,
    @SerializedName("ctf_fucfee")
    val ctfFucfee: String? = null,
    @SerializedName("ctf_callinfoId")
    val ctfCallinfoId: String? = null,
    @SerializedName("ctfinforec")
    val ctfinforec: String? = null,
    @SerializedName("ctf_bookingtime")
    val ctfBookingtime: String? = null,
    @SerializedName("ctf_ReservationCardNum")
    val ctfReservationCardNum: String? = null,
    @SerializedName("ctf_synchronizationId")
    val ctfSynchronizationId: String? = null,
    @SerializedName("ctf_instrumentId")
    val ctfInstrumentId: String? = null,
    @SerializedName("ctf_instrumentPduId")
    val ctfInstrumentPduId: String? = null,
    @SerializedName("ctf_reception_status")
    val ctfReceptionStatus: String? = null,
    @SerializedName("ctf_assistant_id")
    val ctfAssistantId: String? = null,
    @SerializedName("ctf_isCtmCheckIn")
    val ctfIsCtmCheckIn: Boolean? = null,
    @SerializedName("ctf_isCT")
    val ctfIsCT: Boolean? = null,
    @SerializedName("ctf_CTType")
    val ctfCTType: String? = null,
    @SerializedName("ctf_CTFucemerRoomId")
    val ctfCTFucemerRoomId: String? = null,
    @SerializedName("ctf_CTVisitdoctor_id")
    val ctfCTVisitdoctorId: String? = null,
    @SerializedName("ctf_DemandId")
    val ctfDemandId: String? = null,
    @SerializedName("ctf_CTImagingId")
    val ctfCTImagingId: String? = null,

    @SerializedName("isAdd")
    val isAdd: Boolean? = null,
    @SerializedName("ctmfucEmpType")
    val ctmfucEmpType: String? = null,
    @SerializedName("source")
    val source: String? = null,

)
