/*
 * Carries an employee record and a ticket through Java serialization or an Android Parcel; the
 * Parcel path writes and reads the two fields in matching order.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class LoginInfoBean(
        var employee: EmployeeInfo? = null,
        var ticket: String? = ""
) : Serializable, Parcelable {
    /**
     * A null employee or ticket is written as null and read back as null, not as the declared
     * defaults.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(EmployeeInfo::class.java.classLoader),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(employee, flags)
        parcel.writeString(ticket)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginInfoBean> {
        override fun createFromParcel(parcel: Parcel): LoginInfoBean {
            return LoginInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<LoginInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
