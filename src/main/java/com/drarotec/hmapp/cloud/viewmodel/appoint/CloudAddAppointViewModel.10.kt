package com.drarotec.hmapp.cloud.viewmodel.appoint

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.appoint.CLoudAppointDetailBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointLatelyBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudAssociationAppointBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudDateAppointInfoBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudSearchCtmBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudSettingBean
import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudSelectItemBean
import com.drarotec.hmapp.cloud.repository.AppointRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import unnamed.DateUtils

class CloudAddAppointViewModel(
    private val repository: AppointRepository = AppointRepository()
) : BaseListViewModel() {
    private var appointId: String? = null
    val isSaveEnabled = mutableStateOf(true)
    val customerInfo = mutableStateOf(true)
    val isDetailLoading = mutableStateOf(false)
    val ctSectionVisible = mutableStateOf(false)

    val isRefreshing = mutableStateOf(false)
    val appointType: MutableState<String> = mutableStateOf("0")
    val isSaveEnabled2 = mutableStateOf("false")
    val docRoomLoading = mutableStateOf(false)
    val selectedIndex = mutableIntStateOf(3)
    val loading2: MutableState<Boolean?> = mutableStateOf(null)
    val doctorName = mutableStateOf("")
    val isCtEnabled = mutableStateOf(false)
    val dialogState = mutableStateOf(false)
    private val detailBean = mutableStateOf<CLoudAppointDetailBean?>(null)
    val bean: MutableState<CLoudAppointDetailBean?> = mutableStateOf(null)
    val extraParams = mutableMapOf<String, Any>()
    private var changedKeys = mutableSetOf<String>()

    private val formList = mutableStateOf<List<CloudFormBean>>(emptyList())
    val isMessageVisible = mutableStateOf(false)
    private val customerSearchFlow = MutableSharedFlow<List<CloudSearchCtmBean>>()
    val customerResults = customerSearchFlow.asSharedFlow()
    val dateAppointFlow = MutableSharedFlow<List<CloudDateAppointInfoBean>>()
    val dateAppointInfoFlow = dateAppointFlow.asSharedFlow()
    private val resultFlow = MutableSharedFlow<Result<Boolean>>()
    private val resultState = resultFlow.asSharedFlow()
    /**
     * Properties declared below this block are not yet assigned while it runs, so anything these
     * two calls read must be declared above it.
     */
    init {
        loadConfig()
        initNewAppoint()
    }
    val cancelState: MutableState<List<CloudAppointLatelyBean>> = mutableStateOf(emptyList())
    var associationAppoints = mutableStateListOf<CloudAssociationAppointBean>()
    suspend fun getKSList(): List<CloudItemBean> {
        val temp_ReqData = HashMap<String, Any>()
        temp_ReqData["ReqData.OnlyIsCtmfuch"] = true
        // The resetting flag is set for the duration of the request.
        setResetting(true)
        val result = repository.getDeptList(temp_ReqData)
        setResetting(false)
        // A failed request gives the same empty list as a request with no departments.
        return result.getOrNull() ?: emptyList()
    }

    fun getLatelyAppoints(): List<CloudAppointLatelyBean> {
        return cancelState.value
    }

    fun updateStatusTrajectory(status: String?) {
        val temp_ReqData = HashMap<String, Any>()
        // A missing bean or status is sent as an empty string, not left out.
        temp_ReqData["ctmfuchId"] = getBean()?.hId ?: ""
        temp_ReqData["ctf_status"] = status ?: ""

        viewModelScope.launch {
            setResetting(true)
            val result = repository.updateStatusTrajectory(temp_ReqData)
            setResetting(false)
            if (result.isSuccess) {
                // The flow has no replay, so a result emitted while nobody collects is dropped
                // rather than delivered later.
                resultFlow.emit(Result.success(true)) // 成功通知
            } else {
                resultFlow.emit(Result.failure(Exception("更新失败")))
            }
        }
    }

    fun isLoading(): Boolean = isCtEnabled.value

    /**
     * 更新预约详情中的某个字段
     */
    fun updateDetailField(key: String, value: Boolean) {
        // Every key is recorded here, including keys that no branch below handles.
        changedKeys.add(key)
        when (key) {
            "ctf_isCT" -> {
                extraParams[key] = value
                // CT type, room, doctor and imaging only apply to one CT choice, so a real change
                // of the flag blanks all of them in both the request params and the bean. An
                // unchanged flag only re-sets the bean as it is.
                if (getBean()?.ctfIsCT!= value) {
                    extraParams["ctf_CTType"] = ""
                    extraParams["ctf_CTFucemerRoomId"] = ""
                    extraParams["ctf_CTVisitdoctor_id"] = ""
                    extraParams["ctf_CTImagingId"] = ""
                    setBean(
                        getBean()?.copy(
                            ctfIsCT = value,
                            ctfCTType = "",
                            ctfCTTypeName = "",
                            ctfCTFucemerRoomId = "",
                            ctfCTFucemerRoomName = "",
                            ctfCTVisitdoctorId = "",
                            ctfCTVisitdoctorName = "",
                            ctfCTImagingId = "",
                            ctfCTImagingName = ""
                        )
                    )
                } else {
                    setBean(getBean())
                }
            }

            "isTodayQueue" -> {
                extraParams[key] = value
                setBean(
                    getBean()?.copy(
                        isTodayQueue = value
                    )
                )
            }

            "isSendMsg" -> {
                extraParams[key] = value
                val keysToControl = setOf("isSendMsgDateTime", "isSendMsgContent")
                // 更新UI：隐藏 + 启用 + 必填
                setFormList(applyHiddenForms(keysToControl, !value))
                setFormList(applyEnabledToCodes(keysToControl, value))
                setFormList(applyRequiredToCodes(keysToControl, value))
                if (value) {
                    // Turning the message on stamps it with the current time. Turning it off
                    // blanks the time.
                    extraParams["isSendMsgDateTime"] = DateUtils.nowDateTime()
                    setBean(
                        getBean()?.copy(
                            isSendMsg = value,
                            isSendMsgDateTime = DateUtils.nowDateTime()
                        )
                    )
                } else {
                    extraParams["isSendMsgDateTime"] = ""
                    setBean(
                        getBean()?.copy(
                            isSendMsg = value,
                            isSendMsgDateTime = "",
                            isSendMsgContent = ""
                        )
                    )
                }
            }

            "ctf_isCtmCheckIn" -> {
                extraParams[key] = value
                setBean(
                    getBean()?.copy(
                        ctfIsCtmCheckIn = value
                    )
                )
            }

            else -> {
                // Unhandled keys change no field and only set a copy of the current bean.
                setBean(getBean()?.copy())
            }
        }
    }


    fun getDetailBean(): CLoudAppointDetailBean? {
        return detailBean.value
    }


    fun getTrajectoryResultFlow(): SharedFlow<Result<Boolean>> = resultState

    fun getSearchCtmFlow(): SharedFlow<List<CloudSearchCtmBean>> = customerResults


    suspend fun getSelectByItemCode(): List<CloudSelectItemBean> {
        val temp_Req = HashMap<String, Any>()
        val tempData = HashMap<String, Any>()
        // Only the ImagingType code list is requested, and only that list is read from the reply.
        tempData["itemCodeList"] = listOf("ImagingType")
        temp_Req["reqData"] = tempData
        setResetting(true)
        val result = repository.getSelectByItemCode(temp_Req)
        setResetting(false)
        return result.getOrNull()?.imagingType ?: emptyList()
    }

    suspend fun getSettingListByFilmType(): List<CloudSettingBean> {
        val temp_ReqData = HashMap<String, Any>()

        // Without a bean or its organization id, the id from getEarId2() is used instead. A
        // missing CT type is sent as an empty filmType.
        temp_ReqData["organizeId"] = getBean()?.hOrganizeId ?: getEarId2()
        temp_ReqData["filmType"] = getBean()?.ctfCTType ?: ""
        setResetting(true)
        val result = repository.getSettingListByFilmType(temp_ReqData)
        setResetting(false)
        return result.getOrNull() ?: emptyList()
    }

}
