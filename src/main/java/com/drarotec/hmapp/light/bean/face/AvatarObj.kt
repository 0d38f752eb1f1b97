/*
 * Holds two image URLs read from JSON; a missing key leaves its field null.
 */
package com.drarotec.hmapp.light.bean.face

import com.google.gson.annotations.SerializedName

data class AvatarObj(
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("image200Url")
    val image200Url: String? = null
)
