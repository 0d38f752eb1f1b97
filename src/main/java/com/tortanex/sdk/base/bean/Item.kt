package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable

/** One entry of a dictionary (DictionaryBean.items): its code and its value text. */
data class Item(
    var dictionaryItemCode: String? = "",
    var dictionaryItemName: String? = "",
) : java.io.Serializable, Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dictionaryItemCode)
        parcel.writeString(dictionaryItemName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item = Item(parcel)

        override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
    }
}
