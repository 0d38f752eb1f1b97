/*
 * Bundles a record, its detail and a list of realtime advice so they can travel through Java
 * serialization or a Parcel, with each nested part written by its own Parcelable code.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class FaceAnswerDetailBean(
    var record: RecordInfoBean? = null,
    var detail: Detail? = null,
    var realtimeAdvice: MutableList<RealTimeAdvice>? = null
) : Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(RecordInfoBean::class.java.classLoader),
        parcel.readParcelable(Detail::class.java.classLoader),
        parcel.createTypedArrayList(RealTimeAdvice.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(record, flags)
        parcel.writeParcelable(detail, flags)
        // This pairs with createTypedArrayList: a null list is read back as null, and each element
        // is rebuilt through RealTimeAdvice.CREATOR.
        parcel.writeTypedList(realtimeAdvice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FaceAnswerDetailBean> {
        override fun createFromParcel(parcel: Parcel): FaceAnswerDetailBean {
            return FaceAnswerDetailBean(parcel)
        }

        override fun newArray(size: Int): Array<FaceAnswerDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}
