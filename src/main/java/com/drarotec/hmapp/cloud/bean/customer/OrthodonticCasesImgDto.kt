/*
 * Holds one image record that Gson reads from or writes to JSON, mapping each JSON key to a Kotlin
 * property through its SerializedName annotation. The class has no behaviour of its own; callers
 * read the fields directly and must handle null on every one.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, which Gson can
 * use; keys absent from the JSON then stay null. The key strings mix casing, such as "h_Id",
 * "img_Category" and "jpgUrl", and must match the JSON exactly. Renaming a property is harmless,
 * but editing an annotation string breaks that mapping silently.
 */
data class OrthodonticCasesImgDto(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("orm_userId")
    val ormUserId: String? = null,
    @SerializedName("img_url")
    val imgUrl: String? = null,
    @SerializedName("jpgUrl")
    val jpgUrl: String? = null,
    @SerializedName("img_type")
    val imgType: String? = null,
    @SerializedName("img_index")
    val imgIndex: Int? = null,
    @SerializedName("img_folderindex")
    val imgFolderindex: Int? = null,
    @SerializedName("img_foldername")
    val imgFoldername: String? = null,
    @SerializedName("img_mainindex")
    val imgMainindex: Int? = null,
    @SerializedName("img_fileName")
    val imgFileName: String? = null,
    @SerializedName("img_Category")
    val imgCategory: Int? = null,
    @SerializedName("img_file_Type")
    val imgFileType: String? = null,
    @SerializedName("img_Info")
    val imgInfo: String? = null,
    @SerializedName("img_info_show")
    val imgInfoShow: String? = null,
    @SerializedName("img_accessType")
    val imgAccessType: String? = null,
    @SerializedName("img_relationId")
    val imgRelationId: String? = null,
    @SerializedName("img_businessType")
    val imgBusinessType: String? = null,
    @SerializedName("orm_orgnizeId")
    val ormOrgnizeId: String? = null,
    @SerializedName("orm_orgnizeName")
    val ormOrgnizeName: String? = null,
    @SerializedName("img_thumbUrl")
    val imgThumbUrl: String? = null,
    @SerializedName("img_canView")
    val imgCanView: Boolean? = null,
    @SerializedName("img_Arry")
    val imgArry: List<String>? = null,
    @SerializedName("img_Num")
    val imgNum: Int? = null,
    @SerializedName("h_CreateUserId")
    val hCreateUserId: String? = null,
    @SerializedName("h_CreateTime")
    val hCreateTime: String? = null,
    @SerializedName("img_canSetAccessTypeAuth")
    val imgCanSetAccessTypeAuth: Boolean? = null,
    @SerializedName("studyInstanceUid")
    val studyInstanceUid: String? = null,
    @SerializedName("seriesInstanceUid")
    val seriesInstanceUid: String? = null,
    @SerializedName("sopInstanceUid")
    val sopInstanceUid: String? = null
)
