/*
 * Holds one record that Gson parses from JSON, binding each property to the key in its
 * SerializedName annotation rather than to its Kotlin name, so indexl fills hSortCode.
 */
package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin emits a no-argument constructor and keys missing
 * from the JSON stay null.
 */
data class CloudCTRecordBean(
    @SerializedName("h_Id") val hId: String? = null,
    @SerializedName("typeFilm") val typeFilm: String? = null,
    @SerializedName("typeName") val typeName: String? = null,
    @SerializedName("typeVaule") val typeVaule: String? = null,
    @SerializedName("effectiveNo") val effectiveNo: String? = null,
    @SerializedName("state") val state: Int? = null,
    @SerializedName("creadatetime") val creadatetime: String? = null,
    @SerializedName("indexl") val hSortCode: Int? = null,
    @SerializedName("r_fileExist") val rFileExist: Boolean? = null,
    @SerializedName("r_fileCount") val rFileCount: Int? = null,
)
