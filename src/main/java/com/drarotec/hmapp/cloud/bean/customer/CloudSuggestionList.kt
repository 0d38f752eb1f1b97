/*
 * Gson-decoded suggestion entry holding a name, a code, a related code and two text fields; any
 * key absent from the JSON leaves its property null.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class CloudSuggestionList(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("relCode")
    val relCode: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("suggestion")
    val suggestion: String? = null
)
