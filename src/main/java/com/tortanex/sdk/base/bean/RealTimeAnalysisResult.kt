/*
 * Wraps one real-time analysis payload: two identifier strings plus two nested Parcelable objects,
 * an HMOuterContext and a RealtimeGenerateContent. writeToParcel and the parcel constructor must
 * agree on the order: context, record id, flash id, then data.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class RealTimeAnalysisResult(var outer_context: HMOuterContext? = null,
        var faceAnswerRecordId: String? = "",
        var flashId: String? = "",
        var data: RealtimeGenerateContent? = null) : Serializable, Parcelable {
    /**
     * Each nested object is read with its own class's class loader so the framework can create it.
     * A null written by writeParcelable reads back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(HMOuterContext::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(RealtimeGenerateContent::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(outer_context, flags)
        parcel.writeString(faceAnswerRecordId)
        parcel.writeString(flashId)
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RealTimeAnalysisResult> {
        override fun createFromParcel(parcel: Parcel): RealTimeAnalysisResult {
            return RealTimeAnalysisResult(parcel)
        }

        override fun newArray(size: Int): Array<RealTimeAnalysisResult?> {
            return arrayOfNulls(size)
        }
    }
}
