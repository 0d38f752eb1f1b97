/*
 * Holds one appointment slot record: organisation, customer, employee, date, start and end time,
 * department and room, all as nullable strings. Gson fills it through the SerializedName keys, and
 * it is passed between Android components as a Parcelable. writeToParcel writes the thirteen
 * strings in declaration order, and the private Parcel constructor reads them back in that same
 * order, so CREATOR can rebuild an equal instance. Adding or reordering a field means changing
 * both lists together.
 */
package com.drarotec.hmapp.cloud.bean.appoint

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CloudSlotBean(

    @SerializedName("orgId")
    val orgId: String? = null,
    @SerializedName("customerId")
    val customerId: String? = null,
    @SerializedName("orgName")
    val orgName: String? = null,
    @SerializedName("empStaff")
    val empStaff: String? = null,
    @SerializedName("empId")
    val empId:String? = null,
    @SerializedName("empName")
    val empName: String? = null,
    @SerializedName("appointDate")
    val appointDate: String? = null,
    @SerializedName("startTime")
    val startTime: String? = null,
    @SerializedName("endTime")
    val endTime: String? = null,
    @SerializedName("departmentId")
    var departmentId: String? = null,
    @SerializedName("departmentName")
    val departmentName: String? = null,
    @SerializedName("roomId")
    val roomId: String? = null,
    @SerializedName("roomName")
    val roomName: String? = null

): Parcelable{
    /**
     * No file descriptors or other special objects are written, so the content-description mask is
     * 0.
     */
    override fun describeContents(): Int {
        return 0;
    }

    /**
     * writeString accepts null and the matching readString returns null, so absent fields
     * round-trip without a presence flag. Parcel values carry no names, so this order must match
     * the private constructor exactly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orgId)
        out.writeString(customerId)
        out.writeString(orgName)
        out.writeString(empStaff)
        out.writeString(empId)
        out.writeString(empName)
        out.writeString(appointDate)
        out.writeString(startTime)
        out.writeString(endTime)
        out.writeString(departmentId)
        out.writeString(departmentName)
        out.writeString(roomId)
        out.writeString(roomName)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CloudSlotBean> = object : Parcelable.Creator<CloudSlotBean> {
            override fun createFromParcel(source: Parcel): CloudSlotBean {
                return CloudSlotBean(source)
            }

            // The array starts with every slot null; the framework or caller fills it.
            override fun newArray(size: Int): Array<CloudSlotBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads fields in the same order writeToParcel writes them. A mismatch would shift every
     * following value into the wrong field.
     */
    private constructor(parcel: Parcel) : this(
        orgId = parcel.readString(),
        customerId = parcel.readString(),
        orgName = parcel.readString(),
        empStaff = parcel.readString(),
        empId = parcel.readString(),
        empName = parcel.readString(),
        appointDate = parcel.readString(),
        startTime = parcel.readString(),
        endTime = parcel.readString(),
        departmentId = parcel.readString(),
        departmentName = parcel.readString(),
        roomId = parcel.readString(),
        roomName = parcel.readString()
    ) {
    }
}
