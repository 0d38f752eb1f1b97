/*
 * Wraps a header and a payload, nesting both in its parcel: writeToParcel writes each with
 * writeParcelable and the parcel constructor reads them back in the same order, header first.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class SpeechTranscriberMessage(
    var header: MessageHeader? = null,
    var payload: MessagePayload? = null
): Serializable, Parcelable {

    /**
     * Each class loader lets the parcel find the nested type by the class name writeParcelable
     * stored; a null header or payload is read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(MessageHeader::class.java.classLoader),
        parcel.readParcelable(MessagePayload::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(header, flags)
        parcel.writeParcelable(payload, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpeechTranscriberMessage> {
        override fun createFromParcel(parcel: Parcel): SpeechTranscriberMessage {
            return SpeechTranscriberMessage(parcel)
        }

        override fun newArray(size: Int): Array<SpeechTranscriberMessage?> {
            return arrayOfNulls(size)
        }
    }
}
