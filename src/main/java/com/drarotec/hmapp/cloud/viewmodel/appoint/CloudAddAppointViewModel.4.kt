package com.drarotec.hmapp.cloud.viewmodel.appoint

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.appoint.CLoudAppointDetailBean
import com.drarotec.hmapp.cloud.repository.AppointRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import kotlinx.coroutines.launch
import unnamed.DateFormatUtil

@StabilityInferred(parameters = 0)
class CloudAddAppointViewModel : BaseListViewModel() {

    lateinit var text: String
    val repository: AppointRepository
    val extraParams: Map<String, Any?>
    val bean: MutableState<CLoudAppointDetailBean?>
    val isSaveEnabled: MutableState<Boolean>
    val selectedIndex: MutableIntState
    val selectionState: MutableState<Any?>
    val inputState: MutableState<Any?>

    @JvmName("setBean1")
    fun setBean(value: CLoudAppointDetailBean?) {
        bean.value = value
    }

    /**
     * Renamed on the JVM so it does not clash with the generated accessor of the bean property.
     */
    @JvmName("getBean1")
    fun getBean(): CLoudAppointDetailBean? {
        return bean.value
    }

    fun setSaving(isSaving: Boolean) {
        isSaveEnabled.value = isSaving
    }

    fun getSaving(): Boolean {
        return isSaveEnabled.value
    }

    /**
     * Builds the request parameters from the current appointment and saves it,
     * emitting success or failure to [resultFlow].
     */
    fun saveData() {
        val map = HashMap<String, Any?>()
        val format = DateFormatUtil.formatDate(bean.value?.ctfFucdate)
        // Missing values become "" or false, so these keys are always present.
        map["ctf_ctmId"] = bean.value?.ctfCtmId ?: ""
        map["ctf_ctmMobile"] = bean.value?.ctfCtmMobile ?: ""
        map["ctf_name"] = bean.value?.ctfName ?: ""
        map["ctf_type"] = bean.value?.ctfType ?: ""
        map["isAddRvinfo"] = false
        map["isSendMsg"] = bean.value?.isSendMsg ?: false
        map["isSendMsgDateTime"] = bean.value?.isSendMsgDateTime ?: ""
        map["isSendMsgContent"] = bean.value?.isSendMsgContent ?: ""
        map["h_OrganizeId"] = bean.value?.hOrganizeId ?: ""
        map["h_OrganizeName"] = bean.value?.hOrganizeName ?: ""
        // Both time values take their date from ctfFucdate and only their time part from their own
        // field.
        map["ctf_fuctime"] = format + " " + DateFormatUtil.formatTime(bean.value?.ctfFuctime)
        map["ctf_msgtime2"] = format + " " + DateFormatUtil.formatTime(bean.value?.ctfMsgtime2)
        map["ctf_emp_type"] = getSelectedItem()?.code ?: ""
        val appointPerson = HashMap<String, Any>()
        // Only the "ADV" type sends the empcode1 pair; every other type, including no selection,
        // sends empcode2. The person id follows the same choice.
        if (getSelectedItem()?.code == "ADV") {
            map["ctf_empcode1_id"] = bean.value?.ctfEmpcode1Id ?: ""
            map["ctf_empcode1_name"] = bean.value?.ctfEmpcode1Name ?: ""
            appointPerson["empId"] = bean.value?.ctfEmpcode1Id ?: ""
        } else {
            map["ctf_empcode2_id"] = bean.value?.ctfEmpcode2Id ?: ""
            map["ctf_empcode2_name"] = bean.value?.ctfEmpcode2Name ?: ""
            appointPerson["empId"] = bean.value?.ctfEmpcode2Id ?: ""
        }
        map["ctf_fucdepartment_id"] = bean.value?.ctfFucdepartmentId ?: ""
        map["ctf_fucdepartment_name"] = bean.value?.ctfFucdepartmentName ?: ""
        map["ctf_fucemerRoomId"] = bean.value?.ctfFucemerRoomId ?: ""
        map["ctf_fucemerRoomName"] = bean.value?.ctfFucemerRoomName ?: ""
        // timeSlotByEmpUse is left out of the map when null instead of being sent as null.
        if (bean.value?.timeSlotByEmpUse != null) {
            map["timeSlotByEmpUse"] = bean.value?.timeSlotByEmpUse!!
        }
        val service = HashMap<String, Any>()
        service["itemType"] = bean.value?.item?.itemType ?: ""
        val itemDetail = bean.value?.item?.itemDetail
        val projectList = mutableListOf<String>()
        // A null itemId becomes "", so the list keeps one entry per detail; with no details
        // itemIds is an empty list.
        itemDetail?.forEach {
            projectList.add(it.itemId ?: "")
        }
        service["itemIds"] = projectList
        map["item"] = service
        map["ctf_assistant_id"] = bean.value?.ctfAssistantId ?: ""
        map["ctf_remark"] = bean.value?.ctfRemark ?: ""
        map["ctf_isCT"] = bean.value?.ctfIsCT ?: false
        map["ctf_isCtmCheckIn"] = bean.value?.ctfIsCtmCheckIn ?: false
        map["isTodayQueue"] = bean.value?.isTodayQueue ?: false
        // CT fields are sent only when ctfIsCT is true; otherwise those keys are absent.
        if (bean.value?.ctfIsCT == true) {
            map["ctf_CTType"] = bean.value?.ctfCTType ?: ""
            map["ctf_CTFucemerRoomId"] = bean.value?.ctfCTFucemerRoomId ?: ""
            map["ctf_CTVisitdoctor_id"] = bean.value?.ctfCTVisitdoctorId ?: ""
            map["ctf_CTUpdateBirthday"] = DateFormatUtil.formatDate(bean.value?.ctmDatebirth)
            map["ctf_CTImagingId"] = bean.value?.ctfCTImagingId ?: ""
        }
        map["instrumentForFucs"] = buildInstrumentParams()
        // h_Id is sent only when the saving flag is false, so a true flag saves without an
        // existing record id.
        if (!getSaving()) {
            val hid = bean.value?.hId ?: ""
            map["h_Id"] = hid
        }
        map["addOrEditCtmfuc_HLogs"] = buildFormFieldList()
        viewModelScope.launch {
            // resetting stays true while the request runs and is cleared before the result is
            // emitted.
            resetting = true
            val result = repository.saveAppointment(map)
            resetting = false
            if (result.isSuccess) {
                resultFlow.emit(Result.success(true))
            } else {
                resultFlow.emit(Result.failure(Exception("保存失败")))
            }
        }
    }
}
