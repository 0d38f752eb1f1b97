package com.drarotec.hmapp.cloud.bean.appoint

import com.google.gson.annotations.SerializedName

/**
 * A project the customer has bought and not used up (CollectFees/GetCollectFeesCtmzpt).
 */
data class CloudAppointPurchasedBean(
    @SerializedName("item_id") val itemId: String? = null,
    @SerializedName("item_name") val itemName: String? = null,
    @SerializedName("item_code") val itemCode: String? = null,
    @SerializedName("remainNum") val remainNum: String? = null,
)
