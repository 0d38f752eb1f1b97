package com.drarotec.hmapp.cloud.bean.appoint

import com.google.gson.annotations.SerializedName

/**
 * An instrument (tool) that can be booked; slotTime and associationProject hold the user's choice.
 */
data class CloudAppointToolBean(
    @SerializedName("h_Id") val hId: String? = null,
    @SerializedName("toolName") val toolName: String? = null,
    @SerializedName("toolCode") val toolCode: String? = null,
    var slotTime: CloudSlotTimeBean? = null,
    var associationProject: ItemDetail? = null,
)
