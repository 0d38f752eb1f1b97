/*
 * Holds one organization record as eight nullable strings, so it can be stored with Java
 * serialization or passed between Android components as a Parcelable. The parcel constructor and
 * writeToParcel work as a pair. A parcel carries no field names, so the constructor must read
 * fields in the exact order writeToParcel writes them.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class OrgInfo(var orgCode: String? = "",
        var orgId: String? = "",
        var orgName: String? = "",
        var orgType: String? = "",
        var outerOrgId: String? = "",
        var parentCode: String? = "",
        var parentId: String? = "",
        var tenantCode: String? = "") : Serializable, Parcelable {
    /**
     * Reads the eight strings back in the order writeToParcel writes them. A field that was
     * written as null comes back as null, not as the "" default.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orgCode)
        parcel.writeString(orgId)
        parcel.writeString(orgName)
        parcel.writeString(orgType)
        parcel.writeString(outerOrgId)
        parcel.writeString(parentCode)
        parcel.writeString(parentId)
        parcel.writeString(tenantCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrgInfo> {
        override fun createFromParcel(parcel: Parcel): OrgInfo {
            return OrgInfo(parcel)
        }

        override fun newArray(size: Int): Array<OrgInfo?> {
            return arrayOfNulls(size)
        }
    }

}
