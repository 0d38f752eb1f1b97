package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** A phrase the adviser should not use, with why. */
data class ForbidItem(
    var word: String? = "",
    var reason: String? = ""
) : Serializable, Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(word)
        parcel.writeString(reason)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ForbidItem> {
        override fun createFromParcel(parcel: Parcel): ForbidItem = ForbidItem(parcel)

        override fun newArray(size: Int): Array<ForbidItem?> = arrayOfNulls(size)
    }
}
