/*
 * Carries one appointment time slot, parsed from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order. Each nullable Int or Boolean gets a presence flag written first. CREATOR
 * rebuilds instances through that constructor.
 */
package com.drarotec.hmapp.cloud.bean.appoint

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CloudAppointTimeSlotBean(        // 接受查询预约的时间段数据
    @SerializedName("timeSlot")
    val timeSlot: String? = null,        // 时间段
    @SerializedName("timeSlotCount")
    val timeSlotCount: Int? = null,    // 此时间段预约数量
    @SerializedName("enableMark")
    val enableMark: Boolean? = null, // 是否可预约
    @SerializedName("isRest")
    val isRest: Boolean? = null, // 是否休假
    @SerializedName("remark")
    val remark: String? = null, // 休假备注
) : Parcelable {
    // 可空字段先读一个标记位：0 表示 null
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()
    )

    /**
     * Fields are written in the order the constructor reads them: timeSlot, count, enableMark,
     * isRest, remark. Swapping any two would shift every later value when the parcel is read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timeSlot)
        if (timeSlotCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timeSlotCount)
        }
        if (enableMark == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int. For example, enableMark = false writes 1 then 0,
            // and on reading 0 != 0 gives false.
            parcel.writeInt(if (enableMark) 1 else 0)
        }
        if (isRest == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isRest) 1 else 0)
        }
        parcel.writeString(remark)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CloudAppointTimeSlotBean> {
        override fun createFromParcel(parcel: Parcel): CloudAppointTimeSlotBean {
            return CloudAppointTimeSlotBean(parcel)
        }

        /**
         * The framework fills the returned array itself, so it starts as all nulls.
         */
        override fun newArray(size: Int): Array<CloudAppointTimeSlotBean?> {
            return arrayOfNulls(size)
        }
    }
}
