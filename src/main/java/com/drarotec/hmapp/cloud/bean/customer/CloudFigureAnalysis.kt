/*
 * Holds a face analysis result that Gson reads from JSON, with each property bound to its JSON key
 * by SerializedName.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String that defaults to null, so a missing key leaves it null;
 * starSimilarity is also text, so callers must parse it before comparing.
 */
data class CloudFigureAnalysis(
        @SerializedName("starName") val starName: String? = null,
        @SerializedName("starPath") val starPath: String? = null,
        @SerializedName("starPathUrl") val starPathUrl: String? = null,
        @SerializedName("starSimilarity") val starSimilarity: String? = null,
        @SerializedName("faceShape") val faceShape: String? = null,
        @SerializedName("eyeShape") val eyeShape: String? = null,
        @SerializedName("eyeBrowLeft") val eyeBrowLeft: String? = null,
        @SerializedName("eyeBrowRight") val eyeBrowRight: String? = null,
        @SerializedName("mouthShape") val mouthShape: String? = null,
        @SerializedName("noseShape") val noseShape: String? = null
)
