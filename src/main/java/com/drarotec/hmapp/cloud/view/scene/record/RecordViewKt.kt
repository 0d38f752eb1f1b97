/*
 * Builds the recording screen in Compose: a list of saved recordings, a wave animation, elapsed
 * and remaining time, and a control area whose buttons depend on an integer analysis status.
 * RecordingView runs no recording logic itself. It turns the flags, durations and list it is given
 * into UI and reports every user action through callbacks, so the screen changes only when the
 * caller passes back updated isRecording, isPaused, status and list values. AudioBtn is the round
 * debounced button that every control branch reuses. RecordItem renders one list row and asks for
 * confirmation before it passes a delete request up. The only state held here is local UI state:
 * click timestamps, dialog visibility and a wave status flag that becomes 1 once ending is
 * confirmed.
 */
package com.drarotec.hmapp.cloud.view.scene.record

import android.Manifest
import android.os.Build
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.widget.HmNoticeDialog
import com.hm.common.widget.button.ButtonType
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.light.bean.face.LightFaceRecordBean
import com.drarotec.hmapp.light.view.RecordWaveAnimation
import unnamed.ColorDefaults
import unnamed.DateFormatUtil
import unnamed.LogUtil
import unnamed.PermissionUtils3

/**
 * @description 录音
 */

@Composable
fun AudioBtn(
    modifier: Modifier = Modifier,
    iconRes: Int,
    label: String,
    backgroundColor: Color,
    containerColor: Color = Color.White,
    elevation: Dp = 8.dp,
    onClick: () -> Unit
) {
    // AudioBtn draws an 82dp circular button with an icon over a label and drops taps that come
    // within 500ms of the last accepted one. clickTime holds the time of that last accepted tap.
    // It starts at 0, so the first tap always passes, and it survives recomposition.
    var clickTime by remember { mutableLongStateOf(0L) }

    // The shadow is applied before the background, and both use CircleShape, so the shadow follows
    // the circle rather than the square bounds. clickable comes last, so the whole 82dp circle is
    // the touch target.
    Box(
        modifier = modifier
            .size(82.dp)
            .shadow(elevation, CircleShape)
            .background(
                backgroundColor, shape = CircleShape
            )
            .clickable {
                // 防止 500ms 内重复点击
                val now = System.currentTimeMillis()
                // Example: an accepted tap at 1000ms followed by one at 1300ms gives 300, which is
                // under 500, so it is ignored. A tap at 1600ms gives 600 and passes. Ignored taps
                // do not update clickTime, so rapid tapping cannot push the window forward.
                if (now - clickTime >= 500) {
                    clickTime = now
                    onClick()
                }
            },
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // containerColor, not backgroundColor, tints both the icon and the label below, so
            // callers pass a color that contrasts with the circle.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = "录音操作",
                tint = containerColor,
                modifier = Modifier.size(28.dp)
            )
            Spacer(modifier = Modifier.height(2.dp))
            HmText(
                text = label,
                color = containerColor
            )
        }
    }
}


/**
 * RecordItem shows one recording in two rows: name, duration and upload status on top, with start
 * and end times below. Tapping anywhere on the item opens a delete confirmation, and isExpanded is
 * only that dialog's visibility flag. Confirming hides the dialog before handing bean.audioId,
 * which may be null, to onDeleteAudio.
 */
@Composable
private fun RecordItem(
    bean: LightFaceRecordBean,
    onDeleteAudio: (delId: String?) -> Unit,
) {
    var isExpanded by remember { mutableStateOf(false) }
    HmNoticeDialog(
        visible = isExpanded,
        content = "录音删除后无法恢复，您确定要删除该段录音吗?",
        onConfirm = {
            isExpanded = false
            onDeleteAudio(bean.audioId)
        },
        onDismiss = {
            isExpanded = false
        }
    )
    // The 1dp top padding comes before the background, so a thin strip of the parent's background
    // shows between items as a divider. The inner padding comes after clickable, so the padded
    // area is still tappable.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 1.dp)
            .background(MaterialTheme.colorScheme.surface)
            .clickable { isExpanded = true }
            .padding(
                horizontal = 12.dp,
                vertical = 8.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null audioName falls back to a generic recording label.
            HmText(
                text = bean.audioName ?: "录音",
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.width(12.dp))
            Image(
                painter = painterResource(id = R.mipmap.icon_hourglass),
                contentDescription = "时长",
                modifier = Modifier.size(16.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
            // A null duration is formatted as 0.
            HmText(
                text = DateFormatUtil.formatAudioDuration(bean.audioDuration ?: 0),
                color = MaterialTheme.colorScheme.onSecondary
            )
            // The weighted spacer takes the leftover width and pushes the status text to the right
            // end of the row.
            Spacer(Modifier.weight(1f))

            // audioStatus picks the label and color. 5 and 4 show success texts in the success
            // color, 3 shows an upload failure in the error color, 2 shows uploading in the
            // progress color, and 1 shows waiting in the primary color. Anything else, null
            // included, falls to the recording label. Rows with status 0 never reach this point
            // because RecordingView filters them out.
            val (text, iconColor) = when (bean.audioStatus) {
                5 -> "提交成功" to ColorDefaults.successColor()
                4 -> "上传成功" to ColorDefaults.successColor()
                3 -> "上传失败" to ColorDefaults.errorColor()
                2 -> "上传中" to ColorDefaults.progressColor()
                1 -> "待上传" to MaterialTheme.colorScheme.primary
                else -> "录音中" to MaterialTheme.colorScheme.primary
            }
            HmText(
                text = text,
                fontSize = 12.sp,
                color = iconColor

            )

        }
        Spacer(modifier = Modifier.height(6.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A missing start or end time becomes an empty string, so only the prefix is shown.
            HmText(
                text = "开始 ${bean.audioStart ?: ""}",
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSecondary
            )
            HmText(
                text = "结束 ${bean.audioEnd ?: ""}",
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSecondary,
            )
        }
    }

}

/**
 * RecordingView is stateless about recording: every flag and duration comes from the caller, and
 * button taps go back out as callbacks. Below a scrollable area holding the list, the wave and the
 * timers, it picks one control block from status. 1 and 3 show inert badges, and 4 shows a retry
 * button with analysisMessage. Every other value, including null and the default -1, shows the
 * start, pause or resume button plus the end button.
 */
@Composable
fun RecordingView(
    isRecording: Boolean,
    isPaused: Boolean,
    recordDuration: Long,
    remainingDuration: Long,
    status: Int? = -1,
    analysisMessage: String = "",
    isUploading: Boolean = false,// 是否正在上传
    recordList: List<LightFaceRecordBean>,// 录音列表
    onStartClick: () -> Unit,
    onPausedClick: () -> Unit,
    onResumeClick: () -> Unit,
    onStopClick: () -> Unit,
    onRetry: () -> Unit,
    onDeleteAudio: (delId: String?) -> Unit,
) {
    val context = LocalContext.current
    // waveStatus is passed to RecordWaveAnimation. It starts at 0, is set to 1 only when the end
    // dialog is confirmed, and nothing here sets it back.
    var waveStatus by remember { mutableIntStateOf(0) } // 波形动态图 0:录音中/暂停  1:录音完成
    var amplitude by remember { mutableFloatStateOf(0f) } // 音量大小
    var showDialog by remember { mutableStateOf(false) } // 显示弹窗

    // Confirming hides the dialog and sets waveStatus to 1 before calling onStopClick, so the wave
    // status changes as soon as the user confirms.
    HmNoticeDialog(
        visible = showDialog,
        content = "当前正在面诊中，确定结束面诊后将上传并提交分析，提交成功后不可继续录制?",
        onConfirm = {
            showDialog = false
            waveStatus = 1
            onStopClick() // 提交
        },
        onDismiss = {
            showDialog = false
        }
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 40.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // 录音列表
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The explanatory message replaces the list only when the list is empty and status
                // is 1 to 4. An empty list with any other status, such as the default -1, renders
                // nothing here.
                if (recordList.isEmpty() && (status == 1 || status == 2 || status == 3 || status == 4)) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.surface)
                            .padding(12.dp),
                        contentAlignment = Alignment.Center // 自动居中内容
                    ) {
                        HmText(
                            text = "可能存在清理本地文件或在其他设备录制的情况，导致无法获取文件\n（请注意上传期间不要清理设备音频数据）",
                            textAlign = TextAlign.Center
                        )
                    }
                } else {
                    // Items with audioStatus 0 are hidden. A null status is not equal to 0, so
                    // those items still show.
                    recordList
                        .filter { it.audioStatus != 0 }
                        .forEach {
                            RecordItem(it, onDeleteAudio)
                        }
                }

            }

            // 音量波形动画和时长
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(170.dp)
                    .background(MaterialTheme.colorScheme.background),
                contentAlignment = Alignment.TopStart
            ) {
                // The amplitude comes from an infinite animation, not from any audio input. It
                // eases from 0.10 to 0.92 over 1100ms and back again, a full cycle of 2200ms. The
                // transition is created inside this branch, so pausing drops it and resuming
                // starts again from 0.10.
                if (isRecording && !isPaused) {
                    val infiniteTransition = rememberInfiniteTransition(label = "volume_sim")
                    val animatedAmplitude = infiniteTransition.animateFloat(
                        initialValue = 0.10f,
                        targetValue = 0.92f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(durationMillis = 1100, easing = EaseInOut),
                            repeatMode = RepeatMode.Reverse
                        ),
                        label = ""
                    )
                    RecordWaveAnimation(
                        isRecording = true,
                        amplitude = animatedAmplitude.value,
                        modifier = Modifier.fillMaxSize(),
                        spawnInterval = 10.dp,
                        status = waveStatus
                    )
                } else {
                    // When recording is paused or not running, the wave gets amplitude 0 and
                    // isRecording false, but it still receives waveStatus.
                    RecordWaveAnimation(
                        isRecording = false,
                        amplitude = 0f,
                        modifier = Modifier.fillMaxSize(),
                        spawnInterval = 10.dp,
                        status = waveStatus
                    )
                }
            }

            Spacer(Modifier.height(30.dp))
            HmText(
                text = DateFormatUtil.formatRecordTime(recordDuration),
                fontSize = 52.sp,
                fontWeight = FontWeight(500)
            )
            Spacer(Modifier.height(13.dp))
            // remainingDuration is shown here, and it also gates the round button below, where a
            // value of exactly 0 blocks every tap.
            HmText(
                text = "预计还能使用${DateFormatUtil.formatRemainingTime(remainingDuration)}",
                color = MaterialTheme.colorScheme.onSecondary,
            )
        }

        // 根据状态显示不同的按钮
        when {
            // The branches are checked top to bottom, so statuses 1, 3 and 4 take their own
            // branches before the catch-all below.
            status == 1 -> {// 分析中
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    // The analyzing badge is a flat AudioBtn with elevation 0 and an empty
                    // onClick, so taps do nothing.
                    AudioBtn(
                        modifier = Modifier,
                        iconRes = R.mipmap.icon_refresh,
                        label = "分析中",
                        backgroundColor = ColorDefaults.progressColor(),
                        containerColor = Color.White,
                        elevation = 0.dp,
                        onClick = {}
                    )

                    Spacer(Modifier.height(28.dp))
                    HmText(
                        text = "面诊结束，可以继续面诊其他客户"
                    )
                }
            }

            status == 3 -> {// 分析完成
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    // The completed badge is likewise flat and inert. It shares its icon with the
                    // failure branch and differs only in label and color.
                    AudioBtn(
                        modifier = Modifier,
                        iconRes = R.mipmap.cb_selected,
                        label = "分析完成",
                        backgroundColor = ColorDefaults.successColor(),
                        containerColor = Color.White,
                        elevation = 0.dp,
                        onClick = {
                        }
                    )
                }
            }

            status == 4 -> {// 分析失败

                Column(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    // Unlike the branches for 1 and 3, this button keeps the default 8dp
                    // elevation, and its tap calls onRetry. The 500ms debounce in AudioBtn also
                    // limits repeated retries.
                    AudioBtn(
                        modifier = Modifier,
                        iconRes = R.mipmap.cb_selected,
                        label = "分析失败",
                        backgroundColor = ColorDefaults.errorColor(),
                        containerColor = Color.White,
                        onClick = {
                            onRetry()
                        }
                    )

                    Spacer(Modifier.height(28.dp))
                    // analysisMessage defaults to an empty string, so without a message this text
                    // is blank.
                    HmText(
                        text = analysisMessage
                    )
                }
            }


            // By this point 3 and 4 have already been handled, so this condition is true for every
            // remaining status, including 2, 0, null and -1.
            status != 3 && status != 4 -> { // 其它状态（如录音中、未录制等）
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                ) {
                    // Example: isRecording true and isPaused true give the resume label with the
                    // record icon. isRecording true and isPaused false give the pause label with
                    // the pause icon. isRecording false gives the start label whatever isPaused
                    // is.
                    val (label, iconRes) = if (isRecording) {
                        if (isPaused) "继续" to R.mipmap.icon_audio else "暂停" to R.mipmap.icon_audio_pause
                    } else {
                        "开始" to R.mipmap.icon_audio
                    }

                    // While uploading, a waiting message replaces the round button, so no start,
                    // pause or resume tap is possible.
                    if (isUploading) {
                        HmText(text = "录音文件正在上传中，请稍等...")
                    } else {
                        // While actively recording, the colors invert: the circle uses the surface
                        // color with an onSurface tint. Otherwise it uses the primary color with a
                        // white tint.
                        AudioBtn(
                            modifier = Modifier,
                            iconRes = iconRes,
                            label = label,
                            backgroundColor = if (isRecording && !isPaused) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.primary,
                            containerColor = if (isRecording && !isPaused) MaterialTheme.colorScheme.onSurface else Color.White,
                            onClick = {

                                if (remainingDuration == 0L) {
                                    // This check runs before the isRecording branch, so when
                                    // exactly 0 time remains even pause and resume are refused and
                                    // only the message shows.
                                    LogUtil.showMessage("剩余时长不足，不能录音!")
                                    return@AudioBtn
                                }
                                if (!isRecording) {
                                    // Only starting asks for permissions. On API 33 and above,
                                    // READ_CALL_LOG is requested along with RECORD_AUDIO and
                                    // READ_PHONE_STATE. onStartClick runs only from onGranted.
                                    PermissionUtils3.request(
                                        context,
                                        if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,)
                                        else arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE),
                                        object : PermissionUtils3.PermissionCallback {
                                            override fun onGranted(granted: List<String>) {
                                                onStartClick()
                                            }

                                            // Cancelling the request is silent: nothing starts and
                                            // no message is shown.
                                            override fun onCancel() {

                                            }

                                            override fun onDenied() {
                                                LogUtil.showMessage("请赋予录音和电话权限，否则应用将无法面诊或暂停通话")
                                            }

                                            // deny shows a different message from onDenied,
                                            // pointing the user to the system settings to grant
                                            // the permission.
                                            override fun deny() {
                                                LogUtil.showMessage("该权限被拒绝授权，请去设置界面手动授予该权限")
                                            }
                                        }

                                    )
                                } else {
                                    // Pause and resume call straight through without checking
                                    // permissions again.
                                    if (isPaused) {
                                        onResumeClick()
                                    } else {
                                        onPausedClick()
                                    }
                                }
                            }
                        )
                    }

                    Spacer(Modifier.height(28.dp))
                    // The end button appears once there is at least one recording or a recording
                    // is in progress. Because it sits outside the isUploading branch, it stays
                    // visible during upload, with its loading state tied to isUploading. Tapping
                    // it only opens the confirmation dialog, and onStopClick runs from that
                    // dialog.
                    if (recordList.isNotEmpty() || isRecording) {
                        HmButton(
                            text = "结束面诊",
                            onClick = {
                                showDialog = true
                            },
                            type = ButtonType.DANGER,
                            values = PaddingValues(horizontal = 60.dp, vertical = 8.dp),
                            elevation = ButtonDefaults.buttonElevation(
                                defaultElevation = 8.dp,
                                pressedElevation = 8.dp
                            ),
                            loading = isUploading,
                            fillMaxWidth = false,
                        )
                    }

                }

            }
        }

        Spacer(Modifier.height(30.dp))
    }
}
