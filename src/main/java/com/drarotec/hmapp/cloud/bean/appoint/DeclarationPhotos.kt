package com.drarotec.hmapp.cloud.bean.appoint

import com.google.gson.annotations.SerializedName

/**
 * 类描述：客户申报照片
 */
data class DeclarationPhotos(
    @SerializedName("h_Id") val hId: String? = null,
    @SerializedName("thumbnailPath") val thumbnailPath: String? = null,
    @SerializedName("photoPath") val photoPath: String? = null,
    @SerializedName("photoName") val photoName: String? = null,
    @SerializedName("thumbnail_Show") val thumbnailShow: String? = null,
    @SerializedName("photo_Show") val photoShow: String? = null
)
