/*
 * Holds Gson-mapped string fields and an optional list of CloudAppointTimeSlotBean entries, and
 * turns them into an Android Parcel and back. The Parcel constructor and writeToParcel must use
 * the same order: seven strings, then the list marker, the size and the items. CREATOR sends
 * unparceling through Creator to that constructor.
 */
package com.drarotec.hmapp.cloud.bean.appoint

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppointInstrumentBean(
    @SerializedName("h_Id") val hId: String? = null,
    @SerializedName("ctf_instrumentId") val ctfInstrumentId: String? = null,
    @SerializedName("ctf_instrumentName") val ctfInstrumentName: String? = null,
    @SerializedName("ctf_instrumentPduId") val ctfInstrumentPduId: String? = null,
    @SerializedName("ctf_instrumentPduName") val ctfInstrumentPduName: String? = null,
    @SerializedName("ctf_fuctime") val ctfFuctime: String? = null,
    @SerializedName("ctf_msgtime2") val ctfMsgtime2: String? = null,
    @SerializedName("getTimeSlotByEmpResDtos") val getTimeSlotByEmpResDtos: MutableList<CloudAppointTimeSlotBean>? = null,
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * corrupts every value after the change.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // A leading 0 marks a null list, otherwise the size and the items follow
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            // Each item is rebuilt by CloudAppointTimeSlotBean.CREATOR, so that class's
            // writeToParcel and creator must stay matched too.
            MutableList(size) { CloudAppointTimeSlotBean.CREATOR.createFromParcel(parcel) }
        },
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hId)
        dest.writeString(ctfInstrumentId)
        dest.writeString(ctfInstrumentName)
        dest.writeString(ctfInstrumentPduId)
        dest.writeString(ctfInstrumentPduName)
        dest.writeString(ctfFuctime)
        dest.writeString(ctfMsgtime2)
        // A null list writes a single 0, while an empty list writes 1 then 0, so null and empty
        // stay distinct after a round trip.
        if (getTimeSlotByEmpResDtos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(getTimeSlotByEmpResDtos.size)
            // Items are written in list order with the caller's flags passed through.
            getTimeSlotByEmpResDtos.forEach { it.writeToParcel(dest, flags) }
        }
    }

    /**
     * Returning 0 declares that no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AppointInstrumentBean> {
        override fun createFromParcel(parcel: Parcel): AppointInstrumentBean = AppointInstrumentBean(parcel)

        /**
         * Returns an array of nulls of the requested size, as the Creator contract expects.
         */
        override fun newArray(size: Int): Array<AppointInstrumentBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppointInstrumentBean> = Creator()
    }
}
