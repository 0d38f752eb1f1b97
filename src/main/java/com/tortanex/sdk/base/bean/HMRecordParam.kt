/*
 * Carries the outer context, record id and flash id that identify a recording start or stop,
 * parcelled as three values in a fixed order. copy() and equals ignore sopTemplateType because it
 * is a body property.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Description:录音开始或结束  带flashId
 */
data class HMRecordParam(
    var outer_context: HMOuterContext? = null,
    var faceAnswerRecordId: String? = "",
    var flashId: String? = ""
) : Parcelable, Serializable {
    // The customer's script template chosen on the page (setCustomerTemplate); not parcelled.
    var sopTemplateType: String? = null

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(HMOuterContext::class.java.classLoader),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The order here must match the parcel constructor: context, faceAnswerRecordId, then flashId.
     * The empty-string defaults travel as written, and a null stays null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(outer_context, flags)
        parcel.writeString(faceAnswerRecordId)
        parcel.writeString(flashId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HMRecordParam> {
        override fun createFromParcel(parcel: Parcel): HMRecordParam {
            return HMRecordParam(parcel)
        }

        override fun newArray(size: Int): Array<HMRecordParam?> {
            return arrayOfNulls(size)
        }
    }
}
