package com.drarotec.hmapp.cloud.viewmodel.appoint

import android.text.TextUtils
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.appoint.AppointInstrumentBean
import com.drarotec.hmapp.cloud.bean.appoint.CLoudAppointDetailBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudAssociationAppointBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudDateAppointInfoBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudFormBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudSearchCtmBean
import com.drarotec.hmapp.cloud.bean.appoint.CusotmerInfo
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudRoomEmpBean
import com.drarotec.hmapp.cloud.repository.AppointRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.DateFormatUtil
import unnamed.DateUtils
import unnamed.g43
import unnamed.yn4

class CloudAddAppointViewModel(
    private val repository: AppointRepository = AppointRepository()
) : BaseListViewModel() {
    private var initialized = false
    private var edited = false
    private val _saveEnabled = mutableStateOf(false)
    private val _customerInfo = mutableStateOf<CusotmerInfo?>(null)
    private val _isDetailLoading = mutableStateOf(false)
    private val _ctSectionVisible = mutableStateOf(false)
    private val _isRefreshing = mutableStateOf(false)
    private val _appointType = mutableStateOf<String?>(null)
    private val _saveEnabled2 = mutableStateOf(false)
    private val _docRoomLoading = mutableStateOf(false)
    private val _selectedIndex = mutableIntStateOf(0)
    private val _loading2 = mutableStateOf(true)
    private val _doctorName = mutableStateOf<String?>(null)
    private val _ctEnabled = mutableStateOf(false)
    private val _dialogState = mutableStateOf(false)
    private val _detailBean = mutableStateOf<CLoudAppointDetailBean?>(null)
    private val _bean = mutableStateOf<CLoudAppointDetailBean?>(null)
    private val extraParams: MutableMap<String, Any?> = HashMap()
    private var changedKeys = emptySet<String>()
    private val _formList = mutableStateOf<List<CloudFormBean>>(emptyList())
    private val _operationFailed = mutableStateOf(false)

    /**
     * replay = 1 keeps the latest customer list, so a collector that subscribes late still gets it
     * at once.
     */
    private val _qCustomers: g43<List<CloudSearchCtmBean>> = MutableSharedFlow(replay = 1)
    val qCustomers: yn4<List<CloudSearchCtmBean>> = _qCustomers.asSharedFlow()
    private val _ranges: g43<List<CloudDateAppointInfoBean>> = MutableSharedFlow(replay = 1)
    val ranges: yn4<List<CloudDateAppointInfoBean>> = _ranges.asSharedFlow()
    /**
     * This flow has no replay or buffer. A write result emitted while nothing is collecting is
     * dropped.
     */
    private val _writeResults: g43<Result<Boolean>> = MutableSharedFlow()
    val writeResults: yn4<Result<Boolean>> = _writeResults.asSharedFlow()

    private val _messages = mutableStateOf<List<Any>>(emptyList())
    var associationAppoints: SnapshotStateList<CloudAssociationAppointBean> = mutableStateListOf()

    private var appointId: String? = null

    // 对比原预约与当前仪器预约，生成仪器相关的变更记录（相同的不记录）
    private fun buildInstrumentChanges(type: Int, instrument: AppointInstrumentBean): List<HashMap<String, Any?>> {
        // The old instrument is matched by a non-empty id only. With no match, every before-value
        // is an empty string, so each field counts as a change.
        val oldInstrument = getDetailBean()?.instrumentForFucs?.firstOrNull {
            !isEmptyValue(it.ctfInstrumentId) && it.ctfInstrumentId == instrument.ctfInstrumentId
        }
        val changes = listOf(
            buildInstrumentChange(
                type,
                "预约仪器",
                oldInstrument?.ctfInstrumentName ?: "",
                instrument.ctfInstrumentName ?: ""
            ),
            buildInstrumentChange(
                type,
                "预约仪器时间",
                if (oldInstrument == null) "" else formatInstrumentTime(oldInstrument),
                formatInstrumentTime(instrument)
            ),
            buildInstrumentChange(
                type,
                "关联项目",
                oldInstrument?.ctfInstrumentPduName ?: "",
                instrument.ctfInstrumentPduName ?: ""
            )
        )
        return changes.filter { !isSameChange(it) }
    }

    /**
     * The date comes from ctfFuctime, not a separate date field. The result has the shape "<date>
     * <start>~<end>", with the end taken from ctfMsgtime2.
     */
    private fun formatInstrumentTime(bean: AppointInstrumentBean): String {
        return DateFormatUtil.formatDate(bean.ctfFuctime) + " " + DateFormatUtil.formatTime(bean.ctfFuctime) +
                "~" + DateFormatUtil.formatTime(bean.ctfMsgtime2)
    }

    /**
     * When saving, changeBefore is always blank, so a new record logs only the after-value. This
     * is the same rule as buildChange.
     */
    private fun buildInstrumentChange(type: Int, column: String, before: String?, after: String?): HashMap<String, Any?> {
        return hashMapOf(
            "ccl_type" to type,
            "ccl_column" to column,
            "changeBefore" to if (getSaving()) "" else before,
            "changeAfter" to after
        )
    }

    /**
     * The body is identical to buildInstrumentChange. Both emit the same four keys, so change
     * lists from either source can be merged.
     */
    private fun buildChange(type: Int, column: String, before: String?, after: String?): HashMap<String, Any?> {
        return hashMapOf(
            "ccl_type" to type,
            "ccl_column" to column,
            "changeBefore" to if (getSaving()) "" else before,
            "changeAfter" to after
        )
    }

    // 取原预约与当前预约中同一字段的显示值，构建变更记录
    private fun buildFieldChange(type: Int, column: String, key: String): HashMap<String, Any?> {
        // The before-value is read from the detail bean and the after-value from the working bean,
        // using the same key.
        return buildChange(
            type,
            column,
            getFormDisplayValue(key, getDetailBean()),
            getFormDisplayValue(key, getBean())
        )
    }

    fun isCtSectionVisible(): Boolean {
        return _ctSectionVisible.value
    }

    fun isRefreshing(): Boolean {
        return _isRefreshing.value
    }

    fun isOperationFailed(): Boolean {
        return _operationFailed.value
    }

    fun isDetailLoading(): Boolean {
        return _isDetailLoading.value
    }

    fun isDocRoomLoading(): Boolean {
        return _docRoomLoading.value
    }

    suspend fun getStatusData(itemCode: String): List<CloudItemBean> {

        val map = hashMapOf<String, Any?>()
        map["ItemCode"] = itemCode
        // The resetting flag is set only for the duration of the query. A failed query gives an
        // empty list, not an error.
        setResetting(true)
        val response =
            repository.queryItemList(map)
        setResetting(false)
        return response.getOrNull() ?: emptyList()
    }

    fun getCustomerCodes(): Set<String> {
        return changedKeys
    }

    /**
     * Returns the backing map itself, so callers see later changes to it.
     */
    fun getExtraParams(): Map<String, Any?> {
        return extraParams
    }

    // 按客户ID查询客户信息，并回填到当前预约单
    fun getWithCustomer(customerId: String?) {


        val apiParams = hashMapOf<String, Any?>()
        // A null id is sent as an empty string rather than left out.
        apiParams["ReqData.CustomerId"] = customerId ?: ""
        viewModelScope.launch {
            setResetting(true)
            val resp = repository.queryCustomerInfo(apiParams)
            setResetting(false)
            // Recent records are loaded even when the customer query fails or returns nothing.
            loadLatelyCustomerRecords(customerId)
            val bean = resp.getOrNull()
            if (bean != null) {
                setDoctorName(bean.cusotmerInfo?.ctmDatebirth)
                val oldDetail = getBean()

                // copy is called on the current bean, so if there is no bean yet, setBean receives
                // null and the customer data is not kept.
                setBean(
                    oldDetail?.copy(
                        ctfCtmcode = bean.cusotmerInfo?.ctmCode,
                        ctfCtmname = bean.cusotmerInfo?.ctmName,
                        ctfCtmMobileShow = bean.cusotmerInfo?.ctmMobileShow,
                        ctfCtmMobileDecode = bean.cusotmerInfo?.ctmMobileDecode,
                        ctfCurrentDate = DateUtils.today(),
                        ctfHid = bean.cusotmerInfo?.hId,
                        ctfDatebirth = bean.cusotmerInfo?.ctmDatebirth
                    )
                )
                // 客户字段禁用编辑
                setFormList(
                    applyEnabledToCodes(
                        setOf("ctf_name", "ctf_ctmcode", "ctf_ctmMobile", "ctf_status"),
                        false
                    )
                )

                // The birthday field becomes required only when no organisation is selected.
                // Otherwise its required flag is left as it was.
                if (TextUtils.isEmpty(getSelectedOrganizeId())) {
                    setFormList(
                        applyRequiredToCodes(
                            setOf("ctf_CTUpdateBirthday"),
                            true
                        )
                    )
                }

            }
        }
    }

    // 按当前预约的诊室查询人员
    suspend fun getYQRoomEmp(): List<CloudRoomEmpBean> {
        val params = hashMapOf<String, Any?>()
        val selectedRoomId = getBean()?.ctfCTFucemerRoomId
        // With no bean or no room, an empty room id is sent.
        params["ReqData.DocroomId"] = selectedRoomId.orEmpty()
        params["ReqData.ifQueryEmpCfm"] = true
        setResetting(true)
        val resp = repository.queryRoomEmp(params)

        setResetting(false)
        return resp.getOrNull() ?: emptyList()
    }

    fun formatFucDateTime(appointDetail: CLoudAppointDetailBean?): String {
        // A null detail gives an empty string, not a partial range.
        if (appointDetail == null) return ""

        return buildString {
            // Unlike formatInstrumentTime, the date part here comes from ctfFucdate.
            append(DateFormatUtil.formatDate(appointDetail.ctfFucdate))
            append(" ")
            append(DateFormatUtil.formatTime(appointDetail.ctfFuctime))
            append("~")
            append(DateFormatUtil.formatTime(appointDetail.ctfMsgtime2))
        }
    }


}
