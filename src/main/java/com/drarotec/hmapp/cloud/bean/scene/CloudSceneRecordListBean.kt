/*
 * Holds nullable JSON fields mapped by Gson through their serialized names, and lets instances
 * cross Android component boundaries as a Parcelable. writeToParcel writes the seven strings in
 * declaration order, then status and isBind. Each of those two is preceded by a presence flag.
 * CREATOR rebuilds the object by reading in that exact order, so the two methods must be changed
 * together.
 */
package com.drarotec.hmapp.cloud.bean.scene

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CloudSceneRecordListBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("ctm_name")
    val ctmName: String? = null,
    @SerializedName("ctm_code")
    val ctmCode: String? = null,
    @SerializedName("fileName")
    val fileName: String? = null,
    @SerializedName("startTime")
    val startTime: String? = null,
    @SerializedName("endTime")
    val endTime: String? = null,
    @SerializedName("fileUrl")
    val fileUrl: String? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("isBind")
    val isBind: Boolean? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CloudSceneRecordListBean> {
        override fun createFromParcel(parcel: Parcel): CloudSceneRecordListBean {
            // Arguments are read in constructor order. For isBind = false the parcel holds 1 then
            // 0, so the flag is nonzero and 0 != 0 gives false. A flag of 0 yields null without
            // reading a value.
            return CloudSceneRecordListBean(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CloudSceneRecordListBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(hId)
        out.writeString(ctmName)
        out.writeString(ctmCode)
        out.writeString(fileName)
        out.writeString(startTime)
        out.writeString(endTime)
        out.writeString(fileUrl)
        // Nullable values are preceded by a presence flag: 0 = null, 1 = value follows
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(status)
        }

        if (isBind == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Parcel has no nullable boolean slot here, so the value is encoded as the int 1 or 0.
            out.writeInt(if (isBind) 1 else 0)
        }
    }

    /**
     * Returns 0 because the parcel carries only strings and ints, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

}
