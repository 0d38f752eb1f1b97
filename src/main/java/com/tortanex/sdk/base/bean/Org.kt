/*
 * Carries an organization's outer id, name, type and outer parent id, and lets it travel between
 * Android components as Serializable or Parcelable; writeToParcel and the Parcel constructor share
 * one fixed field order.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class Org(
    var outerOrgId: String? = "",
    var orgName: String? = "",
    var orgType: String? = "",
    var outerParentOrgId: String? = "",
) :Serializable,Parcelable{
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(outerOrgId);
        parcel.writeString(orgName);
        parcel.writeString(orgType);
        parcel.writeString(outerParentOrgId);
    }

    /**
     * Reads must follow writeToParcel's order exactly, or each value lands in the wrong field.
     */
    constructor(parcel: Parcel) : this(
        outerOrgId = parcel.readString(),
        orgName = parcel.readString(),
        orgType = parcel.readString(),
        outerParentOrgId = parcel.readString()
    )

    companion object CREATOR : Parcelable.Creator<Org> {
        override fun createFromParcel(parcel: Parcel): Org {
            return Org(parcel)
        }

        override fun newArray(size: Int): Array<Org?> {
            return arrayOfNulls(size)
        }
    }
}
