/*
 * Bundles the optional employee and customer passed in from outside, parcelled as two nested
 * Parcelables that are written and read in the same order, employee first.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Description:外来参数
 */
data class HMOuterContext(var employee: Employee? = null, var customer: Customer? = null) : Parcelable, Serializable{
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Employee::class.java.classLoader),
        parcel.readParcelable(Customer::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable accepts null and the matching readParcelable returns null, so either
        // party may be absent.
        parcel.writeParcelable(employee, flags)
        parcel.writeParcelable(customer, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HMOuterContext> {
        override fun createFromParcel(parcel: Parcel): HMOuterContext {
            return HMOuterContext(parcel)
        }

        override fun newArray(size: Int): Array<HMOuterContext?> {
            return arrayOfNulls(size)
        }
    }
}
