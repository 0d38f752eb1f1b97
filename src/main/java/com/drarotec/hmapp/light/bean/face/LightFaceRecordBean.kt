package com.drarotec.hmapp.light.bean.face

import com.google.gson.annotations.SerializedName

/**
 * 功能描述: 人脸识别列表实体类
 */
data class LightFaceRecordBean(
    @SerializedName("triageId")
    val triageId: String? = null,
    @SerializedName("audioId")
    val audioId: String? = null,// 音频id
    @SerializedName("audioName")
    var audioName: String? = null,// 音频名称
    @SerializedName("audioPath")
    var audioPath: String? = null,// 音频地址
    @SerializedName("audioDuration")
    var audioDuration: Long? = null,// 音频时长
    @SerializedName("audioStart")
    val audioStart: String? = null,// 音频开始时间
    @SerializedName("audioEnd")
    var audioEnd: String? = null,// 音频结束时间
    @SerializedName("audioStatus")
    var audioStatus: Int? = null,// 音频状态
    @SerializedName("faceStatus")
    var faceStatus: Int = 0,// 人脸状态
    @SerializedName("audioKey")
    var audioKey: String? = null,// 音频key
    @SerializedName("audioUrl")
    var audioUrl: String? = null,// 音频url
    @SerializedName("isUploading")
    var isUploading: Boolean = false,// 本地的上传状态
    @SerializedName("uploadFailCount")
    var uploadFailCount: Int = 0,// 本地的上传失败次数
)
