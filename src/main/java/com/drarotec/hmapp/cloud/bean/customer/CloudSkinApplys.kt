/*
 * Gson maps h_Id and applyFNSTime onto two nullable strings, so the time is kept as text rather
 * than parsed.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class CloudSkinApplys(
        /**
         *
         * 申请单id
         */
        @SerializedName(value = "h_Id")
        val hId: String? = null,
         /**
         *
         * 申请时间
         */
        @SerializedName(value = "applyFNSTime")
        val applyFNSTime: String? = null
)
