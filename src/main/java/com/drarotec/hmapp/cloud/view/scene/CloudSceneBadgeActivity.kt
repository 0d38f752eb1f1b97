package com.drarotec.hmapp.cloud.view.scene

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.drarotec.hmapp.cloud.bean.scene.CloudSceneRecordListBean
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneBadgeViewModel
import com.hm.common.ui.theme.AppTheme
import com.hm.common.widget.HmNoticeDialog
import com.hm.common.widget.LoadingDialog
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.picker.HmDateRangePicker
import com.hm.common.widget.text.HmText
import unnamed.ColorDefaults

/**
 * 云场景 - 智能工牌: the badge's state and its recordings, to play, bind to a customer or unbind.
 */
class CloudSceneBadgeActivity : BaseComposeActivity() {
    val model: CloudSceneBadgeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AppTheme { CloudSceneBadgeScaffold(this) } }
    }

    @Composable
    fun renderView(innerPadding: PaddingValues) {
        val context = LocalContext.current
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ActivityResultAction(model)::onActivityResult)
        val uiState = model.uiState.collectAsState()
        LoadingDialog(model.isResetting)
        Column(Modifier.padding(innerPadding)) {
            HmRefreshLoadView(loadState = uiState.value, modifier = Modifier.weight(1f), config = model.loadState,
                isLoading = model.isLoading, hasMore = model.hasMore, onRefresh = BuildViewRefreshStatusAction(model),
                onLoadMore = BuildViewLoadMoreAction(model), header = { BuildViewContentColumn(model, this@CloudSceneBadgeActivity)() }
            ) { item, index -> RecordListItemContent(model, this@CloudSceneBadgeActivity, context, launcher).renderRecordItem(item, index) }
            if (model.recordList.isNotEmpty()) {
                HmButton(text = "绑定顾客(${model.recordList.size})", onClick = BottomBtnBindAction(model, context, launcher),
                    modifier = Modifier.padding(16.dp))
            }
        }
    }

    @Composable
    fun renderRemainStorage() {
        HmText("AI面诊剩余时长不足，请联系管理员充值", Modifier.padding(horizontal = 16.dp), color = ColorDefaults.warning())
    }

    @Composable
    fun renderDeviceStatusInfo(model: CloudSceneBadgeViewModel) {
        val start = remember { mutableStateOf(false) }
        val stop = remember { mutableStateOf(false) }
        LaunchedEffect(start.value) { deviceRecordingEffect(model, start) }
        LaunchedEffect(stop.value) { deviceRecordingDelay(model, stop) }
        Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            when (model.deviceDetail?.status) {
                "Upgrading" -> TextButton(onClick = DeviceUpgradeNoOp, content = CloudSceneBadgeActivityKt.upgradingTextContent)
                "Offline" -> TextButton(onClick = DeviceOfflineRefreshAction(model), content = CloudSceneBadgeActivityKt.refreshButtonContent)
                "Recording" -> HmButton(text = "结束录音", onClick = DeviceRecordingStopAction(model, stop), fillMaxWidth = false)
                else -> HmButton(text = "开始录音", onClick = DeviceRecordingStartAction(model, start), fillMaxWidth = false)
            }
        }
    }

    @Composable
    fun renderRecordFilter(model: CloudSceneBadgeViewModel) {
        val picker = remember { mutableStateOf(false) }
        HmDateRangePicker(visible = picker.value, onDismiss = RecordFilterDismissAction(picker),
            onConfirm = RecordFilterApplyAction(model, picker))
        Row(Modifier.fillMaxWidth().padding(horizontal = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Row(Modifier.weight(1f).clickable(onClick = RecordFilterOpenAction(picker))) { RecordFilterDateText(model) }
            listOf("全部", "未绑定", "已绑定").forEachIndexed { index, label ->
                TextButton(onClick = RecordTabSelectAction(RecordFilterBindTypeAction(model), index)) {
                    HmText(label, color = if (model.bindType == index) ColorDefaults.primary() else ColorDefaults.textColor())
                }
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun renderRecordListItem(
        item: CloudSceneRecordListBean, selected: Boolean, model: CloudSceneBadgeViewModel, context: Context,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>, onSelect: (CloudSceneRecordListBean) -> Unit,
    ) {
        val deleteDialog = remember { mutableStateOf(false) }
        val playingId = model.audioIdFlow.collectAsState().value
        val playing = model.playingFlow.collectAsState().value && playingId == item.hId
        HmNoticeDialog(visible = deleteDialog.value, content = "确定解绑该录音吗？",
            onConfirm = RecordListItemUnbindAction(model, item, deleteDialog), onDismiss = RecordListItemDismissAction(deleteDialog))
        Column(Modifier.fillMaxWidth().clickable(onClick = RecordListItemSelectAction(item, onSelect)).padding(horizontal = 16.dp, vertical = 6.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = selected, enabled = item.isBind != true, onCheckedChange = RecordListItemConfirmAction(onSelect, item))
                Column(Modifier.weight(1f)) {
                    HmText(item.fileName)
                    HmText("${item.startTime ?: ""} - ${item.endTime ?: ""}", color = ColorDefaults.onGrey())
                }
                if (item.isBind == true) {
                    RecordListItemDeviceStatus(item.ctmName ?: "已绑定", 0xFF00A870, 0xFFE6F6F1)
                }
                TextButton(onClick = RecordListItemPlayAction(item, playing, model)) { HmText(if (playing) "停止" else "播放") }
                TextButton(onClick = RecordListItemLaunchAction(item, context, launcher, deleteDialog)) {
                    HmText(if (item.isBind == true) "解绑" else "绑定")
                }
            }
            if (playingId == item.hId) {
                Slider(value = model.progressFlow.collectAsState().value.toFloat(), onValueChange = AudioPlaySeekAction(model),
                    valueRange = 0f..model.durationFlow.collectAsState().value.coerceAtLeast(1).toFloat(),
                    thumb = CloudSceneBadgeActivityKt.sliderThumbContent, track = CloudSceneBadgeActivityKt.sliderTrackContent)
            }
        }
    }

    companion object {
        fun isStartFlagSet(state: MutableState<Boolean>) = state.value
        fun setStartFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }
        fun isStopFlagSet(state: MutableState<Boolean>) = state.value
        fun setStopFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }
        fun setDatePickerFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }
        fun setDeleteDialogFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }
    }
}
