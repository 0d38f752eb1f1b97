/*
 * Shows a tree of caller data in a modal bottom sheet and lets the user pick leaf items from it.
 * The caller's items are turned into a TreeNode tree through childrenGetter and isDisabled, then
 * flattened into a TreePathIndex: a flat list used for searching and a map from each node to its
 * root-to-node path, used for navigation. Three pieces of state drive the sheet. selectedItems
 * holds chosen leaf data, searchText holds the query, and chips holds the path of entered
 * branches. The list shows search hits, the roots, or the children of the last chip. Tapping a
 * leaf changes the selection according to mode, and tapping a branch replaces chips with that
 * branch's path. Confirm hands a copy of the selection to onConfirm, then clears the selection and
 * dismisses.
 */
package com.hm.common.widget.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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

import com.hm.common.R
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.divider.HmDivider
import com.hm.common.widget.input.hmSearch

/**
 * 树节点
 */
private class TreeNode<T>(
    val data: T,
    val children: List<TreeNode<T>>,
    val disabled: Boolean
)

/**
 * 平铺索引
 *
 * @param nodes 所有节点的平铺列表，用于搜索
 * @param index 节点到其路径（含自身）的映射，用于快速进入下一级
 */
private class TreePathIndex<T>(
    val nodes: List<TreeNode<T>>,
    val index: Map<TreeNode<T>, List<TreeNode<T>>>
)

/**
 * 树形选择器
 *
 * @param visible 是否可见
 * @param title 面板标题
 * @param items 根节点数据
 * @param selected 当前已选择的叶子节点（与业务传入数据对齐）
 * @param mode 选择模式
 * @param searchable 是否支持搜索
 * @param childrenGetter 根据节点获取其子节点
 * @param displayTextGetter 节点的显示文本（用于列表、面包屑、已选项展示）
 * @param isDisabled 是否禁用某节点
 * @param searchMatcher 自定义搜索匹配逻辑（可选）。与 `displayTextGetter(item).contains(query, ignoreCase = true)` 任一命中即视为匹配。
 * @param matcher 业务相等判断（可选）。用于判定节点数据是否与用户传入的选中项相同，未提供则使用相等比较。
 * @param onDismiss 关闭面板回调
 * @param onConfirm 确认选择回调（模板选中项与原样一致）
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> HmTreePicker(
    visible: Boolean,
    title: String = "请选择",
    items: List<T>,
    selected: List<T> = emptyList(),
    mode: SelectionTreeMode = SelectionTreeMode.SINGLE,
    searchable: Boolean = true,
    childrenGetter: (T) -> List<T>?,
    displayTextGetter: (T) -> String,
    isDisabled: (T) -> Boolean = { false },
    searchMatcher: ((T, String) -> Boolean)? = null,
    matcher: ((T, T) -> Boolean)? = null,
    onDismiss: () -> Unit,
    onConfirm: (List<T>) -> Unit,
) {
    // The early return comes before every remember call, so while hidden none of this state is
    // kept. Each time visible turns true, the search, navigation path and selection start fresh
    // and the selection is re-seeded from selected.
    if (!visible) return
    // The sheet opens straight to full height with no half-expanded stop, and it accepts every
    // state change.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true },
    )

    // 构建树形结构
    val treeNodes = remember(items, childrenGetter, isDisabled) {
        // The whole tree is built eagerly and recursively once per change of these keys. Keys are
        // compared by equality, so passing a new lambda instance triggers a rebuild. A null from
        // childrenGetter makes the node a leaf.
        items.map { buildTreeNode(childrenGetter, isDisabled, it) }
    }

    // 构建索引
    val treeIndex = remember(treeNodes) {
        // flattenTree walks depth-first and adds each node before its children, so nodes is in
        // pre-order. Search results therefore follow tree order, not relevance.
        val nodes = mutableListOf<TreeNode<T>>()
        // TreeNode is a plain class with no equals override, so this map is keyed by instance
        // identity. Two nodes holding equal data still get separate paths.
        val index = mutableMapOf<TreeNode<T>, List<TreeNode<T>>>()
        // Roots start with an empty parent list, so each root maps to a one-element path [root]
        // and a grandchild C of A > B maps to [A, B, C].
        treeNodes.forEach { flattenTree(nodes, index, it, emptyList()) }
        TreePathIndex(nodes, index)
    }

    // 已选择：仅保存叶子节点模板数据（与业务传入数据同结构同类型）
    val selectedItems = remember { mutableStateListOf<T>() }

    // 搜索文本
    val searchText = remember { mutableStateOf("") }

    // A whitespace-only query counts as not searching, so browsing and the breadcrumbs stay
    // visible.
    val isSearching = searchText.value.isNotBlank()

    // 已进入的层级路径
    val chips = remember { mutableStateOf<List<TreeNode<T>>>(emptyList()) }

    // 同步初始选中（仅叶子）
    LaunchedEffect(items, selected, treeIndex) {
        // Clearing first makes every re-run replace the selection rather than add to it. Only
        // leaves are checked, so any entry in selected that matches only a branch, or nothing in
        // the tree, is dropped.
        selectedItems.clear()
        // Without a matcher the comparison falls back to ==, which is the equals of T.
        val match = matcher ?: { a, b -> a == b }
        val initialLeaves = treeIndex.nodes
            .filter { it.children.isEmpty() }  // 只处理叶子节点
            .mapNotNull { node ->
                if (selected.any { sel -> match(node.data, sel) }) node.data else null
            }.toMutableList()
        // 单选：只保留第一个，避免多选状态残留
        if (mode == SelectionTreeMode.SINGLE && initialLeaves.size > 1) {
            // In SINGLE mode with several matches, the leaf kept is the first in tree pre-order,
            // not the first in selected. For example, selected = [b, a] with a listed before b in
            // the tree keeps a.
            initialLeaves.retainAll(initialLeaves.take(1))
        }
        selectedItems.addAll(initialLeaves)
    }

    // 搜索（派生状态）
    val filteredNodes by remember(searchText.value, treeIndex) {
        // The remember key includes searchText.value, so the filter is recomputed on each
        // keystroke. An empty trimmed query yields an empty list.
        derivedStateOf {
            val text = searchText.value.trim()
            if (text.isEmpty()) {
                emptyList()
            } else {
                // Disabled nodes never appear as hits, but branches can. Children of a disabled
                // branch carry their own flag and can still be found here.
                treeIndex.nodes.filter { n ->
                    if (n.disabled) return@filter false
                    // A node matches if the custom matcher accepts it or its label contains the
                    // trimmed query ignoring case. For example, "  ab " finds "xABy".
                    val label = displayTextGetter(n.data)
                    (searchMatcher != null && searchMatcher(n.data, text)) ||
                        label.contains(text, ignoreCase = true)
                }
            }
        }
    }

    // 渲染逻辑（按模式）
    val listNodes: List<TreeNode<T>> = when {
        // Search mode shows the flat hits, which can come from any depth. Otherwise the list shows
        // the roots at the top level, or the children of the deepest entered branch.
        isSearching -> filteredNodes
        else -> if (chips.value.isEmpty()) treeNodes else chips.value.last().children
    }

    // Back press does not close the sheet; only onDismissRequest and the close button reach
    // onDismiss. The container is transparent and has no drag handle because the Column below
    // draws its own rounded surface.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false),
        sheetMaxWidth = Dp.Unspecified,
        containerColor = Color.Transparent,
        dragHandle = null
    ) {
        // Content padding is applied first, then clip and background, so the rounded surface sits
        // inside the padded area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .safeContentPadding()
                .then(
                    Modifier.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                        .background(MaterialTheme.colorScheme.surface)
                )
        ) {
            // 标题栏
            Box(modifier = Modifier.fillMaxWidth()) {
                // The title is centred in the full-width Box, independent of the close button at
                // the end.
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 18.sp,
                    style = MaterialTheme.typography.titleMedium
                )
                // Closing only calls onDismiss. The selection is not reported, and it is discarded
                // once the caller hides the picker.
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier.align(Alignment.CenterEnd)
                ) {
                    Icon(
                        modifier = Modifier.size(18.dp),
                        tint = MaterialTheme.colorScheme.onSurface,
                        imageVector = Icons.Filled.Close,
                        contentDescription = "关闭"
                    )
                }
            }
            // Grey bands in the background colour separate the header, list and footer from the
            // surface colour.
            VerticalSpacer()
            // 搜索框
            if (searchable) {
                // Typing any non-blank text switches the list to search hits and hides the
                // breadcrumbs, while chips keeps its value underneath.
                hmSearch(
                    value = searchText.value,
                    onValueChange = { searchText.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    placeholder = "请输入内容搜索",
                )
            }
            // 面包屑导航（仅在非搜索状态下显示）
            if (!isSearching && chips.value.isNotEmpty()) {
                // Each crumb carries its position in chips, which onItemClick uses to cut the
                // path.
                val crumbs = chips.value.mapIndexed { index, node ->
                    index to displayTextGetter(node.data)
                }
                BreadcrumbNavigation(
                    crumbs = crumbs,
                    onItemClick = { index ->
                        if (index >= 0 && index < chips.value.size) {
                            // Truncation makes the tapped crumb the deepest level, so the list
                            // shows its children. For example, chips [A, B, C] with B tapped
                            // (index 1) becomes [A, B].
                            chips.value = chips.value.take(index + 1)
                            searchText.value = ""
                        }
                    },
                    onHome = {
                        chips.value = emptyList()
                        searchText.value = ""
                    },
                )
            }
            VerticalSpacer()
            // 列表区域
            val screenHeightDp = LocalConfiguration.current.screenHeightDp.toFloat()
            // Bounds are fractions of the screen height in dp. For example, an 800 dp screen gives
            // a list 240 dp to 400 dp tall.
            val minHeight = (screenHeightDp * 0.3f).dp
            val maxHeight = (screenHeightDp * 0.5f).dp
            // chips only ever receives branch paths, so when not searching an empty list means
            // there are no root items.
            if (listNodes.isEmpty()) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.3f)
                        .wrapContentHeight(Alignment.CenterVertically),
                    text = if (isSearching) "未找到匹配项" else "暂无数据",
                    textAlign = TextAlign.Center
                )
            } else {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = minHeight, max = maxHeight)
                ) {
                    // Index and label together form the key, so rows with the same label still get
                    // distinct keys.
                    itemsIndexed(
                        items = listNodes,
                        key = { index, node -> "${index}_${displayTextGetter(node.data)}" }
                    ) { index, node ->
                        val pathText = node.let { n -> displayTextGetter(n.data) }
                        // The row counts as selected only when it is a leaf whose data is in the
                        // selection. contains uses equals of T, not matcher.
                        val selectable = selectedItems.contains(node.data) && node.children.isEmpty()
                        // Branches are passed selectable = false, so they show an arrow and never
                        // a check.
                        TreeSelectableItem(
                            text = pathText,
                            selected = selectable,
                            disabled = node.disabled,
                            mode = mode,
                            selectable = node.children.isEmpty(),
                            divider = index != listNodes.lastIndex,
                        ) {
                            // This mirrors TreeSelectableItem, which already disables the click
                            // for disabled nodes.
                            if (node.disabled) return@TreeSelectableItem
                            if (node.children.isEmpty()) {
                                // Leaf taps only change the selection. Modes other than SINGLE and
                                // MULTI fall into the empty branch and do nothing.
                                when (mode) {
                                    SelectionTreeMode.SINGLE -> {
                                        // In single mode, tapping the current choice clears it,
                                        // and tapping any other leaf replaces it. At most one item
                                        // is ever held.
                                        if (selectedItems.contains(node.data)) {
                                            selectedItems.clear()
                                        } else {
                                            selectedItems.clear(); selectedItems.add(node.data)
                                        }
                                    }

                                    SelectionTreeMode.MULTI -> {
                                        // In multi mode each tap toggles the leaf. remove drops
                                        // one equal entry.
                                        if (selectedItems.contains(node.data)) {
                                            selectedItems.remove(node.data)
                                        } else {
                                            selectedItems.add(node.data)
                                        }
                                    }

                                    else -> {}
                                }
                            } else {
                                // Clearing the query makes the list leave search mode, so the
                                // children of the entered branch are shown.
                                searchText.value = ""
                                // 进入子节点（优先使用预构建索引，即使搜索命中也可进入层级）
                                val parents = treeIndex.index[node]
                                // This branch is used when the node is found in the index; the
                                // else branch extends the current path by one level.
                                if (parents != null) {
                                    chips.value = parents
                                } else {
                                    // 兜底：根据当前层级追加
                                    chips.value = (chips.value + node)
                                }
                            }
                        }
                    }
                }
            }
            VerticalSpacer()
            // 已选择及操作按钮
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Selected labels are joined with the default ", " separator in selection order
                // and cut to one line with an ellipsis.
                Text(
                    modifier = Modifier.weight(1f),
                    text = "已选:" + selectedItems.joinToString { item ->
                        displayTextGetter(item)
                    },
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Clearing empties the selection but keeps the sheet open.
                TextButton(onClick = { selectedItems.clear() }) { Text("清空") }
                // 按钮
                val confirmEnabled = selectedItems.isNotEmpty()
                // toList hands the callback a new list, so the clear that follows does not empty
                // what the caller received. The order is report, reset, then dismiss.
                val onConfirmClick: () -> Unit = {
                    onConfirm(selectedItems.toList())
                    selectedItems.clear()
                    onDismiss()
                }

                // 确定
                HmButton(
                    text = "确定",
                    onClick = onConfirmClick,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    shape = ButtonShape.SQUARE,
                    enabled = confirmEnabled
                )
            }
        }
    }
}

/**
 * 构建树节点
 * @param T 节点数据类型
 * @param childrenGetter 根据父节点获取子节点列表的函数
 * @param isDisabled 判断节点是否被禁用的函数
 * @param item 当前节点数据
 * @return 构建的树节点
 */
private fun <T> buildTreeNode(
    childrenGetter: (T) -> List<T>?,
    isDisabled: (T) -> Boolean,
    item: T
): TreeNode<T> {
    // 递归构建子节点
    val children = (childrenGetter(item) ?: emptyList()).map { child ->
        buildTreeNode(childrenGetter, isDisabled, child)
    }
    // 构建当前节点
    val disabled = isDisabled(item)
    // Children are built before the node itself. disabled is this item's own flag and is not
    // inherited by its descendants.
    return TreeNode(data = item, children = children, disabled = disabled)
}

/**
 * 扁平化树形结构
 * @param T 节点数据类型
 * @param nodes 收集所有节点的列表
 * @param index 记录节点与其路径（含自身）映射关系的Map
 * @param current 当前节点
 * @param parents 当前节点的父节点列表
 */
private fun <T> flattenTree(
    nodes: MutableList<TreeNode<T>>,
    index: MutableMap<TreeNode<T>, List<TreeNode<T>>>,
    current: TreeNode<T>,
    parents: List<TreeNode<T>>
) {
    // 当前节点的完整路径（父节点列表加自身）
    val out = parents + current
    // 添加当前节点到节点列表
    nodes.add(current)
    // 记录当前节点与其路径的映射关系
    index[current] = out
    // 递归处理当前节点的每个子节点
    current.children.forEach { child ->
        flattenTree(nodes, index, child, out)
    }
}

/**
 * 分隔用的竖向间距
 */
@Composable
private fun VerticalSpacer() {
    // The band is 8 dp tall and spans the full width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(MaterialTheme.colorScheme.background)
    )
}

/**
 * 面包屑导航
 * @param crumbs 面包屑项（索引与显示文本）
 * @param onItemClick 点击面包屑项的回调，入参为索引
 * @param onHome 点击“全部”的回调
 */
@Composable
private fun BreadcrumbNavigation(
    crumbs: List<Pair<Int, String>>,
    onItemClick: (Int) -> Unit,
    onHome: () -> Unit,
) {
    // 列表状态，用于控制列表滚动
    val breadcrumbListState = rememberLazyListState()
    // 当面包屑项发生变化时，自动滚动到最新的面包屑
    LaunchedEffect(crumbs) {
        // The row holds one "全部" item plus one item per crumb, so index crumbs.size is the last
        // item. For example, 3 crumbs give 4 items and scroll to index 3.
        if (crumbs.isNotEmpty()) {
            // 滚动到列表末尾，显示最新的面包屑
            breadcrumbListState.animateScrollToItem(crumbs.size)
        }
    }

    // 横向滚动列表，展示面包屑项
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 16.dp),
        state = breadcrumbListState,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // “全部”节点
        item {
            // The home item is always clickable and resets navigation to the roots.
            Row(
                modifier = Modifier.clickable(onClick = onHome),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "全部",
                    fontSize = 14.sp,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                    maxLines = 1,
                )
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, // 右箭头图标作为分隔符
                    contentDescription = "分隔符",
                    modifier = Modifier
                        .padding(horizontal = 2.dp)
                        .size(16.dp),
                    tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
                )
            }
        }
        // position and index are equal here because crumbs is built with mapIndexed over chips.
        itemsIndexed(crumbs) { position, (index, label) ->
            // 判断当前项是否为最后一个
            val isLast = position == crumbs.lastIndex
            // The last crumb is the level already shown, so it is not clickable.
            Row(
                modifier = Modifier.clickable(enabled = !isLast) { onItemClick(index) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 处理长标签：如果标签包含" > "，则只显示最后一部分
                val displayLabel = if (label.contains(" > ")) {
                    // Only the text after the last " > " is shown. For example, "A > B > C" shows
                    // "C".
                    label.split(" > ").last()
                } else {
                    label
                }
                // 显示面包屑文本
                Text(
                    text = displayLabel,
                    fontSize = 14.sp,
                    color = if (isLast) MaterialTheme.colorScheme.primary
                    else MaterialTheme.colorScheme.onSurface
                        .copy(alpha = 0.5f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // 如果不是最后一项，添加分隔符
                if (!isLast) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, // 右箭头图标作为分隔符
                        contentDescription = "分隔符",
                        modifier = Modifier
                            .padding(horizontal = 2.dp)
                            .size(16.dp),
                        tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
                    )
                }
            }
        }
    }
}

/**
 * 树形列表可点击项
 *
 * @param text 节点文本
 * @param selectable 是否可选中（如果是进入下一级，传false）
 * @param selected 是否选中
 * @param disabled 是否禁用
 * @param mode 选择模式
 * @param divider 是否显示分隔符
 * @param onClick 点击回调
 */
@Composable
private fun TreeSelectableItem(
    text: String,
    selectable: Boolean,
    selected: Boolean,
    disabled: Boolean,
    mode: SelectionTreeMode,
    divider: Boolean,
    onClick: () -> Unit,

    ) {
    // With clicks disabled, taps on a disabled row never reach onClick.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = !disabled,
                onClick = onClick
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 16.dp, top = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val baseTextColor = MaterialTheme.colorScheme.onSurface
            // Disabled wins over selected, so a disabled leaf is dimmed to 38% even when chosen.
            // The primary colour applies only to a selected leaf.
            val textColor = when {
                disabled -> baseTextColor.copy(alpha = 0.38f)
                selectable && selected -> MaterialTheme.colorScheme.primary
                else -> baseTextColor
            }
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = textColor,
                fontSize = 14.sp,
                style = MaterialTheme.typography.bodyLarge,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // Leaves show a filled or empty circle with a matching description, and branches show
            // an arrow.
            if (selectable) {
                Icon(
                    painter = painterResource(id = if (selected) R.drawable.ic_success_circle else R.drawable.ic_circle),
                    contentDescription = if (selected) "已选中" else "未选中",
                    modifier = Modifier.size(20.dp),
                    tint = if (selected) MaterialTheme.colorScheme.primary else baseTextColor.copy(alpha = 0.38f)
                )
            } else {
                // 进入箭头/指示
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = "进入",
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                )
            }
        }
        // The last row gets no divider, so the list does not end on a rule.
        if (divider) {
            HmDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 16.dp),
                color = MaterialTheme.colorScheme.outline
            )
        }
    }
}
