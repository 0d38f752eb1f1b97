/*
 * Renders a badge card: a title with a colored status chip, then a row with the device name and
 * battery level. DeviceInfo turns the incoming status string into a label and a text and
 * background color pair, and passes them to DeviceStatus. DeviceStatus draws them as a rounded,
 * clickable chip and passes each tap to the caller's onRefresh. No state is kept here: every value
 * comes from the parameters, so the caller must recompose with a new status, name or battery to
 * update the card.
 */
@file:JvmName("CloudDeviceInfoViews")

package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R

import unnamed.ColorDefaults

/**
 * 云听工牌信息
 */
@Composable
fun DeviceInfo(status: String?, deviceName: String?, battery:Int?, onRefresh:()->Unit) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 标题 + 状态
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            HmText(
                text = "我的AI听工牌",
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )

            Spacer(modifier = Modifier.width(8.dp))
            // Matching is exact and case-sensitive, so null or a value such as "online" falls to
            // the else branch. "Recording" is the only branch that hides the refresh icon and
            // fills the content slot, but its chip still calls onRefresh when tapped.
            when (status) {
                "Upgrading" -> DeviceStatus(
                    text = "升级中",
                    color = Color(0xFF722ED1),
                    backgroundColor = Color(0xFFF9F0FF),
                    onRefresh = onRefresh
                )

                "Recording" -> DeviceStatus(
                    text = "录音中",
                    color = Color(0xFFFA8C16),
                    backgroundColor = Color(0xFFFFF7E6),
                    showRefresh = false,
                    onRefresh = onRefresh,
                    content = {
                        CloudDeviceInfoKt.audioWaveContent()
                    }
                )

                "Uploading" -> DeviceStatus(
                    text = "上传中",
                    color = ColorDefaults.uploadingColor(),
                    backgroundColor = Color(0xFFFDF2EA),
                    onRefresh = onRefresh
                )


                "Offline" -> DeviceStatus(
                    text = "离线",
                    color = ColorDefaults.offlineColor(),
                    backgroundColor = Color(0xFFFFF1F0),
                    onRefresh = onRefresh
                )

                "Online" -> DeviceStatus(
                    text = "在线",
                    color = ColorDefaults.onlineColor(),
                    backgroundColor = Color(0xFFE6F6F1),
                    onRefresh = onRefresh
                )

                "Factory" ->  {
                    // Factory colors come from the current MaterialTheme rather than fixed values,
                    // so this chip changes with the app theme.
                    DeviceStatus(
                        text = "出厂",
                        color = androidx.compose.material3.MaterialTheme.colorScheme.onSecondary,
                        backgroundColor = androidx.compose.material3.MaterialTheme.colorScheme.background,
                        onRefresh = onRefresh
                    )
                }
                else -> {
                    // This repeats the Factory chip, so a null or unknown status shows the same 出厂
                    // label as "Factory".
                    DeviceStatus(
                        text = "出厂",
                        color = androidx.compose.material3.MaterialTheme.colorScheme.onSecondary,
                        backgroundColor = androidx.compose.material3.MaterialTheme.colorScheme.background,
                        onRefresh = onRefresh
                    )
                }
            }

        }

        // 工牌名称 + 电量
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.mipmap.icon_badge),
                contentDescription = "工牌",
                modifier = Modifier.size(16.dp)
            )

            Spacer(modifier = Modifier.width(4.dp))

            // With weight(1f, fill = false) the name takes no more than its own width, but it is
            // capped at the space left in the row. A long name therefore stays on one line and
            // does not push the battery icon and text off the row.
            HmText(
                text = deviceName,
                maxLines = 1,
                fontSize = 13.sp,
                modifier = Modifier.weight(1f, fill = false)
            )

            Spacer(modifier = Modifier.width(10.dp))

            Image(
                painter = painterResource(id = R.mipmap.icon_power),
                contentDescription = "电量",
                modifier = Modifier.size(16.dp)
            )

            Spacer(modifier = Modifier.width(4.dp))

            // A null battery is shown as 99, giving "电量 99%". The value is not clamped, so 120
            // prints "电量 120%".
            HmText(
                text = "电量 ${battery ?: 99}%",
                fontSize = 13.sp
            )
        }
    }
}

/**
 * The chip's size comes from its content plus 6dp horizontal and 1dp vertical padding, so the
 * caller does not need to set a size.
 */
@Composable
fun DeviceStatus(modifier: Modifier = Modifier, text: String, color: Color, backgroundColor: Color, showRefresh: Boolean = true, onRefresh:(()->Unit)? = null, content:@Composable (() -> Unit)? = null) {
    // The modifier order matters. Background and border are applied before padding, so they cover
    // the padded area. Clickable also comes before padding, so the whole chip, padding included,
    // responds to taps. A 99dp corner radius is larger than half the chip's height, so Compose
    // limits it and the ends come out fully rounded.
    Row(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(99.dp)
            )
            .border(
                width = 1.dp,
                color = color.copy(alpha = 0.5f),
                shape = RoundedCornerShape(99.dp)
            )
            .clickable {
                // When onRefresh is null the chip stays clickable and still shows a press effect,
                // but a tap does nothing.
                onRefresh?.invoke()
            }
            .padding(horizontal = 6.dp, vertical = 1.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // 状态文字
        HmText(
            text = text,
            fontSize = 12.sp,
            color = color
        )

        // 刷新按钮
        if (showRefresh) {
            // The 2dp gap is only added together with the icon, so a chip without refresh has no
            // trailing space after its label.
            Spacer(modifier = Modifier.width(2.dp))
            Icon(
                imageVector = Icons.Filled.Refresh,
                contentDescription = "刷新",
                modifier = Modifier.size(14.dp),
                tint = color
            )
        }
        // Extra content is drawn last, after the label and any refresh icon. "Recording" uses this
        // slot for the audio wave.
        content?.invoke()
    }
}
