package com.drarotec.hmapp.cloud.view.scene

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean
import com.drarotec.hmapp.cloud.bean.scene.CloudFaceType
import com.drarotec.hmapp.cloud.bean.scene.SceneDataItem
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.view.common.CloudEmployeePicker
import com.drarotec.hmapp.cloud.view.common.CloudFilterDialog
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel
import com.tortanex.sdk.floaticon.easyfloat.permission.PermissionUtils
import com.hm.common.ui.theme.AppTheme
import com.hm.common.widget.HmNoticeDialog
import com.hm.common.widget.picker.HmSinglePicker
import com.hm.common.widget.text.HmText
import kotlin.jvm.internal.Ref
import unnamed.ColorDefaults

/**
 * 云场景 - 现场: today's arrivals with their statistics; a row's AI face entry opens the recording
 * way set in the title (type 2: the smart badge's recordings).
 */
class CloudSceneActivity : BaseComposeActivity() {
    val model: CloudSceneViewModel by viewModels()
    var resultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>? = null
    private var faceType by mutableStateOf<CloudFaceType?>(null)

    fun getFaceTypeOf() = faceType
    fun setFaceTypeOf(type: CloudFaceType?) { faceType = type }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val selectMode = Ref.BooleanRef().apply { element = intent.getBooleanExtra("selectMode", false) }
        val searchText = Ref.ObjectRef<String>().apply { element = intent.getStringExtra("searchText") ?: "" }
        setContent { AppTheme { CloudSceneContent(this, intent.getStringExtra("triageId") ?: "", model, selectMode, searchText)() } }
    }

    @Composable
    fun buildView(innerPadding: PaddingValues) {
        val context = LocalContext.current
        val aiFace = remember { mutableStateOf(false) }
        val permission = remember { mutableStateOf(false) }
        val uiState = model.uiState.collectAsState()
        Column(Modifier.padding(innerPadding)) {
            filterBar()
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                HmText("共${model.totalCount}人")
                LazyRow {
                    item { InitialConsultItem(this@CloudSceneActivity, model)(this) }
                    item { RevisitConsultItem(this@CloudSceneActivity, model)(this) }
                    item { RepeatConsumeItem(this@CloudSceneActivity, model)(this) }
                    item { RecheckItem(this@CloudSceneActivity, model)(this) }
                    item { OtherConsultItem(this@CloudSceneActivity, model)(this) }
                }
            }
            HmRefreshLoadView(loadState = uiState.value, config = model.loadState, isLoading = model.isLoading,
                hasMore = model.hasMore, onRefresh = RefreshAction(model), onLoadMore = LoadMoreAction(model)) { item, _ ->
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        HmText("${item.ctfCtmname ?: ""}(${item.ctfCtmcode ?: ""})")
                        HmText("${item.ctfEmpcodeName ?: ""} ${item.ctfStatusName ?: ""} ${item.ctfTime ?: ""}", color = ColorDefaults.onGrey())
                    }
                    TextButton(onClick = AiFaceFloatAction(model, item, this@CloudSceneActivity, context, aiFace, permission)) { HmText("AI面诊") }
                }
            }
        }
        model.selectedItem?.let { item ->
            HmNoticeDialog(visible = permission.value, title = "温馨提示", content = "面诊中需要申请悬浮窗，请开启悬浮窗权限",
                onConfirm = {
                    ClosePermissionAction(permission)()
                    PermissionUtils.requestPermission(this, AiFacePermissionListener(this, item, context, aiFace))
                },
                onDismiss = {
                    ClosePermissionAction(permission)()
                    launchAiFaceOf(this, item, context, OpenAiFaceAction(aiFace))
                })
            HmNoticeDialog(visible = aiFace.value, title = "AI面诊", content = "为${item.ctfCtmname ?: ""}开始AI面诊?",
                onConfirm = AiFaceIntentAction(model, context, item, item.hId ?: "", item.ctfCtmId ?: "", item.ctfCtmname ?: "", this, aiFace),
                onDismiss = CloseAiFaceAction(aiFace))
        }
    }

    /** 当次顾问, 日结, 接诊状态 pickers and the filter panel (机构, 日期, 成交状态). */
    @Composable
    private fun filterBar() {
        val employee = remember { mutableStateOf(false) }
        val daily = remember { mutableStateOf(false) }
        val triage = remember { mutableStateOf(false) }
        val triageList = remember { mutableStateOf(listOf<CloudItemBean>()) }
        val filter = remember { mutableStateOf(false) }
        val org = remember { mutableStateOf(model.orgSelection) }
        val start = remember { mutableStateOf(model.startDate ?: "") }
        val end = remember { mutableStateOf(model.endDate ?: "") }
        val state = remember { mutableStateOf(model.stateOptions) }
        CloudEmployeePicker(show = employee.value, title = "当次顾问", selectedList = model.employeeOptions,
            onConfirm = EmployeeSelection(model, employee), onDismiss = EmployeePickerDismiss(employee))
        HmSinglePicker(show = daily.value, title = "日结", items = listOf(CloudItemBean(value = "未日结", label = "未日结"),
            CloudItemBean(value = "已日结", label = "已日结")), selected = model.signItem, onShowText = DailyLabel,
            onDismiss = DailyPickerDismiss(daily), onConfirm = { it?.let(DailySelection(model, daily)) }, isSameItem = { a, b -> a != null && DailyValueMatcher(a, b) })
        HmSinglePicker(show = triage.value, title = "接诊状态", items = triageList.value, selected = model.statusItem,
            onShowText = TriageLabelFunction, onDismiss = CloseTriagePickerAction(triage),
            onConfirm = { it?.let(TriageSelectionAction(model, triage)) }, isSameItem = { a, b -> a != null && TriageValueMatcher(a, b) })
        CloudFilterDialog(show = filter.value, onDismiss = FilterDismiss(filter), onReset = FilterReset(model, filter),
            onConfirm = FilterContentConfirm(model, filter, org, start, end, state), content = { FilterContentSlot(this, model, org, start, end, state)() })
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = EmployeePickerOpen(employee)) { HmText(model.employeeOptions.firstOrNull()?.empName ?: "当次顾问") }
            TextButton(onClick = DailyPickerOpen(daily)) { HmText(model.signItem?.label ?: "日结") }
            TextButton(onClick = TriagePickerAction(rememberCoroutineScope(), model, triageList, triage)) { HmText(model.statusItem?.name ?: "接诊状态") }
            TextButton(onClick = OpenFilterAction(filter)) { HmText("筛选") }
        }
    }

    @Composable
    fun filterItem(label: String, content: @Composable () -> Unit) {
        Column(Modifier.padding(horizontal = 16.dp)) {
            HmText(label, Modifier.padding(vertical = 6.dp))
            content()
        }
    }

    companion object {
        fun <T> applyState(state: MutableState<T>, value: T) { state.value = value }
        fun applyFilterOpen(state: MutableState<Boolean>, value: Boolean) = applyState(state, value)
        fun applyDailyPickerOpen(state: MutableState<Boolean>, value: Boolean) = applyState(state, value)
        fun applyEmployeePickerOpen(state: MutableState<Boolean>, value: Boolean) = applyState(state, value)
        fun setTriagePickerVisible(state: MutableState<Boolean>, value: Boolean) = applyState(state, value)
        fun applyTriageList(state: MutableState<List<CloudItemBean>>, value: List<CloudItemBean>) = applyState(state, value)
        fun setOrgSelection(state: MutableState<List<CloudOrgBean>>, value: List<CloudOrgBean>) = applyState(state, value)
        fun getOrgSelection(state: MutableState<List<CloudOrgBean>>) = state.value
        fun setKeywordSelection(state: MutableState<String>, value: String) = applyState(state, value)
        fun getKeywordSelection(state: MutableState<String>) = state.value
        fun setSearchKeyword(state: MutableState<String>, value: String) = applyState(state, value)
        fun getSearchKeyword(state: MutableState<String>) = state.value
        fun setItemSelection(state: MutableState<List<CloudItemBean>>, value: List<CloudItemBean>) = applyState(state, value)
        fun getItemSelection(state: MutableState<List<CloudItemBean>>) = state.value

        fun getResultLauncher(activity: CloudSceneActivity) = activity.resultLauncher
        fun getFaceTypeOf(activity: CloudSceneActivity) = activity.getFaceTypeOf()
        fun setFaceTypeOf(activity: CloudSceneActivity, type: CloudFaceType?) = activity.setFaceTypeOf(type)

        @Composable
        fun invokeBuildView(activity: CloudSceneActivity, innerPadding: PaddingValues, model: CloudSceneViewModel) =
            activity.buildView(innerPadding)

        /** The phone way first asks for the overlay (the float icon) when it is not granted. */
        fun invokeDispatchSceneAction(activity: CloudSceneActivity, item: SceneDataItem, context: Context,
                                      onOpen: () -> Unit, onPermission: () -> Unit) {
            if (activity.getFaceTypeOf()?.type != 2 && !Settings.canDrawOverlays(context)) onPermission()
            else launchAiFaceOf(activity, item, context, onOpen)
        }

        /** The badge way (type 2) lists the badge's recordings; the others open the AI face panel. */
        fun launchAiFaceOf(activity: CloudSceneActivity, item: SceneDataItem, context: Context, onOpen: () -> Unit) {
            if (activity.getFaceTypeOf()?.type == 2) {
                context.startActivity(Intent(context, CloudSceneBadgeActivity::class.java))
            } else {
                onOpen()
            }
        }

        /** One status's count in the statistics row, e.g. 初诊 2. */
        @Composable
        fun invokeStatisticsItem(activity: CloudSceneActivity, model: CloudSceneViewModel, label: String, code: String, color: Color) {
            HmText("$label ${model.statistics.firstOrNull { it.status == code }?.count ?: 0}", Modifier.padding(start = 8.dp), color = color)
        }

        fun setAiFaceVisible(state: MutableState<Boolean>, value: Boolean) = applyState(state, value)
        fun setPermissionVisible(state: MutableState<Boolean>, value: Boolean) = applyState(state, value)
    }
}
