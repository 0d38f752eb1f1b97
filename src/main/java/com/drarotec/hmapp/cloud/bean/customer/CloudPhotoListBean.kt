/*
 * Holds one entry of a cloud photo list response, parsed by Gson. Each property is bound to its
 * JSON key through @SerializedName rather than its Kotlin name, so renaming a property is safe but
 * changing a key string breaks parsing.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so any key absent from the JSON stays null. Only rFileUrlList
 * is a var and can be replaced after parsing. rPrjJson is typed Any, so it holds whatever
 * structure Gson builds for that key.
 */
data class CloudPhotoListBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("r_ctmId")
    val rCtmId: String? = null,
    @SerializedName("r_name")
    val rName: String? = null,
    @SerializedName("r_projectIds")
    val rProjectIds: String? = null,
    @SerializedName("r_category")
    val rCategory: Int? = null,
    @SerializedName("r_fileExist")
    val rFileExist: Boolean? = null,
    @SerializedName("r_fileCount")
    val rFileCount: Int? = null,
    @SerializedName("lastModifyTime")
    val lastModifyTime: String? = null,
    @SerializedName("r_prjInfo")
    val rPrjInfo: List<PhotoProjectBran>? = null,
    @SerializedName("r_prjCount")
    val rPrjCount: Int? = null,
    @SerializedName("r_prjJson")
    val rPrjJson: Any? = null,
    @SerializedName("r_fileHidden")
    val rFileHidden: Boolean? = null,
    @SerializedName("r_fileUrl")
    val rFileUrl: String? = null,
    @SerializedName("r_type")
    val rType: String? = null,
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("permissionId")
    val permissionId: List<String>? = null,
    @SerializedName("r_fileUrlList")
    var rFileUrlList: List<String>? = null,
    @SerializedName("r_fileThumbUrlList")
    val rFileThumbUrlList: List<String>? = null
)
