/*
 * Groups the flashes of one record under its outer context and record id. Parcelling carries the
 * flash list through the CREATOR of HMFlashItem, so each nested flash keeps only its constructor
 * values, and sopTemplateType is dropped.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class HMRecordItem(
    var outer_context: HMOuterContext? = null,
    var faceAnswerRecordId: String? = "",
    //一个录音记录,包含多个闪访
    var flashList: ArrayList<HMFlashItem>? = null
) : Parcelable, Serializable {
    // The customer's script template for realtime advice; kept in the cache, not parcelled.
    var sopTemplateType: String? = null

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(HMOuterContext::class.java.classLoader),
        parcel.readString(),
        parcel.createTypedArrayList(HMFlashItem)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(outer_context, flags)
        parcel.writeString(faceAnswerRecordId)
        // A null flashList is written as a -1 count, and createTypedArrayList then returns null,
        // so null and empty lists stay distinct.
        parcel.writeTypedList(flashList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HMRecordItem> {
        override fun createFromParcel(parcel: Parcel): HMRecordItem {
            return HMRecordItem(parcel)
        }

        override fun newArray(size: Int): Array<HMRecordItem?> {
            return arrayOfNulls(size)
        }
    }
}
