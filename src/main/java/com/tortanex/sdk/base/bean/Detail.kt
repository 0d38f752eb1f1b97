/*
 * Holds fourteen optional text fields, each defaulting to an empty string, and lets them travel
 * between Android components either by Java serialization or as a Parcelable. The parcel
 * constructor reads the fields back in the same fixed order that writeToParcel writes them, and
 * CREATOR is the entry point the framework uses to rebuild an instance.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable

data class Detail(
    var customerTag: String? = "",
    var summary: String? = "",
    var summaryStatus: String? = "",
    var keyword: String? = "",
    var recordContent: String? = "",
    var conversation: String? = "",
    var consumerForecast: String? = "",
    var employeeAnalysis: String? = "",
    var customerAnalysis: String? = "",
    var todo: String? = "",
    var review: String? = "",
    var employeeReview: String? = "",
    var qa: String? = "",
    var uploadFailedRecordContent: String? = ""
) : java.io.Serializable, Parcelable {
    /**
     * Fields are matched by position only, so this read order must mirror writeToParcel exactly; a
     * null that was written comes back as null, not as the "" default.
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
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * This write order is the parcel layout; adding or moving a field means changing the
     * constructor above at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerTag)
        parcel.writeString(summary)
        parcel.writeString(summaryStatus)
        parcel.writeString(keyword)
        parcel.writeString(recordContent)
        parcel.writeString(conversation)
        parcel.writeString(consumerForecast)
        parcel.writeString(employeeAnalysis)
        parcel.writeString(customerAnalysis)
        parcel.writeString(todo)
        parcel.writeString(review)
        parcel.writeString(employeeReview)
        parcel.writeString(qa)
        parcel.writeString(uploadFailedRecordContent)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when unparceling Detail.
     */
    companion object CREATOR : Parcelable.Creator<Detail> {
        override fun createFromParcel(parcel: Parcel): Detail {
            return Detail(parcel)
        }

        /**
         * Returns an array of empty slots for the caller to fill.
         */
        override fun newArray(size: Int): Array<Detail?> {
            return arrayOfNulls(size)
        }
    }
}
