package com.drarotec.hmapp.cloud.bean.appoint

import com.google.gson.annotations.SerializedName

/**
 * The time slots an appointment takes on one employee's schedule, sent with the appointment as
 * timeSlotByEmpUse.
 */
data class TimeSlotByEmpUse(
    @SerializedName("h_OrganizeId")
    val hOrganizeId: String? = null,
    @SerializedName("timeSlot")
    val timeSlot: List<CloudAppointTimeSlotBean>? = null,
)
