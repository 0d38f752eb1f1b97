package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** The not yet final text of the sentence that follows the current one in a transcription. */
data class StashResult(
    var sentenceId: Int? = 0,
    var beginTime: Long? = 0,
    var text: String? = "",
    var currentTime: Long? = 0,
) : Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(sentenceId)
        parcel.writeValue(beginTime)
        parcel.writeString(text)
        parcel.writeValue(currentTime)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StashResult> {
        override fun createFromParcel(parcel: Parcel): StashResult = StashResult(parcel)

        override fun newArray(size: Int): Array<StashResult?> = arrayOfNulls(size)
    }
}
