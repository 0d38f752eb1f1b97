/*
 * Describes one flash, one of the recordings that a record holds, with its capture settings and
 * its upload, binding and analysis state. It travels as a Parcelable and through Java
 * serialization. The parcel constructor and writeToParcel handle only the eleven constructor
 * values, in one fixed order. Every body property is therefore empty after a parcel round trip.
 * HMRecordItem carries lists of these items through createTypedArrayList.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class HMFlashItem(
    var outer_context: HMOuterContext? = null,
    var faceAnswerRecordId: String?,
    var flashId: String? = "",
    var flashStatus: String? = "",
    var flashFilePath: String? = "",
    var duration: Long? = 0L,
    var createdTime: Long? = 0L,
    var sampleRate: Int? = 16000,
    var channelConfig: Int? = 16,
    var audioFormat: Int? = 2,
    var maxRecordTime: Long = 3600000L
) : Parcelable, Serializable {
    // Upload, binding and analysis state of the flash; kept in the SDK's JSON cache (not parcelled).
    var partList: ArrayList<HMFlashItemPart>? = null
    /**
     * Body properties are left out of the generated equals, hashCode, toString and copy, so two
     * items that differ only here compare equal, and copy() resets these to their defaults.
     */
    var partListStatus: String? = null
    var uploadId: String? = null
    var cosPath: String? = null
    var url: String? = null
    var maxPartSize: Long? = null
    var status: String? = null
    var bindingStatus: String? = null
    var recordId: String? = null
    var recordRelationId: String? = null
    var taskId: String? = null
    var streamUrl: String? = null
    var deviceId: String? = null
    var autoAnalysis: Boolean? = null
    var audio: Audio? = null
    var analysisTaskId: String? = null
    var realTime: Int? = null
    var failReason: String? = null
    var failMsg: String? = null
    var messageList: MutableList<SpeechTranscriberMessage?>? = mutableListOf()

    /**
     * The reads must mirror the order in writeToParcel exactly; readValue returns null for a
     * written null, so a null duration stays null here rather than taking the 0L default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(HMOuterContext::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readLong()
    ) {
    }

    /**
     * Nullable numbers go through writeValue so that null stays distinct from zero, while the
     * non-null maxRecordTime uses writeLong; any new field needs the same position here and in the
     * parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(outer_context, flags)
        parcel.writeString(faceAnswerRecordId)
        parcel.writeString(flashId)
        parcel.writeString(flashStatus)
        parcel.writeString(flashFilePath)
        parcel.writeValue(duration)
        parcel.writeValue(createdTime)
        parcel.writeValue(sampleRate)
        parcel.writeValue(channelConfig)
        parcel.writeValue(audioFormat)
        parcel.writeLong(maxRecordTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HMFlashItem> {
        override fun createFromParcel(parcel: Parcel): HMFlashItem {
            return HMFlashItem(parcel)
        }

        override fun newArray(size: Int): Array<HMFlashItem?> {
            return arrayOfNulls(size)
        }
    }

    /** The uploaded audio of the flash. */
    class Audio(var url: String? = null) : Serializable
}
