/*
 * Wraps a CredentialsBean with its expiry time and request id. It travels through a Parcel or Java
 * serialization.
 */
package com.tortanex.sdk.tencent.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class DataBean(
    var credentials: CredentialsBean? = null,
    var expiredTime: Long? = 0,
    var requestId: String? = ""
) : Serializable, Parcelable {

    /**
     * expiredTime is written with writeValue, so a null survives the round trip. The safe cast
     * then leaves it null instead of throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(CredentialsBean::class.java.classLoader),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested credentials go through CredentialsBean's own writeToParcel, and the
        // constructor reads them back with its class loader.
        parcel.writeParcelable(credentials, flags)
        parcel.writeValue(expiredTime)
        parcel.writeString(requestId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataBean> {
        override fun createFromParcel(parcel: Parcel): DataBean {
            return DataBean(parcel)
        }

        override fun newArray(size: Int): Array<DataBean?> {
            return arrayOfNulls(size)
        }
    }
}
