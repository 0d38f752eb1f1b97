/*
 * Shows a customer's upcoming appointment registrations in a modal bottom sheet, one timeline card
 * per entry. LatelyAppointDialog decides whether the sheet exists, sizes it and draws the title,
 * close button and scrolling list. It hands each CloudAppointLatelyBean to LatelyAppointItem,
 * which draws the time header, a dashed side line, a card with the type, a block of ItemInfo
 * label/value rows and an optional status badge. The caller owns visibility: the sheet stays up
 * until it passes visible = false, so its onDismiss is expected to do that.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointLatelyBean
import unnamed.DateFormatUtil
import unnamed.appointColor
import unnamed.cancelColor

/**
 * 客户后续预约列表弹窗
 * @param visible 是否显示弹窗
 * @param appointList 客户后续预约列表
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LatelyAppointDialog(
    visible: Boolean,
    appointList: List<CloudAppointLatelyBean>,
    onDismiss: () -> Unit
) {
    // The sheet and its state are only composed while visible is true, so sheetState is created
    // fresh each time the dialog opens and discarded when it closes.
    if (visible) {
        // Hidden is accepted, so the sheet's dismiss request can hide it. Closing goes through
        // onDismiss, either from the close button or from the sheet's dismiss request.
        // skipPartiallyExpanded makes the sheet open straight to fully expanded.
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = {
                true
            },
        )
        // The sheet's own container is transparent, with no drag handle and no width cap, so the
        // visible panel is the rounded white Surface below and it spans the full width. Back press
        // and outside taps reach onDismissRequest, which forwards to the same onDismiss as the
        // close button.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            sheetMaxWidth = Dp.Unspecified,
            containerColor = Color.Transparent,
            dragHandle = null,
            properties = ModalBottomSheetProperties(shouldDismissOnBackPress = true)
        ) {
            // Height bounds follow the screen height from the current configuration, e.g.
            // screenHeightDp = 800 gives min 240dp and max 560dp, so a short list still opens a
            // sizeable panel and a long one scrolls.
            val screenHeight = LocalConfiguration.current.screenHeightDp.dp
            // 最小屏幕的30%, 最大屏幕的70%
            val minHeight =
                (screenHeight * 0.30f) // 设置最小高度
            val maxHeight =
                (screenHeight * 0.7f)
            // Only the top corners are rounded because the panel sits against the bottom edge of
            // the screen.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = minHeight, max = maxHeight),
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                color = Color.White
            ) {
                // The header stays fixed and only the LazyColumn below it scrolls within the
                // Surface's height bounds.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // Title and close button share one Box, so the title is centered across the
                    // full width and the button overlays the end edge.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(), contentAlignment = Alignment.TopStart
                    ) {
                        // Limited to one line with an ellipsis so a narrow screen cannot push the
                        // header taller.
                        Text(
                            text = "客户后续已有预约登记",
                            style = MaterialTheme.typography.titleMedium,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 18.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(horizontal = 20.dp)
                        )
                        // Calls onDismiss directly, with no hide animation through sheetState
                        // first.
                        IconButton(
                            onClick = onDismiss,
                            modifier = Modifier.align(Alignment.CenterEnd),
                        ) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = "关闭",
                                tint = MaterialTheme.colorScheme.onSurface,
                            )
                        }
                    }

                    // With an empty appointList only the header shows, inside the 30% minimum
                    // height.
                    LazyColumn(
                        modifier = Modifier
                            .padding(horizontal = 8.dp, vertical = 8.dp)
                            .background(MaterialTheme.colorScheme.surface),
                    ) {
                        // Each row reads appointList by index, so count and the key lambda must
                        // use the same list as the item body.
                        items(
                            count = appointList.size,
                            key = { index -> appointList[index].hId ?: "" },
                        ) { index ->
                            LatelyAppointItem(appointList[index])
                        }
                    }

                }
            }
        }
    }
}

/**
 * Draws one appointment as a timeline step: a ring-dot header with the time range, then a row
 * pairing a dashed vertical line with the detail card.
 */
@Composable
fun LatelyAppointItem(item: CloudAppointLatelyBean) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background, shape = RoundedCornerShape(8.dp))
            .padding(horizontal = 4.dp, vertical = 4.dp)
    ) {
        // The 10dp primary circle behind a centered 6dp surface circle leaves a ring (10 - 6) / 2
        // = 2dp wide.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .background(color = MaterialTheme.colorScheme.primary, shape = CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .size(6.dp)
                        .background(MaterialTheme.colorScheme.surface, shape = CircleShape)
                )
            }
            Spacer(modifier = Modifier.width(4.dp))
            // Text is built as formatted ctfFucDate, a space, formatted ctfFucTime, a hyphen, then
            // formatted ctfMsgTime2, so the header reads as date plus a start-end time span.
            HmText(
                text = "${DateFormatUtil.formatDate(item.ctfFucDate)} ${DateFormatUtil.formatTime(item.ctfFucTime)}-${
                    DateFormatUtil.formatTime(
                        item.ctfMsgTime2
                    )
                }",
                fontSize = 12.sp
            )
        }
        // IntrinsicSize.Min makes the row as tall as its content, which lets the 1dp line's
        // fillMaxHeight stretch to the card's height instead of being unbounded.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 5.dp)
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            //左边线
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .fillMaxHeight()
                        .drawBehind {
                            // The line is centered in its 1dp box and dashed 4dp on, 2dp off,
                            // converted to pixels by the current density (at density 2: 8px dash,
                            // 4px gap).
                            drawLine(
                                color = Color(0xFFC6CACD).copy(alpha = 0.8f),
                                start = Offset(x = size.width / 2, y = 0f),
                                end = Offset(x = size.width / 2, y = size.height),
                                strokeWidth = 1.dp.toPx(),
                                cap = StrokeCap.Round,
                                pathEffect = PathEffect.dashPathEffect(
                                    intervals = floatArrayOf(
                                        4.dp.toPx(),
                                        2.dp.toPx()
                                    ), phase = 0f
                                )
                            )
                        })
            }
            // weight(1f) gives the card all width left after the line; the two chained start
            // paddings add up, so the card starts 4 + 2 = 6dp from the line.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 4.dp)
                    .padding(start = 2.dp, top = 3.dp, end = 2.dp, bottom = 2.dp),
                contentAlignment = Alignment.TopEnd
            ) {
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surface, shape = RoundedCornerShape(8.dp))
                        .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 6.dp),
                ) {
                    // ctfType "A" uses appointColor() with the consult icon, "B" a fixed
                    // orange-tinted color with the treat icon, and any other value, null included,
                    // falls back to the other icon and a fixed color.
                    val (typeColor, iconRes) = when (item.ctfType) {
                        "A" -> appointColor() to R.mipmap.icon_consult_appoint
                        "B" -> Color(0xFFED7B2F) to R.mipmap.icon_treat_appoint
                        else -> Color(0xFF4E5969) to R.mipmap.icon_other_appoint
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painterResource(iconRes),
                            contentDescription = "预约类型标识"
                        )
                        // A null ctfTypeName prints nothing beside the icon.
                        HmText(
                            text = "${item.ctfTypeName ?: ""}",
                            fontSize = 12.sp,
                            color = typeColor
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // clip comes before background so the inner block's fill follows its 8dp
                    // rounded corners.
                    Column(
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(MaterialTheme.colorScheme.background)
                            .padding(horizontal = 12.dp, vertical = 10.dp)
                    ) {
                        // Seven fixed rows in this order, each showing "--" when its field is
                        // null.
                        ItemInfo(
                            "预约机构",
                            item.organizeName,
                        )
                        ItemInfo(
                            "预约项目",
                            item.ctfCtmzpt,
                        )
                        ItemInfo(
                            "预约医生",
                            item.ctfEmpcode2Name,
                        )
                        ItemInfo(
                            "预约顾问",
                            item.ctfEmpcode1Name,
                        )
                        ItemInfo(
                            "预约科室",
                            item.ctfFucDepartmentName,
                        )
                        ItemInfo(
                            "预约诊室",
                            item.ctfFucemerRoomName,
                        )
                        ItemInfo(
                            "操作人",
                            item.ctfOpterName,
                        )
                    }
                }
                //状态
                if (!TextUtils.isEmpty(item.ctfStatus)) {
                    // Runs only when ctfStatus is neither null nor empty. Known codes map to fixed
                    // labels: "USE" takes appointColor(), "CAN" cancelColor(), "FNS" the same
                    // color as type "B", and the rest one shared fixed color; an unknown code gets
                    // an empty label.
                    val (appointColor, text) = when (item.ctfStatus) {
                        "USE" -> appointColor() to "预约"
                        "CKO" -> Color(0xFF4E5969) to "已结账"
                        "ITT" -> Color(0xFF4E5969) to "治疗中"
                        "TTC" -> Color(0xFF4E5969) to "治疗完成"
                        "CST" -> Color(0xFF4E5969) to "咨询中"
                        "CAN" -> cancelColor() to "取消"
                        "LEF" -> Color(0xFF4E5969) to "已离开"
                        "CNF" -> Color(0xFF4E5969) to "确认"
                        "MAA" -> Color(0xFF4E5969) to "失约"
                        "FNS" -> Color(0xFFED7B2F) to "完成"
                        else -> Color(0xFF4E5969) to ""
                    }
                    // The Box's TopEnd alignment pins the badge over the card's top-right corner;
                    // its 8dp top-end radius matches the card's corner, and the 1dp padding keeps
                    // it just inside that edge.
                    Box(
                        modifier = Modifier
                            .padding(1.dp)
                            .background(
                                appointColor.copy(alpha = 0.2f), shape = RoundedCornerShape(
                                    topStart = 0.dp, topEnd = 8.dp, bottomEnd = 0.dp,
                                    bottomStart = 4.dp
                                )
                            )
                            .padding(horizontal = 9.dp, vertical = 1.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The label uses the full status color while its background uses the same
                        // color at 20% alpha, so both stay in one hue.
                        HmText(
                            text = text,
                            fontSize = 10.sp,
                            color = appointColor
                        )
                    }

                }
            }
        }


    }
}

//item内容
@Composable
private fun ItemInfo(title: String, content: String?) {
    // SpaceBetween puts the label at the start and the value at the end of the full-width row,
    // with 4dp above and below each row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label uses the theme's onSecondary color to set it apart from the value.
        HmText(
            text = title,
            fontSize = 12.sp,
            color = MaterialTheme.colorScheme.onSecondary,
        )
        // A null value shows "--", and the value is kept to one line.
        HmText(
            text = content ?: "--",
            fontSize = 12.sp,
            maxLines = 1
        )
    }
}
