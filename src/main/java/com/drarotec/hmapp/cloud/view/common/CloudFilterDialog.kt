/*
 * Shows a filter panel as a full-width modal bottom sheet: a title row with a close icon, a
 * height-limited scrolling area for the caller's content, and a reset/confirm button row. The
 * caller controls visibility through show. The sheet's dismiss request and the close icon only
 * call onDismiss, so the caller must set show to false itself. Reset and confirm just forward to
 * their callbacks and never close the sheet.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.drarotec.hmapp.cloud.view.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.ButtonType
import com.hm.common.widget.button.HmButton

/**
 * The modifier parameter applies only to the content LazyColumn, not to the sheet or the outer
 * column.
 */
@Composable
fun CloudFilterDialog(
    modifier: Modifier = Modifier,
    show: Boolean,
    onDismiss: () -> Unit,
    onReset: () -> Unit,
    onConfirm: () -> Unit,
    content: @Composable () -> Unit
) {
    // When show is false nothing is composed, so the sheet state below is dropped and created
    // fresh on each reopening.
    if (!show) return
    // skipPartiallyExpanded opens the sheet straight to full expansion. The transparent container
    // and missing drag handle leave the Column below to draw the rounded surface. Back press is
    // set not to dismiss, and an unspecified max width lets the sheet span the whole screen width.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        ),
        // 关键配置
        containerColor = Color.Transparent,
        dragHandle = null,
        properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false),
        sheetMaxWidth = Dp.Unspecified,
    ) {
        rememberScrollState()
        // 容器样式
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp
        // Both limits come from the configured screen height. On an 800dp-tall screen, the content
        // area stays between 240dp and 560dp and scrolls beyond that.
        val minHeight = screenHeight * 0.3f  // 最小高度为屏幕高度的 30%
        val maxHeight = screenHeight * 0.7f
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
                .background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Overlapping children in a Box keep the title centred across the full width, whatever
            // the width of the close button at the end.
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // 1. 标题居中
                Text(
                    text = "筛选",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 18.sp,
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.align(Alignment.Center)
                )

                // 2. 关闭按钮右对齐
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier.align(Alignment.CenterEnd)
                ) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }

            // 3. 内容区域
            LazyColumn(
                modifier = modifier.fillMaxWidth().heightIn(minHeight,maxHeight)
            ) {
                // All of the content is emitted as one item, so it scrolls as a single block
                // rather than being split into lazily composed rows.
                item {
                    content.invoke()
                }
            }

            // 4. 底部按钮组
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.background(MaterialTheme.colorScheme.surface)
            ) {
                // Both buttons take weight 1f, so they split the row width equally. The 16dp outer
                // and 8dp inner horizontal padding give matching 16dp edges and a 16dp gap.
                HmButton(
                    text = "恢复默认",
                    onClick = { onReset() },
                    type = ButtonType.GREY,
                    shape = ButtonShape.SQUARE,
                    modifier = Modifier
                        .weight(1f)
                        .padding(16.dp, 12.dp, 8.dp, 12.dp)
                )


                // No type is passed here, so the confirm button uses HmButton's default type,
                // while reset is grey.
                HmButton(
                    text = "确定",
                    onClick = { onConfirm() },
                    shape = ButtonShape.SQUARE,
                    modifier = Modifier
                        .weight(1f)
                        .padding(8.dp, 12.dp, 16.dp, 12.dp)
                )
            }

            // 底部安全间距
            androidx.compose.foundation.layout.Spacer(Modifier.height(8.dp))
        }
    }
}
