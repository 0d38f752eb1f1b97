/*
 * Wraps an optional AudioParamBean and a nullable service type for Parcel or Java serialization.
 * The nested bean is written as a Parcelable and restored with its own class loader.
 */
package com.tortanex.sdk.record.service.realtime.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ConfigParamBean(
    var nls_config: AudioParamBean? = null,
    var service_type: Int? = 4,
) : Parcelable, Serializable {
    /**
     * Reads in the same order writeToParcel writes. A null nls_config or service_type stays null
     * instead of taking the default 4.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(AudioParamBean::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(nls_config, flags)
        parcel.writeValue(service_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfigParamBean> {
        override fun createFromParcel(parcel: Parcel): ConfigParamBean {
            return ConfigParamBean(parcel)
        }

        override fun newArray(size: Int): Array<ConfigParamBean?> {
            return arrayOfNulls(size)
        }
    }


}
