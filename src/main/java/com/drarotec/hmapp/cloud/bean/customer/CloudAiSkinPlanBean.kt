/*
 * Gson maps one JSON record onto flat ids, name, sex and image strings, an integer aiSkinAge, and
 * nested lists of other beans plus one nested CloudFigureAnalysis object. applyFNSTime stays a raw
 * string.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class CloudAiSkinPlanBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("applyCtmId")
    val applyCtmId: String? = null,
    @SerializedName("applyCtmName")
    val applyCtmName: String? = null,
    @SerializedName("applyCtmSex")
    val applyCtmSex: String? = null,
    @SerializedName("applyImageUrl")
    val applyImageUrl: String? = null,
    @SerializedName("applyImageUrlPath")
    val applyImageUrlPath: String? = null,
    @SerializedName("aiSkinAge")
    val aiSkinAge: Int? = null,
    @SerializedName("aiSkinQuality")
    val aiSkinQuality: String? = null,
    @SerializedName("aiSkinColor")
    val aiSkinColor: String? = null,
    @SerializedName("applyFNSTime")
    val applyFNSTime: String? = null,
    @SerializedName("symptomInfos")
    val symptomInfos: List<CloudSymptomInfos>? = null,
    @SerializedName("applys")
    val applys: List<CloudSkinApplys>? = null,
    @SerializedName("applyDetails")
    val applyDetails: List<CloudApplyDetails>? = null,
    @SerializedName("figureAnalysis")
    val figureAnalysis: CloudFigureAnalysis? = null,
    @SerializedName("agingPredictionList")
    val agingPredictionList: List<CloudAgingPredictionList>? = null
)
