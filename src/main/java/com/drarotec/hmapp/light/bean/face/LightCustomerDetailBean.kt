/*
 * Describes one customer as mapped from JSON by Gson, nesting an AvatarObj and a list of
 * LightCustomerPhone entries.
 */
package com.drarotec.hmapp.light.bean.face

import com.google.gson.annotations.SerializedName

data class LightCustomerDetailBean(
    @SerializedName("orgId")
    val orgId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("cardNo")
    val cardNo: String? = null,
    @SerializedName("gender")
    val gender: Int? = null,
    @SerializedName("avatarObj")
    val avatarObj: AvatarObj? = null,
    @SerializedName("age")
    val age: Int? = null,
    @SerializedName("phone")
    val phone: List<LightCustomerPhone?>? = null,
    @SerializedName("memberConfigName")
    val memberConfigName: String? = null
)
