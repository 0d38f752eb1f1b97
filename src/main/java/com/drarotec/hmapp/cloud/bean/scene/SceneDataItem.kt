package com.drarotec.hmapp.cloud.bean.scene

import com.google.gson.annotations.SerializedName

/**
 * One arrival of the scene list (CloudSceneBean.data): the customer, the receiving employee, the
 * triage status and its time.
 */
data class SceneDataItem(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("ctf_ctmcode")
    val ctfCtmcode: String? = null,
    @SerializedName("ctf_ctmname")
    val ctfCtmname: String? = null,
    @SerializedName("ctm_sex")
    val ctmSex: String? = null,
    @SerializedName("ctm_mbetypeName")
    val ctmMbetypeName: String? = null,
    @SerializedName("s_HeadImageShow")
    val sHeadImageShow: String? = null,
    @SerializedName("ctf_empcodeName")
    val ctfEmpcodeName: String? = null,
    @SerializedName("ctf_statusName")
    val ctfStatusName: String? = null,
    @SerializedName("ctf_time")
    val ctfTime: String? = null,
    @SerializedName("h_OrganizeId")
    val hOrganizeId: String? = null,
    @SerializedName("ctf_ctmId")
    val ctfCtmId: String? = null,
    @SerializedName("aiCtmcallinfoStatus")
    val aiCtmcallinfoStatus: Int? = null,
)
