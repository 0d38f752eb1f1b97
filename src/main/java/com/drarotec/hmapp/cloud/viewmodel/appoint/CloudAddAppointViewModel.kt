/*
 * Drives the screen that creates or edits one appointment. `bean` holds the working copy,
 * `detailBean` holds a snapshot of the appointment as loaded, `formList` holds the dynamic field
 * definitions and `extraParams` holds per-field values keyed by each field's sEnCode. Construction
 * first loads server config, then refreshes; fetchPage builds the form from the new-or-edit mode,
 * and in edit mode loadAppointDetail fills `bean` and reshapes the form. UI edits go through
 * applyFieldChange and updateDetailField, which write `bean` and `extraParams` together and blank
 * any dependent fields. Saving runs checkBeforeConfirm, then checkRepeat, then saveData, which
 * also sends change logs built by comparing `detailBean` with `bean`. Outcomes go out on
 * SharedFlows without replay, so a collector must already be active when they are emitted.
 */
package com.drarotec.hmapp.cloud.viewmodel.appoint

import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.App
import com.drarotec.hmapp.cloud.bean.appoint.AppointInstrumentBean
import com.drarotec.hmapp.cloud.bean.appoint.AppointProjectItem
import com.drarotec.hmapp.cloud.bean.appoint.CLoudAppointDetailBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointLatelyBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudAssociationAppointBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudDateAppointInfoBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudSearchCtmBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudSettingBean
import com.drarotec.hmapp.cloud.bean.appoint.CusotmerInfo
import com.drarotec.hmapp.cloud.bean.appoint.ItemDetail
import com.drarotec.hmapp.cloud.bean.common.CloudCTRecordBean
import com.drarotec.hmapp.cloud.bean.common.CloudConsultProjectBean
import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudRoomEmpBean
import com.drarotec.hmapp.cloud.bean.common.CloudSelectItemBean
import com.drarotec.hmapp.cloud.repository.AppointRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import com.drarotec.hmapp.refactor2.bean.response.HmcSystemFucConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import jakarta.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.UserDbHelper

import unnamed.ServiceVersionUtils
import unnamed.DateFormatUtil
import unnamed.DateUtils
import unnamed.EmptyUtils
import unnamed.AppConfigManager
import unnamed.LogUtil
import unnamed.SpUtils

/**
 * Hilt injects the AppointRepository. The base BaseListViewModel is typed on CloudFormBean, so the
 * "page" that fetchPage returns is the list of form fields.
 */
@HiltViewModel
class CloudAddAppointViewModel @Inject constructor(
    private val repository: AppointRepository
) : BaseListViewModel<CloudFormBean>() {

    /**
     * setCustomerInfo writes this flag and isLoading2() reads it back; while it is false,
     * fetchPage clears the required flag of the ctf_emp field.
     */
    val customerInfo = mutableStateOf(false)

    val appointType = mutableStateOf("")
    /**
     * A null or empty id makes initNewAppoint take the new-appointment path. loadAppointDetail
     * sends this id as h_Id, using an empty string when it is null. setAppointId only stores the
     * id; nothing reloads until initNewAppoint or loadAppointDetail runs again.
     */
    var appointId: String? = null
    val selectedIndex = mutableIntStateOf(-1)
    val loading2 = mutableStateOf(true)
    val dialogState = mutableStateOf(false)
    /**
     * Working copy of the appointment that every field edit updates and that saveData serialises.
     * Most updates assign a copy() rather than changing fields in place, so the snapshot in
     * detailBean stays independent.
     */
    var bean by mutableStateOf<CLoudAppointDetailBean?>(null)
    // The visit employee type (DOC or ADV) that decides which employee fields the appointment fills.
    var visitItem by mutableStateOf<CloudItemBean?>(null)
    /**
     * Values keyed by form code. checkBeforeConfirm reads most required fields from here rather
     * than from bean, so a field edit must write its key here as well as into bean. setDefaultData
     * seeds this map from bean.
     */
    val extraParams = mutableMapOf<String, Any?>()
    /**
     * applyFieldChange and updateDetailField add every touched code here, even unknown ones;
     * applyFieldChange adds an empty string when the field is null. getCustomerCodes() returns
     * this same set.
     */
    var changedKeys = mutableSetOf<String>()

    /**
     * computeEditPermissions sets this. checkBeforeConfirm refuses to save an existing appointment
     * while it is false; new appointments skip that check.
     */
    var canEdit = false

    /**
     * computeEditPermissions sets this together with canEdit. When the follow-edit config flag is
     * on, canEdit is copied from this value.
     */
    var canEditDetail = false

    /**
     * Field definitions in display order. applyHiddenForms, applyEnabledToCodes and
     * applyRequiredToCodes return a new mapped list without storing it, so each result must be
     * passed to setFormList. A chain of such calls works only because each call reads the list the
     * previous call stored.
     */
    var formList by mutableStateOf<List<CloudFormBean>>(listOf())

    /**
     * Carries the outcome of cancelAppoint and cancelAppointByIds only. Save, confirm and status
     * updates use resultFlow, so a screen that needs every outcome must collect both flows.
     */
    private val _resultState = MutableSharedFlow<Result<Boolean>>()
    val resultState: SharedFlow<Result<Boolean>> = _resultState.asSharedFlow()
    val cancelState = mutableStateOf(false)

    /**
     * Appointments linked to the current one, filled by checkCtmfuchCallqueue. cancelAppointByIds
     * cancels them together with the current appointment.
     */
    var associationAppoints = mutableStateListOf<CloudAssociationAppointBean>()

    /**
     * A failed request gives an empty list, not an error. The filter asks the server for effective
     * types only.
     */
    suspend fun getYQType(): List<CloudCTRecordBean> {
        val params = hashMapOf<String, Any>("ReqData.OnlyEffective" to true)
        isResetting = true

        val result = repository.getYQType(params)
        isResetting = false

        return result.getOrNull() ?: emptyList()
    }

    /**
     * 取消预约
     */
    fun cancelAppoint() {
        // The same hId is passed both as the path argument and as H_Id; with no bean loaded, both
        // are an empty string.
        val params = hashMapOf<String, Any>("H_Id" to (bean?.hId ?: ""))
        viewModelScope.launch {
            isResetting = true
            val result = repository.cancelOperate(bean?.hId ?: "", params)
            isResetting = false
            // Only success or failure is emitted, and the failure carries a fixed "save failed"
            // message instead of the repository's exception.
            if (result.isSuccess) {
                _resultState.emit(Result.success(true))
            } else {
                _resultState.emit(Result.failure(Exception("保存失败")))
            }

        }
    }

    /**
     * 统一处理表单项隐藏/显示
     * @param specialCodes 需要特殊处理的表单项编码集合
     * @param hidden 是否隐藏
     */
    fun applyHiddenForms(specialCodes: Set<String>, hidden: Boolean): List<CloudFormBean> {
        // Each matching item is replaced with a copy, so other holders of the old list are not
        // affected. Codes that are not in the form are ignored. Example: with codes {"h_Id"} and
        // hidden true, only the h_Id row changes.
        return formList.map { item ->
            if (item.sEnCode in specialCodes)
                item.copy(sIsHidden = hidden)
            else
                item
        }
    }

    /**
     * 取消当前预约及关联预约
     */
    fun cancelAppointByIds() {
        // An associated appointment with a null hId contributes an empty string rather than being
        // dropped.
        val otherIds = associationAppoints.map { it.hId ?: "" }
        // The current id always comes first. Example: bean hId "A" with associations B and C sends
        // ["A", "B", "C"]; with no bean, the first entry is "".
        val idsParams = hashMapOf<String, Any>(
            "ids" to listOf(bean?.hId ?: "").plus(otherIds)
        )
        viewModelScope.launch {
            isResetting = true
            val result = repository.cancelAppointByIds(idsParams)
            isResetting = false
            if (result.isSuccess) {
                _resultState.emit(Result.success(true))
            } else {
                _resultState.emit(Result.failure(Exception("保存失败")))
            }

        }
    }

    /**
     * 新增预约时初始化默认预约数据
     */
    fun initNewAppoint() {
        // At construction appointId is still null, so the call from init always takes this branch.
        // setSaving(true) turns on the new-appointment mode that getSaving() reports throughout:
        // change logs use type 1 with blank "before" values, saveData omits h_Id, and fetchPage
        // uses the sIsNew* field flags.
        if (TextUtils.isEmpty(appointId)) {
            setSaving(true)
            // Missing preference values become empty strings, so the DOC/ADV checks below just
            // fail for them.
            val empStaff = SpUtils.getString(App.appContext, "empStaff") ?: ""
            val userName = SpUtils.getString(App.appContext, "USER_NAME") ?: ""
            val userId = SpUtils.getString(App.appContext, "USER_ID") ?: ""
            // Defaults for a new appointment are type B (treatment appointment), status USE
            // (appointment), the organization from earId2/earName2, reminder on and valid.
            val newBean = CLoudAppointDetailBean(
                ctfType = "B",
                ctfTypeName = "治疗预约",
                hOrganizeName = earName2,
                hOrganizeId = earId2,
                ctfStatus = "USE",
                ctfStatusName = "预约",
                isRemind = true,
                isConfirm = false,
                isValid = true,
            )
            // DOC is tested before ADV, so a staff value containing both takes the doctor path. An
            // empty value falls back to doctor without filling any employee. A non-empty value
            // with neither code leaves visitItem as it was.
            if (empStaff.isNotEmpty()) {
                if (empStaff.contains("DOC")) {
                    val item = CloudItemBean(code = "DOC", name = "医生")
                    visitItem = item
                    // A doctor fills the empcode2 slot. An advisor fills empcode1 and also
                    // switches the type to A (consultation appointment), which matches the slot
                    // saveData reads for each visit type.
                    newBean.ctfEmpcode2Id = userId
                    newBean.ctfEmpcode2Name = userName
                } else if (empStaff.contains("ADV")) {
                    val item = CloudItemBean(code = "ADV", name = "顾问")
                    visitItem = item
                    newBean.ctfEmpcode1Id = userId
                    newBean.ctfEmpcode1Name = userName
                    newBean.ctfType = "A"
                    newBean.ctfTypeName = "咨询预约"
                }
            } else {
                val item = CloudItemBean(code = "DOC", name = "医生")
                visitItem = item
            }
            // bean is assigned once, after every default is in place, so observers see a single
            // complete value.
            bean = newBean
        } else {
            // Edit mode: bean stays as it is until loadAppointDetail replaces it.
            setSaving(false)
        }

    }

    /**
     * 检查授权与版本后决定后续流程
     */
    fun checkCloudPermission(context: Context) {
        // Without cloud permission, this only logs a warning and no UI section changes. When the
        // isCloudBigVersion check with 5000000 passes, the call queue decides which section shows;
        // otherwise the time section is shown directly.
        val authManager = UserDbHelper.getInstance(context)
        if (authManager.hasCloudPermission()) {
            val hasVersion = ServiceVersionUtils.isCloudBigVersion(context, 5000000)
            if (hasVersion) {
                checkCtmfuchCallqueue()
            } else {
                setTimeSectionVisible(true)
            }
        } else {
            LogUtil.logWarn("CloudAddAppointViewModel", "当前登录的授权码只拥有查看权限")
        }
    }

    /**
     * Only null, an empty String, or a value whose toString() is empty counts as empty. Example:
     * false or 0 stored for a required field counts as filled, and a string of spaces also counts
     * as filled.
     */
    fun Any?.isEmptyValue(): Boolean {
        return this == null || when (this) {
            is String -> this.isEmpty()
            else -> this.toString().isEmpty()
        }
    }

    /**
     * Queries the call queue for the current appointment's hId; with no bean loaded, the id sent
     * is empty.
     */
    fun checkCtmfuchCallqueue() {
        val params = hashMapOf<String, Any>(
            "ctmfucH_Id" to (bean?.hId ?: "")
        )
        viewModelScope.launch {
            isResetting = true
            val result = repository.checkCtmfuchCallqueue(params)
            isResetting = false
            val callQueue = result.getOrNull() ?: emptyList()
            // The list is cleared first so entries from an earlier query never remain. A failed
            // request is treated like an empty queue and shows the time section. Neither section
            // flag is ever set back to false here.
            associationAppoints.clear()
            if (callQueue.isNotEmpty()) {
                setCtSectionVisible(true)
                associationAppoints.addAll(callQueue)
            } else {
                setTimeSectionVisible(true)
            }
        }
    }

    /**
     * Returns customerInfo, the flag written by setCustomerInfo.
     */
    fun isLoading2(): Boolean = customerInfo.value

    /**
     * 计算编辑权限
     */
    fun computeEditPermissions(bean: CLoudAppointDetailBean) {
        // Both flags start false on every call, so a result computed for a previously loaded
        // appointment cannot carry over.
        canEdit = false
        canEditDetail = false

        // Servers that fail the isCloudBigVersion check with 4050300 get full edit rights without
        // any further checks.
        if (!ServiceVersionUtils.isCloudBigVersion(App.appContext, 4050300)) {
            // 旧版本默认允许
            canEdit = true
            canEditDetail = true
            return
        }

        //如果有可以编辑预约的权限，就可以编辑（忽略下面的配置）
        var isOk = AppConfigManager.getInstance().roleConfig?.isEditAppointmentDetail ?: false
        if (isOk) {
            canEdit = true
            canEditDetail = true
            return
        }

        // TextUtils.equals returns true when both arguments are null, so a missing USER_ID matches
        // any compared bean id that is also null.
        val userId = SpUtils.getString(App.appContext, "USER_ID")
        val sysCfg: HmcSystemFucConfig =
            AppConfigManager.getInstance().systemFucConfig ?: return
        // With this flag on, the limit codes decide canEditDetail and canEdit copies it. With it
        // off, canEditDetail is always true and the same codes decide canEdit instead. A missing
        // systemFucConfig returned earlier, leaving both flags false.
        if (sysCfg.ctmfucFollwEditShowInfo) {
            val state = sysCfg.ctmfuchEditLimits

            // Null limits grant nothing. In this branch that leaves both flags false.
            state?.let {
                for (permission in it) {
                    // Once one code has granted, the remaining codes are skipped, so their order
                    // does not matter. Example: limits ["2", "4"] grant through "4" even when the
                    // user did not create the appointment.
                    if (canEditDetail) continue

                    // Grant rules: "1" needs the isAdmin preference; "2" needs the user to be the
                    // creator; "3" needs the user in either appointment employee slot; "4" always
                    // grants; "5", "6" and "7" match the customer-level employee ids 3, 2 and 1.
                    // Any other code is ignored.
                    when {
                        "1" == permission &&
                                SpUtils.getBoolean(App.appContext, "isAdmin") -> {
                            canEditDetail = true
                        }

                        "2" == permission &&
                                TextUtils.equals(userId, bean.hCreateUserId) -> {
                            canEditDetail = true
                        }

                        "3" == permission &&
                                (TextUtils.equals(userId, bean.ctfEmpcode1Id) || TextUtils.equals(
                                    userId,
                                    bean.ctfEmpcode2Id
                                )) -> {
                            canEditDetail = true
                        }

                        "4" == permission -> {
                            canEditDetail = true
                        }

                        "5" == permission &&
                                TextUtils.equals(userId, bean.ctmEmpcode3Id) -> {
                            canEditDetail = true
                        }

                        "6" == permission &&
                                TextUtils.equals(userId, bean.ctmEmpcode2Id) -> {
                             canEditDetail = true
                        }

                        "7" == permission &&
                                TextUtils.equals(userId, bean.ctmEmpcode1Id) -> {
                            canEditDetail = true
                        }
                    }
                }
            }

            // 与 canEditDetail 一致
            canEdit = canEditDetail
        } else {
            // Here detail editing is always allowed and only canEdit depends on the limits, using
            // the same rules as the branch above.
            canEditDetail = true
            val state = sysCfg.ctmfuchEditLimits
            state?.let {
                // The loop variable shadows the outer `state` list; inside the loop, `state` is a
                // single code.
                for (state in it) {
                    if (canEdit) continue

                    when {
                        "1" == state &&
                                SpUtils.getBoolean(App.appContext, "isAdmin") -> {
                            canEdit = true
                        }

                        "2" == state &&
                                TextUtils.equals(userId, bean.hCreateUserId) -> {
                            canEdit = true
                        }

                        "3" == state &&
                                (TextUtils.equals(userId, bean.ctfEmpcode1Id) || TextUtils.equals(
                                    userId,
                                    bean.ctfEmpcode2Id
                                )) -> {
                            canEdit = true
                        }

                        "4" == state -> {
                            canEdit = true
                        }

                        "5" == state &&
                                TextUtils.equals(userId, bean.ctmEmpcode3Id) -> {
                            canEdit = true
                        }

                        "6" == state &&
                                TextUtils.equals(userId, bean.ctmEmpcode2Id) -> {
                            canEdit = true
                        }

                        "7" == state &&
                                TextUtils.equals(userId, bean.ctmEmpcode1Id) -> {
                            canEdit = true
                        }
                    }
                }
            }
        }
    }

    private var initialized = false
    private var edited = false
    private val _saveEnabled = mutableStateOf(false)
    private val _customerInfo = mutableStateOf<CusotmerInfo?>(null)
    private val _isDetailLoading = mutableStateOf(false)
    private val _ctSectionVisible = mutableStateOf(false)
    private val _isRefreshing = mutableStateOf(false)
    /**
     * loadConfig stores the CtmfucDateLimitDay value here; getSelectedCustomerName returns it.
     */
    private val _appointType = mutableStateOf<String?>(null)
    /**
     * setSaving2 and isSaving2 use this flag; checkBeforeConfirm raises it when instrument times
     * differ from the appointment time.
     */
    private val _saveEnabled2 = mutableStateOf(false)
    private val _docRoomLoading = mutableStateOf(false)
    /**
     * Backs getSelectedIndex and setSelectedIndex; loadConfig stores the parsed fucPrjLimit here.
     */
    private val _selectedIndex = mutableIntStateOf(0)
    private val _loading2 = mutableStateOf(true)
    private val _doctorName = mutableStateOf<String?>(null)
    private val _ctEnabled = mutableStateOf(false)
    private val _dialogState = mutableStateOf(false)
    private val _detailBean = mutableStateOf<CLoudAppointDetailBean?>(null)
    private val _bean = mutableStateOf<CLoudAppointDetailBean?>(null)
    private val _formList = mutableStateOf<List<CloudFormBean>>(emptyList())
    private val _operationFailed = mutableStateOf(false)

    private val _qCustomers: MutableSharedFlow<List<CloudSearchCtmBean>> = MutableSharedFlow(replay = 1)
    val qCustomers: SharedFlow<List<CloudSearchCtmBean>> = _qCustomers.asSharedFlow()
    private val _ranges: MutableSharedFlow<List<CloudDateAppointInfoBean>> = MutableSharedFlow(replay = 1)
    val ranges: SharedFlow<List<CloudDateAppointInfoBean>> = _ranges.asSharedFlow()
    private val _writeResults: MutableSharedFlow<Result<Boolean>> = MutableSharedFlow()
    val writeResults: SharedFlow<Result<Boolean>> = _writeResults.asSharedFlow()

    private val _messages = mutableStateOf<List<Any>>(emptyList())


    // 对比原预约与当前仪器预约，生成仪器相关的变更记录（相同的不记录）
    private fun buildInstrumentChanges(type: Int, instrument: AppointInstrumentBean): List<HashMap<String, Any?>> {
        // An old instrument matches only by the same non-empty instrument id. An instrument that
        // is new, or has an empty id, gets blank "before" values.
        val oldInstrument = getDetailBean()?.instrumentForFucs?.firstOrNull {
            !it.ctfInstrumentId.isEmptyValue() && it.ctfInstrumentId == instrument.ctfInstrumentId
        }
        // Three records are built per instrument: name, time range and linked project. In
        // new-appointment mode, buildInstrumentChange blanks every "before" value anyway.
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
        // Unchanged pairs, including pairs where both sides are blank, are dropped. An unmodified
        // instrument therefore adds no log entries.
        return changes.filter { !it.isSameChange() }
    }

    /**
     * Both the date and the start time come from ctfFuctime and the end time from ctfMsgtime2,
     * giving "<date> <start>~<end>". formatFucDateTime instead takes the date from ctfFucdate.
     */
    private fun formatInstrumentTime(bean: AppointInstrumentBean): String {
        return DateFormatUtil.formatDate(bean.ctfFuctime) + " " + DateFormatUtil.formatTime(bean.ctfFuctime) +
                "~" + DateFormatUtil.formatTime(bean.ctfMsgtime2)
    }

    /**
     * Builds the same record shape as buildChange; "before" is blank in new-appointment mode.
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
     * One change-log entry. Callers pass type 1 for a new appointment and 2 for an edit. In new
     * mode "before" is forced blank, because there is no earlier value.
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
        // Compares display text rather than raw ids, so the log shows names. Example: a room
        // change logs the room names. A key that getFormDisplayValue does not know gives "" on
        // both sides and is filtered out later.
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

    /**
     * Looks up option items for the given item code; a failed request gives an empty list.
     */
    suspend fun getStatusData(itemCode: String): List<CloudItemBean> {

        val map = hashMapOf<String, Any>()
        map["ItemCode"] = itemCode
        isResetting = true
        val response =
            repository.getByItemCode(map)
        isResetting = false
        return response.getOrNull() ?: emptyList()
    }

    /**
     * Returns the live changedKeys set, not a copy.
     */
    fun getCustomerCodes(): Set<String> {
        return changedKeys
    }

    @JvmName("getExtraParams1")
    fun getExtraParams(): Map<String, Any?> {
        return extraParams
    }

    // 按客户ID查询客户信息，并回填到当前预约单
    fun getWithCustomer(customerId: String?) {


        // A null customer id is sent as an empty string.
        val apiParams = hashMapOf<String, Any>()
        apiParams["ReqData.CustomerId"] = customerId ?: ""
        viewModelScope.launch {
            isResetting = true
            val resp = repository.getWithCustomer(apiParams)
            isResetting = false
            // This runs before bean receives the customer's fields and regardless of the lookup
            // result, so the later-appointments query uses the current bean's date and
            // organization.
            loadLatelyCustomerRecords(customerId)
            val bean = resp.getOrNull()
            if (bean != null) {
                setDoctorName(bean.cusotmerInfo?.ctmDatebirth)
                val oldDetail = getBean()

                // The shown mobile goes to cwxClimobile and the decoded mobile to ctfCtmMobile,
                // which saveData sends. The appointment date is reset to today. If bean is null,
                // it stays null.
                setBean(
                    oldDetail?.copy(
                        ctfCtmcode = bean.cusotmerInfo?.ctmCode,
                        ctfName = bean.cusotmerInfo?.ctmName,
                        cwxClimobile = bean.cusotmerInfo?.ctmMobileShow,
                        ctfCtmMobile = bean.cusotmerInfo?.ctmMobileDecode,
                        ctfDate = DateUtils.today(),
                        ctfCtmId = bean.cusotmerInfo?.hId,
                        ctmDatebirth = bean.cusotmerInfo?.ctmDatebirth
                    )
                )
                // 客户字段禁用编辑
                setFormList(
                    applyEnabledToCodes(
                        setOf("ctf_name", "ctf_ctmcode", "ctf_ctmMobile", "ctf_status"),
                        false
                    )
                )

                // Only when no organization id is selected does the birthday field become
                // required.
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
        // The query uses the CT room of the current bean, sending an empty id when none is chosen.
        val params = hashMapOf<String, Any>()
        val selectedRoomId = getBean()?.ctfCTFucemerRoomId
        params["ReqData.DocroomId"] = selectedRoomId.orEmpty()
        params["ReqData.ifQueryEmpCfm"] = true
        isResetting = true
        val resp = repository.getYQRoomEmp(params)

        isResetting = false
        return resp.getOrNull() ?: emptyList()
    }

    /**
     * The date comes from ctfFucdate and the times from ctfFuctime and ctfMsgtime2.
     * buildFormFieldList uses this text for the appointment-time change record. A null bean gives
     * "".
     */
    fun formatFucDateTime(appointDetail: CLoudAppointDetailBean?): String {
        if (appointDetail == null) return ""

        return buildString {
            append(DateFormatUtil.formatDate(appointDetail.ctfFucdate))
            append(" ")
            append(DateFormatUtil.formatTime(appointDetail.ctfFuctime))
            append("~")
            append(DateFormatUtil.formatTime(appointDetail.ctfMsgtime2))
        }
    }

    /**
     * setSaving and getSaving use this flag, and true means new-appointment mode. initNewAppoint
     * sets it on every run, so the initial true matters only until then.
     */
    val isSaveEnabled = mutableStateOf(true)
    val isDetailLoading = mutableStateOf(false)
    val ctSectionVisible = mutableStateOf(false)

    val isRefreshing = mutableStateOf(false)
    /**
     * setRoomName writes a room name into this string state.
     */
    val isSaveEnabled2 = mutableStateOf("false")
    val docRoomLoading = mutableStateOf(false)
    /**
     * setDoctorName writes here; getWithCustomer passes the customer's birth date.
     */
    val doctorName = mutableStateOf("")
    val isCtEnabled = mutableStateOf(false)
    /**
     * Snapshot of the appointment as last loaded. It is set only in loadAppointDetail, so for a
     * new appointment it stays null and every "before" value in the change logs is "".
     */
    private val detailBean = mutableStateOf<CLoudAppointDetailBean?>(null)

    val isMessageVisible = mutableStateOf(false)
    /**
     * Emits only when a customer search finds more than one match. It has no replay, so results
     * emitted while nothing collects are lost.
     */
    private val customerSearchFlow = MutableSharedFlow<List<CloudSearchCtmBean>>()
    val customerResults = customerSearchFlow.asSharedFlow()
    /**
     * checkRepeat emits the same-day appointments here instead of saving, so the UI can ask before
     * it calls saveData. Like the other flows, it has no replay.
     */
    val dateAppointFlow = MutableSharedFlow<List<CloudDateAppointInfoBean>>()
    val dateAppointInfoFlow = dateAppointFlow.asSharedFlow()
    /**
     * Outcomes of saveData, confirmAppoint and updateStatusTrajectory.
     */
    private val resultFlow = MutableSharedFlow<Result<Boolean>>()
    /**
     * Kotlin runs property initializers and init blocks in source order. Anything these calls use
     * before their first suspension must be declared above this block. initNewAppoint runs
     * synchronously; loadConfig's network result only arrives after a suspension.
     */
    init {
        loadConfig()
        initNewAppoint()
    }
    /**
     * Lists the departments the server returns for the OnlyIsCtmfuch filter; a failed request
     * gives an empty list.
     */
    suspend fun getKSList(): List<CloudItemBean> {
        val temp_ReqData = HashMap<String, Any>()
        temp_ReqData["ReqData.OnlyIsCtmfuch"] = true
        isResetting = true
        val result = repository.getSelectDept(temp_ReqData)
        isResetting = false
        return result.getOrNull() ?: emptyList()
    }

    fun getLatelyAppoints(): List<CloudAppointLatelyBean> {
        return _latelyList.value
    }

    /**
     * Null id or status is sent as an empty string. The failure carries a fixed "update failed"
     * message.
     */
    fun updateStatusTrajectory(status: String?) {
        val temp_ReqData = HashMap<String, Any>()
        temp_ReqData["ctmfuchId"] = getBean()?.hId ?: ""
        temp_ReqData["ctf_status"] = status ?: ""

        viewModelScope.launch {
            isResetting = true
            val result = repository.updateStatusTrajectory(temp_ReqData)
            isResetting = false
            if (result.isSuccess) {
                resultFlow.emit(Result.success(true)) // 成功通知
            } else {
                resultFlow.emit(Result.failure(Exception("更新失败")))
            }
        }
    }

    /**
     * Returns isCtEnabled.
     */
    fun isLoading(): Boolean = isCtEnabled.value

    /**
     * 更新预约详情中的某个字段
     */
    fun updateDetailField(key: String, value: Boolean) {
        // The key is recorded even for codes with no branch below.
        changedKeys.add(key)
        // Each branch writes extraParams and bean together, so validation and saving see the same
        // value.
        when (key) {
            "ctf_isCT" -> {
                extraParams[key] = value
                // When the CT flag actually changes, every CT sub-field is blanked in both maps,
                // so a stale type, room, doctor or imaging choice is never saved. Example: CT was
                // on with a type chosen and is switched off, so all four ids become "". A null
                // bean also takes this path.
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
                    // The value is unchanged, so the same bean is stored again.
                    setBean(getBean())
                }
            }

            "isTodayQueue" -> {
                // Only the flag changes; the appointment date is left alone.
                extraParams[key] = value
                setBean(
                    getBean()?.copy(
                        isTodayQueue = value
                    )
                )
            }

            "isSendMsg" -> {
                extraParams[key] = value
                // The three setFormList calls run in sequence, each reading the list the previous
                // one stored. With sending off, the time and content rows are hidden, disabled and
                // not required; isRequiredFieldActive then skips them during validation.
                val keysToControl = setOf("isSendMsgDateTime", "isSendMsgContent")
                // 更新UI：隐藏 + 启用 + 必填
                setFormList(applyHiddenForms(keysToControl, !value))
                setFormList(applyEnabledToCodes(keysToControl, value))
                setFormList(applyRequiredToCodes(keysToControl, value))
                // Turning sending on stamps the current date-time. Turning it off blanks both the
                // time and the content in bean.
                if (value) {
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
                // An unknown key stores an unchanged copy of bean.
                setBean(getBean()?.copy())
            }
        }
    }


    /**
     * Returns the as-loaded snapshot; null until loadAppointDetail succeeds.
     */
    fun getDetailBean(): CLoudAppointDetailBean? {
        return detailBean.value
    }


    /**
     * This is the same flow that carries save and confirm results.
     */
    fun getTrajectoryResultFlow(): SharedFlow<Result<Boolean>> = resultFlow

    /**
     * Emits the customer lists from searchCustomers when more than one customer matches.
     */
    fun getSearchCtmFlow(): SharedFlow<List<CloudSearchCtmBean>> = customerResults


    /**
     * The request body is {"reqData": {"itemCodeList": ["ImagingType"]}}, and only the imagingType
     * group of the response is returned; missing data gives an empty list.
     */
    suspend fun getSelectByItemCode(): List<CloudSelectItemBean> {
        val temp_Req = HashMap<String, Any>()
        val tempData = HashMap<String, Any>()
        tempData["itemCodeList"] = listOf("ImagingType")
        temp_Req["reqData"] = tempData
        isResetting = true
        val result = repository.getSelectByItemCode(temp_Req)
        isResetting = false
        return result.getOrNull()?.imagingType ?: emptyList()
    }

    suspend fun getSettingListByFilmType(): List<CloudSettingBean> {
        val temp_ReqData = HashMap<String, Any>()

        // Without a bean or its organization id, the id from earId2 is used instead. A
        // missing CT type is sent as an empty filmType.
        temp_ReqData["organizeId"] = getBean()?.hOrganizeId ?: earId2
        temp_ReqData["filmType"] = getBean()?.ctfCTType ?: ""
        isResetting = true
        val result = repository.getSettingListByFilmType(temp_ReqData)
        isResetting = false
        return result.getOrNull() ?: emptyList()
    }


    lateinit var text: String
    val selectionState: MutableState<Any?> = mutableStateOf(null)
    val inputState: MutableState<Any?> = mutableStateOf(null)

    /**
     * JVM name changed because the `bean` property already generates setBean.
     */
    @JvmName("setBean1")
    fun setBean(value: CLoudAppointDetailBean?) {
        bean = value
    }

    @JvmName("getBean1")
    fun getBean(): CLoudAppointDetailBean? {
        return bean
    }

    /**
     * Pass true for a new appointment and false for an edit; getSaving and every mode check read
     * this flag.
     */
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
        // Every value comes from bean, not from extraParams. Nulls become "" or false so the
        // request map has no null values.
        val map = HashMap<String, Any>()
        // The date of ctfFucdate is the date part of both the start and the end time. Example:
        // date D with times T1 and T2 sends "D T1" and "D T2".
        val format = DateFormatUtil.formatDate(bean?.ctfFucdate)
        map["ctf_ctmId"] = bean?.ctfCtmId ?: ""
        map["ctf_ctmMobile"] = bean?.ctfCtmMobile ?: ""
        map["ctf_name"] = bean?.ctfName ?: ""
        map["ctf_type"] = bean?.ctfType ?: ""
        map["isAddRvinfo"] = false
        map["isSendMsg"] = bean?.isSendMsg ?: false
        map["isSendMsgDateTime"] = bean?.isSendMsgDateTime ?: ""
        map["isSendMsgContent"] = bean?.isSendMsgContent ?: ""
        map["h_OrganizeId"] = bean?.hOrganizeId ?: ""
        map["h_OrganizeName"] = bean?.hOrganizeName ?: ""
        map["ctf_fuctime"] = format + " " + DateFormatUtil.formatTime(bean?.ctfFuctime)
        map["ctf_msgtime2"] = format + " " + DateFormatUtil.formatTime(bean?.ctfMsgtime2)
        // The employee type comes from visitItem. ADV sends the empcode1 pair; any other type,
        // including none, sends the empcode2 pair.
        map["ctf_emp_type"] = getSelectedItem()?.code ?: ""
        val appointPerson = HashMap<String, Any>()
        if (getSelectedItem()?.code == "ADV") {
            map["ctf_empcode1_id"] = bean?.ctfEmpcode1Id ?: ""
            map["ctf_empcode1_name"] = bean?.ctfEmpcode1Name ?: ""
            appointPerson["empId"] = bean?.ctfEmpcode1Id ?: ""
        } else {
            map["ctf_empcode2_id"] = bean?.ctfEmpcode2Id ?: ""
            map["ctf_empcode2_name"] = bean?.ctfEmpcode2Name ?: ""
            appointPerson["empId"] = bean?.ctfEmpcode2Id ?: ""
        }
        map["ctf_fucdepartment_id"] = bean?.ctfFucdepartmentId ?: ""
        map["ctf_fucdepartment_name"] = bean?.ctfFucdepartmentName ?: ""
        map["ctf_fucemerRoomId"] = bean?.ctfFucemerRoomId ?: ""
        map["ctf_fucemerRoomName"] = bean?.ctfFucemerRoomName ?: ""
        // The time slot is sent only when bean has one.
        if (bean?.timeSlotByEmpUse != null) {
            map["timeSlotByEmpUse"] = bean?.timeSlotByEmpUse!!
        }
        // Only the item type and the ids of the chosen items are sent; an item with a null id is
        // sent as "".
        val service = HashMap<String, Any>()
        service["itemType"] = bean?.item?.itemType ?: ""
        val itemDetail = bean?.item?.itemDetail
        val projectList = mutableListOf<String>()
        itemDetail?.forEach {
            projectList.add(it.itemId ?: "")
        }
        service["itemIds"] = projectList
        map["item"] = service
        map["ctf_assistant_id"] = bean?.ctfAssistantId ?: ""
        map["ctf_remark"] = bean?.ctfRemark ?: ""
        map["ctf_isCT"] = bean?.ctfIsCT ?: false
        map["ctf_isCtmCheckIn"] = bean?.ctfIsCtmCheckIn ?: false
        map["isTodayQueue"] = bean?.isTodayQueue ?: false
        // The CT fields are sent only when CT is on. The birthday goes out as a date.
        if (bean?.ctfIsCT == true) {
            map["ctf_CTType"] = bean?.ctfCTType ?: ""
            map["ctf_CTFucemerRoomId"] = bean?.ctfCTFucemerRoomId ?: ""
            map["ctf_CTVisitdoctor_id"] = bean?.ctfCTVisitdoctorId ?: ""
            map["ctf_CTUpdateBirthday"] = DateFormatUtil.formatDate(bean?.ctmDatebirth)
            map["ctf_CTImagingId"] = bean?.ctfCTImagingId ?: ""
        }
        // Each instrument carries its own change-log list, built by buildInstrumentChanges.
        map["instrumentForFucs"] = buildInstrumentParams()
        // Only an existing appointment sends its h_Id; a new one has none.
        if (!getSaving()) {
            val hid = bean?.hId ?: ""
            map["h_Id"] = hid
        }
        // Field-level change logs come from buildFormFieldList, which compares detailBean with
        // bean.
        map["addOrEditCtmfuc_HLogs"] = buildFormFieldList()
        viewModelScope.launch {
            isResetting = true
            val result = repository.addOrEditAppoint(map)
            isResetting = false
            // The failure carries a fixed "save failed" message rather than the repository's
            // exception.
            if (result.isSuccess) {
                resultFlow.emit(Result.success(true))
            } else {
                resultFlow.emit(Result.failure(Exception("保存失败")))
            }
        }
    }

    // 是否允许编辑



    // 动态表单字段值：sEnCode → 值

    /**
     * 判断变更前后的值是否相同（两者都为空白也视为相同）。
     */
    fun HashMap<String, Any?>.isSameChange(): Boolean {
        // A non-String value casts to null and compares as "". Example: null against "" is the
        // same; "  " against "" is also the same because both are blank. ccl_type is not compared.
        val before = this["changeBefore"] as? String
        val after = this["changeAfter"] as? String
        return before.orEmpty() == after.orEmpty() || (before.orEmpty()
            .isBlank() && after.orEmpty().isBlank())
    }

    /**
     * Looks for other appointments of the same customer, organization and date. None found, or a
     * failed request, saves at once; any match is emitted on dateAppointFlow and saving waits for
     * the UI.
     */
    fun checkRepeat() {
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            val s = DateFormatUtil.formatDate(getBean()?.ctfFucdate)
            map["organizeId"] = getBean()?.hOrganizeId.orEmpty()
            map["ctmId"] = getBean()?.ctfCtmId.orEmpty()
            map["fucdate"] = s
            val list = repository.getfucdateInfo(map).getOrNull().orEmpty()
            // 当日已有预约时交给弹窗确认，否则直接保存
            list.let {
                // With matches, saveData is not called here.
                if (it.isNotEmpty()) {
                    dateAppointFlow.emit(it)
                } else {
                    saveData()
                }
            }
        }
    }

    /**
     * 动态修改指定 enCode 字段的 required，返回新 list。
     *
     * @param specialCodes 目标字段 sEnCode 集合
     * @param required true=设为必填，false=设为非必填
     */
    fun applyRequiredToCodes(specialCodes: Set<String>, required: Boolean): List<CloudFormBean> =
        getFormList().map { if (it.sEnCode in specialCodes) it.copy(required = required) else it }

    /**
     * 保存前校验：权限、订单状态、必填字段；
     * 仪器时间与预约时间不一致时先弹确认，否则检查重复预约。
     */
    fun checkBeforeConfirm() {
        // Guards run in order, and the first one that fails shows a message and stops. The order
        // is: view-only authorization, empty form, missing edit right for an existing appointment,
        // cancelled (CAN) or missed (MAA) status, then the first missing required field.
        if (!UserDbHelper.getInstance(App.appContext).hasEditPermission()) {
            LogUtil.show("当前登录的授权码只拥有查看权限")
            return
        }
        if (getFormList().isEmpty()) {
            LogUtil.show("暂无数据")
            return
        }
        // New appointments skip the canEdit check.
        if (!getSaving() && !canEdit) {
            LogUtil.show("请联系管理员配置编辑权限")
            return
        }
        // Status checks read bean, so a status changed in the form but not yet saved already
        // counts.
        if ("CAN" == getBean()?.ctfStatus) {
            LogUtil.show("已取消的订单不允许编辑！")
            return
        }

        if ("MAA" == getBean()?.ctfStatus) {
            LogUtil.show("已失约的订单不允许编辑！")
            return
        }
        // Only fields that are visible, required and enabled are checked. Products and instruments
        // are read from bean; every other field is read from extraParams. Example: a required
        // remark with no value stored shows the "please enter" prompt when sAppType is "1", and
        // the "please select" prompt otherwise.
        getFormList().firstOrNull { f ->
            f.isRequiredFieldActive() && when (f.sEnCode) {
                "ctf_product" -> EmptyUtils.isEmpty(getBean()?.item?.itemDetail)
                "instrumentForFucs" -> EmptyUtils.isEmpty(getBean()?.instrumentForFucs)
                else -> extraParams[f.sEnCode.orEmpty()].isEmptyValue()
            }
        }?.let { missing ->
            val msg = if (missing.sAppType == "1") {
                "请输入${missing.sFullName}"
            } else {
                "请选择${missing.sFullName}"
            }
            LogUtil.show(msg)
            return
        }
        // 仪器预约时间与当前预约时间不一致时需要先确认
        if (getBean()?.instrumentForFucs?.any { ctf ->
                !EmptyUtils.isEmpty(ctf.ctfFuctime) && !EmptyUtils.isEmpty(getBean()?.ctfFuctime) &&
                    DateFormatUtil.formatDate(ctf.ctfFuctime) + " " + DateFormatUtil.formatTime(ctf.ctfFuctime) !=
                    DateFormatUtil.formatDate(getBean()?.ctfFucdate) + " " + DateFormatUtil.formatTime(getBean()?.ctfFuctime)
            } == true) {
            // At least one instrument start differs from the appointment's date and start time.
            // Only instruments with a start time are compared, and only when the appointment has
            // one. This raises the second flag and returns without checking for repeats or saving.
            setSaving2(true)
            return
        } else {
            checkRepeat()
        }
    }

    /**
     * A null sIsHidden counts as visible.
     */
    fun CloudFormBean.isRequiredFieldActive(): Boolean =
        sIsHidden != true && required && enabled

    /**
     * The hId goes both as the path argument and as H_Id, and the result goes to resultFlow with a
     * fixed failure message.
     */
    fun confirmAppoint() {
        val params = HashMap<String, Any>()
        params["H_Id"] = getBean()?.hId.orEmpty()
        viewModelScope.launch {
            isResetting = true
            val result = repository.confirmOperate(getBean()?.hId.orEmpty(), params)
            isResetting = false
            if (result.isSuccess) resultFlow.emit(Result.success(true)) else resultFlow.emit(
                Result.failure(Exception("保存失败"))
            )
        }
    }

    /**
     * 动态修改指定 enCode 字段的 enabled，返回新 list。
     *
     * @param specialCodes 目标字段 sEnCode 集合
     * @param enabled true=启用，false=禁用+灰色
     */
    fun applyEnabledToCodes(
        specialCodes: Set<String>,
        enabled: Boolean
    ): List<CloudFormBean> = getFormList().map { if (it.sEnCode in specialCodes) it.copy(enabled = enabled) else it }

    /**
     * Clears the visit type, name, search state, later-appointment list and form, then reapplies
     * the defaults through initNewAppoint. extraParams and changedKeys are not cleared here. The
     * form stays empty until something loads it again.
     */
    fun resetForm() {
        setVisitItem(null)
        setDoctorName("")
        setSearchFinished(false)
        setLatelyList(emptyList())
        setFormList(emptyList())
        initNewAppoint()
        resetData()

    }


    private val visitType = mutableStateOf<CloudItemBean?>(null)
    private val inputText = mutableStateOf("")


    /**
     * JVM name changed because the appointId property already generates setAppointId.
     */
    @JvmName("setAppointId1")


    fun setAppointId(id: String?) {
        appointId = id
    }

    fun loadAppointDetail() {
        // A null appointId requests an empty h_Id.
        val params = hashMapOf<String, Any>(
            "h_Id" to (appointId ?: "")
        )

        // All of the work below runs only when the request succeeds.
        viewModelScope.launch {
            // A failed request leaves the form untouched
            repository.getOrderDetail(params).map { result ->
                bean = result
                // The snapshot gets its own copy of the item detail list, so later edits to bean's
                // items do not leak into the "before" values.
                setDetailBean(
                    result?.copy(
                        item = result.item?.let {
                            AppointProjectItem(it.itemType, it.itemDetail?.toList())
                        }
                    )
                )

                // Instrument appointment or not
                if (bean?.isInstrumentAppointment == true) {
                    // Instrument appointment
                    setFormList(
                        applyHiddenForms(setOf(
                                "ctf_emp_type",
                                "ctf_emp",
                                "ctf_assistant_id",
                                "ctf_fuc_date",
                                "ctf_fuctime",
                                "ctf_msgtime2"
                            ), true)
                    )
                    // Instrument appointments also lock the organization and the appointment type.
                    setFormList(
                        applyEnabledToCodes(
                            specialCodes = setOf("h_OrganizeId", "ctf_type"),
                            enabled = false
                        )
                    )
                } else {
                    // Project / regular appointment
                    setFormList(
                        applyHiddenForms(setOf("instrumentForFucs"), true)
                    )
                }

                // In edit mode, the send-message switch is hidden while its time and content stay
                // visible. The time is read-only, and the content is editable only when sending
                // was already on.
                setFormList(
                    applyHiddenForms(setOf("isSendMsg"), true)
                )
                setFormList(
                    applyHiddenForms(setOf("isSendMsgDateTime", "isSendMsgContent"), false)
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

                // Instrument appointments skip the later-appointment lookup.
                if (bean?.isInstrumentAppointment != true) {
                    loadLatelyCustomerRecords(bean?.ctfCtmId)
                }

                // isTodayQueue is recomputed by comparing the day of the start time with today. It
                // is changed in place on bean, so the snapshot taken above keeps the server's
                // value.
                bean?.let {
                    bean?.apply {
                        isTodayQueue = DateFormatUtil.parseDay(ctfFuctime) == DateUtils.today()
                    }
                }

                // A non-empty empcode1 id means advisor; anything else means doctor. This must run
                // before setDefaultData, which reads visitItem for ctf_emp.
                val visitItem = bean?.takeIf {
                    !TextUtils.isEmpty(it.ctfEmpcode1Id)
                }?.let {
                    CloudItemBean(code = "ADV", name = "顾问")
                } ?: CloudItemBean(code = "DOC", name = "医生")
                setVisitItem(visitItem)

                val hideItems = listOf(
                    "ctf_CTType",
                    "ctf_CTFucemerRoomId",
                    "ctf_CTVisitdoctor_id",
                    "ctf_CTImagingId"
                )

                // These lines change the flag on the shared form objects in place rather than
                // copying them.
                getFormList()?.find { it?.sEnCode == "ctf_CTUpdateBirthday" }?.sIsHidden = true

                // CT fields are hidden unless the CT option is on
                var isHideItems = TextUtils.equals(getSelectedDepartment(), "true")
                // The department value is the createCtRecordByCtmcallinfo config string. Only the
                // exact text "true" lets the CT switch show; then the CT rows follow the
                // appointment's own CT flag. Otherwise the switch and every CT row are hidden.
                if (!isHideItems) {
                    getFormList()?.find {
                        it?.sEnCode == "ctf_isCT"
                    }?.sIsHidden = true
                    hideItems.forEach { item ->
                        getFormList()?.find { it?.sEnCode == item }?.sIsHidden = true
                    }
                } else {
                    // With the option on, the CT rows show only when the loaded appointment
                    // already has CT on.
                    isHideItems = bean?.ctfIsCT != true
                    hideItems.forEach { item ->
                        getFormList()?.find { it?.sEnCode == item }?.sIsHidden = isHideItems
                    }
                }
                // Permissions and extraParams are set only after bean, visitItem and the form are
                // final, because setDefaultData reads all three.
                bean?.let {
                    computeEditPermissions(it)
                    setDefaultData()
                }

                // Refresh the form, or clear it
                var isChanged = getFormList().isNotEmpty()
                // A non-empty form turns the loading flag off and stores a new list; an empty form
                // is stored as empty and turns the flag on.
                if (isChanged) {
                    setLoading2(false)
                    setFormList(getFormList().toList())
                } else {
                    setFormList(emptyList())
                    setLoading2(true)
                }
            }
        }
    }

    @JvmName("getDateAppointInfos1")

    fun getDateAppointInfos() = dateAppointInfoFlow

    /**
     * A null name is stored as an empty string.
     */
    fun setDoctorName(name: String?) {
        doctorName.value = name.orEmpty()
    }

    /**
     * Builds one request map per instrument. Change-log type is 1 for new and 2 for edit. h_Id and
     * the time-slot list are added only when present. With no bean or no instruments, the result
     * is an empty list.
     */
    fun buildInstrumentParams(): List<HashMap<String, Any>> {
        val addOrEdit = if (getSaving()) 1 else 2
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

    /**
     * A null name is stored as an empty string.
     */
    fun setRoomName(name: String?) {
        isSaveEnabled2.value = name.orEmpty()
    }

    /**
     * Sets the five CT detail rows, including the birthday row, to the given hidden state; the CT
     * switch itself is left as it is.
     */
    fun setCtItemsHidden(hidden: Boolean) {
        setFormList(
            applyHiddenForms(setOf(
                    "ctf_CTType",
                    "ctf_CTFucemerRoomId",
                    "ctf_CTVisitdoctor_id",
                    "ctf_CTUpdateBirthday",
                    "ctf_CTImagingId"
                ), hidden)
        )
    }

    /**
     * JVM name changed because the visitItem property already generates setVisitItem.
     */
    @JvmName("setVisitItem1")

    fun setVisitItem(item: CloudItemBean?) {
        visitItem = item
    }

    fun setInputText(text: String) {
        inputText.value = text
    }



    /**
     * JVM name changed because the associationAppoints property already generates this getter.
     */
    @JvmName("getAssociationAppoints1")



    fun getAssociationAppoints(): SnapshotStateList<CloudAssociationAppointBean> = associationAppoints

    /**
     * Seeds extraParams only for codes that appear in the form, and from bean only. A code with no
     * branch here is left as it was. A null bean stores nulls, which checkBeforeConfirm treats as
     * empty.
     */
    fun setDefaultData() {
        formList.forEach { item ->
            val enCode = item.sEnCode ?: ""
            when (enCode) {
                "ctf_status" -> {
                    extraParams[enCode] = bean?.ctfStatus
                }

                "ctf_type" -> {
                    extraParams[enCode] = bean?.ctfType
                }

                "isSendMsg" -> {
                    extraParams[enCode] = bean?.isSendMsg
                }

                "ctf_CTType" -> {
                    extraParams[enCode] = bean?.ctfCTType
                }

                "ctf_CTFucemerRoomId" -> {
                    extraParams[enCode] = bean?.ctfCTFucemerRoomId
                }

                "ctf_fucdepartment_id" -> {
                    extraParams[enCode] = bean?.ctfFucdepartmentId
                }

                "ctf_CTImagingId" -> {
                    extraParams[enCode] = bean?.ctfCTImagingId
                }
                "ctf_CTUpdateBirthday" -> {
                    extraParams[enCode] = bean?.ctmDatebirth
                }
                "ctf_CTVisitdoctor_id" -> {
                    extraParams[enCode] = bean?.ctfCTVisitdoctorId
                }
                "ctf_fucemerRoomId" -> {
                    extraParams[enCode] = bean?.ctfFucemerRoomId
                }
                "ctf_name" -> {
                    extraParams[enCode] = bean?.ctfName
                }
                "ctf_fuctime" -> {
                    extraParams[enCode] = bean?.ctfFuctime
                }
                "isSendMsgDateTime" -> {
                    extraParams[enCode] = bean?.isSendMsgDateTime
                }
                "isSendMsgContent" -> {
                    extraParams[enCode] = bean?.isSendMsgContent
                }
                "ctf_emp_type" -> {
                    // Comes from visitItem rather than bean, so visitItem must be set before this
                    // runs.
                    extraParams[enCode] = visitItem?.code
                }
                "h_OrganizeId" -> {
                    extraParams[enCode] = bean?.hOrganizeId
                }
                "ctf_fuc_date" -> {
                    extraParams[enCode] = bean?.ctfFucdate
                }
                "ctf_emp" -> {
                    // Uses the same slot rule as saveData: ADV reads empcode1, anything else reads
                    // empcode2.
                    if (visitItem?.code == "ADV") {
                        extraParams[enCode] = bean?.ctfEmpcode1Id
                    } else {
                        extraParams[enCode] = bean?.ctfEmpcode2Id
                    }
                }
                "ctf_ctmcode" -> {
                    extraParams[enCode] = bean?.ctfCtmcode
                }
                "ctf_assistant_id" -> {
                    extraParams[enCode] = bean?.ctfAssistantId
                }
                "ctf_ctmMobile" -> {
                    extraParams[enCode] = bean?.ctfCtmMobile
                }
                "ctf_isCtmCheckIn" -> {
                    extraParams[enCode] = bean?.ctfIsCtmCheckIn
                }
                "ctf_msgtime2" -> {
                    extraParams[enCode] = bean?.ctfMsgtime2
                }
                "ctf_isCT" -> {
                    extraParams[enCode] = bean?.ctfIsCT
                }
                "isTodayQueue" -> {
                    extraParams[enCode] = bean?.isTodayQueue
                }
                "ctf_remark" -> {
                    extraParams[enCode] = bean?.ctfRemark
                }
                "ctf_product" ->{
                    // Joins item ids with spaces. Example: items p1 and p2 give "p1 p2"; no items
                    // give "" or null, and both count as empty.
                    extraParams[enCode] = bean?.item?.itemDetail?.joinToString(" ") { it.itemId.orEmpty() }
                }
                "instrumentForFucs" ->{
                    // Joins instrument ids with spaces, which is what the required-field check
                    // reads.
                    extraParams[enCode] = bean?.instrumentForFucs?.joinToString(" ") { it.ctfInstrumentId.orEmpty() }
                }
            }
        }
    }

    //获取表单
    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudFormBean>, Boolean>> {
        // The moduleId picks which server form definition is loaded, and onlyEnabled asks for
        // active fields only.
        val formParams = hashMapOf<String, Any>(
            "moduleId" to "a1eb0b53-7139-40d7-9198-290f63e7f27c", "onlyEnabled" to true
        )
        val res = repository.getFormTable(formParams)
        // A failed result always carries an exception, so that error is passed on to the caller.
        if (res.isFailure) return Result.failure(res.exceptionOrNull()!!)
        // Missing data gives an empty form; the later steps then do nothing and the result is
        // empty.
        formList = res.getOrNull() ?: emptyList()
        // Servers that pass the isCloudBigVersion check with 4090000 get eight client-side rows
        // added: the CT switch, five CT detail rows, self check-in and today's queue.
        if (ServiceVersionUtils.isCloudBigVersion(App.appContext, 4090000)) {
            // Of the added rows, only the CT switch starts visible; CT type is required in both
            // modes.
            val tmpList = listOf(
                CloudFormBean(
                    sFullName = "拍片",
                    sEnCode = "ctf_isCT",
                    sIsHidden = false,
                    sIsNewWrite = true,
                    sIsEditWrite = true
                ),
                CloudFormBean(
                    sFullName = "拍片类型",
                    sEnCode = "ctf_CTType",
                    sIsHidden = true,
                    sIsNewRequire = true,
                    sIsNewWrite = true,
                    sIsEditRequire = true,
                    sIsEditWrite = true
                ),
                CloudFormBean(
                    sFullName = "拍片设备",
                    sEnCode = "ctf_CTImagingId",
                    sIsHidden = true,
                    sIsNewWrite = true,
                    sIsEditWrite = true
                ),
                CloudFormBean(
                    sFullName = "拍片诊室",
                    sEnCode = "ctf_CTFucemerRoomId",
                    sIsHidden = true,
                    sIsNewWrite = true,
                    sIsEditWrite = true
                ),
                CloudFormBean(
                    sFullName = "拍片职员",
                    sEnCode = "ctf_CTVisitdoctor_id",
                    sIsHidden = true,
                    sIsNewWrite = true,
                    sIsEditWrite = true
                ),
                CloudFormBean(
                    sFullName = "出生日期",
                    sEnCode = "ctf_CTUpdateBirthday",
                    sIsHidden = true,
                    sIsNewWrite = true,
                    sIsEditWrite = true
                ),
                CloudFormBean(
                    sFullName = "自助报到",
                    sEnCode = "ctf_isCtmCheckIn",
                    sIsNewWrite = true,
                    sIsEditWrite = true
                ),
                CloudFormBean(
                    sFullName = "今日叫号",
                    sEnCode = "isTodayQueue",
                    sIsNewWrite = true,
                    sIsEditWrite = true
                ),
            )
            // The imaging fields go after the instrument field, or after the product field
            // when there is no instrument field, unless they are already in the form.
            val productIndex = formList.indexOfFirst { it.sEnCode == "instrumentForFucs" }
            val actualIndex = if (productIndex != -1) {
                productIndex
            } else {
                formList.indexOfFirst { it.sEnCode == "ctf_product" }
            }
            val imagingIndex = formList.indexOfFirst { it.sEnCode == "ctf_isCT" }
            // Example: [a, ctf_product, b] with no instrument row becomes [a, ctf_product, the
            // eight rows, b]. If neither anchor row exists, or ctf_isCT is already in the form,
            // nothing is inserted.
            if (actualIndex != -1 && imagingIndex == -1) {
                formList =
                    formList.take(actualIndex + 1) + tmpList + formList.drop(actualIndex + 1)
            }
        }
        // This loop changes the form items in place.
        formList.forEach { item ->
            val oldValue = item.sFullName ?: ""
            // Keeps the label text before the first '+'. Example: "A+B" becomes "A"; a label with
            // no '+' is unchanged.
            val newName = oldValue.substringBefore('+')
            item.sFullName = newName
            // New mode uses the sIsNew* flags and edit mode the sIsEdit* flags. A row is enabled
            // when Write is true or Readonly is explicitly false, so null for both means disabled.
            // Required needs Require to be true.
            if (getSaving()) {
                item.enabled = item.sIsNewWrite == true || item.sIsNewReadonly == false
                item.required = item.sIsNewRequire == true
            } else {
                item.enabled = item.sIsEditWrite == true || item.sIsEditReadonly == false
                item.required = item.sIsEditRequire == true
            }
            // These rows start hidden; the send-message, CT and instrument logic later shows some
            // of them again.
            when (item.sEnCode) {
                "isSendMsgDateTime", "isSendMsgContent",
                "ctf_CTImagingId", "ctf_CTType",
                "ctf_CTFucemerRoomId",
                "ctf_CTVisitdoctor_id",
                "ctf_CTUpdateBirthday",
                "ctf_msgtime2",
                "ctf_fuctime"-> {
                    item.sIsHidden = true
                }
                "ctf_emp" ->{
                    // ctf_emp stops being required while the customerInfo flag is false.
                    if (!isLoading2()) item.required = false
                }
                "isTodayQueue" -> {
                    // Today's queue shows only when CtmfucCreateCallToday was "true" in
                    // loadConfig.
                    if (!isCreating) item.sIsHidden = true
                }
                "ctf_isCT" -> {
                    // The CT switch shows only when createCtRecordByCtmcallinfo is "true".
                    if (!TextUtils.equals(getSelectedDepartment(), "true")) item.sIsHidden = true
                }
            }
        }
        // The id row is always hidden; applyHiddenForms reads the list that the loop above just
        // updated.
        val appointId = applyHiddenForms(setOf("h_Id"), true)
        formList = appointId
        // New mode hides the date and status rows and seeds extraParams at once. Edit mode starts
        // loadAppointDetail, which runs in its own coroutine, so the list returned here is
        // reshaped later through setFormList.
        if (getSaving()) {
            formList =
                applyHiddenForms(setOf("ctf_date", "ctf_status"), true)
            setDefaultData()
        } else loadAppointDetail()
        return Result.success(Pair(formList, false))
    }



    /**
     * JVM name changed because the formList property already generates setFormList.
     */
    @JvmName("setFormList1")



    fun setFormList(list: List<CloudFormBean>) {
        formList = list
    }

    /**
     * Later appointments of the customer, filled by loadLatelyCustomerRecords.
     */
    private val _latelyList = mutableStateOf(listOf<CloudAppointLatelyBean>())

    fun setLatelyList(list: List<CloudAppointLatelyBean>) {
        _latelyList.value = list
    }


    private val _appointDetail = mutableStateOf<CLoudAppointDetailBean?>(null)

    /**
     * Only loadAppointDetail calls this.
     */
    fun setDetailBean(detailBean: CLoudAppointDetailBean?) {
        this.detailBean.value = detailBean
    }




    fun setSelectedIndex(index: Int) {
        _selectedIndex.intValue = index
    }


    //网络配置
    fun loadConfig() {
        // Requests five config keys in one call under reqData.configKeys.
        val reqDataMap = HashMap<String, Any>().apply {
            val keys = listOf(
                "EnableScheduledShiftBool",
                "CtmfucDateLimitDay",
                "createCtRecordByCtmcallinfo",
                "fucPrjLimit",
                "CtmfucCreateCallToday"
            )
            this["configKeys"] = keys
        }
        val map = HashMap<String, Any>().apply {
            this["reqData"] = reqDataMap
        }
        viewModelScope.launch {
            // A failed request leaves every field below at its previous value.
            val result = repository.getConfig(map)
            if (result.isSuccess) {
                val configBean = result.getOrNull()
                // Only the exact string "true" enables slot appointments; "True" or "1" does not.
                slotAppoint = configBean?.enableScheduledShiftBool == "true"
                // A missing value becomes "0".
                _appointType.value = configBean?.ctmfucDateLimitDay ?: "0"
                (configBean?.createCtRecordByCtmcallinfo ?: "false").let {
                    _selectedDepartment.value = it
                }
                // A value that is not a number, or is missing, falls back to 3. Example: "5" gives
                // 5 and "x" gives 3.
                val selectedIndex = configBean?.fucPrjLimit?.toIntOrNull() ?: 3
                setSelectedIndex(selectedIndex)
                // fetchPage reads this flag to decide whether the today's-queue row shows.
                isCreating = configBean?.ctmfucCreateCallToday == "true"

            }
            // refresh() runs even when the config request failed, and always after the fields
            // above are set.
            refresh()
        }
    }

    /**
     * Returns the CtmfucDateLimitDay value: "" before loadConfig succeeds, and at least "0" after.
     */
    fun getSelectedCustomerName(): String {
        return _appointType.value.orEmpty()
    }

    /**
     * Initialized from earId2 once, at construction.
     */
    private val _selectedOrgId = mutableStateOf(earId2)

    fun getSelectedOrganizeId(): String {
        return _selectedOrgId.value
    }


    /**
     * loadConfig sets both flags: slotAppoint from EnableScheduledShiftBool and isCreating from
     * CtmfucCreateCallToday.
     */
    private var slotAppoint = false
    private var isCreating = false

    fun isSlotAppoint() = slotAppoint

    /**
     * checkBeforeConfirm sets this to true when an instrument time differs from the appointment
     * time.
     */
    fun setSaving2(value: Boolean) {
        _saveEnabled2.value = value
    }

    fun isSaving2() = _saveEnabled2.value

    /**
     * checkCloudPermission and checkCtmfuchCallqueue set this flag through setTimeSectionVisible.
     */
    private val _timeSection = mutableStateOf(true)

    fun setTimeSectionVisible(visible: Boolean) {
        _timeSection.value = visible
    }

    private val _selectedItem = mutableStateOf<CloudItemBean?>(null)


    /**
     * Returns visitItem. saveData, setDefaultData and getFormDisplayValue all rely on it to choose
     * the employee slot.
     */
    fun getSelectedItem(): CloudItemBean? {
        return visitItem
    }

    private val _ctSection = mutableStateOf(true)

    /**
     * checkCtmfuchCallqueue turns this on when linked appointments exist.
     */
    fun setCtSectionVisible(visible: Boolean) {
        _ctSection.value = visible
    }

    private val _hasResults = mutableStateOf(false)

    fun setHasResults(hasResults: Boolean) {
        _hasResults.value = hasResults
    }

    private val _isSearchFinished = mutableStateOf(false)

    fun setSearchFinished(isSearchFinished: Boolean) {
        _isSearchFinished.value = isSearchFinished
    }


    /**
     * Holds the createCtRecordByCtmcallinfo config string, "false" when the server omits it; the
     * CT row logic compares it with "true".
     */
    private val _selectedDepartment = mutableStateOf("")

    fun getSelectedDepartment(): String {
        return _selectedDepartment.value
    }


    private val _recordSection = mutableStateOf(false)

    fun setRecordSection(visible: Boolean) {
        _recordSection.value = visible
    }


    private val _dateAppointInfos = MutableSharedFlow<List<CloudDateAppointInfoBean>>()

    val dateAppointInfos: SharedFlow<List<CloudDateAppointInfoBean>> = _dateAppointInfos

    private val _isAppointSuccess =
        MutableSharedFlow<Result<Boolean>>()



    private val _dataLoading2 = mutableStateOf(false)

    /**
     * Writes _dataLoading2, not the public loading2 state.
     */
    fun setLoading2(isLoading: Boolean) {
        _dataLoading2.value = isLoading
    }



    //查询客户后续的预约记录，并据此显示或移除预约记录表单项
    suspend fun loadLatelyCustomerRecords(customerId: String?) {
        // With no customer or no appointment date, the list is cleared and the ctf_record row is
        // left as it is.
        if (TextUtils.isEmpty(customerId)) {
            setLatelyList(emptyList())
            return
        }
        if (TextUtils.isEmpty(getBean()?.ctfFucdate)) {
            setLatelyList(emptyList())
            return
        }

        // The organization falls back to earId2 when bean has none.
        val reqData = HashMap<String, Any>().apply {
            this["H_OrganizeId"] = getBean()?.hOrganizeId ?: earId2
            this["ctf_ctmid"] = customerId ?: ""
            // The date part of ctfFucdate is joined with the end time from ctfMsgtime2.
            this["ctf_fuctime"] =
                DateFormatUtil.formatDate(getBean()?.ctfFucdate) + " " + DateFormatUtil.formatTime(
                    getBean()?.ctfMsgtime2
                )
        }
        // A failed request is treated as no later appointments, which removes the record row.
        val appoints = repository.getCtmfucHListForLately(reqData).getOrNull() ?: emptyList()

        setLatelyList(appoints)
        // With nothing to show, the ctf_record row is removed if the form has it.
        if (getLatelyAppoints().isEmpty()) {
            getFormList().find { it.sEnCode == "ctf_record" }?.let {
                setFormList(getFormList().filterNot { it.sEnCode == "ctf_record" })
            }
            return
        }

        val isBigVersion = ServiceVersionUtils.isCloudBigVersion(
            App.appContext,
            4090000
        )
        // The row is added only on servers that pass the 4090000 check, and only once.
        if (isBigVersion && getFormList().find { it.sEnCode == "ctf_record" } == null) {
            val appointRecordForm = listOf(
                CloudFormBean(
                    null,
                    null,
                    null,
                    "ctf_record",
                    "客户后续已有预约记录",
                    null,
                    null,
                    false,
                    null,
                    null,
                    false,
                    null,
                    null,
                    false
                )
            )
            // The row goes right after the appointment date. Example: date at index 3 means
            // insertion at index 4. Without a date row, nothing is inserted.
            val fucDateIndex = getFormList().indexOfFirst { it.sEnCode == "ctf_fuc_date" }
            if (fucDateIndex != -1) {
                val insertIndex = fucDateIndex + 1
                setFormList(
                    getFormList().take(insertIndex) + appointRecordForm + getFormList().drop(
                        insertIndex
                    )
                )
            }
        }
    }



    /**
     * 根据客户代码/姓名/电话搜索客户
     * keywords,[手机号：ctm_mobile，客户代码：ctm_code，客户名称：ctm_name]
     */
    fun searchCustomers(type: String, keywords: String) {
        // Empty keywords send no request and leave the search state unchanged.
        if (TextUtils.isEmpty(keywords)) return

        val reqData = HashMap<String, Any>().apply {
            this["page"] = 1
            this["pageSize"] = 99
        }
        val map = HashMap<String, Any>().apply {
            // "code" and "name" search their own columns; any other type searches the mobile
            // number.
            when (type) {
                "code" -> this["ctm_code"] = keywords
                "name" -> this["ctm_name"] = keywords
                else -> this["ctm_mobile"] = keywords
            }
            this["organizeId"] = earId2
            this["reqData"] = reqData
        }
        viewModelScope.launch {
            isResetting = true
            val searchResult = repository.getCustomerTopSelectList(map).getOrNull()
            isResetting = false
            setSearchFinished(true)
            setHasResults(true)
            val ctmList = searchResult?.pageData ?: emptyList()
            // Search state is marked finished even when nothing is found. Two or more matches are
            // emitted for the user to pick; exactly one loads that customer through
            // getWithCustomer; none shows a "no customer found" message.
            if (ctmList.isNotEmpty()) {
                if (ctmList.size > 1) {
                    customerSearchFlow.emit(ctmList)
                } else {
                    val firstCtmId = ctmList.first().hId
                    getWithCustomer(firstCtmId)
                }
            } else {
                LogUtil.show("查询不到相关客户")
            }
        }
    }

    /**
     * Builds the field-level change log. Type is 1 for new and 2 for edit. Each entry compares the
     * snapshot with bean, and unchanged entries are dropped.
     */
    fun buildFormFieldList(): List<HashMap<String, Any?>> {
        val changeRecordCode = if (getSaving()) 1 else 2
        // Eleven base records. The time record uses formatFucDateTime instead of a form code.
        val changeRecordList = arrayListOf(
            buildFieldChange(changeRecordCode, "预约机构", "h_OrganizeId"),
            buildFieldChange(changeRecordCode, "预约客户", "ctf_name"),
            buildFieldChange(changeRecordCode, "预约类型", "ctf_type"),
            buildFieldChange(changeRecordCode, "预约职员", "ctf_emp"),
            buildFieldChange(changeRecordCode, "预约助理", "ctf_assistant_id"),
            buildChange(
                changeRecordCode,
                "预约时间",
                formatFucDateTime(getDetailBean()),
                formatFucDateTime(getBean())
            ),
            buildFieldChange(changeRecordCode, "科室", "ctf_fucdepartment_id"),
            buildFieldChange(changeRecordCode, "诊室", "ctf_fucemerRoomId"),
            buildFieldChange(changeRecordCode, "项目", "ctf_product"),
            buildFieldChange(changeRecordCode, "备注", "ctf_remark"),
            buildFieldChange(changeRecordCode, "拍片", "ctf_isCT")
        )
        // In edit mode the status record goes at index 1, right after the organization record.
        if (!getSaving()) {
            changeRecordList.add(
                1,
                buildFieldChange(changeRecordCode, "预约状态", "ctf_status")
            )
        }
        if (getBean()?.ctfIsCT == true) {
            changeRecordList.addAll(
                listOf(
                    buildFieldChange(changeRecordCode, "拍片类型", "ctf_CTType"),
                    buildFieldChange(
                        changeRecordCode,
                        "拍片诊室",
                        "ctf_CTFucemerRoomId"
                    ),
                    buildFieldChange(
                        changeRecordCode,
                        "拍片诊室职员",
                        "ctf_CTVisitdoctor_id"
                    ),
                    buildFieldChange(
                        changeRecordCode,
                        "预约拍片：出生日期",
                        "ctf_CTUpdateBirthday"
                    )
                )
            )
        }
        return changeRecordList.filterNot { it.isSameChange() }
    }

    /**
     * fetchPage reads this flag through isLoading2() when deciding whether ctf_emp is required.
     */
    fun setCustomerInfo(show: Boolean) {
        customerInfo.value = show
    }

    @JvmName("getFormList1")

    fun getFormList() = formList

    fun setDocRoomLoading(isLoading: Boolean) {
        docRoomLoading.value = isLoading
    }

    /**
     * The organization falls back to earId2 when bean has none; a failed request gives an empty
     * list.
     */
    suspend fun getDocRoom() : List<CloudItemBean>{
        val map = HashMap<String, Any>().apply {
            this["ReqData.OrgnizeId"] = bean?.hOrganizeId ?: earId2
        }
        loading = true
        val  data = repository.getDocRoom(map).getOrNull()
        loading = false
        return data ?: emptyList()
    }

    /**
     * Asks for the project tree in the FUC scope; a failed request gives an empty list.
     */
    suspend fun treeByDept() : List<CloudConsultProjectBean>{
        val map = HashMap<String, Any>().apply {
            this["pdt_scopes"] = "FUC"
        }
        loading = true
        val data =  repository.treeByDept(map).getOrNull()
        loading = false
        return data ?: emptyList()
    }

    fun getSelectedIndex(): Int {
        return _selectedIndex.intValue
    }
    /**
     * Re-links the instruments to the chosen projects.
     */
    fun fillInstruments(projectList: List<ItemDetail>) {
        // With no bean, or no instruments, nothing changes.
        val instruments = bean?.instrumentForFucs ?: return
        if (instruments.isEmpty())
            return
        // An empty project list unlinks every instrument. An instrument whose project is still
        // chosen keeps it; any other instrument is linked to the first project. Example: projects
        // [P1, P2] with instruments on P2 and P9 keep P2 and move P9 to P1.
        val firstProject: ItemDetail? = projectList.firstOrNull()
        val displayInstruments = ArrayList<AppointInstrumentBean>(instruments.size)
        // 没有项目时清空仪器的项目，未匹配到项目的仪器关联第一个项目
        for (inst in instruments) {
            var found = false
            for (detail in projectList) {
                if (detail.itemId == inst.ctfInstrumentPduId) {
                    found = true
                    break
                }
            }
            // Instruments are copied, never changed in place, so the snapshot's instruments stay
            // as loaded.
            displayInstruments.add(
                if (firstProject == null) inst.copy(
                    ctfInstrumentPduId = null,
                    ctfInstrumentPduName = null
                )
                else if (found) inst
                else inst.copy(
                    ctfInstrumentPduId = firstProject.itemId,
                    ctfInstrumentPduName = firstProject.itemName
                )
            )
        }
        // 更新数据类
        bean = bean?.copy(instrumentForFucs = displayInstruments)
    }



    fun isEnabled(): Boolean{
        return dialogState.value
    }

    /**
     * Returns the text a user sees for a field, using names rather than ids and formatting dates
     * and times through DateFormatUtil. CT shows "需要" or "不需要" (needed / not needed). A null bean,
     * an unknown key or a null value all give "".
     */
    fun getFormDisplayValue(key: String, appointDetail :CLoudAppointDetailBean?): String {
        if (appointDetail == null) return ""
        return when(key) {
            "ctf_msgtime2" -> DateFormatUtil.formatTime(appointDetail.ctfMsgtime2)
            "ctf_fucdepartment_id" -> appointDetail.ctfFucdepartmentName
            "ctf_CTVisitdoctor_id" -> appointDetail.ctfCTVisitdoctorName
            "ctf_CTUpdateBirthday" -> appointDetail.ctmDatebirth
            "h_OrganizeId" -> appointDetail.hOrganizeName
            "ctf_fucemerRoomId" -> appointDetail.ctfFucemerRoomName
            "ctf_fuctime" -> DateFormatUtil.formatTime(appointDetail.ctfFuctime)
            "ctf_product" -> appointDetail.item?.itemDetail?.joinToString(separator = " ") { it.itemName.orEmpty() }
            "ctf_isCT" -> if (appointDetail.ctfIsCT == true) "需要" else "不需要"
            "ctf_name" -> appointDetail.ctfName
            "ctf_type" -> appointDetail.ctfTypeName
            "ctf_CTFucemerRoomId" -> appointDetail.ctfCTFucemerRoomName
            "ctf_fuc_date" -> DateFormatUtil.formatDate(appointDetail.ctfFucdate)
            "ctf_assistant_id" -> appointDetail.ctfAssistantName
            "ctf_CTType" -> appointDetail.ctfCTTypeName
            "ctf_emp" -> {
                // Uses the current visit type for both the snapshot and bean, so after a
                // visit-type change the "before" name comes from the new type's slot.
                if (this.getSelectedItem()?.code == "ADV") {
                    appointDetail.ctfEmpcode1Name
                } else {
                    appointDetail.ctfEmpcode2Name
                }
            }
            "ctf_CTImagingId" -> appointDetail.ctfCTImagingName
            "ctf_remark" -> appointDetail.ctfRemark
            "ctf_status" -> appointDetail.ctfStatusName
            else -> ""
        }?.toString() ?: ""

    }


    /**
     * Stores the changed form field in the request params and mirrors it into the appointment detail bean.
     * [value] is the display text, [secondValue] the id or code of the selection.
     */
    fun applyFieldChange(field: String?, value: String?, secondValue: String? = null) {
        // Most branches store secondValue (the id) in extraParams and store value as the display
        // name in bean; free-text fields store value in both. When bean is null it stays null, but
        // extraParams is still written.
        changedKeys.add(field ?: "")
        val current = bean
        // Several branches blank dependent fields when their parent changes: type clears products
        // and instruments, CT room clears the CT doctor, CT type clears imaging, employee type
        // clears both employee slots, and organization clears most organization-bound choices.
        bean = when (field) {
            "ctf_msgtime2" -> {
                extraParams["ctf_msgtime2"] = value
                current?.copy(ctfMsgtime2 = value)
            }

            "ctf_fucdepartment_id" -> {
                extraParams["ctf_fucdepartment_id"] = secondValue
                current?.copy(ctfFucdepartmentId = secondValue, ctfFucdepartmentName = value)

            }

            "ctf_CTVisitdoctor_id" -> {
                extraParams["ctf_CTVisitdoctor_id"] = secondValue
                current?.copy(ctfCTVisitdoctorName = value, ctfCTVisitdoctorId = secondValue)

            }

            "isSendMsgDateTime" -> {
                extraParams["isSendMsgDateTime"] = value
                current?.copy(isSendMsgDateTime = value)
            }

            "ctf_CTUpdateBirthday" -> {
                extraParams["ctf_CTUpdateBirthday"] = value
                current?.copy(ctmDatebirth = value)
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
                // Only extraParams changes; bean's item is left for other code to set.
                extraParams["ctf_product"] = secondValue

                current
            }

            "ctf_name" -> {
                extraParams["ctf_name"] = value
                current?.copy(ctfName = value)
            }

            "ctf_type" -> {
                extraParams["ctf_type"] = secondValue
                // Example: switching from type A to B clears the items and instruments; choosing A
                // again changes nothing except the value already stored.
                if (current?.ctfType != secondValue) {
                    extraParams["ctf_product"] = ""
                    extraParams["instrumentForFucs"] = ""
                    current?.copy(
                        ctfType = secondValue,
                        ctfTypeName = value,
                        item = null,
                        instrumentForFucs = emptyList()
                    )
                } else {
                    current
                }
            }

            "ctf_CTFucemerRoomId" -> {
                extraParams["ctf_CTFucemerRoomId"] = secondValue
                // A different CT room blanks the CT doctor, because that doctor belongs to the old
                // room.
                if (current?.ctfCTFucemerRoomId != secondValue) {
                    extraParams["ctf_CTVisitdoctor_id"] = ""
                    current?.copy(
                        ctfCTFucemerRoomId = secondValue,
                        ctfCTFucemerRoomName = value,
                        ctfCTVisitdoctorId = "",
                        ctfCTVisitdoctorName = ""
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
                    current?.copy(ctfFucdate = value, isTodayQueue = true)
                } else {
                    extraParams["isTodayQueue"] = false
                    current?.copy(ctfFucdate = value, isTodayQueue = false)
                }
            }

            "ctf_emp_type" -> {
                extraParams["ctf_emp_type"] = secondValue
                // A real change replaces visitItem and blanks both employee slots and ctf_emp, so
                // no employee from the other type stays selected.
                if (visitItem?.code != secondValue) {
                    visitItem = CloudItemBean(code = secondValue, name = value)
                    extraParams["ctf_emp"] = ""
                    current?.copy(
                        ctfEmpcode2Id = "",
                        ctfEmpcode2Name = "",
                        ctfEmpcode1Id = "",
                        ctfEmpcode1Name = ""
                    )
                } else {
                    current
                }
            }

            "ctf_assistant_id" -> {
                extraParams["ctf_assistant_id"] = secondValue
                current?.copy(ctfAssistantName = value, ctfAssistantId = secondValue)
            }

            "ctf_CTType" -> {
                extraParams["ctf_CTType"] = secondValue
                // A different CT type blanks the imaging choice.
                if (secondValue != current?.ctfCTType) {
                    extraParams["ctf_CTImagingId"] = ""
                    current?.copy(
                        ctfCTType = secondValue,
                        ctfCTTypeName = value,
                        ctfCTImagingId = "",
                        ctfCTImagingName = ""
                    )
                } else {
                    current
                }
            }

            "ctf_ctmcode" -> {
                extraParams["ctf_ctmcode"] = value
                current?.copy(ctfCtmcode = value)
            }

            "isSendMsgContent" -> {
                extraParams["isSendMsgContent"] = value
                current?.copy(isSendMsgContent = value)
            }

            "ctf_ctmMobile" -> {
                extraParams["ctf_ctmMobile"] = value
                // The same mobile is written to both the stored and the shown mobile fields.
                current?.copy(ctfCtmMobile = value, cwxClimobile = value)
            }

            "instrumentForFucs" -> {
                extraParams["instrumentForFucs"] = secondValue
                current
            }

            "ctf_emp" -> {
                extraParams["ctf_emp"] = secondValue
                // ADV writes the empcode1 slot and anything else writes empcode2, matching
                // saveData.
                if (visitItem?.code == "ADV") {
                    current?.copy(
                        ctfEmpcode1Id = secondValue,
                        ctfEmpcode1Name = value
                    )
                } else {
                    current?.copy(
                        ctfEmpcode2Id = secondValue,
                        ctfEmpcode2Name = value
                    )
                }

            }

            "ctf_CTImagingId" -> {
                extraParams["ctf_CTImagingId"] = secondValue
                current?.copy(ctfCTImagingId = secondValue, ctfCTImagingName = value)
            }

            "h_OrganizeId" -> {
                extraParams["h_OrganizeId"] = secondValue
                // A different organization blanks the employees, assistant, room, items,
                // instruments and CT room, doctor and imaging. The department and the CT type are
                // kept.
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
                        hOrganizeName = value,
                        ctfEmpcode2Id = "",
                        ctfEmpcode2Name = "",
                        ctfEmpcode1Id = "",
                        ctfEmpcode1Name = "",
                        ctfFucemerRoomId = "",
                        ctfFucemerRoomName = "",
                        item = null,
                        ctfCTFucemerRoomId = "",
                        ctfCTFucemerRoomName = "",
                        ctfCTVisitdoctorId = "",
                        ctfCTVisitdoctorName = "",
                        ctfAssistantId = "",
                        ctfAssistantName = "",
                        ctfCTImagingId = "",
                        ctfCTImagingName = "",
                        instrumentForFucs = emptyList()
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
                current?.copy(ctfStatusName = value, ctfStatus = secondValue)
            }

            else -> {
                // An unknown field stores an unchanged copy of bean.
                current?.copy()
            }
        }
    }
}
