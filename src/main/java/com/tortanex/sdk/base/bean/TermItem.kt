package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** A term that came up, with its explanation. */
data class TermItem(
    var term: String? = "",
    var explanation: String? = ""
) : Serializable, Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(term)
        parcel.writeString(explanation)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TermItem> {
        override fun createFromParcel(parcel: Parcel): TermItem = TermItem(parcel)

        override fun newArray(size: Int): Array<TermItem?> = arrayOfNulls(size)
    }
}
