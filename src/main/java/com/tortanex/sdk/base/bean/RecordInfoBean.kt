/*
 * Carries one business record as nullable strings that default to empty: its customer, consultant,
 * store, external ids, status and tenant. It can be passed between Android components through Java
 * serialization or as a Parcel. A Parcel round trip runs writeToParcel, which writes the 21 fields
 * in declaration order. CREATOR.createFromParcel then calls the secondary constructor, which reads
 * them back by position in that same order.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class RecordInfoBean(
    //客服编号
    var customerCode: String? = "",
    //客户主导顾问id
    var customerId: String? = "",
    //客户名称
    var customerName: String? = "",
    //客户电话
    var customerPhone: String? = "",
    //顾问id
    var employeeId: String? = "",
    //顾问名称
    var employeeName: String? = "",
    //顾问电话
    var mobile: String? = "",
    //顾问昵称
    var nickname: String? = "",
    var orgId: String? = "",
    //店铺名称
    var orgName: String? = "",
    //外部咨询id
    var outerConsultId: String? = "",
    //外部客户ID
    var outerCustomerId: String? = "",
    //外部咨询员工id
    var outerEmployeeId: String? = "",
    //外部店铺id
    var outerOrgId: String? = "",
    //业务单id
    var recordId: String? = "",
    //业务单名称
    var recordName: String? = "",
    //业务单状态
    var recordStatus: String? = "",
    //租户编号
    var tenantCode: String? = "",
    //扩展属性
    var extattr: String? = "",
    //行业类型
    var industryType: String? = "",
    //客户类型
    var customerType: String? = ""
) : Serializable,Parcelable {
    /**
     * Each read fills the next primary constructor parameter by position, so these 21 reads must
     * stay in the same order as writeToParcel. A field added in only one of the two places shifts
     * every later value. A null that was written reads back as null, not as the default empty
     * string.
     */
    constructor(parcel: Parcel) : this(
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
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The order of these writes is the Parcel format the secondary constructor expects; flags is
     * not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerCode)
        parcel.writeString(customerId)
        parcel.writeString(customerName)
        parcel.writeString(customerPhone)
        parcel.writeString(employeeId)
        parcel.writeString(employeeName)
        parcel.writeString(mobile)
        parcel.writeString(nickname)
        parcel.writeString(orgId)
        parcel.writeString(orgName)
        parcel.writeString(outerConsultId)
        parcel.writeString(outerCustomerId)
        parcel.writeString(outerEmployeeId)
        parcel.writeString(outerOrgId)
        parcel.writeString(recordId)
        parcel.writeString(recordName)
        parcel.writeString(recordStatus)
        parcel.writeString(tenantCode)
        parcel.writeString(extattr)
        parcel.writeString(industryType)
        parcel.writeString(customerType)
    }

    /**
     * Zero, because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so Android can find the creator when rebuilding the object from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<RecordInfoBean> {
        override fun createFromParcel(parcel: Parcel): RecordInfoBean {
            return RecordInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<RecordInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
