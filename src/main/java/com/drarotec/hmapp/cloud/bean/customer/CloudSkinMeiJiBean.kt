/*
 * Holds one record that Gson reads from a JSON response, with each property bound to the key named
 * in its @SerializedName, so the Kotlin names can differ from the wire keys. Every property is
 * nullable and defaults to null, so a key missing from the JSON leaves that property null instead
 * of failing the parse.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * The Any? fields take whatever JSON shape arrives, such as an object, array, string or number, so
 * a reader must check the runtime type before using them.
 */
data class CloudSkinMeiJiBean(

    @SerializedName("h_Id")
    val hId: String? = null,

    @SerializedName("r_ctmId")
    val rCtmId: String? = null,

    @SerializedName("r_name")
    val rName: String? = null,

    @SerializedName("r_projectIds")
    val rProjectIds: List<String>? = null,

    @SerializedName("r_category")
    val rCategory: Int? = null,

    @SerializedName("r_fileExist")
    val rFileExist: Boolean? = null,

    @SerializedName("r_fileCount")
    val rFileCount: Int? = null,

    @SerializedName("lastModifyTime")
    val lastModifyTime: String? = null,

    @SerializedName("r_prjInfo")
    val rPrjInfo: Any? = null,

    @SerializedName("r_prjCount")
    val rPrjCount: Int? = null,

    @SerializedName("r_prjJson")
    val rPrjJson: Any? = null,

    @SerializedName("r_fileHidden")
    val rFileHidden: Boolean? = null,

    @SerializedName("r_fileUrl")
    val rFileUrl: String? = null,

    @SerializedName("r_shareUrl")
    val rShareUrl: String? = null,

    @SerializedName("r_fileUrlList")
    val rFileUrlList: List<String>? = null,

    @SerializedName("r_fileThumbUrlList")
    val rFileThumbUrlList: List<String>? = null,

    @SerializedName("r_type")
    val rType: String? = null,

    @SerializedName("type")
    val type: Int? = null,

    @SerializedName("permissionId")
    val permissionId: Any? = null,

    @SerializedName("isFile")
    val isFile: Boolean? = null

)
