/*
 * Carries five nullable strings for one real-time task record. It can be stored with Java
 * serialization or passed through Intents and Bundles as a Parcelable, and the parcel constructor
 * rebuilds it from what writeToParcel produced.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class RealTimeAdvice(var taskId: String? = "",
           var status: String? = "",
           var streamUrl: String? = "",
           var templateId: String? = "",
            var asrProvider: String? = ""
) : Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * The order of these writes fixes the parcel layout. A new field must be appended here and
     * read at the same position in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taskId)
        parcel.writeString(status)
        parcel.writeString(streamUrl)
        parcel.writeString(templateId)
        parcel.writeString(asrProvider)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RealTimeAdvice> {
        override fun createFromParcel(parcel: Parcel): RealTimeAdvice {
            return RealTimeAdvice(parcel)
        }

        override fun newArray(size: Int): Array<RealTimeAdvice?> {
            return arrayOfNulls(size)
        }
    }

}
