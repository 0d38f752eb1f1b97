/*
 * Shows a Compose screen where an adviser records an AI face consultation for one customer.
 * onCreate reads the org, adviser, triage, customer and face-status values from Intent extras into
 * fields, then builds a Scaffold with a title bar that closes the activity and a body that calls
 * recordingScreen. recordingScreen gets a RecordingViewModel, collects its flows as Compose state
 * and initialises it for the current triage and customer. It also listens for in-app broadcasts
 * about finished recordings, uploads and submits, which refresh the record list, close the upload
 * dialog and notify FlutterBridge. On Android 13 and later without notification permission, a
 * blocking prompt replaces the recorder.
 */
package com.drarotec.hmapp.light.view

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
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
import com.drarotec.hmapp.cloud.view.scene.record.RecordingView
import com.drarotec.hmapp.light.view.scene.record.RecordingViewModel
import com.drarotec.hmapp.light.view.scene.record.RecordingViewModelFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.FlutterBridge
import unnamed.RecordNavigator

class LightAIFaceActivity : BaseComposeActivity() {

    /**
     * Holds the face status from the launching Intent. recordingScreen passes it to initData, but
     * inside that method a local faceStatus collected from the view model hides it, so the call
     * qualifies it with this@LightAIFaceActivity.
     */
    var faceStatus: Int? = null
    var facingTriageId: String? = null
    var facingCustomerId: String? = null
    var facingCustomerName: String? = null
    var orgId: String? = null
    var adviserId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orgId = intent?.getStringExtra("orgId")
        adviserId = intent?.getStringExtra("adviserId")
        facingTriageId = intent?.getStringExtra("facingTriageId")
        facingCustomerId = intent?.getStringExtra("facingCustomerId")
        facingCustomerName = intent?.getStringExtra("facingCustomerName")
        // The extra arrives as a string: "2" becomes 2, while a missing or non-numeric value
        // becomes null.
        faceStatus = intent.getStringExtra("faceStatus")?.toIntOrNull()
        enableEdgeToEdge()
        setContent {
            AppTheme {
                Scaffold(
                    topBar = { buildTitle("AI面诊-爱听") },
                ) { paddingValues ->
                    buildView(paddingValues)
                }
            }
        }
    }

    @Composable
    private fun buildView(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(paddingValues),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Passes values read once in onCreate, so the screen does not follow later changes to
            // these fields.
            recordingScreen(orgId,adviserId,facingTriageId, facingCustomerId, facingCustomerName)
        }
    }

    @Composable
    fun buildTitle(title: String) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.primary)
                .statusBarsPadding()
                .padding(horizontal = 0.dp, vertical = 5.dp)
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .clickable { finish() }
                    .padding(horizontal = 12.dp, vertical = 8.dp)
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
                maxLines = 1,
            )
        }
    }

    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    fun recordingScreen(
        orgId: String?,
        adviserId: String?,
        triageId: String?,
        customerId: String?,
        customerName: String?
    ) {
        val context = LocalContext.current
        // The view model is scoped to this activity, so the same instance is returned on each
        // recomposition and the factory is used only when the instance is first created.
        val vm: RecordingViewModel = viewModel(
            factory = RecordingViewModelFactory(context.applicationContext as Application)
        )

        val isRecording by vm.recordingFlow.collectAsState()
        val isPaused by vm.pausedFlow.collectAsState()
        val durationMs by vm.durationFlow.collectAsState()
        val records by vm.recordsFlow.collectAsState()
        // This local name hides the activity's faceStatus field; the view model's flow drives the
        // status shown in RecordingView.
        val faceStatus by vm.faceStatusFlow.collectAsState()
        val recordDialogShowing = remember { mutableStateOf(false) } // 弹窗状态

        // Keyed on triageId and customerId, so this reruns only if either value changes. It calls
        // initData first, then loads customer details only for a non-empty customerId, then syncs
        // the recording state.
        LaunchedEffect(triageId, customerId) {
            vm.initData(orgId, adviserId, triageId, customerId, customerName, this@LightAIFaceActivity.faceStatus)
            if (!customerId.isNullOrEmpty()) {
                vm.loadCustomerDetail()
            }
            // 页面初始化时同步状态
            vm.syncRecordingState()
        }
        // Runs once on the first composition. It skips the status fetch when triageId is null or
        // empty.
        LaunchedEffect(Unit) {
            if (!triageId.isNullOrEmpty()) {
                vm.fetchAiFaceStatus(triageId)
            }
        }

        // 权限：请求通知权限
        val notifPermission =
            rememberPermissionState(permission = android.Manifest.permission.POST_NOTIFICATIONS)
        // POST_NOTIFICATIONS is requested only on API 33 (TIRAMISU) and later; older versions skip
        // the request entirely.
        LaunchedEffect(Unit) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !notifPermission.status.isGranted) {
                notifPermission.launchPermissionRequest()
            }
        }
        val scope = rememberCoroutineScope()

        // 定义弹窗状态
        val showShortRecordNotice = remember { mutableStateOf(false) }

        // 注册弹窗 UI
        HmNoticeDialog(
            visible = showShortRecordNotice.value,
            content = "存在0秒无效录音，系统已自动过滤",
            showCancel = true,
            onConfirm = {
                showShortRecordNotice.value = false
                triageId?.let { RecordNavigator.open(context, it) }
            },
            onDismiss = {
                // 点击取消关闭弹窗
                showShortRecordNotice.value = false
            }
        )
        // 广播接收（录音结束 + 提交/上传状态）
        val broadcastReceiver = remember {
            // Created inside remember, so the same instance is registered and later unregistered
            // by the DisposableEffect below.
            object : BroadcastReceiver() {
                override fun onReceive(ctx: Context, intent: Intent) {
                    when (intent.action) {
                        "RECORDING_FINISHED" -> {
                            // 录音结束，交给 VM 处理
                            val filePath =
                                intent.getStringExtra("file_path")
                            // finishType may be null and is passed to onRecordFinished unchanged,
                            // along with the file path.
                            val finishType =
                                intent.getStringExtra("finishType")
                            vm.onRecordFinished(filePath, finishType)
                        }

                        "ACTION_UPLOAD_FINISHED" -> {
                            // 上传结束 → 刷新记录列表
                            vm.refreshRecords()
                            //判断是否含有0s的异常录音,如果有显示提示弹窗
                            val isNeedSHow = vm.recordsFlow.value.any {
                                // Any record whose duration is exactly zero raises the notice. The
                                // check reads the list that refreshRecords has just loaded, not
                                // the `records` state, which catches up only later.
                                it.audioDuration == 0L
                            }
                            // Only sets the flag; the HmNoticeDialog declared above reads it on
                            // the next recomposition, and its confirm button opens the record page
                            // for this triage.
                            if (isNeedSHow) {
                                showShortRecordNotice.value = true
                            }
                        }

                        "ACTION_SUBMIT_FINISHED" -> {
                            vm.refreshRecords()
                            // Clears the flag that onStopClick set, which hides the uploading
                            // state in RecordingView.
                            recordDialogShowing.value = false
                            // 获取面诊状态后间隔1s
                            scope.launch {
                                // A null triageId is sent here as an empty string, whereas the
                                // startup effect skips the fetch in that case. The coroutine runs
                                // in the composition scope, so leaving the screen cancels the
                                // delayed notification.
                                vm.fetchAiFaceStatus(triageId ?: "")
                                delay(1000)
                                FlutterBridge.notifyLightSceneUpdate(ctx)
                            }
                        }

                        "ACTION_SUBMIT_FAIL" -> {
                            // A failed submit also clears the flag set by onStopClick, so the
                            // uploading state does not stay on screen.
                            recordDialogShowing.value = false // 同样关闭弹窗
                        }
                    }
                }
            }
        }
        // Registration lasts while this composable is in composition. RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts sent within this app, matching the four custom actions below.
        DisposableEffect(Unit) {
            val filter = IntentFilter().apply {
                addAction("RECORDING_FINISHED")
                addAction("ACTION_UPLOAD_FINISHED")
                addAction("ACTION_SUBMIT_FINISHED")
                addAction("ACTION_SUBMIT_FAIL")
            }
            ContextCompat.registerReceiver(
                context,
                broadcastReceiver,
                filter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            // Unregisters the same remembered receiver; without this the receiver would stay
            // registered on the activity context after the screen left composition.
            onDispose { context.unregisterReceiver(broadcastReceiver) }
        }


        // 无通知权限：阻塞页
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !notifPermission.status.isGranted) {
            // The return below stops composition here. The notice dialog, effects and receiver set
            // up above stay active, but the recorder and the LoadingDialog are not shown until
            // permission is granted.
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("需要通知权限才能在后台持续录音并显示状态")
                Button(onClick = { notifPermission.launchPermissionRequest() }) { Text("授予权限") }
            }
            return
        }

        Column(
            modifier = Modifier.background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // info may be null, in which case each field falls back to null or an empty card
            // number.
            val info = vm.getCustomerDetail()
            Box(modifier = Modifier.padding(12.dp), contentAlignment = Alignment.TopStart) {
                // A gender of 1 picks "M" and the male icon; any other value, including null,
                // picks "W" and the female icon.
                CloudCustomerInfo(
                    avatar = info?.avatarObj?.image200Url,
                    name = info?.name,
                    gender = if (info?.gender == 1) "M" else "W",
                    age = info?.age,
                    cardNo = info?.cardNo ?: "",
                    vipLabel = info?.memberConfigName,
                    genderIcon = if (info?.gender == 1) R.mipmap.light_male else R.mipmap.light_female
                )
            }
            // When AI face is not enabled for the account, an empty view asking for a seat binding
            // replaces the recorder.
            if (vm.getAiFaceEnabled()) {
                // onStopClick sets recordDialogShowing before opening the record page, and only
                // the ACTION_SUBMIT_FINISHED or ACTION_SUBMIT_FAIL broadcast clears it again.
                RecordingView(
                    isRecording = isRecording,
                    isPaused = isPaused,
                    recordDuration = durationMs,
                    remainingDuration = vm.getRemainDuration(),
                    status = faceStatus,
                    analysisMessage = vm.getErrorMsg(),
                    isUploading = recordDialogShowing.value,
                    recordList = records,
                    onStartClick = {
                        vm.startRecording(context)
                        scope.launch {
                            // Waits 1000 ms after startRecording before telling the Flutter side
                            // that the scene changed.
                            delay(1000)
                            FlutterBridge.notifyLightSceneUpdate(context)
                        }
                    },
                    onPausedClick = { vm.pauseRecording(context) },
                    onResumeClick = { vm.resumeRecording(context) },
                    onStopClick = {
                        recordDialogShowing.value = true // 显示提交弹窗
                        vm.openRecordPage(context)
                    },
                    onRetry = { vm.retryFace() },
                    onDeleteAudio = { vm.deleteRecord(it) }
                )
            } else {
                // AI面诊未开启：显示错误提示
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    EmptyViewScreen(text = "请联系管理员给当前账号绑定坐席")
                }
            }
        }
        // Loading 弹窗
        LoadingDialog(vm.isLoading())
    }
}
