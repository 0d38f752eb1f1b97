/*
 * Carries one audio record that Gson maps by the annotated key names; only key is read-only, while
 * the other fields can be reassigned.
 */
package com.drarotec.hmapp.light.bean.face

import com.google.gson.annotations.SerializedName

data class AudioFile(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("duration")
    var duration: Long? = null,
    @SerializedName("audioUrl")
    var audioUrl: String? = null,
    @SerializedName("startTime")
    var startTime: Long? = null
)
