/*
 * Gson target for one associated appointment record, mapping JSON keys such as "h_Id" onto Kotlin
 * names; every field defaults to null, so absent keys simply stay null.
 */
package com.drarotec.hmapp.cloud.bean.appoint

import com.google.gson.annotations.SerializedName

data class CloudAssociationAppointBean(
    @SerializedName("h_Id")
    val hId: String? = null,    // 预约ID

    @SerializedName("fucTypeName")
    val fucTypeName: String? = null,

    @SerializedName("fucName")
    val fucName: String? = null,

    @SerializedName("fucStart")
    val fucStart: String? = null,    //开始

    @SerializedName("fucEnd")
    val fucEnd: String? = null,    //结束

    @SerializedName("fucStatus")
    val fucStatus: String? = null, // 预约状态


    @SerializedName("fucStatusName")
    val fucStatusName: String? = null, // 状态名称
)
