/*
 * Holds eight nullable string header fields of a task message and moves them through Java
 * serialization or an Android Parcel. writeToParcel writes them one after another and the Parcel
 * constructor reads them back by position, so both lists must keep the same order.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class MessageHeader(
        var nls_task_id: String? = "",
        var task_key: String? = "",
        var namespace: String? = "",
        var name: String? = "",
        var task_id: String? = "",
        var message_id: String? = "",
        var status_text: String? = "",
        var status: String? = ""
) : Serializable, Parcelable {
    /**
     * Each readString fills the next constructor parameter, so the first value read lands in
     * nls_task_id; adding or reordering a field needs the same change in writeToParcel, and a
     * field written as null comes back null rather than the empty-string default.
     */
    constructor(parcel: Parcel) : this(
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
        parcel.writeString(nls_task_id)
        parcel.writeString(task_key)
        parcel.writeString(namespace)
        parcel.writeString(name)
        parcel.writeString(task_id)
        parcel.writeString(message_id)
        parcel.writeString(status_text)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageHeader> {
        override fun createFromParcel(parcel: Parcel): MessageHeader {
            return MessageHeader(parcel)
        }

        override fun newArray(size: Int): Array<MessageHeader?> {
            return arrayOfNulls(size)
        }
    }
}
