/*
 * Carries a nullable sample rate and format string between processes through Parcel or Java
 * serialization, reading fields back in the order they were written.
 */
package com.tortanex.sdk.record.service.realtime.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class AudioParamBean(
    var sample_rate: Int? = 16000,
    var sr_format: String? = "",
) : Parcelable, Serializable {
    /**
     * Explicit arguments bypass the defaults, so a written null sample_rate is restored as null,
     * not 16000.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags the type, which lets a null Int round-trip.
        parcel.writeValue(sample_rate)
        parcel.writeString(sr_format)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AudioParamBean> {
        override fun createFromParcel(parcel: Parcel): AudioParamBean {
            return AudioParamBean(parcel)
        }

        override fun newArray(size: Int): Array<AudioParamBean?> {
            return arrayOfNulls(size)
        }
    }


}
