package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * @Desc: 诊所设置参数
 *
 */
data class OrganizeConfig(

    @SerializedName("OrganizeId")
    val organizeId: String? = null,
    @SerializedName("OrganizeName")
    val organizeName: String? = null,

    /** 项目种类Id **/
    @SerializedName("ImagingTypeId")
    val imagingTypeId: String? = null,
    /** 项目种类Code **/
    @SerializedName("ImagingType")
    val imagingType: String? = null,
    /** 项目种类名称 **/
    @SerializedName("ImagingTypeName")
    val imagingTypeName: String? = null,
    /** 申请单背景ID **/
    @SerializedName("DocroomId")
    val docroomId: String? = null,
    /** 申请单背景 **/
    @SerializedName("DocroomName")
    val docroomName: String? = null,
    /**  主诊医生id **/
    @SerializedName("EmployeeId")
    val employeeId: String? = null,
    /**  主诊医生名称 **/
    @SerializedName("EmployeeName")
    val employeeName: String? = null,
    /** 默认选择器械ID**/
    @SerializedName("InstrumentId")
    val instrumentId: String? = null,
    /** 默认选择器械名称 **/
    @SerializedName("InstrumentName")
    val instrumentName: String? = null,

)
