/*
 * Holds one appointment record received from the cloud service and carries it between Android
 * components. Gson fills the constructor properties from the JSON keys named by each
 * @SerializedName and leaves absent keys null. For Intent or Bundle transport, writeToParcel
 * writes the fields into a Parcel in a fixed order. CREATOR.createFromParcel then rebuilds the
 * object by reading that same order back through the positional constructor. Any field that is
 * added, removed or moved must be changed in the constructor, writeToParcel and createFromParcel
 * together, or every later value lands in the wrong property.
 */
package com.drarotec.hmapp.cloud.bean.customer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotec.hmapp.cloud.bean.common.CloudLabelBean

/**
 * Every property is nullable and defaults to null, so a partly filled JSON object still
 * deserializes and a no-argument call builds an empty record. ctfFucemerRoomId and
 * ctfFucemerRoomId2 are separate properties, bound to the distinct keys "ctf_fucemerRoom_id" and
 * "ctf_fucemerRoomId".
 */
data class CloudAppointInfoBean(
    /**主键*/
    @SerializedName("h_Id") val hId: String? = null,

    /**机构Id*/
    @SerializedName("h_OrganizeId") val hOrganizeId: String? = null,

    /**机构名称*/
    @SerializedName("organize") val organize: String? = null,

    /**预约状态id*/
    @SerializedName("ctf_status") val ctfStatus: String? = null,

    /**预约状态名称*/
    @SerializedName("ctf_status_name") val ctfStatusName: String? = null,

    /**预约状态详情*/
    @SerializedName("ctf_status_detail") val ctfStatusDetail: CloudLabelBean? = null,

    /**科室id*/
    @SerializedName("ctf_type") val ctfType: String? = null,

    /**科室名称*/
    @SerializedName("ctf_type_name") val ctfTypeName: String? = null,

    /**科室标签详情*/
    @SerializedName("ctf_type_detail") val ctfTypeDetail: CloudLabelBean? = null,

    /**诊室id*/
    @SerializedName("ctf_fucemerRoom_id") val ctfFucemerRoomId: String? = null,

    /**预约时间，仅日期*/
    @SerializedName("ctf_fuctime") val ctfFuctime: String? = null,

    /**预约时间 精确到时分秒*/
    @SerializedName("ctf_msgtime2") val ctfMsgtime2: String? = null,

    /**备注*/
    @SerializedName("ctf_remark") val ctfRemark: String? = null,

    /**经办人id*/
    @SerializedName("ctf_empcode2_id") val ctfEmpcode2Id: String? = null,

    /**经办人*/
    @SerializedName("reserveDoctor") val reserveDoctor: String? = null,

    /**vip卡名称id*/
    @SerializedName("ctf_ptype_id") val ctfPtypeId: String? = null,

    /**咨询师id*/
    @SerializedName("ctf_empcode1_id") val ctfEmpcode1Id: String? = null,

    /**咨询师*/
    @SerializedName("reserveConsultant") val reserveConsultant: String? = null,

    /**科室id*/
    @SerializedName("ctf_fucdepartment_id") val ctfFucdepartmentId: String? = null,

    /**科室名称*/
    @SerializedName("reserveDepartment") val reserveDepartment: String? = null,

    /**诊室id*/
    @SerializedName("ctf_fucemerRoomId") val ctfFucemerRoomId2: String? = null,

    /**诊室名称*/
    @SerializedName("reserveClinic") val reserveClinic: String? = null,

    /**预约时间，仅日期*/
    @SerializedName("ctf_date") val ctfDate: String? = null,

    /**操作人id*/
    @SerializedName("ctf_opterId") val ctfOpterId: String? = null,

    /**操作人*/
    @SerializedName("operator") val operator: String? = null,

    /**预约费用*/
    @SerializedName("ctf_fucfee") val ctfFucfee: Number? = null,

    /**vip卡名称*/
    @SerializedName("ctf_ptype_name") val ctfPtypeName: String? = null,

    /**预约时间，仅月日*/
    @SerializedName("sign") val sign: String? = null,

    /**项目类型，分为服务/项目*/
    @SerializedName("consultProjectType") val consultProjectType: String? = null,

    /**美客介绍名称*/
    @SerializedName("tool_name") val toolName: String? = null,

    /**开单医生id*/
    @SerializedName("ctm_empcode3_id") val ctmEmpcode3Id: String? = null,

    /**医生id*/
    @SerializedName("ctm_empcode2_id") val ctmEmpcode2Id: String? = null,

    /**美容师id*/
    @SerializedName("ctm_empcode1_id") val ctmEmpcode1Id: String? = null,

    /**助理id*/
    @SerializedName("ctf_assistant_id") val ctfAssistantId: String? = null,

    /**助理名称*/
    @SerializedName("ctf_assistant_name") val ctfAssistantName: String? = null,

    /**创建人*/
    @SerializedName("h_CreateUserName") val hCreateUserName: String? = null,

    /**预约录入时间*/
    @SerializedName("h_CreateTime") val hCreateTime: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CloudAppointInfoBean> =
            object : Parcelable.Creator<CloudAppointInfoBean> {
                // The 37 constructor arguments are passed by position, so each read must line up
                // with its matching write in writeToParcel. The two label beans are each guarded
                // by an int flag, and the fee is read as a Serializable. For example, if the
                // status detail was written with flag 0, this passes null and the next readString
                // returns ctfType.
                override fun createFromParcel(parcel: Parcel) =
                    CloudAppointInfoBean(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else CloudLabelBean.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else CloudLabelBean.CREATOR.createFromParcel(parcel),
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
                        parcel.readSerializable() as Number?,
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
                    )

                // Returns an array of nulls of the requested size, which the parcel framework
                // fills when it unmarshals arrays of this type.
                override fun newArray(size: Int): Array<CloudAppointInfoBean?> {
                    return arrayOfNulls(size)
                }

            }
    }

    // Returns 0, which declares no special contents, such as file descriptors, in the flattened
    // form.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(hId)
        out.writeString(hOrganizeId)
        out.writeString(organize)
        out.writeString(ctfStatus)
        out.writeString(ctfStatusName)
        // A null nested bean cannot be written directly, so an int flag comes first: 0 means
        // absent and nothing follows, while 1 means the bean's own fields follow inline.
        // CloudLabelBean.CREATOR must read those fields at this same position.
        if (ctfStatusDetail == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ctfStatusDetail.writeToParcel(out, flags)
        }
        out.writeString(ctfType)
        out.writeString(ctfTypeName)
        // Uses the same presence-flag scheme as the status detail and passes the caller's flags
        // through unchanged.
        if (ctfTypeDetail == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ctfTypeDetail.writeToParcel(out, flags)
        }

        // From here to the fee, every property is a nullable String; writeString records null
        // itself, so no presence flag is needed and the reader gets null back.
        out.writeString(ctfFucemerRoomId)
        out.writeString(ctfFuctime)
        out.writeString(ctfMsgtime2)
        out.writeString(ctfRemark)
        out.writeString(ctfEmpcode2Id)
        out.writeString(reserveDoctor)
        out.writeString(ctfPtypeId)
        out.writeString(ctfEmpcode1Id)
        out.writeString(reserveConsultant)
        out.writeString(ctfFucdepartmentId)
        out.writeString(reserveDepartment)
        out.writeString(ctfFucemerRoomId2)
        out.writeString(reserveClinic)
        out.writeString(ctfDate)
        out.writeString(ctfOpterId)
        out.writeString(operator)
        // Number is Serializable, so the fee goes through Java serialization, which keeps its
        // concrete runtime type and allows null; createFromParcel casts it back to Number?.
        out.writeSerializable(ctfFucfee)
        out.writeString(ctfPtypeName)
        out.writeString(sign)
        out.writeString(consultProjectType)
        out.writeString(toolName)
        out.writeString(ctmEmpcode3Id)
        out.writeString(ctmEmpcode2Id)
        out.writeString(ctmEmpcode1Id)
        out.writeString(ctfAssistantId)
        out.writeString(ctfAssistantName)
        out.writeString(hCreateUserName)
        // This final write must stay paired with the final read in createFromParcel; a new field
        // appended here needs its read appended there at the same position.
        out.writeString(hCreateTime)
    }

}
