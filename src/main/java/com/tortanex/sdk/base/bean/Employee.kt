/*
 * Carries an employee's outer ids, contacts, job number and org list, and can be passed on as
 * Serializable or Parcelable. tenantCode sits outside the primary constructor, so the data class
 * leaves it out of equals, hashCode, toString and copy.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class Employee(
    var outerEmployeeId: String? = "",
    var nickname: String? = "",
    var mobile: String? = "",
    var outerOrgId: String? = "",
    var orgList: List<Org>? = null,
    var bizMail: String? = "",
    var jobNumber: String? = ""
): Serializable, Parcelable {
    // The tenant of a privately deployed SDK; not parcelled.
    var tenantCode: String? = ""

    /**
     * Reads fields in writeToParcel order and rebuilds the org list through Org's companion
     * creator; tenantCode keeps its default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(Org),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(outerEmployeeId)
        parcel.writeString(nickname)
        parcel.writeString(mobile)
        parcel.writeString(outerOrgId)
        // A null orgList is written as a -1 length, which createTypedArrayList reads back as null.
        parcel.writeTypedList(orgList)
        parcel.writeString(bizMail)
        parcel.writeString(jobNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Employee> {
        override fun createFromParcel(parcel: Parcel): Employee {
            return Employee(parcel)
        }

        override fun newArray(size: Int): Array<Employee?> {
            return arrayOfNulls(size)
        }
    }
}
