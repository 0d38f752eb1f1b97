package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * @Desc: 部门配置页面的科室实体
 *
 */
data class Other(
    // 排序号
    @SerializedName("s_SortCode")
    val sSortCode: Int? = null,
    //科室ID
    @SerializedName("h_OrganizeId")
    val hOrganizeId: String? = null,
    //科室英文缩写
    @SerializedName("s_EnCode")
    val sEnCode: String? = null,

    @SerializedName("dptNmaeWithearName")
    val dptNmaeWithearName: String? = null,


    ) {}
