package com.drarotec.hmapp.cloud.viewmodel.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import unnamed.DateUtils
import unnamed.q00

class CloudAddAppointViewModel : BaseListViewModel() {
    val extraParams = mutableMapOf<String, Any?>()
    var changedKeys = mutableSetOf<String>()

    /**
     * Stores the changed form field in the request params and mirrors it into the appointment detail bean.
     * [value] is the display text, [secondValue] the id or code of the selection.
     */
    fun applyFieldChange(field: String?, value: String?, secondValue: String?) {
        // Every call is recorded, even for unknown fields, and a null field is recorded as "". The
        // set is only added to here, never cleared.
        changedKeys.add(field ?: "")
        // Every branch copies this snapshot, so while bean is null it stays null, but extraParams
        // is still updated.
        val current = bean
        bean = when (field) {
            "ctf_msgtime2" -> {
                extraParams["ctf_msgtime2"] = value
                current?.copy(ctfCTFucemerMsgDateTime2 = value)
            }

            "ctf_fucdepartment_id" -> {
                extraParams["ctf_fucdepartment_id"] = secondValue
                current?.copy(ctfFucdepartmentId = secondValue, ctfFucdepartment = value)

            }

            "ctf_CTVisitdoctor_id" -> {
                extraParams["ctf_CTVisitdoctor_id"] = secondValue
                current?.copy(ctfCTVisitdoctor = value, ctfCTVisitdoctorId = secondValue)

            }

            "isSendMsgDateTime" -> {
                extraParams["isSendMsgDateTime"] = value
                current?.copy(isSendMsgDateTime = value)
            }

            "ctf_CTUpdateBirthday" -> {
                extraParams["ctf_CTUpdateBirthday"] = value
                current?.copy(ctfCTUpdateBirthday = value)
            }

            "ctf_fucemerRoomId" -> {
                extraParams["ctf_fucemerRoomId"] = secondValue
                current?.copy(ctfFucemerRoomId = secondValue, ctfFucemerRoomName = value)
            }

            "ctf_fuctime" -> {
                extraParams["ctf_fuctime"] = value
                current?.copy(ctfFuctime = value)
            }

            "ctf_product" -> {
                // Only the request param is set here; the bean is returned unchanged.
                extraParams["ctf_product"] = secondValue

                current
            }

            "ctf_name" -> {
                extraParams["ctf_name"] = value
                current?.copy(ctfName = value)
            }

            "ctf_type" -> {
                extraParams["ctf_type"] = secondValue
                // Product and instrument depend on the type, so a different type blanks both. The
                // same type keeps the bean as is.
                if (current?.ctfType != secondValue) {
                    extraParams["ctf_product"] = ""
                    extraParams["instrumentForFucs"] = ""
                    current?.copy(
                        ctfType = secondValue,
                        ctfTypeText = value,
                        ctfCombo = null,
                        instrument = q00.l()
                    )
                } else {
                    current
                }
            }

            "ctf_CTFucemerRoomId" -> {
                extraParams["ctf_CTFucemerRoomId"] = secondValue
                // A different room blanks the chosen doctor. The same room keeps the bean as is.
                if (current?.ctfCTFucemerRoomId != secondValue) {
                    extraParams["ctf_CTVisitdoctor_id"] = ""
                    current?.copy(
                        ctfCTFucemerRoomId = secondValue,
                        ctfCTFucemerRoomName = value,
                        ctfCTVisitdoctorId = "",
                        ctfCTVisitdoctor = ""
                    )
                } else {
                    current
                }
            }

            "ctf_fuc_date" -> {
                extraParams["ctf_fuc_date"] = value
                // This is a plain string comparison, so value must use the same format
                // DateUtils.today() returns, or isTodayQueue is false.
                if (value == DateUtils.today()) {
                    extraParams["isTodayQueue"] = true
                    current?.copy(ctfFucDate = value, isTodayQueue = true)
                } else {
                    extraParams["isTodayQueue"] = false
                    current?.copy(ctfFucDate = value, isTodayQueue = false)
                }
            }

            "ctf_emp_type" -> {
                extraParams["ctf_emp_type"] = secondValue
                // visitItem is replaced only when the code changes. The old selection is then
                // cleared from both the employee and doctor fields, since either could have held
                // it.
                if (visitItem?.code != secondValue) {
                    visitItem = CloudItemBean(code = secondValue, itemType = value)
                    extraParams["ctf_emp"] = ""
                    current?.copy(
                        hDoctorSId = "",
                        hDoctorSName = "",
                        ctfEmpId = "",
                        ctfEmp = ""
                    )
                } else {
                    current
                }
            }

            "ctf_assistant_id" -> {
                extraParams["ctf_assistant_id"] = secondValue
                current?.copy(ctfAssistant = value, ctfAssistantId = secondValue)
            }

            "ctf_CTType" -> {
                extraParams["ctf_CTType"] = secondValue
                // A different CT type blanks the chosen imaging entry.
                if (secondValue != current?.ctfCTType) {
                    extraParams["ctf_CTImagingId"] = ""
                    current?.copy(
                        ctfCTType = secondValue,
                        ctfCTTypeText = value,
                        ctfCTImagingId = "",
                        ctfCTImagingName = ""
                    )
                } else {
                    current
                }
            }

            "ctf_ctmcode" -> {
                extraParams["ctf_ctmcode"] = value
                current?.copy(ctcCode = value)
            }

            "isSendMsgContent" -> {
                extraParams["isSendMsgContent"] = value
                current?.copy(isSendMsgContent = value)
            }

            "ctf_ctmMobile" -> {
                extraParams["ctf_ctmMobile"] = value
                // One mobile number fills both bean fields.
                current?.copy(ctfMobile = value, ctcMobile = value)
            }

            "instrumentForFucs" -> {
                // Only the request param is set here; the bean is returned unchanged.
                extraParams["instrumentForFucs"] = secondValue
                current
            }

            "ctf_emp" -> {
                extraParams["ctf_emp"] = secondValue
                // Which bean fields ctf_emp fills depends on the current visitItem, so
                // ctf_emp_type must be applied before ctf_emp. "ADV" fills ctfEmp; any other code,
                // including a null visitItem, fills hDoctorS.
                if (visitItem?.code == "ADV") {
                    current?.copy(
                        ctfEmpId = secondValue,
                        ctfEmp = value
                    )
                } else {
                    current?.copy(
                        hDoctorSId = secondValue,
                        hDoctorSName = value
                    )
                }

            }

            "ctf_CTImagingId" -> {
                extraParams["ctf_CTImagingId"] = secondValue
                current?.copy(ctfCTImagingId = secondValue, ctfCTImagingName = value)
            }

            "h_OrganizeId" -> {
                extraParams["h_OrganizeId"] = secondValue
                // A new organization clears the selections listed below in extraParams by setting
                // them to "", not by removing the keys. The bean also drops the imaging selection,
                // combo and instrument. Re-sending the same organization changes nothing.
                if (current?.hOrganizeId != secondValue) {
                    extraParams["ctf_emp"] = ""
                    extraParams["ctf_assistant_id"] = ""
                    extraParams["ctf_fucemerRoomId"] = ""
                    extraParams["ctf_product"] = ""
                    extraParams["instrumentForFucs"] = ""
                    extraParams["ctf_CTFucemerRoomId"] = ""
                    extraParams["ctf_CTVisitdoctor_id"] = ""
                    current?.copy(
                        hOrganizeId = secondValue,
                        hOrganize = value,
                        hDoctorSId = "",
                        hDoctorSName = "",
                        ctfEmpId = "",
                        ctfEmp = "",
                        ctfFucemerRoomId = "",
                        ctfFucemerRoomName = "",
                        ctfCombo = null,
                        ctfCTFucemerRoomId = "",
                        ctfCTFucemerRoomName = "",
                        ctfCTVisitdoctorId = "",
                        ctfCTVisitdoctor = "",
                        ctfAssistantId = "",
                        ctfAssistant = "",
                        ctfCTImagingId = "",
                        ctfCTImagingName = "",
                        instrument = q00.l()
                    )
                } else {
                    current
                }
            }

            "ctf_remark" -> {
                extraParams["ctf_remark"] = value
                current?.copy(ctfRemark = value)
            }

            "ctf_status" -> {
                extraParams["ctf_status"] = secondValue
                current?.copy(ctfStatus = value, ctfStatusId = secondValue)
            }

            else -> {
                // An unrecognised field adds nothing to extraParams and yields a copy of the
                // current bean.
                current?.copy()
            }
        }
    }

}
