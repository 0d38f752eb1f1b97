/*
 * Maps a refund payment JSON object onto Kotlin fields through Gson key names.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * Each JSON key is snake_case except "cpyGZIds", which matches its property name. Every field
 * defaults to null.
 */
data class RefundPay(
        @SerializedName("cpy_pay")
        val cpyPay: Double? = null,

        @SerializedName("cpy_chgamt")
        val cpyChgamt: Double? = null,

        @SerializedName("cpy_stoamt")
        val cpyStoamt: Double? = null,

        @SerializedName("cpy_zptid")
        val cpyZptid: Int? = null,

        @SerializedName("cpyGZIds")
        val cpyGZIds: List<String>? = null,
)
