/*
 * Holds one record's analysis result and lets it pass between Android components either through
 * Java serialization or as a parcel. writeToParcel writes the nested context first and then the
 * three strings. The parcel constructor reads them back in that same order, so the two must change
 * together.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class RecordAnalysisResultBean(
    var outer_context: HMOuterContext? = null,
    var faceAnswerRecordId: String? = "",
    var analysisStatus: String? = "",
    var failReason: String? = "",
) : Serializable, Parcelable {
    companion object CREATOR : Parcelable.Creator<RecordAnalysisResultBean> {
        override fun createFromParcel(parcel: Parcel): RecordAnalysisResultBean {
            return RecordAnalysisResultBean(parcel)
        }

        override fun newArray(size: Int): Array<RecordAnalysisResultBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(outer_context, flags)
        parcel.writeString(faceAnswerRecordId)
        parcel.writeString(analysisStatus)
        parcel.writeString(failReason)
    }

    /**
     * A string written as null comes back as null, not as the empty-string default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(HMOuterContext::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )
}
