package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/** 随访记录 */
data class CloudCtmfucHData(
    // 客户跟进主档
    @SerializedName("h_Id") val hId: String? = null, //跟进编号
    @SerializedName("organize_Name") val organizeName: String? = null,
    @SerializedName("ctf_fucdate") val ctfFucdate: String? = null, // 跟进日期
    @SerializedName("ctf_fuctime") val ctfFuctime: String? = null, // 跟进时间
    @SerializedName("ctf_empcode1_id") val ctfEmpcode1Id: String? = null,// 创建者id
    @SerializedName("ctf_empcode1_name") val ctfEmpcode1Name: String? = null, // 创建者
    @SerializedName("ctf_empcode2_id") val ctfEmpcode2Id: String? = null,// 客服专员id
    @SerializedName("ctf_empcode2_name") val ctfEmpcode2Name: String? = null,// 客服专员
    @SerializedName("ctf_fucdepartment_id") val ctfFucdepartmentId: String? = null,// 科室id
    @SerializedName("ctf_fucdepartment_name") val ctfFucdepartmentName: String? = null, // 科室
    @SerializedName("ctf_fucemerRoomId") val ctfFucemerRoomId: String? = null,//房间id
    @SerializedName("ctf_fucemerRoomName") val ctfFucemerRoomName: String? = null,// 房间
    @SerializedName("ctf_type") val ctfType: String? = null,
    @SerializedName("ctf_fucemerRoom_id") val ctfFucemerRoomId2: String? = null,
    @SerializedName("ctf_opterId") val ctfOpterId: String? = null,
    @SerializedName("ctf_opterName") val ctfOpterName: String? = null,
    @SerializedName("ctf_status") val ctfStatus: String? = null, // 状态
    @SerializedName("ctf_remark") val ctfRemark: String? = null,// 备注
    @SerializedName("ctf_ptype_name") val ctfPtypeName: String? = null,//访问类型
    @SerializedName("ctf_ptype_id") val ctfPtypeId: String? = null,// 访问类型id
)
