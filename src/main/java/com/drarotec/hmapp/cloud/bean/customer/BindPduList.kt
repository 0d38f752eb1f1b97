/*
 * Holds a record that Gson decodes using the keys in its SerializedName annotations, and lets it
 * pass between Android components as a Parcelable. writeToParcel writes the six strings in
 * declaration order, and CREATOR.createFromParcel reads them back in that same order into the
 * constructor.
 */
package com.drarotec.hmapp.cloud.bean.customer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BindPduList(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("zpt_name")
    val zptName: String? = null,
    @SerializedName("zpt_remark")
    val zptRemark: String? = null,
    @SerializedName("zpt_status")
    val zptStatus: String? = null,
    @SerializedName("zpt_type")
    val zptType: String? = null,
    @SerializedName("zpt_code")
    val zptCode: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel, because swapping two writes
     * would silently swap those fields on the receiving side.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(hId)
        out.writeString(zptName)
        out.writeString(zptRemark)
        out.writeString(zptStatus)
        out.writeString(zptType)
        out.writeString(zptCode)
    }

    companion object CREATOR : Parcelable.Creator<BindPduList> {
        override fun createFromParcel(parcel: Parcel): BindPduList {
            return BindPduList(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Returns a null-filled array of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<BindPduList?> {
            return arrayOfNulls<BindPduList>(size)
        }
    }
}
