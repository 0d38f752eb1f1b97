/*
 * Shows a full-width modal bottom sheet where the user searches a paged channel list held by
 * CloudSelectChannelViewModel, picks one and confirms. The picker keeps the chosen item in local
 * state seeded from initialChannel, while the view model owns the keyword, loaded items, paging
 * flags and load state, and the sheet calls its refresh or loadMore in response to search, pull
 * and scroll. Confirming passes the selection to onConfirm and then calls onDismiss, so closing
 * relies on the caller turning visible off. EmployeeItem draws each row card and VerticalSpacer
 * draws the bands between sections.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.drarotec.hmapp.cloud.view.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hm.common.widget.FlowText
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.input.hmSearch
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.common.CloudChannelBean
import com.drarotec.hmapp.cloud.viewmodel.common.CloudSelectChannelViewModel

import unnamed.FlowTextItem

/**
 * @param visible 是否显示渠道选择器
 * @param title 标题文本
 * @param initialChannel 初始选中的渠道（可选）
 * @param onConfirm 确认回调，返回选中的渠道
 * @param onDismiss 取消/关闭回调
 */
@Composable
fun CloudSelectChannelPicker(
    visible: Boolean,
    title: String = "渠道名称",
    initialChannel: CloudChannelBean? = null,
    onConfirm: (CloudChannelBean) -> Unit,
    onDismiss: () -> Unit,
    viewModel: CloudSelectChannelViewModel = remember { CloudSelectChannelViewModel() }
) {
    // Returning before the sheet state and selection are remembered drops them while hidden, so
    // each reopening starts again from initialChannel.
    if (!visible) return

    // state is only forwarded to HmRefreshLoadView as its load state.
    val state by viewModel.uiState.collectAsState()
    // 不允许面板进入隐藏状态
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden }
    )
    var selected by remember { mutableStateOf(initialChannel) }

    // Reruns whenever initialChannel changes, resetting the highlighted row and passing its
    // exprtypeId, or null when there is no initial channel, to the view model.
    LaunchedEffect(initialChannel) {
        selected = initialChannel
        viewModel.setExprTypeIdOrEmpty(initialChannel?.exprtypeId)
    }

    // An unspecified max width lets the sheet span the screen, and the transparent container with
    // no drag handle leaves the rounded Column below to draw the visible surface.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        sheetMaxWidth = Dp.Unspecified,
        containerColor = androidx.compose.ui.graphics.Color.Transparent,
        dragHandle = null,
    ) {
        // Clipping before background makes the surface color follow the rounded top corners;
        // safeContentPadding keeps content clear of system bars.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .safeContentPadding()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(MaterialTheme.colorScheme.surface)
        ) {
            // 首次打开时加载数据
            LaunchedEffect("") {
                // The constant key runs this once each time the sheet enters composition; the
                // guard skips the request when the view model already holds items or a load is in
                // progress.
                if (viewModel.items.isEmpty() && !viewModel.isLoading) {
                    viewModel.refresh()
                }
            }

            // Title and close button share one Box, so the title stays centered regardless of the
            // button's width.
            Box(Modifier.fillMaxWidth()) {
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 18.sp,
                    style = MaterialTheme.typography.titleMedium
                )
                Row(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    verticalAlignment = Alignment.Top
                ) {
                    // Closing here never calls onConfirm, even if a row was tapped.
                    IconButton(onClick = onDismiss) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                }
            }

            VerticalSpacer()
            // 同步维护本地搜索关键字到 ViewModel，并在空关键字时触发刷新
            hmSearch(
                value = viewModel.keyWords,
                onValueChange = {
                    viewModel.keyWords = it
                    if (it.isEmpty()) viewModel.refresh()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                placeholder = "请输入内容搜索",
                onSearch = { viewModel.refresh() }
            )
            VerticalSpacer()
            // Bounds scale with screen height, e.g. an 800dp screen gives a list area of 240dp to
            // 400dp, with the 8dp top padding counted inside that range.
            val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp
            // 限制列表区域最小/最大高度
            Box(
                Modifier
                    .heightIn(
                        min = screenHeightDp * 0.3f,
                        max = screenHeightDp * 0.5f
                    )
                    .padding(top = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Each row is compared with the selection by hId only, so items sharing an hId
                // would all show as selected.
                HmRefreshLoadView(
                    loadState = state,
                    config = viewModel.loadState,
                    isLoading = viewModel.isLoading,
                    hasMore = viewModel.hasMore,
                    onRefresh = { viewModel.refresh() },
                    onLoadMore = { viewModel.loadMore() },
                ) { item, _ ->
                    EmployeeItem(item, selected?.hId == item.hId) {
                        // Tapping only changes the local selection; nothing reaches the caller
                        // until the confirm button.
                        selected = item
                    }
                }
            }
            VerticalSpacer()
            // 底部按钮区域
            val canConfirm = viewModel.items.isNotEmpty()
            // Enabled whenever the list has items, even with nothing selected; in that case the
            // click skips onConfirm and only dismisses.
            HmButton(
                text = "确定",
                onClick = { selected?.let(onConfirm); onDismiss() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                // 使用方形按钮
                shape = ButtonShape.SQUARE,
                enabled = canConfirm
            )
            // Bottom gap below the button inside the surface.
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * Renders one channel as a bordered clickable card listing its channel type name and channel name,
 * with a circle icon marking whether it is selected.
 */
@Composable
private fun EmployeeItem(employee: CloudChannelBean, selected: Boolean, onClick: () -> Unit) {
    // The outer bottom padding lies outside the border and click area, separating cards, while the
    // inner padding sits inside the card.
    Column(
        modifier = Modifier
            .padding(start = 12.dp, end = 12.dp, top = 0.dp, bottom = 8.dp)
            .border(
                1.dp,
                MaterialTheme.colorScheme.outline,
                RoundedCornerShape(8.dp)
            )
            .clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val list = listOf(
            FlowTextItem("开发渠道", employee.chnTypeName),
            FlowTextItem("渠道名称", employee.chnName)
        )
        // 顶部：渠道信息 + 选择标识
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight makes the text take the remaining width, keeping the 20dp icon at the right
            // edge.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                FlowText(
                    items = list,
                    modifier = Modifier.padding(horizontal = 5.dp),
                    spacing = 5.dp,
                )
            }
            // Selected rows show the success drawable in primary; others show the plain circle in
            // onSurface at 38% alpha.
            Icon(
                painter = painterResource(id = if (selected) R.drawable.ic_success_circle else R.drawable.ic_circle),
                contentDescription = if (selected) "已选中" else "未选中",
                modifier = Modifier.size(20.dp),
                tint = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface.copy(
                    alpha = 0.38f
                )
            )
        }
    }
}

/**
 * Draws an 8dp full-width band in the theme background color, contrasting with the surface-colored
 * sheet to separate sections.
 */
@Composable
private fun VerticalSpacer() {
    Box(
        Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(MaterialTheme.colorScheme.background)
    )
}
