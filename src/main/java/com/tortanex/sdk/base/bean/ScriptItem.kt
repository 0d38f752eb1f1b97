/*
 * Carries one question, its description and up to three answers, movable by Java serialization or
 * as an Android Parcelable; the parcel constructor and writeToParcel must keep the same five-field
 * order, question first and answer3 last, or values land in the wrong fields.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ScriptItem(
    var question: String? = "",
    var questionDescription: String? = "",
    var answer1: String? = "",
    var answer2: String? = "",
    var answer3: String? = ""
): Serializable, Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * A null field is written as a null string and comes back as null, not as the empty default.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(question)
        parcel.writeString(questionDescription)
        parcel.writeString(answer1)
        parcel.writeString(answer2)
        parcel.writeString(answer3)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScriptItem> {
        override fun createFromParcel(parcel: Parcel): ScriptItem {
            return ScriptItem(parcel)
        }

        override fun newArray(size: Int): Array<ScriptItem?> {
            return arrayOfNulls(size)
        }
    }
}
