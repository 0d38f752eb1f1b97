/*
 * Holds one employee's profile fields and carries them between Android components, either through
 * Java serialization or through a Parcel. The Parcel constructor reads fields in exactly the order
 * that writeToParcel writes them, and the nested OrgInfo travels as its own Parcelable.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class EmployeeInfo(
    var bizMail: String? = "",
    var employeeCode: String? = "",
    var employeeId: String? = "",
    var gender: String? = "",
    var jobNumber: String? = "",
    var nickname: String? = "",
    var orgId: String? = "",
    var orgInfo: OrgInfo? = null,
    var outerEmployeeId: String? = "",
    var outerOrgId: String? = "",
    var tenantCode: String? = "",
    var userId: Int? = 0
) : Serializable, Parcelable {
    /**
     * The reads must mirror writeToParcel field for field, because moving one line in either place
     * shifts every later value into the wrong property. A null string that was written comes back
     * as null, not as the empty default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(OrgInfo::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bizMail)
        parcel.writeString(employeeCode)
        parcel.writeString(employeeId)
        parcel.writeString(gender)
        parcel.writeString(jobNumber)
        parcel.writeString(nickname)
        parcel.writeString(orgId)
        parcel.writeParcelable(orgInfo, flags)
        parcel.writeString(outerEmployeeId)
        parcel.writeString(outerOrgId)
        parcel.writeString(tenantCode)
        // writeValue tags the value's type, so a null userId comes back as null instead of
        // becoming 0.
        parcel.writeValue(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmployeeInfo> {
        override fun createFromParcel(parcel: Parcel): EmployeeInfo {
            return EmployeeInfo(parcel)
        }

        override fun newArray(size: Int): Array<EmployeeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
