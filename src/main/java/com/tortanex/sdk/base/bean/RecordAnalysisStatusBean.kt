/*
 * Carries a record's duration, count and analysis status, and can travel as a Serializable or as a
 * parcel. The parcel constructor must read the fields in the order that writeToParcel writes them.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class RecordAnalysisStatusBean(
    var recordDuration: String? = "",
    var recordNum: Int? = 0,
    var analysisStatus: String? = "",
) : Parcelable, Serializable {
    companion object CREATOR : Parcelable.Creator<RecordAnalysisStatusBean> {
        override fun createFromParcel(parcel: Parcel): RecordAnalysisStatusBean {
            return RecordAnalysisStatusBean(parcel)
        }

        override fun newArray(size: Int): Array<RecordAnalysisStatusBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(recordDuration)
        // writeValue keeps a null count distinct from zero; on reading, "as? Int" turns any value
        // that is not an Int into null.
        parcel.writeValue(recordNum)
        parcel.writeString(analysisStatus)
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    )
}
