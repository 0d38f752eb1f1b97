/*
 * Shows a full-height modal bottom sheet that lays out a multi-level approval chain built from
 * audit employee records and collects a remark of up to 100 characters. The records are grouped by
 * level into ApprovalGroup entries, which ApprovalView draws above the remark input. The footer
 * either calls onDismiss or hands the typed remark to onConfirm. The sheet cannot be hidden by
 * dragging or the back key, so it goes away only when the caller sets visible to false, usually
 * from onDismiss.
 */
package com.drarotec.hmapp.cloud.view.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.ButtonType
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.input.HmAreaInput
import com.drarotec.hmapp.cloud.bean.customer.MultiLevelReviewAuditEmps

import unnamed.ApprovalGroup
import unnamed.DateUtils

/**
 * While visible is false nothing is composed. The sheet state and the remark are therefore created
 * fresh each time visible turns true, and the remark starts empty on every opening.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CloudApprovalDialog(
    visible: Boolean,
    list: List<MultiLevelReviewAuditEmps> = emptyList(),
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    if (visible) {
        // skipPartiallyExpanded opens the sheet straight to full height. confirmValueChange
        // rejects every change to Hidden, so a downward drag snaps back instead of closing the
        // sheet.
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { it != SheetValue.Hidden }
        )
        // This is not remembered, so the grouping runs again on each recomposition. The level 0
        // date is fetched from DateUtils.nowDateTime() each time as well.
        val modeList = run {
            // groupBy keeps levels in the order they first appear in list, not sorted by level.
            // For example, levels [2, 0, 1, 2] give groups 2 (two entries), 0 and 1. An empty list
            // yields no groups.
            val groups = list.groupBy { it.adeEmpLevel }
            val modes = mutableListOf<ApprovalGroup>()
            groups.forEach { entry ->
                when (entry.key) {
                    // Level 0 is the initiating node. Its names are joined with commas, so names A
                    // and B give "A,B 发起审批". A null name becomes an empty string.
                    0 -> {
                        // 处理 ade_emp_level 为 0 的数据
                        modes.add(
                            ApprovalGroup(
                                status = "0",
                                node = "发起申请",
                                date = DateUtils.nowDateTime(),
                                desc = entry.value.joinToString(",") { it.adeEmpName.orEmpty() } + " 发起审批",
                                user = entry.value.map { it.adeEmpName.orEmpty() }
                            )
                        )
                    }

                    // Level 1 gets status "1", and every other level, including negative ones,
                    // gets status "2". Both describe a member count; for example, three level-3
                    // records give node "审批节点3" and "3 名成员待处理".
                    1 -> {
                        // 处理 ade_emp_level 为 1 的数据
                        modes.add(
                            ApprovalGroup(
                                status = "1",
                                node = "审批节点${entry.key}",
                                date = "",
                                desc = "${entry.value.size} 名成员可审批",
                                user = entry.value.map { it.adeEmpName.orEmpty() }
                            )
                        )
                    }

                    else -> {
                        // 处理 ade_emp_level 为其他值的数据
                        modes.add(
                            ApprovalGroup(
                                status = "2",
                                node = "审批节点${entry.key}",
                                date = "",
                                desc = "${entry.value.size} 名成员待处理",
                                user = entry.value.map { it.adeEmpName.orEmpty() }
                            )
                        )
                    }
                }
            }
            modes
        }
        // With the container transparent and no drag handle, the inner Column draws the visible
        // rounded surface. The back key does not dismiss the sheet, and other dismiss requests are
        // forwarded to onDismiss.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetMaxWidth = Dp.Unspecified,
            sheetState = sheetState,
            containerColor = Color.Transparent,
            dragHandle = null,
            properties = ModalBottomSheetProperties(
                shouldDismissOnBackPress = false,
            ),
        ) {
            // The remark lives inside the sheet content. It survives recomposition but is
            // discarded when the sheet leaves composition.
            val textState = remember {
                mutableStateOf("")
            }
            val configuration = LocalConfiguration.current
            val screenHeight = configuration.screenHeightDp.dp

            // Height is capped at 80% of the screen, so an 800dp screen allows at most 640dp. The
            // clip comes after safeContentPadding, so the rounded corners and surface colour sit
            // inside the insets.
            Column(
                Modifier
                    .fillMaxWidth()
                    .heightIn(max = screenHeight * 0.8f)
                    .safeContentPadding()
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .background(MaterialTheme.colorScheme.surface),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(Modifier.fillMaxWidth()) {
                    Text(
                        text = "审批流程",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(horizontal = 20.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // Does the same as the Cancel button.
                    IconButton(
                        onClick = onDismiss,
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                    ) {
                        CloseIcon()
                    }
                }
                // weight(1f) gives this column whatever height the header and button row leave
                // over. Long content scrolls here while both bars stay on screen. The scroll
                // modifier comes after the padding, so the padding stays fixed and the scrolled
                // content moves inside it.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(MaterialTheme.colorScheme.background)
                        .padding(horizontal = 8.dp, vertical = 8.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // With no groups, only the remark input is shown.
                    if (modeList.isNotEmpty()) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(8.dp))
                        ) {
                            ApprovalView(modeList)
                        }
                    }
                    Spacer(Modifier.height(8.dp))
                    // The input is controlled: it shows textState and writes every edit back to
                    // it.
                    HmAreaInput(
                        maxLength = 100,
                        hint = "请输入申请备注",
                        value = textState.value,
                        onValueChange = {
                            textState.value = it
                        },
                    )
                }
                Row(
                    Modifier
                        .background(MaterialTheme.colorScheme.surface)
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Loading is fixed to false, so neither button ever shows a busy state.
                    HmButton(
                        modifier = Modifier.weight(1f),
                        shape = ButtonShape.SQUARE,
                        text = "取消",
                        type = ButtonType.GREY,
                        loading = false,
                        onClick = { onDismiss() }
                    )
                    Spacer(Modifier.width(10.dp))
                    // Passes the current remark, which may be an empty string. The sheet does not
                    // close itself here; closing is left to whatever onConfirm does with visible.
                    HmButton(
                        modifier = Modifier.weight(1f),
                        shape = ButtonShape.SQUARE,
                        text = "提交",
                        loading = false,
                        onClick = { onConfirm(textState.value) }
                    )
                }
            }
        }
    }
}
