/*
 * Holds one realtime result: ids, timestamps, conversation and several item lists, and lets
 * Android pass it between components as a Parcelable. The secondary constructor rebuilds an
 * instance by reading fields in exactly the order writeToParcel writes them, and CREATOR hands
 * that constructor to the framework.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class RealtimeGenerateContent(
    var recordRelationId: String? = "",
    var createdTime: Long? = 0,
    var recordId: String? = "",
    var templateId: String? = "",
    var taskId: String? = "",
    var conversation: MutableList<ConversationItem>? = null,
    var speakTime: Long? = 0,
    var sop: MutableList<SopItem>? = null,
    var sopDetail: SopDetailItem? = null,
    var script: MutableList<ScriptItem>? = null,
    var forbid: MutableList<ForbidItem>? = null,
    var terms: MutableList<TermItem>? = null
) : Serializable, Parcelable {
    /**
     * The reads must mirror writeToParcel field for field, because swapping, adding or dropping
     * one shifts every later read. A list that was written as null comes back as null, not empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(ConversationItem.CREATOR),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.createTypedArrayList(SopItem.CREATOR),
        parcel.readParcelable(SopDetailItem::class.java.classLoader),
        parcel.createTypedArrayList(ScriptItem.CREATOR),
        parcel.createTypedArrayList(ForbidItem.CREATOR),
        parcel.createTypedArrayList(TermItem.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(recordRelationId)
        // writeValue records the value's type, so a null Long stays null when read back instead of
        // becoming the default 0.
        parcel.writeValue(createdTime)
        parcel.writeString(recordId)
        parcel.writeString(templateId)
        parcel.writeString(taskId)
        parcel.writeTypedList(conversation)
        parcel.writeValue(speakTime)
        parcel.writeTypedList(sop)
        // The flags are passed through so sopDetail parcels itself under the same write context as
        // its parent.
        parcel.writeParcelable(sopDetail, flags)
        parcel.writeTypedList(script)
        parcel.writeTypedList(forbid)
        parcel.writeTypedList(terms)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RealtimeGenerateContent> {
        override fun createFromParcel(parcel: Parcel): RealtimeGenerateContent {
            return RealtimeGenerateContent(parcel)
        }

        /**
         * Gives a null-filled array to framework code that unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<RealtimeGenerateContent?> {
            return arrayOfNulls(size)
        }
    }
}
