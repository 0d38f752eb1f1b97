/*
 * Holds one consultation record as Gson parses it from a JSON object. Each property is bound by
 * its SerializedName key, so a property can be renamed freely, but changing a key string stops
 * that field from being filled. The keys mix naming styles: for example, "h_Id" fills hId and
 * "ctf_state" fills ctfState.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String that defaults to null, so Kotlin emits a no-argument
 * constructor for Gson to use. Any key missing from the JSON leaves its property null, and callers
 * must parse any times or codes from text themselves.
 */
data class CloudConsultInfoBean(
    @SerializedName(value = "h_Id")
    val hId: String? = null,

    @SerializedName(value = "ctf_ctmcode_id")
    val ctfCtmcodeId: String? = null,

    @SerializedName(value = "h_OrganizeId")
    val hOrganizeId: String? = null,

    @SerializedName(value = "earId")
    val earId: String? = null,

    @SerializedName(value = "orgName")
    val orgName: String? = null,

    @SerializedName(value = "ctfId")
    val ctfId: String? = null,

    @SerializedName(value = "ctfTime")
    val ctfTime: String? = null,

    @SerializedName(value = "ctfTypeName")
    val ctfTypeName: String? = null,

    @SerializedName(value = "ctf_state")
    val ctfState: String? = null,

    @SerializedName(value = "ctfStateName")
    val ctfStateName: String? = null,

    @SerializedName(value = "emp1Name")
    val emp1Name: String? = null,

    @SerializedName(value = "emp2Name")
    val emp2Name: String? = null,

    @SerializedName(value = "emp3Name")
    val emp3Name: String? = null,

    @SerializedName(value = "ctfFuctime")
    val ctfFuctime: String? = null,

    @SerializedName(value = "callType")
    val callType: String? = null,

    @SerializedName(value = "callTypeName")
    val callTypeName: String? = null,

    @SerializedName(value = "remark")
    val remark: String? = null,
    @SerializedName(value = "aiRecordingFileUrl")
    /**AI录音*/
    val aiRecordingFileUrl: String? = null,

    @SerializedName(value = "aiRecordingFileRelativeUrl")
    val aiRecordingFileRelativeUrl: String? = null

)
