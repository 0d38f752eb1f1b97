/*
 * Builds the Compose screen for recording audio for one customer. RecordingScreen gets a
 * RecordingViewModel and collects its recording, pause, duration, path and record flows as state.
 * It passes them to RecordingUI along with callbacks that forward to the view model's start,
 * pause, resume and stop methods. The recording controls appear only after the notification
 * permission (on Android 13 and later) and then the microphone permission, through
 * PermissionGuard, are granted. A broadcast receiver, registered for as long as the screen is
 * composed, reloads customer details when a "RECORDING_FINISHED" intent arrives. RecordingUI draws
 * the saved recordings with their upload status, a waveform, the elapsed time, the remaining quota
 * and one round button whose action and icon follow the recording and pause flags.
 */
package com.drarotec.hmapp.record

import android.Manifest
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.image.HmAvatar
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.light.bean.face.LightFaceRecordBean
import com.drarotec.hmapp.cloud.view.scene.AudioWaveAnimation
import unnamed.StatusColors
import unnamed.TimeFormatter
import unnamed.ToastUtils

/**
 * Shows onGranted only while RECORD_AUDIO is granted; otherwise it asks once and then shows one of
 * two fallback screens. When the system reports that a rationale should be shown, the retry button
 * launches the request again. When it reports no rationale, which is also the case after a
 * permanent denial, the button opens this app's system settings page instead, because the request
 * dialog may no longer appear there.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionGuard(onGranted: @Composable () -> Unit) {
    val rec = rememberPermissionState(Manifest.permission.RECORD_AUDIO)
    // Keyed on Unit, so the automatic request runs once per entry into composition, not again
    // after each denial or recomposition.
    LaunchedEffect(Unit) { if (!rec.status.isGranted) rec.launchPermissionRequest() }
    if (rec.status.isGranted) {
        onGranted()
    } else {
        if (rec.status.shouldShowRationale) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "录音功能需要麦克风权限")
                Button(onClick = { rec.launchPermissionRequest() }) { Text("重试授权") }
            }
        } else {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "请在设置中授予麦克风权限")
                val context = LocalContext.current
                Button(onClick = {
                    val appSettingsIntent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // The "package:" URI tells the details-settings action which app's
                            // page to open.
                            data = Uri.parse("package:${context.packageName}")
                        }
                    context.startActivity(appSettingsIntent)
                }) { Text("打开设置") }
            }
        }
    }
}

/**
 * customerId, orgId and triageId are handed to the view model once. remainingTime is only passed
 * on to RecordingUI, where a value of zero blocks the round button.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RecordingScreen(customerId: String?, orgId: String?, triageId: String?, remainingTime: Long) {
    val context = LocalContext.current
    // The factory is given the application context rather than the activity context.
    val viewModel: RecordingViewModel = viewModel(
        factory = RecordingViewModelFactory(context.applicationContext as Application)
    )
    // Each flow is collected as Compose state, so every new value the view model emits recomposes
    // this screen.
    val isRecording by viewModel.getRecordingFlow().collectAsState()
    val isPaused by viewModel.getPausedFlow().collectAsState()
    val duration by viewModel.getDurationFlow().collectAsState()
    val audioPath by viewModel.getAudioPathFlow().collectAsState()
    val recordList by viewModel.getRecordsFlow().collectAsState()

    // 设置初始参数
    LaunchedEffect(Unit) {
        // Identifiers are set first so that fetchCustomerDetail and syncWithService, which run
        // after them in the same coroutine, see them. Details are fetched here only when triageId
        // is neither null nor empty, because TextUtils.isEmpty counts null as empty.
        viewModel.setIdentifiers(customerId, orgId, triageId)
        if (!TextUtils.isEmpty(triageId)) viewModel.fetchCustomerDetail()
        viewModel.syncWithService()
    }

    // 注册广播接收器
    val receiver = remember { object : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            if (intent?.action == "RECORDING_FINISHED") {
            viewModel.fetchCustomerDetail()
        }
    }
} }
    val notifPerm = rememberPermissionState(permission = Manifest.permission.POST_NOTIFICATIONS)
    LaunchedEffect(Unit) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Below that the
        // request is skipped and the gate further down never applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !notifPerm.status.isGranted) {
            notifPerm.launchPermissionRequest()
        }
    }
    // 广播接收
    DisposableEffect(Unit) {
        // Registering inside this effect ties the receiver to the composition: onDispose
        // unregisters it when the screen leaves. RECEIVER_NOT_EXPORTED restricts delivery to
        // broadcasts from within this app.
        val filter = IntentFilter("RECORDING_FINISHED")
        ContextCompat.registerReceiver(
            context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED
        )
        onDispose { context.unregisterReceiver(receiver) }
    }

    // 通知权限未授予时展示说明
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !notifPerm.status.isGranted) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = "需要通知权限才能在后台持续录音并显示状态")
            Button(onClick = { notifPerm.launchPermissionRequest() }) {
                Text(
                    "授予通知权限"
                )
            }
        }
        return
    }

    Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
        ) {
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.background)
                    .padding(1.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // When image200Url is null or empty, a local default head image is chosen by
                // gender. Gender 1 selects the male image; any other value, including a null
                // detail, selects the female one.
                if (TextUtils.isEmpty(viewModel.getCustomerDetail()?.avatarObj?.image200Url)) {
                    val img =
                        if (viewModel.getCustomerDetail()?.gender == 1) R.mipmap.head_male else R.mipmap.head_female

                    Image(
                        painter = painterResource(img),
                        contentDescription = "头像",
                        modifier = Modifier.size(48.dp)
                    )
                } else {

                    // The same gender rule picks the placeholder shown by HmAvatar.
                    HmAvatar(
                        url = viewModel.getCustomerDetail()?.avatarObj?.image200Url,
                        size = 48.dp,
                        placeholder = if (viewModel.getCustomerDetail()?.gender == 1) R.mipmap.head_male else R.mipmap.head_female
                    )
                }
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                HmText(text = viewModel.getCustomerDetail()?.name, fontWeight = FontWeight(500))
                // A missing age is shown as "0岁" rather than being hidden.
                val age = (viewModel.getCustomerDetail()?.age ?: 0).toString() + "岁"
                HmText(text = age, fontSize = 12.sp)
            }
                // A missing card number leaves the label with an empty value.
                val carId = "卡号 ${viewModel.getCustomerDetail()?.cardNo ?: ""}"
                HmText(text = carId, fontSize = 12.sp)
            }
        }

        // The recording UI is composed only while microphone permission is held. Each callback
        // passes this composition's context into the view model call.
        PermissionGuard {
                RecordingUI(
                isRecording = isRecording,
                isPaused = isPaused,
                duration = duration,
                remainingTime = remainingTime,
                recordList = recordList,
                onStartClick = {
                    viewModel.startRecording(context) },
                onPausedClick = {
                    viewModel.pauseRecording(context) },
                onResumeClick = {
                    viewModel.resumeRecording(context) },
                onStopClick = {
                    viewModel.stopRecording(context) }
                )
            }
    }
}

/**
 * Draws only from its parameters, apart from the local autoStopped flag. Every user or automatic
 * action goes out through the four callbacks, so the caller decides what starting, pausing,
 * resuming and stopping do.
 */
@Composable
fun RecordingUI(
    isRecording: Boolean,
    isPaused: Boolean,
    duration: Long,
    remainingTime: Long,
    recordList: List<LightFaceRecordBean>,
    onStartClick: () -> Unit,
    onPausedClick: () -> Unit,
    onResumeClick: () -> Unit,
    onStopClick: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // Kept in remember so it survives the effect restarting on every duration change. This
    // guarantees the automatic stop fires at most once per recording.
    val autoStopped = remember { mutableStateOf(false) }
    // Restarts whenever isRecording or duration changes, so the limit is checked on each new
    // duration value. Example: while recording, duration goes 119 then 120. At 120 the flag is
    // false, so it becomes true and onStopClick runs. If 121 arrives before isRecording turns
    // false, the flag blocks a second call.
    LaunchedEffect(isRecording, duration) {
        if (!isRecording) {
            // 当停止录制时，重置自动停止标志，允许再次录制后自动停止
            autoStopped.value = false
            return@LaunchedEffect
        }
        // 录制时长达到 120 秒时自动停止一次
        if (!autoStopped.value && duration >= 120L) {
            autoStopped.value = true
            onStopClick()
        }
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this scrolling area all the height left over, keeping the round button
        // and the end button fixed below it.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // One card per saved recording, in list order. The name falls back to "录音" and a
                // missing duration is formatted as zero.
                recordList.forEach { rec ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                MaterialTheme.colorScheme.surface,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .padding(vertical = 8.dp, horizontal = 12.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = rec.audioName ?: "录音",
                                fontSize = 14.sp,
                                fontWeight = FontWeight(500)
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            Text(
                                text = TimeFormatter.formatSeconds(rec.audioDuration ?: 0L),
                                fontSize = 14.sp
                            )

                            Spacer(modifier = Modifier.weight(1f))
                            // Status 1 maps to the failure text and colour and 2 to success. Every
                            // other value, including null, shows the pending text in the theme's
                            // primary colour.
                            val (txt, color) = when (rec.audioStatus) {
                                1 -> "上传失败" to StatusColors.failure()
                                2 -> "上传成功" to StatusColors.success()
                                else -> "待上传" to MaterialTheme.colorScheme.primary
                            }
                            Text(text = txt, color = color, fontSize = 12.sp)
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(text = "开始 ${rec.audioStart}", fontSize = 12.sp)
                            Text(text = "结束 ${rec.audioEnd}", fontSize = 12.sp)
                        }
                    }
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        MaterialTheme.colorScheme.surface,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {

                // Labels the take after the saved ones; for example, with 2 saved recordings it
                // reads "录音3".
                Text(text = "录音${recordList.size + 1} ", fontSize = 12.sp)
                // 显示波形图
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(120.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // animate is true only while recording and not paused, so it is false both
                    // when paused and when idle.
                    AudioWaveAnimation(
                        animate = isRecording && !isPaused,
                        color = Color(0xFF9E9E9E),
                        barWidth = 50.dp,
                    )
                }
            }
            // Elapsed duration, passed through formatHms in a monospace font.
            Text(
                text = TimeFormatter.formatHms(duration),
                fontSize = 48.sp,
                fontFamily = FontFamily.Monospace
            )

            // 3. 剩余时长
            Spacer(modifier = Modifier.height(10.dp))
            // remainingTime is shown as given by the caller; this composable never counts it down.
            Text(
                text = "预计还能使用" + TimeFormatter.formatSeconds(
                    remainingTime
                ),
                fontSize = 14.sp,
                color = MaterialTheme.colorScheme.onSecondary
            )

            Spacer(modifier = Modifier.height(40.dp))
        }

        // 4. 开始按钮 + 暂停/继续
        Box(
            modifier = Modifier
                .size(80.dp)
                .clip(CircleShape)
                .background(if (isRecording) Color.Red else Color(0xFF6200EE))
                .clickable {
                    // 检查剩余时间是否为0
                    if (remainingTime == 0L) {
                        // Only exactly zero blocks, and the check runs before every branch. With
                        // zero quota, a running recording therefore cannot be paused or resumed
                        // from this button either.
                        ToastUtils.show("剩余时长不足，不能录音!")
                        return@clickable
                    }

                    // The three branches match the icon choice below: idle starts, recording and
                    // not paused pauses, and recording and paused resumes.
                    if (!isRecording) {
                        // 开始录制
                        onStartClick()
                    } else if (!isPaused) {
                        // 暂停录制
                        onPausedClick()

                    } else {
                        // 继续录制
                        onResumeClick()

                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(
                    if (!isRecording) {
                        // The icon shows what the next tap will do, using the same three cases as
                        // the click handler.
                        android.R.drawable.ic_btn_speak_now
                    } else if (!isPaused) {
                        android.R.drawable.ic_media_pause
                    } else {
                        android.R.drawable.ic_media_play
                    }
                ),
                contentDescription = "录音操作",
                tint = Color.White,
                modifier = Modifier.size(40.dp)
            )
        }
        // 5. 结束按钮
        Spacer(modifier = Modifier.height(10.dp))
        // Shown once at least one recording is saved or one is in progress. It reuses onStopClick,
        // the same callback the 120 auto stop calls.
        if (recordList.isNotEmpty() || isRecording) {
            HmButton(
                text = "结束面诊",
                onClick = {
                    onStopClick()
                },
                loading = false
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
    }
}
