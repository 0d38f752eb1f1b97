/*
 * Holds a response envelope of code, message, DataBean payload and success flag. It can travel
 * between components as Serializable or as a Parcelable.
 */
package com.tortanex.sdk.tencent.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class TencentBean(
    var code: Int? = 0,
    var msg: String? = "",
    var data: DataBean? = null,
    var success: Boolean? = true
) : Serializable, Parcelable {
    /**
     * Reads fields in the same order that writeToParcel writes them; any change to one order must
     * be made to the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readParcelable(DataBean::class.java.classLoader),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue records null as well as a value, so nullable code and success survive the
        // round trip.
        parcel.writeValue(code)
        parcel.writeString(msg)
        parcel.writeParcelable(data, flags)
        parcel.writeValue(success)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Parcelable creator under the name CREATOR, so this companion must keep
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<TencentBean> {
        override fun createFromParcel(parcel: Parcel): TencentBean {
            return TencentBean(parcel)
        }

        override fun newArray(size: Int): Array<TencentBean?> {
            return arrayOfNulls(size)
        }
    }
}
