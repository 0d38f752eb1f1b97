package com.drarotec.hmapp.light.bean.face

import com.google.gson.annotations.SerializedName

/**
 * 功能描述: 人脸上传状态
 */
data class LightFaceStatusBean(
    @SerializedName("id") val id: String? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("fileErrorList") val fileErrorList: List<FileErrorList>? = null
)
