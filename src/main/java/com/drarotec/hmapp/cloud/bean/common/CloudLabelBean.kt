/*
 * Holds one label record whose fields Gson fills from the JSON keys named in each SerializedName
 * annotation, and lets that record be passed through an Android Parcel. The writer and the private
 * Parcel constructor must handle the fields in the same order: six strings, then seven nullable
 * Boolean or Int values. Each nullable value is preceded by a presence flag, so a null survives
 * the round trip instead of turning into false or zero.
 */
package com.drarotec.hmapp.cloud.bean.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 标签
 */
data class CloudLabelBean(
	// 标签Code
	@SerializedName("code")
	val code: String? = null,
	// 值
	@SerializedName("value")
	val value: String? = null,
	// 别名
	@SerializedName("alias")
	val alias: String? = null,
	// 颜色
	@SerializedName("color")
	val color: String? = null,
	// 类型
	@SerializedName("type")
	val type: String? = null,
	// 背景颜色
	@SerializedName("backgroundColor")
	val backgroundColor: String? = null,
	// 是否系统标签
	@SerializedName("isSystem")
	val isSystem: Boolean? = null,
	// 是否在客户姓名上展示
	@SerializedName("tag_showOnCusName")
	val tagShowOnCusName: Boolean? = null,
	// 是否启用
	@SerializedName("h_EnabledMark")
	val hEnabledMark: Boolean? = null,
	// 标签类型
	@SerializedName("tag_class")
	val tagClass: Int? = null,
	// 排序
	@SerializedName("tag_sort")
	val tagSort: Int? = null,
	// 排序
	@SerializedName("h_SortCode")
	val hSortCode: Int? = null,
	// 是否在客户档案中展示
	@SerializedName("tag_showOnCusDetail")
	val tagShowOnCusDetail: Boolean? = null
) : Parcelable {

	/**
	 * Reads values in exactly the order writeToParcel wrote them; a flag of 0 means null and no
	 * value follows, so reordering either side shifts every later field.
	 */
	private constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else parcel.readInt(),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		if (parcel.readInt() == 0) null else parcel.readInt() != 0
	)

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(code)
		out.writeString(value)
		out.writeString(alias)
		out.writeString(color)
		out.writeString(type)
		out.writeString(backgroundColor)
		// Booleans go out as a flag of 1 and then 1 or 0: for example, isSystem = false writes
		// 1,0, while null writes a single 0.
		if (isSystem == null) out.writeInt(0) else {
			out.writeInt(1)
			out.writeInt(if (isSystem == true) 1 else 0)
		}
		if (tagShowOnCusName == null) out.writeInt(0) else {
			out.writeInt(1)
			out.writeInt(if (tagShowOnCusName == true) 1 else 0)
		}
		if (hEnabledMark == null) out.writeInt(0) else {
			out.writeInt(1)
			out.writeInt(if (hEnabledMark == true) 1 else 0)
		}
		// Integers follow the same pattern: tagClass = 5 writes 1,5.
		if (tagClass == null) out.writeInt(0) else {
			out.writeInt(1)
			out.writeInt(tagClass)
		}
		if (tagSort == null) out.writeInt(0) else {
			out.writeInt(1)
			out.writeInt(tagSort)
		}
		if (hSortCode == null) out.writeInt(0) else {
			out.writeInt(1)
			out.writeInt(hSortCode)
		}
		if (tagShowOnCusDetail == null) out.writeInt(0) else {
			out.writeInt(1)
			out.writeInt(if (tagShowOnCusDetail == true) 1 else 0)
		}
	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<CloudLabelBean> {
		/**
		 * Parcel calls this to rebuild a bean through the private constructor above.
		 */
		override fun createFromParcel(parcel: Parcel): CloudLabelBean = CloudLabelBean(parcel)
		override fun newArray(size: Int): Array<CloudLabelBean?> = arrayOfNulls(size)
	}
}
