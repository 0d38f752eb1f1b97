/*
 * Wraps a list of DictionaryBean so the whole set can be parceled or serialized as one object.
 * Each element is written and read through DictionaryBean's own CREATOR.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable

data class DictionaryListBean(var list: MutableList<DictionaryBean>? = mutableListOf()) :
    java.io.Serializable, Parcelable {
    /**
     * DictionaryBean here resolves to its companion object, which is its Parcelable creator.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(DictionaryBean)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DictionaryListBean> {
        override fun createFromParcel(parcel: Parcel): DictionaryListBean {
            return DictionaryListBean(parcel)
        }

        override fun newArray(size: Int): Array<DictionaryListBean?> {
            return arrayOfNulls(size)
        }
    }
}
