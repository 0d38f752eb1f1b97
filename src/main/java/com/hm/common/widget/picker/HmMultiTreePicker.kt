/*
 * Shows a bottom-sheet multi-select picker over a tree of caller data, where selection is always
 * stored as leaf items. createTreeNode first wraps the items into TreeNode2 objects, each holding
 * its enabled leaves. collectFlatNodes then flattens them into a MultiTreeIndex with a pre-order
 * list for search and a root-to-node path for each node. The composable keeps three pieces of
 * state: the selected leaves, the query text and the navigation stack. Which nodes are listed
 * depends on whether a search is active or a branch has been entered. Row clicks go through
 * handleNodeClick, and the selection circle goes through toggleNodeSelection, which adds or
 * removes a node's whole leaf set.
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Home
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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

/**
 * 一个通用的选择器
 * 会多层级布局从item中获取List集合,以tree为单位
 * 1. 通过TreeIndex将树形结构扁平化
 * 2. 通过正推实现预选中的功能
 * 3. 通过反推实现tree的全部选中
 * @param T 泛型为每一项实际数据
 * @param visible 是否显示
 * @param title 标题
 * @param items 数据
 * @param selectedItems 已选中的数据
 * @param searchable 是否可搜索
 * @param onDismiss 取消
 * @param onConfirm 确认
 * @param childrenGetter 获取子节点
 * @param displayTextGetter 获取显示文本
 * @param isDisabled 是否禁用
 * @param searchMatcher 搜索匹配函数
 * @param itemMatcher 选项匹配器
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun <T> HmMultiTreePicker(
    visible: Boolean,
    title: String = "请选择",
    items: List<T>,
    selectedItems: List<T> = emptyList(),
    searchable: Boolean = true,
    childrenGetter: (T) -> List<T>?,
    displayTextGetter: (T) -> String,
    isDisabled: (T) -> Boolean = { false },
    searchMatcher: ((T, String) -> Boolean)? = null,
    itemMatcher: ((T, T) -> Boolean)? = null,
    onDismiss: () -> Unit,
    onConfirm: (List<T>) -> Unit,
) {
    // Returning before any remember call drops selectedList, queryText and navigationStack while
    // hidden, so each reopen starts at the root with an empty query and reloads the preselection.
    if (!visible) return

    // Vetoing the Hidden value stops drag gestures from hiding the sheet; it closes only when the
    // caller sets visible to false, for example from onDismiss.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden },
    )

    // Without an itemMatcher, items are compared with ==, so data types without structural
    // equality need a matcher for preselection and toggling to line up.
    val matcher: (T, T) -> Boolean = itemMatcher ?: { a, b -> a == b }

    // 构建树形结构
    val rootNodes = remember(items, childrenGetter, isDisabled) {
        // Rebuilt only when items or the getter lambdas change identity; each build creates new
        // node instances, which in turn invalidates treeIndex.
        items.map { item ->
            createTreeNode(childrenGetter, isDisabled, item)
        }
    }

    // 构建树索引
    val treeIndex = remember(rootNodes) {
        // TreeNode2 does not override equals, so this map is keyed by node identity and only the
        // instances built in rootNodes will find their paths.
        val flatNavigableNodes = mutableListOf<TreeNode2<T>>()
        val nodeToPathMap = mutableMapOf<TreeNode2<T>, List<TreeNode2<T>>>()

        rootNodes.forEach { root ->
            collectFlatNodes(flatNavigableNodes, nodeToPathMap, root, emptyList())
        }
        // 返回构建好的可复用对象
        MultiTreeIndex(flatNavigableNodes, nodeToPathMap)
    }

    // 存储所有选中的数据
    val selectedList = remember {
        mutableStateListOf<T>()
    }

    // 初始化选中状态
    LaunchedEffect(items, selectedItems, treeIndex) {
        // The list is cleared first so a changed selectedItems replaces the old selection instead
        // of merging with it.
        selectedList.clear()
        // Preselection is matched against leaf nodes only. A parent in selectedItems selects none
        // of its leaves, and a matching leaf is added even if it is disabled.
        val initSelectedTrees = treeIndex.flatNavigableNodes.filter { node ->
            node.children.isEmpty() && selectedItems.any { item -> matcher(node.data, item) }
        }.map { it.data }

        selectedList.addAll(initSelectedTrees)
    }

    // 搜索关键字
    val queryText = remember { mutableStateOf("") }
    // Blank and whitespace-only queries count as not searching, which matches the
    // trim-then-isEmpty check in searchResults.
    val isSearching = queryText.value.isNotBlank()

    // 搜索结果
    val searchResults by remember(queryText.value, treeIndex) {
        // Keyed on the query text, so results are recomputed on each keystroke. Every enabled node
        // matches, at any depth and including branches, when either the custom matcher accepts it
        // or its display text contains the query ignoring case.
        derivedStateOf {
            val query = queryText.value.trim()
            if (query.isEmpty()) {
                // 搜索为空：返回空列表，UI 根据 isSearching 决定不展示
                emptyList()
            } else {
                // 搜索所有节点
                treeIndex.flatNavigableNodes.filter { node ->
                    if (node.disabled) {
                        // 禁用节点不参与搜索结果
                        return@filter false
                    }
                    val dataStr = displayTextGetter(node.data)
                    // The custom matcher is an addition, not a replacement: a node the matcher
                    // rejects still appears if its display text contains the query.
                    searchMatcher?.invoke(node.data, query) == true ||
                        dataStr.contains(
                            query,
                            ignoreCase = true,
                        )
                }
            }
        }
    }

    // 导航路径
    val navigationStack = remember { mutableStateOf<List<TreeNode2<T>>>(emptyList()) }

    // 当前展示的 TreeNodes
    val currentDisplay: List<TreeNode2<T>> = when {
        // Search takes priority over navigation. The stack's last entry is the entered branch, so
        // its children are listed; with an empty stack the roots are shown.
        isSearching -> searchResults
        navigationStack.value.isNotEmpty() ->
            navigationStack.value.last().children

        else -> rootNodes
    }

    // 屏幕高度
    // 用于控制列表高度
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp
    // On an 800 dp tall screen the list is held between 240 dp and 400 dp, and scrolls beyond
    // that.
    val minListHeight = screenHeightDp * 0.3f
    val maxListHeight = screenHeightDp * 0.5f

    // 底部弹出框
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier,
        sheetState = sheetState,
        sheetMaxWidth = Dp.Unspecified,
        containerColor = Color.Transparent,
        dragHandle = null,
        properties = ModalBottomSheetProperties(
            shouldDismissOnBackPress = false,
        ),
    ) {
        // 原生安全区域
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .safeContentPadding()
                .clip(
                    shape = RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp,
                    ),
                )
                .background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 顶部
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // 标题
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = title,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 18.sp,
                    style = MaterialTheme.typography.titleMedium,
                )
                // 关闭按钮
                IconButton(
                    modifier = Modifier
                        .align(Alignment.CenterEnd),
                    onClick = onDismiss,
                    content = {
                        Icon(
                            painter = painterResource(R.drawable.ic_operate_close),
                            contentDescription = "关闭",
                        )
                    },
                )
            }
            // 空间撑开
            VerticalSpacer()
            // 搜索框
            if (searchable) {
                // Typing does not clear the navigation stack; clearing the query returns the list
                // to the branch that was open before the search.
                hmSearch(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 12.dp,
                            top = 10.dp,
                            end = 12.dp,
                            bottom = 10.dp,
                        ),
                    value = queryText.value,
                    onValueChange = { queryText.value = it },
                    placeholder = "请输入内容搜索",
                )
            }

            // 面包屑
            if (!isSearching && navigationStack.value.isNotEmpty()) {
                // Each crumb carries its index in navigationStack, which removeBreadcrumbAt uses
                // to cut the stack back to that level.
                BreadcrumbNavigation(
                    navigationStack.value.mapIndexed { index, treeNode ->
                        index to displayTextGetter(treeNode.data)
                    },
                    onItemClick = {
                        navigationStack.removeBreadcrumbAt(queryText, it)
                    },
                    onReset = {
                        navigationStack.resetSelection(queryText)
                    },
                )
            }

            // 多选树结构
            if (currentDisplay.isEmpty()) {
                // The text differs by mode: one message when a search finds nothing, another for a
                // branch or root list with no items.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.3f)
                        .wrapContentHeight(Alignment.CenterVertically),
                    textAlign = TextAlign.Center,
                    text = if (isSearching) "未找到匹配项" else "暂无数据",
                )
            } else {
                // Each row gets two actions. onClick toggles a leaf or enters a branch, while
                // onSelect toggles the whole subtree of any node. isSelected is true only when
                // every enabled leaf beneath the node is selected.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = minListHeight, max = maxListHeight),
                    content = {
                        itemsIndexed(currentDisplay) { index, node ->
                            TreeSelectableItem(
                                text = displayTextGetter(node.data),
                                isLeaf = node.children.isEmpty(),
                                isSelected = isNodeFullySelected(selectedList, matcher, node),
                                isDisabled = node.disabled,
                                showDivider = index < currentDisplay.lastIndex,
                                onClick = {
                                    handleNodeClick(
                                        treeIndex,
                                        selectedList,
                                        matcher,
                                        queryText,
                                        navigationStack,
                                        node,
                                    )
                                },
                                onSelect = {
                                    toggleNodeSelection(selectedList, matcher, node)
                                },
                            )
                        }
                    },
                )
            }

            // 空白撑开
            VerticalSpacer()
            // 底部选项
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        12.dp,
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // 已选项目
                Text(
                    modifier = Modifier
                        .weight(1f),
                    text = "已选:${selectedList.joinToString { item -> displayTextGetter(item) }}",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // 清空按钮
                TextButton(
                    onClick = selectedList::clearSelectedList,
                    content = {
                        Text(
                            text = "清空",
                        )
                    },
                )
                // A copy of the selection is passed, so the caller's list is unaffected by later
                // clears. The button stays disabled until at least one leaf is selected.
                HmButton(
                    text = "确定",
                    onClick = {
                        // 确认选中
                        onConfirm(selectedList.toList())
                        // 关闭弹出框
                        onDismiss()
                    },
                    modifier = Modifier
                        .padding(
                            12.dp,
                            8.dp,
                        ),
                    shape = ButtonShape.SQUARE,
                    enabled = selectedList.isNotEmpty(),
                )
            }
        }
    }
}

/** 树节点: leaves are the enabled leaf data beneath the node (the node's own for a leaf). */
private class TreeNode2<T>(val data: T, val children: List<TreeNode2<T>>, val disabled: Boolean, val leaves: List<T>)

/** 平铺索引: every node in pre-order (for search) and each node's path from its root. */
private class MultiTreeIndex<T>(val flatNavigableNodes: List<TreeNode2<T>>, val nodeToPathMap: Map<TreeNode2<T>, List<TreeNode2<T>>>)

// 是否已选中该数据
private fun <T> isItemSelected(
    selectedList: SnapshotStateList<T>,
    matcher: (T, T) -> Boolean,
    item: T,
): Boolean = selectedList.any { selected -> matcher(selected, item) }

// 节点下所有可选叶子都已选中
private fun <T> isNodeFullySelected(
    selectedList: SnapshotStateList<T>,
    matcher: (T, T) -> Boolean,
    node: TreeNode2<T>,
): Boolean {
    // A node with no enabled leaves, such as a disabled leaf or a branch whose leaves are all
    // disabled, never shows as selected.
    val leaves = node.leaves
    return leaves.isNotEmpty() && leaves.all { leaf -> isItemSelected(selectedList, matcher, leaf) }
}

// 递归构建节点，叶子节点收集自身（禁用时为空），父节点汇总子节点的叶子
private fun <T> createTreeNode(
    childrenGetter: (T) -> List<T>?,
    isDisabled: (T) -> Boolean,
    item: T,
): TreeNode2<T> {
    // A null children result is treated as a leaf. Children are built depth-first, so each parent
    // can reuse their leaf lists.
    val children = (childrenGetter(item) ?: emptyList()).map { child ->
        createTreeNode(childrenGetter, isDisabled, child)
    }
    // A disabled parent still collects its children's leaves; disabling a branch is enforced by
    // the click handlers, not by emptying its leaves.
    val disabled = isDisabled(item)
    // For parent A with enabled leaf B and disabled leaf C, C gets no leaves and A gets [B], so
    // selecting A never adds C.
    val leaves = if (children.isEmpty()) {
        if (disabled) emptyList() else listOf(item)
    } else {
        children.flatMap { it.leaves }
    }
    return TreeNode2(item, children, disabled, leaves)
}

// 扁平化所有节点，并记录从根到该节点的路径
private fun <T> collectFlatNodes(
    flatNavigableNodes: MutableList<TreeNode2<T>>,
    nodeToPathMap: MutableMap<TreeNode2<T>, List<TreeNode2<T>>>,
    node: TreeNode2<T>,
    parentPath: List<TreeNode2<T>>,
) {
    // The path includes the node itself. For root R, child A and grandchild L, the paths are [R],
    // [R, A] and [R, A, L], which lets the stack's last entry be the branch being shown.
    val path = parentPath + node
    flatNavigableNodes.add(node)
    nodeToPathMap[node] = path
    node.children.forEach { child ->
        collectFlatNodes(flatNavigableNodes, nodeToPathMap, child, path)
    }
}

// 回退到面包屑中指定的层级
private fun <T> MutableState<List<TreeNode2<T>>>.removeBreadcrumbAt(queryText: MutableState<String>, index: Int) {
    // Keeping entries 0 to index means that clicking crumb 0 of [R, A, B] leaves [R], so R's
    // children are listed. An index outside the stack is ignored.
    if (index >= 0 && index < value.size) {
        value = value.take(index + 1)
        // Clearing the query makes the breadcrumb move visible, since search results would
        // otherwise take priority over the stack.
        queryText.value = ""
    }
}

// 回到根层级
private fun <T> MutableState<List<TreeNode2<T>>>.resetSelection(queryText: MutableState<String>) {
    // An empty stack makes the root nodes the displayed list again.
    value = emptyList()
    queryText.value = ""
}

// 叶子节点切换选中，非叶子节点进入下一层
private fun <T> handleNodeClick(
    treeIndex: MultiTreeIndex<T>,
    selectedList: SnapshotStateList<T>,
    matcher: (T, T) -> Boolean,
    queryText: MutableState<String>,
    navigationStack: MutableState<List<TreeNode2<T>>>,
    node: TreeNode2<T>,
) {
    // Disabled rows are already non-clickable in TreeSelectableItem; this check also covers any
    // other caller.
    if (node.disabled) return
    if (node.children.isEmpty()) {
        toggleNodeSelection(selectedList, matcher, node)
    } else {
        // Entering a branch, including one reached from search results, clears the query so the
        // branch's children are shown and not the results.
        queryText.value = ""
        // The stored path replaces the whole stack, so a node found deep in a search opens with
        // its full breadcrumb trail rather than being appended to the current level.
        navigationStack.value = treeIndex.nodeToPathMap[node] ?: (navigationStack.value + node)
    }
}

/**
 * Used as a bound reference for the clear button, emptying every selected leaf in every branch.
 */
private fun <T> SnapshotStateList<T>.clearSelectedList() {
    clear()
}

// 全部选中时取消选中所有叶子，否则补齐未选中的叶子
private fun <T> toggleNodeSelection(
    selectedList: SnapshotStateList<T>,
    matcher: (T, T) -> Boolean,
    node: TreeNode2<T>,
) {
    // Either removes or adds the node's entire enabled leaf set, so a partly selected branch
    // becomes fully selected on the first toggle.
    if (node.disabled) return
    val leaves = node.leaves
    if (leaves.isEmpty()) return
    // With leaves [x, y] and selection [x], y is added. With selection [x, y, z], x and y are
    // removed and z stays.
    if (leaves.all { leaf -> isItemSelected(selectedList, matcher, leaf) }) {
        // Removal goes through the matcher instead of ==, and removes every matching entry, so
        // duplicates of a leaf go away too.
        val toRemove = selectedList.filter { selected ->
            leaves.any { leaf -> matcher(selected, leaf) }
        }
        selectedList.removeAll(toRemove)
    } else {
        // Each leaf is checked before it is added, so leaves already chosen under another branch
        // are not added twice.
        leaves.forEach { leaf ->
            if (!isItemSelected(selectedList, matcher, leaf)) {
                selectedList.add(leaf)
            }
        }
    }
}

/**
 * One picker row. The whole row fires onClick, the circle fires onSelect, and both stop responding
 * when the row is disabled.
 */
@Composable
private fun TreeSelectableItem(
    text: String,
    isLeaf: Boolean,
    isSelected: Boolean,
    isDisabled: Boolean,
    showDivider: Boolean,
    onClick: () -> Unit,
    onSelect: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = !isDisabled) { onClick() },
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = text,
                color = when {
                    // Disabled wins over selected, so a disabled node is always drawn dimmed.
                    isDisabled -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                    isSelected -> MaterialTheme.colorScheme.primary
                    else -> MaterialTheme.colorScheme.onSurface
                },
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyLarge,
            )
            // The circle has its own clickable, so tapping it does not also trigger the row's
            // onClick.
            Icon(
                painter = painterResource(
                    if (isSelected) R.drawable.ic_success_circle else R.drawable.ic_circle,
                ),
                contentDescription = if (isSelected) "已选中" else "未选中",
                modifier = Modifier
                    .size(20.dp)
                    .clip(CircleShape)
                    .clickable(enabled = !isDisabled) { onSelect() },
                tint = if (isSelected) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                },
            )
            // 非叶子节点显示进入箭头
            if (!isLeaf) {
                // The arrow only hints that a row tap opens the branch; it has no click handler of
                // its own.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = "进入",
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(20.dp),
                    tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                )
            }
        }
        // The caller passes false for the last row, so no divider sits below the list.
        if (showDivider) {
            HmDivider(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 16.dp),
                MaterialTheme.colorScheme.outline,
            )
        }
    }
}

/**
 * An 8 dp band in the background color that separates the header, list and footer sections.
 */
@Composable
private fun VerticalSpacer() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(MaterialTheme.colorScheme.background),
    )
}

@Composable
private fun BreadcrumbNavigation(
    breadcrumbs: List<Pair<Int, String>>,
    onItemClick: (Int) -> Unit,
    onReset: () -> Unit,
) {
    // The row holds one home item plus one item per crumb, so index breadcrumbs.size is the last
    // crumb.
    val listState = rememberLazyListState()

    // 路径变化时滚动到最后一项
    LaunchedEffect(breadcrumbs) {
        if (breadcrumbs.isNotEmpty()) {
            // Keyed on the crumb list, which is rebuilt with each recomposition that changes the
            // stack, so the row scrolls to the deepest level after each navigation.
            listState.animateScrollToItem(breadcrumbs.size)
        }
    }

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 16.dp),
        state = listState,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The home icon clears the whole stack through onReset, returning to the root list.
        item {
            Icon(
                imageVector = Icons.Filled.Home,
                contentDescription = null,
                modifier = Modifier.clickable { onReset() },
            )
        }
        // The destructured id is the stack index passed in, not a position within this LazyRow.
        itemsIndexed(breadcrumbs) { _, (id, text) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                )
                Text(
                    modifier = Modifier.clickable { onItemClick(id) },
                    text = text,
                )
            }
        }
    }
}
