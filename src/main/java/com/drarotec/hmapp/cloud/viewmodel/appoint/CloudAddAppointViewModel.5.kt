package com.drarotec.hmapp.cloud.viewmodel.appoint

import android.text.TextUtils
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.appoint.AppointProjectItem
import com.drarotec.hmapp.cloud.bean.appoint.CloudDateAppointInfoBean
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.repository.AppointRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.DateFormatUtil
import unnamed.DateUtils

class CloudAddAppointViewModel(
    private val repository: AppointRepository
) : BaseListViewModel() {

    private val isSaveEnabled2 = mutableStateOf<String?>(null)
    private val doctorName = mutableStateOf<String?>(null)
    private val visitType = mutableStateOf<CloudItemBean?>(null)
    private val inputText = mutableStateOf("")

    private val dateAppointFlow = MutableStateFlow<List<CloudDateAppointInfoBean>>(listOf())
    private val dateAppointInfoFlow: StateFlow<List<CloudDateAppointInfoBean>> = dateAppointFlow.asStateFlow()

    private var appointId: String? = null
    fun setAppointId(id: String?) {
        appointId = id
    }

    fun loadAppointDetail() {
        val params = hashMapOf<String, Any>(
            "h_Id" to (appointId ?: "")
        )

        viewModelScope.launch {
            // A failed request leaves the form untouched
            repository.getAppointDetail(params).map { result ->
                bean = result
                updateDetail(
                    result?.copy(
                        item = result.item?.let {
                            // toList() gives the form its own copy of the detail list, so changes
                            // on the form side do not reach the list held by bean.
                            AppointProjectItem(it.itemType, it.itemDetail?.toList())
                        }
                    )
                )

                // Instrument appointment or not
                if (bean?.isInstrumentAppointment == true) {
                    // Instrument appointment
                    setFormList(
                        getVisibleFormBeans(
                            keys = setOf(
                                "ctf_emp_type",
                                "ctf_emp",
                                "ctf_assistant_id",
                                "ctf_fuc_date",
                                "ctf_fuctime",
                                "ctf_msgtime2"
                            ),
                            status = true
                        )
                    )
                    // An instrument appointment keeps the organisation and type fields visible but
                    // locked.
                    setFormList(
                        applyEnabledToCodes(
                            specialCodes = setOf("h_OrganizeId", "ctf_type"),
                            enabled = false
                        )
                    )
                } else {
                    // Project / regular appointment
                    setFormList(
                        getVisibleFormBeans(keys = setOf("instrumentForFucs"), status = true)
                    )
                }

                setFormList(
                    getVisibleFormBeans(keys = setOf("isSendMsg"), status = true)
                )
                // Message time and content start hidden. Time stays disabled, and content is
                // editable only when the loaded bean has isSendMsg set to true. A null value
                // counts as false.
                setFormList(
                    getVisibleFormBeans(
                        keys = setOf("isSendMsgDateTime", "isSendMsgContent"),
                        status = false
                    )
                )
                setFormList(
                    applyEnabledToCodes(
                        specialCodes = setOf("isSendMsgDateTime"),
                        enabled = false
                    )
                )
                setFormList(
                    applyEnabledToCodes(
                        specialCodes = setOf("isSendMsgContent"),
                        enabled = bean?.isSendMsg ?: false
                    )
                )

                // Recent customer records are fetched only for project or regular appointments,
                // never for instrument ones.
                if (bean?.isInstrumentAppointment != true) {
                    loadLatelyCustomerRecords(bean?.ctfCtmId)
                }

                bean?.let {
                    bean?.apply {
                        // todayQueue is true when the day part of ctfFuctime equals today's date.
                        todayQueue = DateFormatUtil.parseDay(ctfFuctime) == DateUtils.today()
                    }
                }

                // The visit type is "ADV" when a ctfEmpcode1Id is present. Otherwise it is "DOC",
                // which also covers a null bean.
                val visitItem = bean?.takeIf {
                    !TextUtils.isEmpty(it.ctfEmpcode1Id)
                }?.let {
                    CloudItemBean(
                        sCode = "ADV",
                        sName = "顾问"
                    )
                } ?: CloudItemBean(
                    sCode = "DOC",
                    sName = "医生"
                )
                setVisitItem(visitItem)

                val hideItems = listOf(
                    "ctf_CTType",
                    "ctf_CTFucemerRoomId",
                    "ctf_CTVisitdoctor_id",
                    "ctf_CTImagingId"
                )

                // The birthday-update field is always hidden after loading, and only
                // setCtItemsHidden can show it again.
                getFormList()?.find { it?.sEnCode == "ctf_CTUpdateBirthday" }?.sIsHidden = true

                // CT fields are hidden unless the CT option is on
                var isHideItems = TextUtils.equals(ctEnabled, "true")
                if (!isHideItems) {
                    getFormList()?.find {
                        it?.sEnCode == "ctf_isCT"
                    }?.sIsHidden = true
                    hideItems.forEach { item ->
                        getFormList()?.find { it?.sEnCode == item }?.sIsHidden = true
                    }
                } else {
                    isHideItems = bean?.ctfIsCT != true
                    hideItems.forEach { item ->
                        getFormList()?.find { it?.sEnCode == item }?.sIsHidden = isHideItems
                    }
                }
                bean?.let {
                    applyDetailBean(it)
                }

                // Refresh the form, or clear it
                var isChanged = hasFormChanges()
                // If the form has changes, loading ends and the form is redrawn. If it has none,
                // the form is emptied and loading stays on.
                if (isChanged) {
                    setLoading2(false)
                    refreshForm()
                } else {
                    setFormList(emptyList())
                    setLoading2(true)
                }
            }
        }
    }

    fun getDateAppointInfos() = dateAppointInfoFlow

    fun setDoctorName(name: String?) {
        doctorName.value = name
    }

    /**
     * Builds one parameter map per instrument of the loaded bean, or an empty list when there is
     * no bean or no instruments. Null text fields are sent as empty strings. h_Id and time slots
     * are added only when present.
     */
    fun buildInstrumentParams(): List<HashMap<String, Any>> {
        // 1 marks edit/save and 2 marks the other case. The flag is passed to
        // buildInstrumentChanges.
        val addOrEdit = if (isEditOrSave()) 1 else 2
        return bean?.instrumentForFucs
            ?.map { item ->
                HashMap<String, Any>().apply {
                    put("ctf_instrumentId", item.ctfInstrumentId.orEmpty())
                    put("ctf_instrumentPduId", item.ctfInstrumentPduId.orEmpty())
                    put("ctf_fuctime", item.ctfFuctime.orEmpty())
                    put("ctf_msgtime2", item.ctfMsgtime2.orEmpty())
                    item.hId?.let {
                        put("h_Id", it)
                    }
                    item.getTimeSlotByEmpResDtos?.let {
                        put("getTimeSlotByEmpResDtos", it)
                    }
                    put("addOrEditCtmfuc_HLogs", buildInstrumentChanges(addOrEdit, item))
                }
            }
            ?: emptyList()
    }

    fun setRoomName(name: String?) {
        isSaveEnabled2.value = name
    }

    /**
     * This set also covers the birthday-update field, which the load step hides on its own.
     */
    fun setCtItemsHidden(hidden: Boolean) {
        setFormList(
            applyHiddenToCodes(
                specialCodes = setOf(
                    "ctf_CTType",
                    "ctf_CTFucemerRoomId",
                    "ctf_CTVisitdoctor_id",
                    "ctf_CTUpdateBirthday",
                    "ctf_CTImagingId"
                ),
                hidden = hidden
            )
        )
    }

    fun setVisitItem(item: CloudItemBean?) {
        visitType.value = item
    }

    fun setInputText(text: String) {
        inputText.value = text
    }
}
