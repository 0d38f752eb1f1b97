/*
 * Holds a sign string with its file path and expiry time. It can be sent through a Parcel or Java
 * serialization.
 */
package com.tortanex.sdk.tencent.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class SignBean(
    var expiredTime: Long? = 0,
    var filePath: String? = null,
    var sign: String? = null
): Serializable,Parcelable {
    /**
     * Reads in the order writeToParcel writes: expiry, path, then sign. A null expiry written by
     * writeValue reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(expiredTime)
        parcel.writeString(filePath)
        parcel.writeString(sign)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignBean> {
        override fun createFromParcel(parcel: Parcel): SignBean {
            return SignBean(parcel)
        }

        override fun newArray(size: Int): Array<SignBean?> {
            return arrayOfNulls(size)
        }
    }
}
