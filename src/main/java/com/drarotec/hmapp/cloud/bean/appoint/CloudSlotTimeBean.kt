/*
 * Holds one slot-time entry: a date and time range, an optional slot count, a slot string,
 * canAppoint and selected flags, and a nested list of CloudAppointTimeSlotBean that Gson fills
 * from the "slotTimes" key. writeToParcel and the private Parcel constructor share one fixed
 * layout. It is three strings, a flagged Int, a string, the two booleans as ints, and then a
 * flagged, size-prefixed list. Each list item is written by its own writeToParcel and read back by
 * CloudAppointTimeSlotBean.CREATOR, so both sides of this class must change together.
 */
package com.drarotec.hmapp.cloud.bean.appoint

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CloudSlotTimeBean(

    @SerializedName("appointDate")
    val appointDate:String? = null,
    @SerializedName("startTime")
    val startTime:String? = null,
    @SerializedName("endTime")
    val endTime: String? = null,
    @SerializedName("timeSlotCount")
    val timeSlotCount: Int? = null,
    @SerializedName("timeSlot")
    val timeSlot: String? = null,
    @SerializedName("canAppoint")
    val canAppoint: Boolean = true,
    @SerializedName("selected")
    val selected: Boolean =  false,
    @SerializedName("slotTimes")
    val timeSlotList: List<CloudAppointTimeSlotBean>? = null

): Parcelable
{
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(appointDate)
        out.writeString(startTime)
        out.writeString(endTime)
        // nullable values are preceded by a flag: 0 for null, 1 when a value follows
        if(timeSlotCount == null)
            out.writeInt(0)
        else{
            out.writeInt(1)
            // For example, a count of 5 writes 1 then 5, while null writes only 0; the reader then
            // reads one int and skips the second.
            out.writeInt(timeSlotCount)
        }
        out.writeString(timeSlot)
        // Booleans are stored as ints, and the reader treats any nonzero value as true.
        out.writeInt(if (canAppoint) 1 else 0)
        out.writeInt(if (selected) 1 else 0)
        // A null list writes just 0, while an empty list writes 1 and then size 0, so null and
        // empty stay distinct after reading. Two items write 1, 2, then the fields of each item in
        // turn.
        if(timeSlotList == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(timeSlotList.size)

            for (bean in timeSlotList){
                // This relies on CloudAppointTimeSlotBean's writeToParcel and its CREATOR using
                // the same layout.
                bean.writeToParcel(out,flags)
            }
        }


    }

    private constructor(parcel: Parcel) : this(
        appointDate = parcel.readString(),
        startTime = parcel.readString(),
        endTime = parcel.readString(),
        timeSlotCount = if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        },
        timeSlot = parcel.readString(),
        canAppoint = parcel.readInt() != 0,
        selected = parcel.readInt() != 0,
        timeSlotList = if(parcel.readInt() == 0){null} else {
            mutableListOf<CloudAppointTimeSlotBean>().apply {
                // The size is read only after the presence flag is nonzero, matching the write
                // order.
                val size = parcel.readInt()
                for (i in 0 until size ){
                    add(CloudAppointTimeSlotBean.CREATOR.createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    companion object{

        /**
         * JvmField makes CREATOR a static field so the framework can find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CloudSlotTimeBean> = object : Parcelable.Creator<CloudSlotTimeBean> {
            override fun createFromParcel(source: Parcel): CloudSlotTimeBean {
                return CloudSlotTimeBean(source)

            }

            override fun newArray(size: Int): Array<CloudSlotTimeBean?> {
                return arrayOfNulls(size)
            }
        }

    }


}
