/*
 * Wraps a server reply: result and message describe the outcome, and data holds a ShadowTokenBean
 * read from the nested object; any absent key stays null.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class CloudShadowTokenBean(
        /**
         *
         * 请求结果
         */
        @SerializedName(value = "result")
        val result: Int? = null,
        /**
         *
         * 服务端信息
         */
        @SerializedName(value = "message")
        val message: String? = null,
        /**
         *
         * 业务数据
         */
        @SerializedName(value = "data")
        val data: ShadowTokenBean? = null
)
