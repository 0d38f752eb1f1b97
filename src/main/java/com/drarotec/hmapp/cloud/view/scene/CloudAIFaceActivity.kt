/*
 * Shows an AI face-consultation recording screen for one customer. onCreate copies ids and a
 * status from the launching Intent into fields, then sets Compose content: a title bar and
 * CloudRecordingScreen, which receives those fields. CloudRecordingScreen gets a
 * CloudRecordingViewModel, seeds it from effects and collects its flows to drive RecordingView,
 * whose callbacks start, pause, resume, stop and delete recordings. Results arrive as app
 * broadcasts, handled by a receiver registered while the composable is on screen, which reloads
 * the list, clears the submitting flag and refetches status. On API 33+ without notification
 * permission, a permission prompt replaces the whole screen.
 */
package com.drarotec.hmapp.cloud.view.scene

import android.Manifest
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.hm.common.ui.theme.AppTheme
import com.hm.common.widget.HmNoticeDialog
import com.hm.common.widget.LoadingDialog
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.view.common.CloudCustomerInfo
import com.drarotec.hmapp.cloud.view.common.EmptyViewScreen
import com.drarotec.hmapp.cloud.view.scene.record.CloudRecordingViewModel
import com.drarotec.hmapp.cloud.view.scene.record.CloudRecordingViewModelFactory
import com.drarotec.hmapp.cloud.view.scene.record.RecordingView
import com.drarotec.hmapp.common.RefreshEvents
import unnamed.AiFaceHelper
import unnamed.StringUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The fields below are filled in onCreate before setContent, so the composables always read them
 * after the Intent has been parsed.
 */
class CloudAIFaceActivity : BaseComposeActivity() {
    private var customerId: String? = null
    private var customerName: String? = null
    private var triageId: String? = null
    private var orgId: String? = null
    /**
     * Null when the "faceStatus" extra is absent; inside CloudRecordingScreen a local val of the
     * same name shadows this field.
     */
    private var faceStatus: Int? = null

    @Composable
    private fun BuildView(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(paddingValues),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The activity fields are passed as parameters, but CloudRecordingScreen still reads
            // the faceStatus field directly through a qualified reference.
            CloudRecordingScreen(orgId, triageId, customerId, customerName)
        }
    }

    @Composable
    fun BuildTitle(title: String) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.primary) // 设置背景颜色
                .statusBarsPadding() //自动为状态栏留出空间
                .padding(vertical = 5.dp),
            contentAlignment = Alignment.TopStart, // 子 View 顶部起始对齐

        ) {
            // 关闭按钮（固定在左侧）
            Box(
                modifier = Modifier
                    .clickable { finish() }
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .align(Alignment.CenterStart),
                contentAlignment = Alignment.TopStart, // 子 View 顶部起始对齐
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.white_left_arrow),
                    contentDescription = "关闭",
                    modifier = Modifier.size(20.dp)
                )
            }

            HmText(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                fontSize = 18.sp,
                color = Color.White,
                fontWeight = FontWeight(500),
                maxLines = 1
            )
        }
    }

    /**
     * Builds the recording screen from ViewModel state and keeps a broadcast receiver alive while
     * it is composed.
     */
    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    fun CloudRecordingScreen(orgId: String?, triageId: String?, customerId: String?, customerName: String?) {
        val context = LocalContext.current
        val application = context.applicationContext as Application

        // viewModel() scopes the instance to the activity's ViewModelStoreOwner, so the same
        // object survives recompositions; the factory only receives the Application.
        val vm: CloudRecordingViewModel = viewModel(
            factory = CloudRecordingViewModelFactory(application)
        )

        val isRecording by vm.recordingFlow.collectAsState()
        val isPaused by vm.pausedFlow.collectAsState()
        val duration by vm.durationFlow.collectAsState()
        val recordList by vm.recordListFlow.collectAsState()
        val faceStatus by vm.aiConsultationStatusFlow.collectAsState()
        // True from the stop click until a submit-finished or submit-fail broadcast clears it; it
        // feeds RecordingView's isUploading.
        var isSubmitting by remember { mutableStateOf(false) }

        // Keyed on triageId and customerId, so it reruns if either changes; initData must come
        // first so the detail load and state sync see the ids.
        LaunchedEffect(triageId, customerId) {
            // The local faceStatus collected above shadows the field, so the qualifier passes the
            // Intent's parsed value rather than the flow value.
            vm.initData(orgId, triageId, customerId, customerName, this@CloudAIFaceActivity.faceStatus)
            if (!customerId.isNullOrEmpty()) {
                vm.loadCustomerDetail()
            }
            vm.syncRecordingState()
        }

        // Runs once on entering composition and is skipped when triageId is null or empty.
        LaunchedEffect(Unit) {
            if (!triageId.isNullOrEmpty()) {
                vm.fetchAiConsultationStatus(triageId)
            }
        }


        // 通知权限（Android 13+）
        val notifyState = rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
        LaunchedEffect(Unit) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices never
            // see the request.
            if (Build.VERSION.SDK_INT >= 33 && !notifyState.status.isGranted) {
                notifyState.launchPermissionRequest()
            }
        }
        val scope = rememberCoroutineScope()
        // Set to true by an upload-finished broadcast that finds a zero-duration record; the
        // dialog's buttons set it back to false.
        var veryShortAudio by remember { mutableStateOf(false) }
        // Back press and outside taps are disabled, so only confirm or dismiss can close it; only
        // confirm also hands the triage to AiFaceHelper.
        HmNoticeDialog(
            visible = veryShortAudio, // 是否显示弹框
            title = null,
            content = "存在0秒无效录音，系统已自动过滤",
            onConfirm = {
                // 关闭弹框
                veryShortAudio = false
                AiFaceHelper.handleTriage(context, triageId!!)
            },
            onDismiss = {
                // 关闭弹框
                veryShortAudio = false
            },
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        )

        // 广播接收器：监听录音完成、上传完成、提交成功/失败
        val receiver = remember {
            // remember keeps a single receiver instance across recompositions, so the object
            // unregistered in onDispose is the same one registered.
            object : BroadcastReceiver() {
                override fun onReceive(ctx: Context, intent: Intent) {
                    when (intent.action) {
                        "RECORDING_FINISHED" -> {
                            // Both extras are passed through as read and may be null if the sender
                            // left them out.
                            vm.onRecordFinished(
                                intent.getStringExtra("file_path"),
                                intent.getStringExtra("finishType")
                            )

                        }

                        // 提交成功：刷新列表，并调接口，获取面诊状态
                        "ACTION_SUBMIT_FINISHED" -> {
                            // Once a submit has finished, the list is reloaded and the submitting
                            // flag is cleared before the status refetch.
                            vm.reloadRecordList()
                            isSubmitting = false
                            scope.launch {
                                // An empty string is sent when triageId is null; the saved
                                // notification waits one second after the status request has been
                                // launched.
                                vm.fetchAiConsultationStatus(triageId ?: "")
                                delay(1000) // 延时1秒
                                RefreshEvents.instance.notifySaved()

                            }
                        }

                        // 上传音频完成：①刷新列表；②存在0s音频时弹框提示
                        "ACTION_UPLOAD_FINISHED" -> {
                            vm.reloadRecordList()
                            // reloadRecordList() sets the flow's value at once, so the check reads
                            // the reloaded list there rather than the list last collected.
                            val veryShortAudios = vm.recordListFlow.value.any { it.audioDuration == 0L }
                            // The dialog is only ever raised here; a later upload without
                            // zero-length audio does not hide it.
                            if (veryShortAudios) {
                                veryShortAudio = true
                            }
                        }

                        // 提交失败：重置提交状态
                        "ACTION_SUBMIT_FAIL" -> {
                            // On failure only the flag is reset, so the record list and status
                            // stay as they were.
                            isSubmitting = false
                        }
                    }
                }
            }
        }

        DisposableEffect(Unit) {
            val filter = IntentFilter().apply {
                addAction("RECORDING_FINISHED")
                addAction("ACTION_UPLOAD_FINISHED")
                addAction("ACTION_SUBMIT_FINISHED")
                addAction("ACTION_SUBMIT_FAIL")
            }
            // Registered as not exported, so it receives only broadcasts from this app.
            ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            // Unregistering here pairs with the single registration made by the Unit-keyed effect,
            // so the receiver does not outlive the screen.
            onDispose { context.unregisterReceiver(receiver) }
        }

        // The effects and receiver above are already set up before this early return, so
        // broadcasts are still handled while the prompt shows. Once permission is granted, the
        // state change recomposes into the main screen.
        if (Build.VERSION.SDK_INT >= 33 && !notifyState.status.isGranted) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("需要通知权限才能在后台持续录音并显示状态")
                Button(onClick = { notifyState.launchPermissionRequest() }) {
                    Text("授权通知权限")
                }
            }
            // Returning here also skips LoadingDialog, so no loading overlay appears while the
            // prompt is shown.
            return
        }


        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 患者信息
            Box(
                modifier = Modifier.padding(12.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Read straight from the ViewModel; until loadCustomerDetail fills it, every field
                // is null and the card number shows as an empty string.
                val customer = vm.customerDetail
                CloudCustomerInfo(
                    avatar = customer?.sHeadImageShow,
                    name = customer?.ctmName,
                    gender = customer?.ctmSex,
                    age = customer?.ctmAge,
                    cardNo = customer?.ctmCode ?: "",
                    vipLabel = customer?.ctmMbetypeName
                )
            }

            // 调用 recordingView
            // 判断是否需要启用AI面诊
            if (vm.isAiFaceEnabled) {
                // Shown only when vm.isAiFaceEnabled; otherwise a placeholder shows
                // vm.errorMessage. The stop callback sets isSubmitting before calling
                // stopRecording, and the submit broadcasts clear it later.
                RecordingView(
                    isRecording = isRecording,
                    isPaused = isPaused,
                    recordDuration = duration,  // 录制时长
                    remainingDuration = vm.mRemainDuration,
                    status = faceStatus,
                    analysisMessage = vm.sReason,
                    isUploading = isSubmitting,
                    recordList = recordList,
                    onStartClick = {
                        vm.startRecording(context)
                        // 录音开始，1秒后发送刷新通知
                        scope.launch {
                            // Launched in the composition's scope, so the delayed notification is
                            // cancelled if the screen leaves composition within the second.
                            delay(1000)
                            RefreshEvents.instance.notifySaved()
                        }
                    },
                    onPausedClick = { vm.pauseRecording(context) },
                    onResumeClick = { vm.resumeRecording(context) },
                    onStopClick = {
                        isSubmitting = true
                        vm.stopRecording(context)
                    },
                    onRetry = { vm.retryAiConsultation() },
                    onDeleteAudio = { record -> vm.deleteRecord(record) }
                )
            } else {
                // 占位
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    EmptyViewScreen(text = vm.errorMessage)
                }
            }


        }
        // Placed outside the Column so it overlays the whole screen whenever vm.isLoading is true.
        LoadingDialog(vm.isLoading)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orgId = intent?.getStringExtra("orgId")
        // 面诊id
        triageId = intent?.getStringExtra("facingTriageId")
        // 患者id
        customerId = intent?.getStringExtra("facingCustomerId")
        // 患者姓名
        customerName = intent?.getStringExtra("facingCustomerName")
        // 面诊状态
        val facingStatus = intent.getStringExtra("faceStatus")
        faceStatus = facingStatus?.let { StringUtils.toIntOrNull(it) }

        // 状态栏和导⻔条的颜⾊是否与适配当前应⽤的亮/暗模式
        enableEdgeToEdge()
        // The Scaffold's innerPadding reaches BuildView, so the content starts below the title bar
        // drawn under the status bar.
        setContent {
            AppTheme {
                Scaffold(
                    topBar = { BuildTitle("AI面诊-爱听") }
                ) { innerPadding ->

                    BuildView(innerPadding)
                }
            }
        }
    }
}
