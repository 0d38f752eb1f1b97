/*
 * Holds one record's id, content, version tag and the content that failed to upload, and moves it
 * by Java serialization or as an Android Parcelable whose constructor reads the four strings back
 * in writeToParcel's order.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class RecordUpdateBean(
    var recordId: String? = "",
    var recordContent: String? = "",
    var version: String? = "1.5.5.1",
    // 上传失败的内容
    var uploadFailedRecordContent: String? = ""
): Serializable, Parcelable {

    /**
     * Each readString result, null included, goes straight into its field, so the primary
     * constructor's defaults never apply on this path.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(recordId)
        parcel.writeString(recordContent)
        parcel.writeString(version)
        parcel.writeString(uploadFailedRecordContent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecordUpdateBean> {
        override fun createFromParcel(parcel: Parcel): RecordUpdateBean {
            return RecordUpdateBean(parcel)
        }

        override fun newArray(size: Int): Array<RecordUpdateBean?> {
            return arrayOfNulls(size)
        }
    }
}
