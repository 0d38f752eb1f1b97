package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** One recognised word of a transcription sentence, with its start and end in the audio (ms). */
data class Word(
    var text: String? = "",
    var startTime: Long? = 0,
    var endTime: Long? = 0,
) : Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeValue(startTime)
        parcel.writeValue(endTime)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Word> {
        override fun createFromParcel(parcel: Parcel): Word = Word(parcel)

        override fun newArray(size: Int): Array<Word?> = arrayOfNulls(size)
    }
}
