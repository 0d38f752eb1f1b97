/*
 * Groups three CloudMenuModule lists bound to JSON keys by @SerializedName; an absent key leaves
 * null, not an empty list.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class CloudWorkSpaceBean (

    @SerializedName("menuModuleList") val menuModuleList: List<CloudMenuModule> ? = null,
    @SerializedName("workBenchModuleList") val workBenchModuleList: List<CloudMenuModule> ?= null,
    @SerializedName("appMenuModuleList") val appMenuModuleList :List<CloudMenuModule> ? =null
)
