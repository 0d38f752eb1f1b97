/*
 * Pairs a template type with its content for Java serialization or Android parceling, reading the
 * two strings back in the order writeToParcel writes them, templateType first.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class SopDetailItem(
    var templateType: String? = "",
    var content: String? = ""
): Serializable, Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(templateType)
        parcel.writeString(content)
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SopDetailItem> {
        override fun createFromParcel(parcel: Parcel): SopDetailItem {
            return SopDetailItem(parcel)
        }

        override fun newArray(size: Int): Array<SopDetailItem?> {
            return arrayOfNulls(size)
        }
    }
}
