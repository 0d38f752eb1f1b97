package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** One sentence of the conversation as the realtime advice returns it. */
data class ConversationItem(
    var speakerId: String? = "",
    var text: String? = ""
) : Serializable, Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(speakerId)
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ConversationItem> {
        override fun createFromParcel(parcel: Parcel): ConversationItem = ConversationItem(parcel)

        override fun newArray(size: Int): Array<ConversationItem?> = arrayOfNulls(size)
    }
}
