/*
 * Shows a modal bottom sheet where the user picks one value from a list and confirms it, with an
 * optional text search. HmSinglePicker turns the caller's items into PickerItem entries, narrows
 * them by the trimmed query, and keeps a pending choice in local state. That choice reaches the
 * caller only through onConfirm when the confirm button is pressed. SelectableItem draws each row,
 * and VerticalSpacer draws the bands between sections. The caller owns visibility: the sheet is on
 * screen only while show is true, and every close path calls onDismiss.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.hm.common.widget.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.divider.HmDivider
import com.hm.common.widget.input.hmSearch

import com.drarotec.hmapp.R
import unnamed.PickerItem

/**
 * Generic single-choice picker that builds its rows from onShowText, isDisabled and isSameItem,
 * filters them by query, and reports the confirmed value through onConfirm.
 */
@Composable
fun <T> HmSinglePicker(
    show: Boolean,
    title: String = "请选择",
    items: List<T>,
    selected: T?,
    searchEnabled: Boolean = true,
    onShowText: (T) -> String,
    isDisabled: (T) -> Boolean = { false }, // 判断某项是否禁用
    filter: ((T, String) -> Boolean)? = null, //自定义过滤，用于对象结构的数据模糊搜索
    onDismiss: () -> Unit,
    onConfirm: (T?) -> Unit,
    isSameItem: (T?, T?) -> Boolean = { a, b -> a == b }, //判断是否是同一个对象，用于对象结构的数据选中
) {
    // Returning before any remember call drops all remembered state while hidden, so each
    // reopening starts with an empty query and the caller's selected value.
    if (!show) return

    // The sheet refuses the Hidden value, so it cannot be dragged or animated closed on its own.
    // It goes away only when the caller sets show to false.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true, // 跳过半展开状态
        confirmValueChange = { it != SheetValue.Hidden }, // 禁用 Hidden 状态
    )

    var query by remember { mutableStateOf("") }

    // 将数据映射为PickerItem
    val pickerItems = remember(items, selected) {
        // Only items and selected are remember keys, so the rows are mapped again only when one of
        // them changes. Each row's selected flag marks the caller's current value.
        items.map {
            PickerItem(
                value = it,
                text = onShowText(it),
                disabled = isDisabled(it),
                selected = isSameItem(it, selected),
            )
        }
    }

    // 获取过滤后的数据
    val filteredItems by remember(query, pickerItems) {
        // Because query is read inside derivedStateOf, the filtered list is recomputed only when
        // that read changes the result.
        derivedStateOf {
            // Trimming means a query of "  ab " is treated as "ab", and a query of only spaces
            // shows the full list.
            val q = query.trim()

            if (q.isEmpty())
                pickerItems
            else
                pickerItems.filter {
                    // A custom filter receives the original value and the trimmed query. Otherwise
                    // the row text is matched case-insensitively, so "ab" matches "Tab".
                    if (filter != null)
                        filter(it.value, q) //自定义过滤
                    else
                        it.text.contains(q, ignoreCase = true) //简单的文本匹配过滤
                }
        }
    }

    // 过滤结果变化时，重新取初始选中项
    var selectedItem by remember(filteredItems) { mutableStateOf(filteredItems.find { it.selected }) }
    // 如果selectedItem的值不在过滤后的列表中，则清空它
    LaunchedEffect(filteredItems, selectedItem) {
        // The stored choice is compared with == rather than isSameItem. A choice that is missing
        // from the current filtered list is cleared, which disables the confirm button.
        if (selectedItem != null) {
            if (filteredItems.none { item -> item.value == selectedItem?.value }) {
                selectedItem = null
            }
        }
    }

    // The sheet container is transparent and fills the full width, so the visible surface and
    // rounded corners come from the inner Column.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        sheetMaxWidth = Dp.Unspecified,
        containerColor = Color.Transparent, // 组件容器透明，让内容Column使用主题的surface背景色
        dragHandle = null, // 不显示拖拽手柄
        properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false), // 禁用返回键关闭
    ) {
        // Clipping comes after safeContentPadding, so the rounded surface background starts inside
        // the system bar and gesture insets.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .safeContentPadding() // 为系统栏和手势区域预留空间
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)) // 应用顶部圆角裁剪，确保子内容（如背景色）也遵循圆角形状
                .background(MaterialTheme.colorScheme.surface), // 确保背景色填满
            verticalArrangement = Arrangement.Top, // 明确定义顶部对齐
            horizontalAlignment = Alignment.Start, // 明确定义水平对齐
        ) {
            // 标题栏
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The title is centred across the full width, and the close button is placed over
                // it at the end. The horizontal padding keeps short titles clear of that button.
                Text(
                    text = title,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 20.dp), // 增加内边距，避免标题和关闭按钮贴边
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 18.sp,
                    overflow = TextOverflow.Ellipsis, // 超出省略
                    softWrap = false, // 不软换行
                    maxLines = 1, // 只显示一行
                    style = MaterialTheme.typography.titleMedium,
                )
                // Closing here calls only onDismiss, so any choice made in the sheet is discarded
                // without reaching onConfirm.
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier.align(Alignment.CenterEnd),
                ) {
                    Icon(
                        Icons.Default.Close,
                        contentDescription = "关闭弹窗",
                        modifier = Modifier.size(20.dp),
                    )
                }
            }

            // An 8dp band in the theme background colour separates the title from the content
            // below it.
            VerticalSpacer()

            // 数据较多时才显示搜索框
            var visible by remember { mutableStateOf(true) }
            // The check uses the unfiltered item count. With 8 items the search is hidden, and
            // with 11 it is shown. Because visible starts as true, the search box can appear for
            // one frame before this effect runs.
            LaunchedEffect(searchEnabled, items.size) {
                visible = searchEnabled && items.size > 10
            }

            // 列表高度
            val screenHeight = LocalConfiguration.current.screenHeightDp.dp
            // For a screen 800dp tall, the list is kept between 240dp and 400dp high.
            val minHeight = screenHeight * 0.3f  // 屏幕高度的30%
            val maxHeight = screenHeight * 0.5f // 极限为 50%

            // 搜索框
            if (visible) {
                hmSearch(
                    value = query,
                    onValueChange = { query = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    placeholder = "请输入内容搜索",
                )
            }

            // 选择列表
            if (filteredItems.isEmpty()) {
                // The message depends on whether query is blank, so a search made only of spaces
                // counts as no data rather than no match.
                Text(
                    text = if (query.isBlank()) "暂无数据" else "未找到匹配项",
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.3f)
                        .wrapContentHeight(Alignment.CenterVertically),
                    textAlign = TextAlign.Center,
                )
            } else {
                // The list does not change selectedItem itself. It only reads that state to
                // highlight rows and writes to it on a tap.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = minHeight, max = maxHeight),
                ) {
                    // Keys are list positions, so after filtering, a key refers to whichever item
                    // now sits at that index. The highlight uses isSameItem against the pending
                    // choice, not the row's initial flag.
                    itemsIndexed(
                        items = filteredItems,
                        key = { index, _ -> index } // 使用索引作为键
                    ) { index, item ->
                        SelectableItem(
                            text = item.text,
                            selected = isSameItem(item.value, selectedItem?.value),
                            disabled = item.disabled,
                            onClick = {
                                selectedItem = item // 更新选中项
                            },
                            showDivider = index < filteredItems.lastIndex // 最后一项不显示分割线
                        )
                    }
                }
            }

            // A second background band separates the list from the confirm button.
            VerticalSpacer()

            // onDismiss is called after onConfirm, so the caller receives the value before it
            // hides the sheet.
            HmButton(
                text = "确定",
                onClick = {
                    // 安全获取选择值
                    selectedItem?.let { item ->
                        val selectedValue = item.value
                        // onConfirm is called only when a choice exists, and the button is enabled
                        // only in that case.
                        onConfirm(selectedValue)
                    }

                    onDismiss()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                shape = ButtonShape.SQUARE,
                // 只有选中了才可以点确定
                enabled = selectedItem != null,
            )

            // Leaves 8dp of surface below the button before the sheet ends.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

// 选择项组件
@Composable
fun SelectableItem(
    text: String,
    selected: Boolean,
    disabled: Boolean,
    onClick: () -> Unit,
    showDivider: Boolean = true,
) {
    // Draws one tappable row with its text, a check icon when selected, and an optional divider.
    // Disabled rows ignore taps, but they can still show as selected.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = !disabled, onClick = { onClick() }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Start padding is 12dp and end padding is 16dp, matching the divider's insets so the
        // divider lines up with the text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 12.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight makes the text take the space left beside the fixed 25dp icon box.
            // Because soft wrapping is off, a second line appears only when the text contains an
            // explicit line break.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = when {
                    // Selected is checked first, so a disabled item that is also selected is shown
                    // in the primary colour.
                    selected -> MaterialTheme.colorScheme.primary
                    // Disabled rows use onSurface at 38% alpha.
                    disabled -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f) // Disabled color
                    else -> MaterialTheme.colorScheme.onSurface
                },
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis, // 超出省略
                softWrap = false, // 不软换行
                maxLines = 2, // 最多显示两行
                style = MaterialTheme.typography.bodyLarge,
            )

            // 预留一个 Box 容器来包裹 Icon，这样可以保持 Icon 位置一致
            Box(
                modifier = Modifier
                    .size(25.dp)
                    .padding(start = 5.dp),
            ) {
                // The box keeps its 25dp size even without the icon, so the text width stays the
                // same whether or not the row is selected.
                if (selected) {
                    Icon(
                        painter = painterResource(R.drawable.ic_success_circle),
                        contentDescription = "已选中",
                        modifier = Modifier.size(20.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
            }
        }

        // 只在需要时显示分割线
        if (showDivider) {
            // The divider uses the theme outline colour, and the caller passes false for the last
            // row.
            HmDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 12.dp,
                        end = 16.dp,
                    ),
                color = MaterialTheme.colorScheme.outline,
            )
        }
    }
}

// 垂直间距组件
@Composable
private fun VerticalSpacer() {
    // A full-width 8dp strip in the theme background colour. Against the surface-coloured Column
    // it reads as a section separator.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(MaterialTheme.colorScheme.background),
    )
}
