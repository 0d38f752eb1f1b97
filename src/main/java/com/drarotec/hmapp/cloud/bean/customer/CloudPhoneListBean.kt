/*
 * Holds one phone contact of a customer, filled from JSON by Gson through the serialized names and
 * passed between Android components as a Parcelable. writeToParcel writes every field in a fixed
 * order and Creator.createFromParcel reads them back in that same order, so both must change
 * together. The nullable Boolean and Int are each sent as a presence flag followed by the value.
 */
package com.drarotec.hmapp.cloud.bean.customer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 客户联系方式电话
 */
data class CloudPhoneListBean(
    /**
     * 主键
     */
    @SerializedName(value = "h_Id")
    var hId: String? = null,
    /**
     * 客户主键
     */
    @SerializedName(value = "h_UserId")
    var hUserId: String? = null,
    /**
     * 电话
     */
    @SerializedName(value = "h_TelData")
    var hTelData: String? = null,
    /**
     * 电话（展示）
     */
    @SerializedName(value = "h_TelData_show")
    var hTelDataShow: String? = null,
    /**
     * 关系
     */
    @SerializedName(value = "h_TelRelation")
    var hTelRelation: String? = null,
    @SerializedName(value = "s_HouseHoldId")
    var sHouseHoldId: String? = null,
    /**
     * 关系名称
     */
    @SerializedName(value = "h_TelRelationName")
    var hTelRelationName: String? = null,
    /**
     * 电话首选
     */
    @SerializedName(value = "h_TelDefault")
    var hTelDefault: Boolean? = null,
    /**
     * 电话类型
     */
    @SerializedName(value = "h_TelCategory")
    var hTelCategory: Int? = null,
    @SerializedName(value = "ctm_name")
    var ctmName: String? = null,
    @SerializedName(value = "ctm_code")
    var ctmCode: String? = null,

    @SerializedName(value = "remark")
    var remark: String? = null,
) : Parcelable {
    /**
     * Returns 0 because only strings and ints are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added or reordered here must be read at the same position in createFromParcel, or
     * later values are read from the wrong slots.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(hId)
        out.writeString(hUserId)
        out.writeString(hTelData)
        out.writeString(hTelDataShow)
        out.writeString(hTelRelation)
        out.writeString(sHouseHoldId)
        out.writeString(hTelRelationName)
        // A null Boolean is written as the single int 0; true is written as 1 then 1, and false as
        // 1 then 0.
        if (hTelDefault == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hTelDefault!!) 1 else 0)
        }
        // Same flag scheme as above: a category of 3 becomes 1 then 3, while null becomes 0 alone.
        if (hTelCategory == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(hTelCategory!!)
        }
        out.writeString(ctmName)
        out.writeString(ctmCode)
        out.writeString(remark)
    }

    class Creator : Parcelable.Creator<CloudPhoneListBean> {
        /**
         * Named arguments are evaluated in written order, so each flag int is consumed before its
         * value int, mirroring writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): CloudPhoneListBean = CloudPhoneListBean(
            hId = parcel.readString(),
            hUserId = parcel.readString(),
            hTelData = parcel.readString(),
            hTelDataShow = parcel.readString(),
            hTelRelation = parcel.readString(),
            sHouseHoldId = parcel.readString(),
            hTelRelationName = parcel.readString(),
            hTelDefault = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            hTelCategory = if (parcel.readInt() == 0) null else parcel.readInt(),
            ctmName = parcel.readString(),
            ctmCode = parcel.readString(),
            remark = parcel.readString()
        )

        /**
         * Gives the Parcelable framework an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<CloudPhoneListBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CloudPhoneListBean> = Creator()

    }
}
