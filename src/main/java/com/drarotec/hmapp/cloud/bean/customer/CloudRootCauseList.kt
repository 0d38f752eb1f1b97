/*
 * Gson maps a name, a code and a nested list of CloudCauseList entries; any key missing from the
 * JSON leaves that property null.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class CloudRootCauseList(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("causeList")
    val  causeList: List<CloudCauseList>? = null
)
