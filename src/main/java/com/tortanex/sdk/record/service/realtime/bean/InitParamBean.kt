/*
 * Bundles nine nullable string settings for initialization, such as key, token, url and device id,
 * so they can pass between processes by Parcel or Java serialization. Each field is written and
 * read as a plain string in one fixed order.
 */
package com.tortanex.sdk.record.service.realtime.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class InitParamBean(
    var app_key: String? = "",
    var token: String? = "",
    var url: String? = "",
    var save_wav: String? = "",
    var debug_path: String? = "",
    var log_track_level: String? = "",
    var device_id: String? = "",
    var service_mode: String? = "",
    var stash_partial_result: String? = "",
) : Parcelable, Serializable {
    /**
     * Arguments are positional, so this read sequence must mirror writeToParcel exactly.
     * Reordering or adding a field on one side only shifts every later value into the wrong
     * property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(app_key)
        parcel.writeString(token)
        parcel.writeString(url)
        parcel.writeString(save_wav)
        parcel.writeString(debug_path)
        parcel.writeString(log_track_level)
        parcel.writeString(device_id)
        parcel.writeString(service_mode)
        parcel.writeString(stash_partial_result)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InitParamBean> {
        override fun createFromParcel(parcel: Parcel): InitParamBean {
            return InitParamBean(parcel)
        }

        override fun newArray(size: Int): Array<InitParamBean?> {
            return arrayOfNulls(size)
        }
    }


}
