/*
 * Carries a customer's outer ids, nickname and mobile, and can be passed on either as Serializable
 * or as Parcelable.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class Customer(
    var outerCustomerId: String? = "",
    var nickname: String? = "",
    var mobile: String? = "",
    var outerOrgId: String? = "",
    var outerConsultId: String? = ""
): Serializable, Parcelable {
    /**
     * Reads the five strings in the order writeToParcel writes them; reordering either side
     * without the other swaps the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(outerCustomerId)
        parcel.writeString(nickname)
        parcel.writeString(mobile)
        parcel.writeString(outerOrgId)
        parcel.writeString(outerConsultId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Parcelable factory through a static field named CREATOR, which this named
     * companion provides.
     */
    companion object CREATOR : Parcelable.Creator<Customer> {
        override fun createFromParcel(parcel: Parcel): Customer {
            return Customer(parcel)
        }

        override fun newArray(size: Int): Array<Customer?> {
            return arrayOfNulls(size)
        }
    }
}
