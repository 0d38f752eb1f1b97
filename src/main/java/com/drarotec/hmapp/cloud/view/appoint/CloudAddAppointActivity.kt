package com.drarotec.hmapp.cloud.view.appoint

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.core.content.IntentCompat
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.drarotec.hmapp.cloud.bean.appoint.AppointInstrumentBean
import com.drarotec.hmapp.cloud.bean.appoint.AppointProjectItem
import com.drarotec.hmapp.cloud.bean.appoint.CloudSearchCtmBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudSettingBean
import com.drarotec.hmapp.cloud.bean.appoint.ItemDetail
import com.drarotec.hmapp.cloud.bean.common.CloudCTRecordBean
import com.drarotec.hmapp.cloud.bean.common.CloudConsultProjectBean
import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudRoomEmpBean
import com.drarotec.hmapp.cloud.bean.common.CloudSelectItemBean
import com.drarotec.hmapp.cloud.repository.AppointRepository
import com.drarotec.hmapp.cloud.view.customer.CloudMsgTempDialog
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.view.common.CloudAppTitle
import com.drarotec.hmapp.cloud.view.common.CloudEmployeePicker
import com.drarotec.hmapp.cloud.view.common.CloudSelectCustomerDialog
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel
import com.drarotec.hmapp.refactor.bean.OperationListBean
import com.google.gson.Gson
import com.hm.common.widget.HmNoticeDialog
import com.hm.common.widget.LoadingDialog
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.form.FormSelect
import com.hm.common.widget.form.FormSwitch
import com.hm.common.widget.picker.HmDatePicker
import com.hm.common.widget.picker.HmDateTimePicker
import com.hm.common.widget.picker.HmSinglePicker
import com.hm.common.widget.text.HmText
import kotlinx.coroutines.launch

/**
 * Creates an appointment (isAdd) or shows and edits one (id, or the list row in "json"). The form
 * rows come from the server's form table; each row's picker lives here.
 */
class CloudAddAppointActivity : BaseComposeActivity() {

    val viewModel: CloudAddAppointViewModel by viewModels {
        viewModelFactory { initializer { CloudAddAppointViewModel(AppointRepository()) } }
    }

    var ctmId: String? = null
        private set

    private var isAdd = true

    fun getPageMode() = if (isAdd) "add" else "view"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isAdd = intent.getBooleanExtra("isAdd", true)
        val row = intent.getStringExtra("json")?.let { Gson().fromJson(it, OperationListBean.DataBean.RowsBean::class.java) }
        ctmId = intent.getStringExtra("ctmId") ?: row?.ctf_ctmId
        if (!isAdd) {
            viewModel.setAppointId(intent.getStringExtra("id") ?: row?.id)
            viewModel.setSaving(false)
        }
        setContent {
            CloudAddAppointActivityOnCreateContent(this, isAdd)()
        }
    }

    @Composable
    fun BuildTitle(title: String) {
        CloudAppTitle(title, { finish() })
    }

    @Composable
    fun BuildView(padding: PaddingValues, model: CloudAddAppointViewModel) {
        val context = LocalContext.current
        val templateOpen = remember { mutableStateOf(false) }
        val ctmDialogOpen = remember { mutableStateOf(false) }
        val searchCtmList = remember { mutableStateOf<List<CloudSearchCtmBean>?>(null) }
        LaunchedEffect(model.formList.isNotEmpty()) { CloudAddAppointInitAction(this@CloudAddAppointActivity)(this) }
        LaunchedEffect(Unit) { SearchCtmEffect(model, ctmDialogOpen, searchCtmList).collectSearchCtm() }
        LazyColumn(
            Modifier.padding(padding).fillMaxSize().background(MaterialTheme.colorScheme.surface).padding(horizontal = 16.dp),
            content = CloudAddAppointLazyColumnContent(model, model.bean, this, context, templateOpen)
        )
        CloudSelectCustomerDialog(
            visible = ctmDialogOpen.value,
            customerList = searchCtmList.value ?: emptyList(),
            onConfirm = CtmSelectedCallback(model, ctmDialogOpen),
            onDismiss = CtmDialogCloseAction(ctmDialogOpen)
        )
        CloudMsgTempDialog(templateOpen.value, { setSearchDialogOpen(templateOpen, false) }, SendMsgContentCallback(model, templateOpen))
        LoadingDialog(model.isResetting)
    }

    @Composable
    fun invokeSaveButton(model: CloudAddAppointViewModel) {
        val context = LocalContext.current
        val dataFlag = remember { mutableStateOf(false) }
        val dataText = remember { mutableStateOf("") }
        LaunchedEffect(Unit) { collectDateAppointInfos(model, dataFlag, dataText) }
        LaunchedEffect(Unit) { collectTrajectoryResults(model, this@CloudAddAppointActivity, context) }
        LaunchedEffect(Unit) { model.resultState.collect(ResultCollector(this@CloudAddAppointActivity, context)) }
        Box(Modifier.background(MaterialTheme.colorScheme.surface).navigationBarsPadding().padding(16.dp, 12.dp)) {
            HmButton("保存", { model.checkBeforeConfirm() }, shape = ButtonShape.SQUARE)
        }
        HmNoticeDialog(
            dataFlag.value, "客户当天已有预约", dataText.value,
            onConfirm = SaveButtonSaveDataAction(model, dataFlag), onDismiss = SaveButtonHideFlagAction(dataFlag)
        )
        HmNoticeDialog(
            model.isSaving2(), "提示", "仪器预约时间与预约时间不一致，是否继续保存？",
            onConfirm = SaveButtonCheckRepeatAction(model), onDismiss = SaveButtonResetSavingAction(model)
        )
        HmAssociationAppointDialog(
            model.isCtSectionVisible(), model.getAssociationAppoints(),
            onCancelCurrent = { model.setCtSectionVisible(false); model.cancelAppoint() },
            onCancelAll = { model.setCtSectionVisible(false); model.cancelAppointByIds() },
            onDismiss = { model.setCtSectionVisible(false) }
        )
    }

    /** Organization, employee, date and time rows: all chosen on the slot screens. */
    @Composable
    fun Picker(item: CloudFormBean, model: CloudAddAppointViewModel, value: String?) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val current = remember { mutableStateOf<CloudItemBean?>(null) }
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), PickerLauncherResultAction(model, scope))
        FormSelect(
            title = item.sFullName, value = value, enabled = item.enabled, required = item.required,
            onClear = { PickerClearAction(model, item.sEnCode.orEmpty())() },
            onClick = PickerSlotAction(model, item.sEnCode.orEmpty(), context, launcher, current)
        )
    }

    /** Department and room rows. */
    @Composable
    fun DepartPicker(item: CloudFormBean, model: CloudAddAppointViewModel, value: String?) {
        val key = item.sEnCode.orEmpty()
        val scope = rememberCoroutineScope()
        val open = remember { mutableStateOf(false) }
        val list = remember { mutableStateOf<List<CloudItemBean>>(emptyList()) }
        FormSelect(title = item.sFullName, value = value, enabled = item.enabled, required = item.required,
            onClear = CommonClear(model, key)) {
            if (key == "ctf_fucemerRoomId" && model.bean?.hOrganizeId.isNullOrEmpty()) {
                unnamed.LogUtil.show("请先选择预约机构")
            } else scope.launch {
                list.value = if (key == "ctf_fucdepartment_id") model.getKSList() else model.getDocRoom()
                setEmployeeDialogOpen(open, true)
            }
        }
        HmSinglePicker(
            show = open.value, title = item.sFullName ?: "请选择", items = list.value, selected = null,
            onShowText = CloudAddAppointLabelSelector, onDismiss = CloudAddAppointCloseRoomPickerAction(open),
            onConfirm = { it?.let(CloudAddAppointRoomSelectedAction(model, key, open)) }
        )
    }

    /** The employee of the chosen imaging room. */
    @Composable
    fun CRRoomEmpPicker(item: CloudFormBean, model: CloudAddAppointViewModel, value: String?) {
        val key = item.sEnCode.orEmpty()
        val scope = rememberCoroutineScope()
        val open = remember { mutableStateOf(false) }
        val selected = remember { mutableStateOf<CloudRoomEmpBean?>(null) }
        val list = remember { mutableStateOf<List<CloudRoomEmpBean>>(emptyList()) }
        FormSelect(title = item.sFullName, value = value, enabled = item.enabled, required = item.required,
            onClear = CloudAddAppointClearEmpAction(model, key), onClick = CloudAddAppointPickEmpAction(model, key, scope, selected, list, open))
        HmSinglePicker(
            show = open.value, title = item.sFullName ?: "请选择", items = list.value, selected = selected.value,
            onShowText = { it.dcrEmp.orEmpty() }, onDismiss = CloudAddAppointCloseEmpPickerAction(open),
            onConfirm = { it?.let(CloudAddAppointEmpSelectedAction(model, key, open)) },
            isSameItem = { a, b -> a?.dcrEmp == b?.dcrEmp }
        )
    }

    @Composable
    fun SendTime(item: CloudFormBean, model: CloudAddAppointViewModel, value: String?) {
        val key = item.sEnCode.orEmpty()
        val open = remember { mutableStateOf(false) }
        FormSelect(title = item.sFullName, value = value, enabled = item.enabled, required = item.required,
            onClear = SendTimeClearAction(model, key), onClick = SendTimeOpenAction(open))
        HmDateTimePicker(open.value, SendTimeCloseAction(open), SendTimeConfirmAction(model, key, open))
    }

    /** The birthday that an imaging appointment updates. */
    @Composable
    fun DatePicker(item: CloudFormBean, model: CloudAddAppointViewModel, value: String?) {
        val key = item.sEnCode.orEmpty()
        val open = remember { mutableStateOf(false) }
        FormSelect(title = item.sFullName, value = value, enabled = item.enabled, required = item.required,
            onClear = CommonClear(model, key), onClick = { setDepartVisible(open, true) })
        HmDatePicker(open.value, { setDepartVisible(open, false) }, { _, _, _, date ->
            setDepartVisible(open, false)
            model.applyFieldChange(key, date, date)
        })
    }

    @Composable
    fun ProjectPicker(item: CloudFormBean, model: CloudAddAppointViewModel, value: String?) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val consult = remember { mutableStateOf<List<CloudConsultProjectBean>?>(null) }
        val consultOpen = remember { mutableStateOf(false) }
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val list = result.data?.let { IntentCompat.getParcelableArrayListExtra(it, "projectList", ItemDetail::class.java) }
            if (result.resultCode == Activity.RESULT_OK && list != null) setProjects(model, list)
        }
        FormSelect(title = item.sFullName, value = value, enabled = item.enabled, required = item.required,
            onClear = { setProjects(model, emptyList()) },
            onClick = ProjectPickerAction(model, scope, context, launcher, consult, consultOpen))
        HmSinglePicker(
            show = consultOpen.value, title = item.sFullName ?: "请选择", items = consult.value ?: emptyList(), selected = null,
            onShowText = { it.label.orEmpty() }, onDismiss = ProjectPickerDismissAction(consultOpen),
            onConfirm = { bean ->
                setRoomOpenAction(consultOpen, false)
                bean?.let { setProjects(model, listOf(ItemDetail(it.value, it.label))) }
            }
        )
    }

    private fun setProjects(model: CloudAddAppointViewModel, list: List<ItemDetail>) {
        model.bean = model.bean?.copy(item = AppointProjectItem(model.bean?.item?.itemType, list))
        model.fillInstruments(list)
        model.applyFieldChange("ctf_product", list.joinToString(" ") { it.itemName.orEmpty() }, list.joinToString(" ") { it.itemId.orEmpty() })
    }

    @Composable
    fun Switcher(item: CloudFormBean, model: CloudAddAppointViewModel, checked: Boolean?) {
        FormSwitch(label = item.sFullName, enabled = item.enabled, required = item.required, checked = checked == true,
            onCheckedChange = SwitchChangeAction(model, item.sEnCode.orEmpty()))
    }

    /** Appointment type, employee type and status. */
    @Composable
    fun CommonPicker(item: CloudFormBean, model: CloudAddAppointViewModel, value: String?) {
        val key = item.sEnCode.orEmpty()
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val open = remember { mutableStateOf(false) }
        val options = remember { mutableStateOf<List<CloudItemBean>>(emptyList()) }
        FormSelect(title = item.sFullName, value = value, enabled = item.enabled, required = item.required, onClear = CommonClear(model, key)) {
            when (key) {
                "ctf_type" -> scope.launch { commonPickerLoad(model, options, open) }
                "ctf_emp_type" -> {
                    setSettingListAction(options, listOf(CloudItemBean(code = "DOC", name = "医生"), CloudItemBean(code = "ADV", name = "顾问")))
                    setCtPickerOpenAction(open, true)
                }
                "ctf_status" -> {
                    val codes = when {
                        model.getSaving() -> listOf("USE" to "预约")
                        model.bean?.ctfStatus == "MAA" -> listOf("CAN" to "取消")
                        else -> listOf("USE" to "预约", "CNF" to "确定", "TRT" to "治疗中", "TRD" to "已治疗", "DEP" to "已离开", "CAN" to "取消")
                    }
                    setSettingListAction(options, codes.map { CloudItemBean(code = it.first, name = it.second) })
                    setCtPickerOpenAction(open, true)
                }
            }
        }
        HmSinglePicker(
            show = open.value, title = item.sFullName ?: "请选择", items = options.value, selected = null,
            onShowText = { it.name.orEmpty() }, onDismiss = CommonPickerClose(open),
            onConfirm = { it?.let(CommonPickerSelect(key, model, context, open)) }
        )
    }

    /** Today's call number switch, with its rules shown from the label. */
    @Composable
    fun QueueSwitcher(item: CloudFormBean, model: CloudAddAppointViewModel, checked: Boolean?) {
        val help = remember { mutableStateOf(false) }
        FormSwitch(
            enabled = item.enabled, required = item.required, checked = checked == true,
            labelContent = { HmText("${item.sFullName} ⓘ", Modifier.clickable { help.value = !help.value }) },
            onCheckedChange = QueueSwitcherFieldChange(model, item.sEnCode.orEmpty())
        )
        if (help.value) Popup(onDismissRequest = { help.value = false }) { ComposableSingletonsCloudAddAppointActivityKt.`lambda-2`() }
    }

    /** The imaging room. */
    @Composable
    fun CRRoomPicker(item: CloudFormBean, model: CloudAddAppointViewModel, value: String?) {
        val key = item.sEnCode.orEmpty()
        val scope = rememberCoroutineScope()
        val open = remember { mutableStateOf(false) }
        val selected = remember { mutableStateOf<CloudItemBean?>(null) }
        val list = remember { mutableStateOf<List<CloudItemBean>>(emptyList()) }
        FormSelect(title = item.sFullName, value = value, enabled = item.enabled, required = item.required,
            onClear = CloudAddAppointClearRoomAction(model, key), onClick = CRRoomPickerOnSelect(model, key, scope, selected, list, open))
        HmSinglePicker(
            show = open.value, title = item.sFullName ?: "请选择", items = list.value, selected = null,
            onShowText = CloudAddAppointLabelSelector, onDismiss = CloudAddAppointCloseRoomPickerAction(open),
            onConfirm = { it?.let(CloudAddAppointRoomSelectedAction(model, key, open)) }
        )
    }

    /** The assistant. */
    @Composable
    fun EmployeePicker(item: CloudFormBean, model: CloudAddAppointViewModel, value: String?) {
        val key = item.sEnCode.orEmpty()
        val open = remember { mutableStateOf(false) }
        FormSelect(title = item.sFullName, value = value, enabled = item.enabled, required = item.required,
            onClear = CommonClear(model, key), onClick = { setTypeVisible(open, true) })
        CloudEmployeePicker(show = open.value, title = item.sFullName ?: "选择职员", onConfirm = {
            setTypeVisible(open, false)
            model.applyFieldChange(key, it.firstOrNull()?.empName, it.firstOrNull()?.hId)
        }, onDismiss = { setTypeVisible(open, false) })
    }

    /** The imaging type, from the dictionary (newer servers). */
    @Composable
    fun NewCRTypePicker(item: CloudFormBean, model: CloudAddAppointViewModel, value: String?) {
        val key = item.sEnCode.orEmpty()
        val scope = rememberCoroutineScope()
        val open = remember { mutableStateOf(false) }
        val selected = remember { mutableStateOf<CloudSelectItemBean?>(null) }
        val list = remember { mutableStateOf<List<CloudSelectItemBean>>(emptyList()) }
        FormSelect(title = item.sFullName, value = value, enabled = item.enabled, required = item.required,
            onClear = { CRTypeClearAction(model, key)() }, onClick = { CRTypeDefaultAction(model, key, scope, selected, list, open)() })
        HmSinglePicker(
            show = open.value, title = item.sFullName ?: "请选择", items = list.value, selected = selected.value,
            onShowText = { it.label.orEmpty() }, onDismiss = { CRTypeHideAction(open)() },
            onConfirm = { it?.let { bean -> CRTypeSelectAction(model, key, open)(bean) } },
            isSameItem = { a, b -> a?.other?.dataValue == b?.other?.dataValue }
        )
    }

    /** The imaging type, from the imaging records (older servers). */
    @Composable
    fun CRTypePicker(item: CloudFormBean, model: CloudAddAppointViewModel, value: String?) {
        val key = item.sEnCode.orEmpty()
        val scope = rememberCoroutineScope()
        val open = remember { mutableStateOf(false) }
        val selected = remember { mutableStateOf<CloudCTRecordBean?>(null) }
        val list = remember { mutableStateOf<List<CloudCTRecordBean>>(emptyList()) }
        FormSelect(title = item.sFullName, value = value, enabled = item.enabled, required = item.required,
            onClear = CRTypeClear(model, key), onClick = CRTypeOnSelect(model, key, scope, selected, list, open))
        HmSinglePicker(
            show = open.value, title = item.sFullName ?: "请选择", items = list.value, selected = selected.value,
            onShowText = { it.typeName.orEmpty() }, onDismiss = CRTypePickerClose(open),
            onConfirm = { it?.let(CRTypeSelect(model, key, open)) },
            isSameItem = { a, b -> a?.typeName == b?.typeName }
        )
    }

    /** The instruments booked with the appointment. */
    @Composable
    fun InstrumentAppoint(item: CloudFormBean, model: CloudAddAppointViewModel) {
        val context = LocalContext.current
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val list = result.data?.let { IntentCompat.getParcelableArrayListExtra(it, "selectedInstruments", AppointInstrumentBean::class.java) }
            if (result.resultCode == Activity.RESULT_OK && list != null) {
                model.bean = model.bean?.copy(instrumentForFucs = list)
                model.applyFieldChange(item.sEnCode, list.joinToString(" ") { it.ctfInstrumentName.orEmpty() }, list.joinToString(" ") { it.ctfInstrumentId.orEmpty() })
            }
        }
        FormSelect(
            title = item.sFullName, value = model.bean?.instrumentForFucs?.joinToString(" ") { it.ctfInstrumentName.orEmpty() },
            enabled = item.enabled, required = item.required,
            onClear = {
                model.bean = model.bean?.copy(instrumentForFucs = emptyList())
                model.applyFieldChange(item.sEnCode, "", "")
            }
        ) {
            val bean = model.bean
            launcher.launch(Intent(context, CloudSelectInstrumentActivity::class.java).apply {
                putParcelableArrayListExtra("projectList", ArrayList(bean?.item?.itemDetail ?: emptyList()))
                putParcelableArrayListExtra("selectedInstruments", ArrayList(bean?.instrumentForFucs ?: emptyList()))
                putExtra("organizeId", bean?.hOrganizeId)
                putExtra("empAppointDate", bean?.ctfFucdate)
                putExtra("startTime", bean?.ctfFuctime)
                putExtra("endTime", bean?.ctfMsgtime2)
                putExtra("CtmfucDateLimitDay", model.getSelectedCustomerName())
            })
        }
    }

    /** The imaging device. */
    @Composable
    fun SettingPicker(item: CloudFormBean, model: CloudAddAppointViewModel, value: String?) {
        val key = item.sEnCode.orEmpty()
        val scope = rememberCoroutineScope()
        val open = remember { mutableStateOf(false) }
        val selected = remember { mutableStateOf<CloudSettingBean?>(null) }
        val list = remember { mutableStateOf<List<CloudSettingBean>>(emptyList()) }
        FormSelect(title = item.sFullName, value = value, enabled = item.enabled, required = item.required,
            onClear = SettingClearAction(model, key), onClick = SettingPickerOpenAction(model, key, scope, selected, list, open))
        HmSinglePicker(
            show = open.value, title = item.sFullName ?: "请选择", items = list.value, selected = selected.value,
            onShowText = { it.instrumentName.orEmpty() }, onDismiss = SettingPickerCloseAction(open),
            onConfirm = { it?.let(SettingSelectAction(model, key, open)) },
            isSameItem = { a, b -> a?.hId == b?.hId }
        )
    }

    /** The customer's later appointments. */
    @Composable
    fun LatelyAppoint(model: CloudAddAppointViewModel) {
        val open = remember { mutableStateOf(false) }
        Box(Modifier.clickable { LatelyAppointOpenAction(open)() }) { LatelyAppointContent(model)() }
        LatelyAppointDialog(open.value, model.getLatelyAppoints()) { setSettingOpenAction(open, false) }
    }

    companion object {
        fun <T> setSearchDialogOpen(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setSwitchStateAction(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setSwitchAction(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setSettingVisible(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setPickerOpen(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setEmployeeDialogOpen(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setDepartOpen(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setDataFlagAction(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setCtmDialogOpen(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setCtPickerOpenAction(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setRoomOpenAction(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setStringStateAction(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setSettingOpenAction(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setSettingListValue(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setSettingListAction(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setSettingBeanAction(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setSearchCtmList(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setRoomEmpList(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setRoomEmpBean(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setItemListAction(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setItemBeanAction(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setCtRecordListAction(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setCtRecordBeanAction(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setCrTypeBeanAction(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setCrRoomItemAction(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setCrRoomEmpListValue(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setConsultListAction(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setDepartVisible(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setTypeVisible(state: MutableState<T>, value: T) { state.value = value }
    }
}

@Composable
internal fun topBarContent(activity: CloudAddAppointActivity, createMode: Boolean) = CloudAddAppointTitleContent(activity, createMode)()

@Composable
internal fun bottomBarContent(activity: CloudAddAppointActivity) = CloudAddAppointSaveContent(activity)()

@Composable
internal fun renderContent(activity: CloudAddAppointActivity, padding: PaddingValues) = CloudAddAppointBodyContent(activity)(padding)
