/*
 * Pairs a customer's info with a declaration detail, both optional, as Gson reads them from JSON.
 */
package com.drarotec.hmapp.cloud.bean.appoint

import com.google.gson.annotations.SerializedName

data class CloudAppointCustomerBean(
    @SerializedName("cusotmerInfo")
    val cusotmerInfo: CusotmerInfo? = null,
    @SerializedName("declarationDetail")
    val declarationDetail: DeclarationDetail? = null,
)
