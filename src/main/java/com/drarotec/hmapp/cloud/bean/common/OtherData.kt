package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * 其他属性实体
 */
data class OtherData (
    @SerializedName("color")
    val color:String?=null,
    @SerializedName("sort")
    val sort:Int?=null,
    @SerializedName("tag_code")
    val tagCode:String?=null,
    @SerializedName("tag_sortName")
    val tagSortName:String?=null,
    @SerializedName("tag_sortNameColor")
    val tagSortNameColor:String?=null,
    @SerializedName("h_SortCode")
    val hSortCode:Int?=null,
    @SerializedName("tag_ai")
    val tagAi:Boolean?=null,
    @SerializedName("tag_class")
    val tagClass:Int?=null
)
