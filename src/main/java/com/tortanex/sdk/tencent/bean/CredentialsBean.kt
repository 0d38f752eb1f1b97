/*
 * Holds a temporary credential set of session token, secret id and secret key. It can be sent
 * through a Parcel or Java serialization. Every field defaults to an empty string but may be null.
 */
package com.tortanex.sdk.tencent.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class CredentialsBean(
    var sessionToken: String? = "",
    var tmpSecretId: String? = "",
    var tmpSecretKey: String? = ""
): Parcelable, Serializable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * The write order must match the Parcel constructor's read order of token, id, then key.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionToken)
        parcel.writeString(tmpSecretId)
        parcel.writeString(tmpSecretKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CredentialsBean> {
        override fun createFromParcel(parcel: Parcel): CredentialsBean {
            return CredentialsBean(parcel)
        }

        override fun newArray(size: Int): Array<CredentialsBean?> {
            return arrayOfNulls(size)
        }
    }
}
