/*
 * Holds a name, a match score and a match reason, all as strings, and moves them by Java
 * serialization or as a Parcelable whose constructor reads the three values in writeToParcel's
 * order.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class SopItem(
    var sop_name: String? = "",
    var match_score: String? = "",
    var match_reason: String? = ""
): Serializable, Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sop_name)
        parcel.writeString(match_score)
        parcel.writeString(match_reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SopItem> {
        override fun createFromParcel(parcel: Parcel): SopItem {
            return SopItem(parcel)
        }

        /**
         * Gives the platform an all-null array of the asked size to fill.
         */
        override fun newArray(size: Int): Array<SopItem?> {
            return arrayOfNulls(size)
        }
    }
}
