/*
 * Holds a name, a degree and an integer level parsed by Gson from JSON.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null when its key is absent.
 */
data class ShadowContents(

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("degree")
        val degree: String? = null,

        @SerializedName("level")
        val level: Int? = null,
)
