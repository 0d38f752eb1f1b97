/*
 * Groups the organisation, adviser, triage and customer IDs with a customer name, all mapped from
 * JSON by Gson.
 */
package com.drarotec.hmapp.light.bean.face

import com.google.gson.annotations.SerializedName

/**
 * Only customerName is a var, so it alone can change after construction.
 */
data class FacingBean(
    @SerializedName("orgId")
    val orgId: String? = null,
    @SerializedName("adviserId")
    val adviserId: String? = null,
    @SerializedName("triageId")
    val triageId: String? = null,
    @SerializedName("customerId")
    val customerId: String? = null,
    @SerializedName("customerName")
    var customerName: String? = null
)
