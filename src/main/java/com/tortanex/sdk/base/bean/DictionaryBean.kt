/*
 * Describes one dictionary, with its code, its name and its list of Item entries, and can be
 * serialized or parceled. Items are written with writeTypedList and read back through
 * Item.CREATOR. getItemNames flattens the entries into display names.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable

data class DictionaryBean(
    var dictionaryCode: String? = "",
    var dictionaryName: String? = "",
    var items: MutableList<Item>? = mutableListOf()
) : java.io.Serializable, Parcelable {
    /**
     * Reads in the same order writeToParcel writes; a null items list written comes back null
     * rather than empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(Item.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dictionaryCode)
        parcel.writeString(dictionaryName)
        parcel.writeTypedList(items)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds a new list with one name per item, in item order. For example, names "A" and null
     * give ["A", ""], and null items give an empty list.
     */
    fun getItemNames(): MutableList<String> {
        val itemNames: MutableList<String> = mutableListOf()
        this.items?.let {
            for (item in it) {
                itemNames.add(item.dictionaryItemName ?: "")
            }
        }
        return itemNames
    }

    companion object CREATOR : Parcelable.Creator<DictionaryBean> {
        override fun createFromParcel(parcel: Parcel): DictionaryBean {
            return DictionaryBean(parcel)
        }

        override fun newArray(size: Int): Array<DictionaryBean?> {
            return arrayOfNulls(size)
        }
    }
}
