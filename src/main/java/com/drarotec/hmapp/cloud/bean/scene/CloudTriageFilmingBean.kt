package com.drarotec.hmapp.cloud.bean.scene

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/*
* 影像分流接口实体
*/
@Parcelize
data class CloudTriageFilmingBean(
    //是否添加CT记录
    @SerializedName("isAddCtRecord")
    val isAddCtRecord: Boolean? = null,
    @SerializedName("h_Id")
    val hId: String? = null,
    //CT类型
    @SerializedName("o_CTType")
    val oCTType: String? = null,
    //检查类型Id
    @SerializedName("imagingTypeId")
    val imagingTypeId: String? = null,
    //检查类型
    @SerializedName("imagingType")
    val imagingType: String? = null,
    //检查类型名称
    @SerializedName("imagingTypeName")
    val imagingTypeName: String? = null,
    //检查设备Id
    @SerializedName("filmingInstrumentId")
    val filmingInstrumentId: String? = null,
    //设备Id
    @SerializedName("instrumentId")
    val instrumentId: String? = null,
    //设备名称
    @SerializedName("instrumentName")
    val instrumentName: String? = null,
    @SerializedName("ctf_fucemerRoomId")
    val ctfFucemerRoomId: String? = null,
    //检查室Id
    @SerializedName("docroomId")
    val docroomId: String? = null,
    //检查室名称
    @SerializedName("docroomName")
    val docroomName: String? = null,
    //检查医生Id
    @SerializedName("ctf_visitdoctor_id")
    val ctfVisitdoctorId: String? = null,
    //检查医生Id
    @SerializedName("employeeId")
    val employeeId: String? = null,
    //检查医生
    @SerializedName("employeeName")
    val employeeName: String? = null,
    //机构Id
    @SerializedName("organizeId")
    val organizeId: String? = null,
    //机构名称
    @SerializedName("organizeName")
    val organizeName: String? = null,
    //是否创建队列号
    @SerializedName("isCreateCallQueue")
    val isCreateCallQueue: Boolean? = null
) : Parcelable
