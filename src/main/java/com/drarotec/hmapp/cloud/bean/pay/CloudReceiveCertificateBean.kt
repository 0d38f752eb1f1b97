/*
 * Holds one record decoded by Gson, with each property bound to a JSON key through
 * @SerializedName, so the Kotlin names can differ from the keys. Every property is nullable and
 * defaults to null, so a key absent from the JSON leaves that property null. All values are
 * strings except cpy_account, read as a Double, and pid_signature, read as a Boolean.
 */
package com.drarotec.hmapp.cloud.bean.pay

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equality, hashCode and copy cover all 22 properties, so two records match
 * only when every field, nulls included, is equal. Several keys come in pairs: a value key and the
 * same key with a _name suffix. Each key of a pair is stored as its own independent String.
 */
data class CloudReceiveCertificateBean(
    @SerializedName(value = "h_Id")
    val hId: String? = null,
    @SerializedName(value = "h_OrganizeId")
    val hOrganizeId: String? = null,
    @SerializedName(value = "pid_sdatetime")
    val pidSdatetime: String? = null,
    @SerializedName(value = "pid_ctmId")
    val pidCtmId: String? = null,
    @SerializedName(value = "pid_ctmname")
    val pidCtmname: String? = null,
    @SerializedName(value = "pid_ctmsex")
    val pid_ctmsex: String? = null,
    @SerializedName(value = "pid_ctmcode")
    val pidCtmcode: String? = null,
    @SerializedName(value = "pid_salstat")
    val pidSalstat: String? = null,
    @SerializedName(value = "pid_salstat_name")
    val pidSalstatName: String? = null,
    @SerializedName(value = "pid_status")
    val pidStatus: String? = null,
    @SerializedName(value = "pid_status_name")
    val pidStatusName: String? = null,
    @SerializedName(value = "pid_fnstate")
    val pidFnstate: String? = null,
    @SerializedName(value = "pid_fnstate_name")
    val pidFnstateName: String? = null,
    @SerializedName(value = "pid_empcodeId1")
    val pidEmpcodeId1: String? = null,
    @SerializedName(value = "pid_empcodeId1_name")
    val pidEmpcodeId1Name: String? = null,
    @SerializedName(value = "pid_date")
    val pidDate: String? = null,
    @SerializedName(value = "pid_idserno")
    val pidIdserno: String? = null,
    @SerializedName(value = "pid_code")
    val pidCode: String? = null,
    @SerializedName(value = "pid_ifpay")
    val pidIfpay: String? = null,
    @SerializedName(value = "pid_ifpay_name")
    val pidIfpayName: String? = null,
    @SerializedName(value = "cpy_account")
    val cpyAccount: Double? = null,
    @SerializedName(value = "pid_signature")
    val pidSignature: Boolean? = null
)
