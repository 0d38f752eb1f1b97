package com.drarotec.hmapp.cloud.bean.customer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

//客户标签
@Parcelize
data class TagDetail(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("alias")
    val alias: String? = null,
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("backgroundColor")
    val backgroundColor: String? = null,
    @SerializedName("isSystem")
    val isSystem: Boolean? = null,
    @SerializedName("tag_showOnCusName")
    val tagShowOnCusName: String? = null,
    @SerializedName("h_EnabledMark")
    val hEnabledMark: String? = null,
    @SerializedName("tag_class")
    val tagClass: String? = null,
    @SerializedName("tag_sort")
    val tagSort: String? = null,
    @SerializedName("h_SortCode")
    val hSortCode: String? = null,
    @SerializedName("tag_showOnCusDetail")
    val tagShowOnCusDetail: String? = null,
) : Parcelable
