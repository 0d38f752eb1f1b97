/*
 * Uses the same keys and types as CloudSkinApplys: h_Id and applyFNSTime become nullable strings,
 * null when absent.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class CloudSkinListBean(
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
