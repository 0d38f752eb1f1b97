/*
 * Pairs an item's id and name for JSON and Parcel transfer.
 */
package com.drarotec.hmapp.cloud.bean.appoint

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemDetail (
    @SerializedName("itemId") val itemId:String? = null,
    @SerializedName("itemName") val itemName:String? = null
):Parcelable
