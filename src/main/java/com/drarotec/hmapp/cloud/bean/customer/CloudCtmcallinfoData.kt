/*
 * Holds one customer call record parsed from cloud JSON by Gson, with every value kept as a
 * nullable string.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class CloudCtmcallinfoData(
    @field:SerializedName("organize_Name")
    val organizeName: String? = null,
    @field:SerializedName("ctf_empcode_Name")
    val ctfEmpcodeName: String? = null,
    @field:SerializedName("ctf_ptype_id")
    val ctfPtypeId: String? = null,
    @field:SerializedName("ctf_ptype_Name")
    val ctfPtypeName: String? = null,
    @field:SerializedName("ctf_time")
    val ctfTime: String? = null,
    @field:SerializedName("ctf_empcode_id")
    val ctfEmpcodeId: String? = null,
    @field:SerializedName("ctf_status")
    val ctfStatus: String? = null,
    @field:SerializedName("h_Id")
    val hId: String? = null,
    @field:SerializedName("ctf_date")
    val ctfDate: String? = null,
    @field:SerializedName("ctf_remark")
    val ctfRemark: String? = null,
    @field:SerializedName("h_CreateTime")
    val hCreateTime: String? = null,
    @field:SerializedName("ctf_description")
    val ctfDescription: String? = null
)
