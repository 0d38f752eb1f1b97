/*
 * Holds one setup of store, service type, room, photographer and instrument, with an enabled flag,
 * default status strings and a queue option, read by Gson and sent between Android components as a
 * Parcelable. Writing and reading must follow the same field order, since a Parcel stores no
 * names, and each nullable boolean travels as a presence int then a value int.
 */
package com.drarotec.hmapp.cloud.bean.scene

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CloudFilmingBean(
    // 门店id
    @SerializedName("organizeId")
    var organizeId: String? = null,
    @SerializedName("organizeName")
    var organizeName: String? = null,

    // 服务类型id
    @SerializedName("imagingTypeId")
    var imagingTypeId: String? = null,
    // 服务类型
    @SerializedName("imagingType")
    var imagingType: String? = null,
    // 服务类型名称
    @SerializedName("imagingTypeName")
    var imagingTypeName: String? = null,

    // 诊室
    @SerializedName("docroomId")
    var docroomId: String? = null,
    @SerializedName("docroomName")
    var docroomName: String? = null,

    // 摄影师
    @SerializedName("employeeId")
    var employeeId: String? = null,
    @SerializedName("employeeName")
    var employeeName: String? = null,

    // 仪器
    @SerializedName("instrumentId")
    var instrumentId: String? = null,
    @SerializedName("instrumentName")
    var instrumentName: String? = null,

    // 是否启用
    @SerializedName("enabled")
    var enabled: Boolean? = null,
    // 默认云相数据状态
    @SerializedName("defaultCtmcallinfoStatuses")
    var defaultCtmcallinfoStatuses: MutableList<String?>? = null,

    @SerializedName("generateQueueOnAddPhoto")
    var generateQueueOnAddPhoto: Boolean? = null
) : Parcelable {

    // Copy holding the current values of all fields
    fun copy(): CloudFilmingBean {
        // The new instance gets the same defaultCtmcallinfoStatuses list object, so adding to or
        // removing from the list through either instance changes both.
        return CloudFilmingBean(
            organizeId,
            organizeName,
            imagingTypeId,
            imagingType,
            imagingTypeName,
            docroomId,
            docroomName,
            employeeId,
            employeeName,
            instrumentId,
            instrumentName,
            enabled,
            defaultCtmcallinfoStatuses,
            generateQueueOnAddPhoto
        )
    }

    /**
     * Writes the eleven strings, then enabled, the status list and generateQueueOnAddPhoto, in
     * exactly the order createFromParcel reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(organizeId)
        parcel.writeString(organizeName)
        parcel.writeString(imagingTypeId)
        parcel.writeString(imagingType)
        parcel.writeString(imagingTypeName)
        parcel.writeString(docroomId)
        parcel.writeString(docroomName)
        parcel.writeString(employeeId)
        parcel.writeString(employeeName)
        parcel.writeString(instrumentId)
        parcel.writeString(instrumentName)
        // Nullable booleans: presence flag, then the value
        val enabled = this.enabled
        // Example: null writes 0 only; false writes 1, 0; true writes 1, 1.
        if (enabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (enabled) 1 else 0)
        }
        parcel.writeStringList(defaultCtmcallinfoStatuses)
        val generateQueueOnAddPhoto = this.generateQueueOnAddPhoto
        if (generateQueueOnAddPhoto == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (generateQueueOnAddPhoto) 1 else 0)
        }
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CloudFilmingBean> {
        override fun createFromParcel(parcel: Parcel): CloudFilmingBean {
            // Arguments are evaluated left to right, so reads follow write order; a first int of 0
            // yields null with no second read, otherwise the second int gives false for 0, true
            // otherwise.
            return CloudFilmingBean(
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
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<CloudFilmingBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CloudFilmingBean> = Creator()
    }

}
