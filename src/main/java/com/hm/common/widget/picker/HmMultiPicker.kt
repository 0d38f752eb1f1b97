/*
 * Shows a modal bottom sheet in which the user picks several values from a list that can be
 * searched, then hands the chosen values to onConfirm. Each source value is wrapped once in a
 * PickerItem that carries its display text and disabled flag. The selection is kept apart as a
 * snapshot list of raw values, and it is compared only through onEqual, never through equals. A
 * filtered view built from the search keyword drives the list, the select-all button and the empty
 * state. The private helpers below are the only code that changes the selection list.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.hm.common.widget.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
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
 * 多选选择器
 *
 * 主要功能说明：
 * - 支持多选、搜索、全选/反选、禁用项
 * - 通过 onEqual、isDisabled、searchMatcher 自定义匹配、禁用与搜索逻辑
 *
 * 属性：
 * - visible：是否显示
 * - title：标题
 * - originDataList：原始数据列表
 * - selected：已选项（可初始化）
 * - enableSearch：是否开启搜索
 * - showSelectAll：是否显示全选按钮
 * - getDisplayText：数据显示文本函数
 * - onEqual：元素相等判断函数
 * - isDisabled：是否为禁用项函数（默认所有项不禁用）
 * - searchMatcher：搜索匹配函数（默认使用 contains 模糊匹配）
 * - onDismiss：关闭回调
 * - onConfirm：确认回调
 *
 * @param visible 是否显示
 * @param title 标题
 * @param originDataList 原始数据列表
 * @param selected 已选项（默认空列表）
 * @param enableSearch 是否开启搜索（默认 true）
 * @param showSelectAll 是否显示全选按钮（默认 true）
 * @param getDisplayText 数据显示文本函数
 * @param onEqual 元素相等判断函数
 * @param isDisabled 是否为禁用项函数（默认所有项不禁用）
 * @param searchMatcher 搜索匹配函数（默认使用 contains 模糊匹配）
 * @param onDismiss 关闭回调
 * @param onConfirm 确认回调
 */
@Composable
fun <T> HmMultiPicker(
    visible: Boolean,
    title: String = "请选择",
    originDataList: List<T>,
    selected: List<T> = emptyList(),
    enableSearch: Boolean = true,
    showSelectAll: Boolean = true,
    getDisplayText: (T) -> String,
    onEqual: (T, T) -> Boolean,
    isDisabled: (T) -> Boolean = { false }, // 默认所有项都不禁用
    searchMatcher: ((item: T, keyword: String) -> Boolean)? = null, // 默认使用contains匹配
    onDismiss: () -> Unit,
    onConfirm: (List<T>) -> Unit
) {
    // 快速return
    if (!visible) return

    // 控制底部面板状态，默认直接到达Full级别，且不允许隐藏
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { value -> value != SheetValue.Hidden }
    )
    
    // Remembered so the scroll position survives recompositions, including those caused by typing
    // a keyword or toggling a row.
    val listState = rememberLazyListState()
    // Holds the raw text from the search box. It is trimmed only when filtering, so a keyword made
    // only of spaces still shows every item.
    var searchKeyword by remember { mutableStateOf("") }
    // Rebuilt only when originDataList changes. getDisplayText and isDisabled run once per item
    // per rebuild, so passing new lambdas alone does not refresh the text or the disabled flags.
    val sourceList = remember(originDataList) {
        originDataList.map { PickerItem(it, getDisplayText(it), isDisabled(it)) }
    }
    // Starts empty on first composition. Until the LaunchedEffect below runs, the first frame
    // shows no row as checked.
    var selectedList = remember { mutableStateListOf<T>() }
    
    // 初始化已选中的数据
    LaunchedEffect(originDataList, selected) {
        // Clearing first makes each rerun replace the selection. Any picks the user has not yet
        // confirmed are lost whenever originDataList or selected changes.
        selectedList.clear()
        // Drops preselected values that have no onEqual match in originDataList, keeping their
        // order. For example, original [A, B] and selected [B, C] give [B]. Duplicates in selected
        // are not merged here.
        selectedList.addAll(selected.filter { item -> originDataList.any { origin -> onEqual(item, origin) } })
    }
    
    // Keyed on searchKeyword, so each keystroke builds a new derived state. A non-null
    // searchMatcher gets the trimmed keyword and fully replaces the default test. The default is a
    // case-insensitive substring test on the display text, so "ab" matches "Table".
    val filteredItems = remember(searchKeyword, sourceList) {
        derivedStateOf {
            val keyword = searchKeyword.trim()
            if (keyword.isEmpty()) sourceList else sourceList.filter { item ->
                // 使用提供的搜索匹配函数或默认的contains匹配
                searchMatcher?.invoke(item.value, keyword) ?: item.text.contains(keyword, ignoreCase = true)
            }
        }
    }
    
    // True only when the filtered list is non-empty and each row in it, disabled rows included,
    // has an onEqual match in the selection. An empty result therefore always shows "全选".
    val isAllSelected =
        filteredItems.value.isNotEmpty() && filteredItems.value.all { item -> selectedList.any { onEqual(it, item.value) } }
    
    // Dismissing on back press is turned off, and confirmValueChange rejects Hidden, so a swipe
    // down cannot close the sheet. Closing goes through onDismiss, and once the caller sets
    // visible to false the early return removes the sheet.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        sheetMaxWidth = Dp.Unspecified,
        containerColor = Color.Transparent,
        dragHandle = null,
        properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false)
    ) {
        // The sheet container is transparent. This column draws the rounded surface itself, and
        // safeContentPadding is applied before the clip so the card sits inside the system bars.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .safeContentPadding()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(color = MaterialTheme.colorScheme.surface)
        ) {
            // 第一行：标题、全选按钮、关闭按钮
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // 标题：居中显示
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                    fontSize = 18.sp
                )

                // 右侧：全选按钮和关闭按钮
                Row(
                    modifier = Modifier.align(Alignment.CenterEnd),
                ) {
                    // 全选/反选按钮
                    if (showSelectAll) {
                        // Acts only on the rows that pass the current filter. Values hidden by the
                        // search keep their state, and disabled rows are added or removed along
                        // with the rest.
                        TextButton(
                            onClick = {
                                setAllFilteredSelected(isAllSelected, filteredItems, selectedList, onEqual)
                            }
                        ) {
                            Text(
                                text = if (isAllSelected) "反选" else "全选",
                                color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.typography.labelLarge
                            )
                        }
                    }

                    // 关闭按钮
                    IconButton(
                        onClick = onDismiss
                    ) {
                        Icon(
                            imageVector = Icons.Rounded.Close,
                            contentDescription = "关闭",
                        )
                    }
                }
            }

            // 分隔
            VerticalSpacer()

            // 是否开启搜索：原始数据超过10条时开启
            var enableSearchBar = remember { mutableStateOf(true) }
            // Shows the search bar only when enableSearch is true and there are more than 10
            // items. With exactly 10 items the bar stays hidden. Hiding the bar does not clear
            // searchKeyword, so a keyword typed earlier keeps filtering.
            LaunchedEffect(enableSearch, originDataList.size) {
                enableSearchBar.value = enableSearch && originDataList.size > 10
            }

            // 第二行：搜索框，默认原始数据较多时展示
            if (enableSearchBar.value) {
                // Each edit updates searchKeyword, which rebuilds filteredItems and recomputes
                // isAllSelected.
                hmSearch(
                    value = searchKeyword,
                    onValueChange = { searchKeyword = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    placeholder = "请输入内容搜索"
                )
            }

            // 第三行：列表
            val screenHeight = LocalConfiguration.current.screenHeightDp.dp
            // Limits the list to between 30% and 50% of the screen height. On an 800dp screen that
            // is 240dp to 400dp, and longer lists scroll inside that range.
            val maxHeight = screenHeight * 0.5f
            val minHeight = screenHeight * 0.3f

            // The message depends on isBlank, so a keyword of spaces still reads as "暂无数据" and not
            // as a failed search.
            if (filteredItems.value.isEmpty()) {
                // 空状态 - 显示提示信息
                Text(
                    text = if (searchKeyword.isBlank()) "暂无数据" else "未找到匹配项",
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(fraction = 0.3f)
                        .wrapContentHeight(Alignment.CenterVertically),
                    textAlign = TextAlign.Center
                )
            } else {
                // 有数据 - 根据高度显示
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = minHeight, max = maxHeight),
                        state = listState,
                    ) {
                        // Row keys come from each value's hashCode, with 0 for a null value. The
                        // checked state is found by scanning the whole selection with onEqual for
                        // every row.
                        itemsIndexed(
                            items = filteredItems.value,
                            key = { index, item -> item.value?.hashCode() ?: 0 }
                        ) { index, item ->
                            // 列表项
                            MultiSelectableItem(
                                text = item.text,
                                checked = contains(selectedList, onEqual, item.value),
                                disabled = item.disabled,
                                onClick = {
                                    // 选中和取消逻辑
                                    if (!item.disabled) {
                                        // The clickable modifier in MultiSelectableItem is also
                                        // disabled for these rows, so this check is a second guard
                                        // against toggling a disabled value.
                                        toggleSelection(selectedList, onEqual, item.value)
                                    }
                                },
                                showDivider = index < filteredItems.value.lastIndex
                            )
                        }
                    }
                }
            }

            // 分隔
            VerticalSpacer()

            // 第四行：确认按钮
            HmButton(
                "确定",
                onClick = {
                    // 回调结果并关闭弹窗
                    onConfirm(selectedList.toList())
                    onDismiss()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                shape = ButtonShape.SQUARE,
                enabled = selectedList.isNotEmpty()
            )

            // 底部安全空间
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

// 选中列表辅助函数：通过 onEqual 判断元素是否相同

private fun <T> contains(
    list: SnapshotStateList<T>,
    onEqual: (T, T) -> Boolean,
    value: T
): Boolean = list.any { onEqual(it, value) }

/**
 * Does nothing when an onEqual match is already present, so select-all never adds a value twice.
 */
private fun <T> addUnique(list: SnapshotStateList<T>, onEqual: (T, T) -> Boolean, value: T) {
    if (!contains(list, onEqual, value)) list.add(value)
}

/**
 * Removes only the first onEqual match. If the preselected list held the same value twice, one
 * copy stays after a single removal.
 */
private fun <T> removeMatch(list: SnapshotStateList<T>, onEqual: (T, T) -> Boolean, value: T) {
    val index = list.indexOfFirst { onEqual(it, value) }
    if (index != -1) list.removeAt(index)
}

/**
 * Scans the list once to decide and again inside the chosen helper. Both scans use onEqual.
 */
private fun <T> toggleSelection(list: SnapshotStateList<T>, onEqual: (T, T) -> Boolean, item: T) {
    if (contains(list, onEqual, item)) removeMatch(list, onEqual, item) else addUnique(list, onEqual, item)
}

// 已全选时取消当前筛选项的选中，否则选中全部筛选项
private fun <T> setAllFilteredSelected(selected: Boolean, filteredList: State<List<PickerItem<T>>>, list: SnapshotStateList<T>, onEqual: (T, T) -> Boolean) {
    // selected is the caller's isAllSelected, so true means every filtered value is already chosen
    // and they are all cleared.
    if (selected) {
        filteredList.value.forEach { item -> removeMatch(list, onEqual, item.value) }
    } else {
        // Appends the missing filtered values in list order after the existing selection, which
        // keeps its order.
        filteredList.value.forEach { item -> addUnique(list, onEqual, item.value) }
    }
}

/**
 * Draws one row with text, a check icon and an optional divider. It reports clicks through onClick
 * and holds no state of its own.
 */
@Composable
private fun MultiSelectableItem(
    text: String,
    checked: Boolean,
    disabled: Boolean,
    onClick: () -> Unit,
    showDivider: Boolean = true
) {
    // The Column stacks the divider under the clickable row, so the divider area does not respond
    // to taps.
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = !disabled, onClick = { onClick() })
                .padding(start = 12.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight lets long text take the free width and wrap to at most two lines, ending
            // in an ellipsis, while the icon keeps its 20dp.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = when {
                    // The checked test comes before the disabled test, so a disabled value that
                    // was preselected is still drawn in the primary color.
                    checked -> MaterialTheme.colorScheme.primary
                    disabled -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                    else -> MaterialTheme.colorScheme.onSurface
                },
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyLarge
            )
            // The drawable and the content description follow only checked. An unchecked row is
            // dimmed to 38% alpha whether it is disabled or not.
            Icon(
                painter = painterResource(if (checked) R.drawable.ic_success_circle else R.drawable.ic_circle),
                contentDescription = if (checked) "已选中" else "未选中",
                modifier = Modifier.size(20.dp),
                tint = if (checked) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                }
            )
        }
        // The caller passes false for the last filtered row, so there is no line under the final
        // item.
        if (showDivider) {
            HmDivider(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 16.dp),
                MaterialTheme.colorScheme.outline
            )
        }
    }
}

@Composable
private fun VerticalSpacer() {
    // Fills the full width with an 8dp band in the background color, which separates the header,
    // the list and the confirm button on the surface card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(MaterialTheme.colorScheme.background)
    )
}
