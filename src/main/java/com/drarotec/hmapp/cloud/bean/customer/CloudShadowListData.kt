/*
 * Gson fills this holder from a JSON object by matching each @SerializedName key to a property.
 * Every property is nullable with a null default, so a missing key leaves null.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * createdAt is an Int, so a timestamp number beyond Int range makes Gson reject the whole object.
 */
data class CloudShadowListData(
        /**
         *
         * 图片id
         */
        @SerializedName(value = "id")
        val id: String? = null,
        /**
         *
         * 创建时间
         */
        @SerializedName(value = "created_at")
        val createdAt: Int? = null,
        /**
         *
         * 分享链接地址
         */
        @SerializedName(value = "share_url")
        val shareUrl: String? = null,
        /**
         *
         * 图片组的细节
         */
        @SerializedName(value = "contents")
        val contents: List<ShadowContents>? = null,
        /**
         *
         * 图标
         */
        @SerializedName(value = "icon")
        val icon: String? = null,
        /**
         *
         * 图片状态
         */
        @SerializedName(value = "status")
        val status: Int? = null
)
