/*
 * Carries one row of status statistics read from JSON by Gson: a status with its name, a total
 * count, a completed count and a completion rate, each with its own color string. Every field is
 * nullable and defaults to null, so a missing key leaves it null.
 */
package com.drarotec.hmapp.cloud.bean.scene

import com.google.gson.annotations.SerializedName

/**
 * hOrganizeId is typed Any?, so Gson stores whatever JSON type arrives, such as a String, a Double
 * for any number, or a map for an object.
 */
data class StatisticsItem(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("h_OrganizeId")
    val hOrganizeId: Any? = null,
    //状态名称
    @SerializedName("status_name")
    val statusName: String? = null,
    @SerializedName("status_name_color")
    val statusNameColor: String? = null,
    //总数
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("count_color")
    val countColor: String? = null,
    //检查数
    @SerializedName("sucCount")
    val sucCount: Int? = null,
    //检查数颜色
    @SerializedName("sucCount_color")
    val sucCountColor: String? = null,
    //完成率
    @SerializedName("sucRate")
    val sucRate: String? = null,
    //完成率颜色
    @SerializedName("sucRate_color")
    val sucRateColor: String? = null
)
