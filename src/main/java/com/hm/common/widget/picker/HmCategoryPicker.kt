/*
 * Shows a generic bottom sheet where the user picks a category in a left column and toggles that
 * category's tags in a two-column grid on the right, then confirms the chosen tags.
 * HmCategoryPicker holds all selection state: the shown category, the search text and the set of
 * selected tag ids. CategoryList and TagsPanel only render that state and report clicks back
 * through callbacks. Categories and tags are matched by the ids the caller's getter lambdas
 * return, so those ids need consistent equals and hashCode. On confirm the selected ids are turned
 * back into tag objects through a lookup built once per categories list.
 */
package com.hm.common.widget.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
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
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.divider.HmDivider
import com.hm.common.widget.input.hmSearch
import com.hm.common.widget.text.HmText

/**
 * Renders one row of the category column. A selected row gets a tinted background and
 * primary-colored text, and a round badge shows how many tags are selected in that category.
 */
@Composable
fun CategoryItem(
    text: String,
    selected: Boolean,
    count: Int,
    onClick: () -> Unit
) {
    val primaryColor = MaterialTheme.colorScheme.primary
    // A selected row's background is the primary color at 10% alpha, drawn under the text.
    val bgColor = if (selected) primaryColor.copy(alpha = 0.1f) else Color.Transparent
    // Indication is null, so a tap shows no ripple; the selected background is the only visual
    // feedback. Padding comes after clickable and background, so the whole padded row is tappable
    // and tinted.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                role = Role.Checkbox
            ) { onClick() }
            .background(bgColor)
            .padding(horizontal = 6.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the name all width left over by the badge, so a long name ellipsizes
        // instead of pushing the badge off the row.
        HmText(
            text = text,
            fontSize = 15.sp,
            color = if (selected) primaryColor else MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f)
        )
        // The badge appears only for a positive count, so categories with nothing selected show
        // just their name.
        if (count > 0) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .clip(CircleShape)
                    .size(22.dp)
                    .background(MaterialTheme.colorScheme.primary)
            ) {
                // Counts are clamped for the 22dp circle: 7 shows "7", 150 shows "99+".
                Text(
                    text = if (count > 99) "99+" else count.toString(),
                    color = Color.White,
                    fontSize = 11.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * A generic lazy column of categories. An entry counts as selected when its id equals the id of
 * selected, not by reference, so a different instance with the same id still highlights. The
 * selection state itself stays with the caller.
 */
@Composable
fun <C> CategoryList(
    list: List<C>,
    selected: C?,
    getId: (C) -> Any,
    getName: (C) -> String,
    getCount: (C) -> Int,
    onClick: (C) -> Unit,
    modifier: Modifier = Modifier
) {
    val listState = rememberLazyListState()

    LaunchedEffect(selected) {
        if (selected != null) {
            val targetIndex = list.indexOfFirst { getId(it) == getId(selected) }
        }
    }

    LazyColumn(
        state = listState,
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
    ) {
        // An empty list renders a single placeholder item with a no-data message instead of an
        // empty column.
        if (list.isEmpty()) {
            item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text("暂无数据", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
                }
            }
        } else {
            // Items are keyed by category id, so ids must be unique within the list; LazyColumn
            // rejects duplicate keys.
            items(list.size, key = { getId(list[it]) }) { index ->
                val item = list[index]
                // The click passes the category object back; this list does not change the
                // selection itself.
                CategoryItem(
                    text = getName(item),
                    selected = selected != null && getId(item) == getId(selected),
                    count = getCount(item),
                    onClick = { onClick(item) }
                )
            }
        }
    }
}

/** --- Tag Chip（自适应宽度） --- */
@Composable
fun TagChip(
    text: String,
    selected: Boolean,
    disabled: Boolean,
    onClick: () -> Unit
) {
    // A selected chip gets a 10% primary tint, and other chips get the theme background.
    val bgColor =
        if (selected) MaterialTheme.colorScheme.primary.copy(alpha = 0.1f) else MaterialTheme.colorScheme.background
    // Disabled is checked before selected, so a disabled tag that is still in the selection shows
    // dimmed text on a tinted background.
    val textColor = when {
        disabled -> MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
        selected -> MaterialTheme.colorScheme.primary
        else -> MaterialTheme.colorScheme.onSurface
    }

    // The chip stays clickable even when disabled; TagsPanel's click handler decides whether a tap
    // does anything.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                role = Role.Checkbox
            ) { onClick() }
            .background(bgColor)
    ) {
        // One ellipsized line keeps long names inside a half-width grid cell.
        Text(
            text = text,
            color = textColor,
            fontSize = 15.sp,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 8.dp)
        )
    }
}

/** --- Tags Panel（支持禁用逻辑） --- */
@Composable
fun <T> TagsPanel(
    tags: List<T>,
    selectedIds: Set<Any>,
    getId: (T) -> Any,
    getName: (T) -> String,
    tagFilter: (T) -> Boolean,
    onToggle: (Any) -> Unit,
    modifier: Modifier = Modifier
) {
    // Lays out the tags of the current category in a two-column grid, or a centered placeholder
    // when there are none.
    Column(modifier = modifier) {
        // The placeholder box uses weight(1f) so it fills the panel's height and the message sits
        // in the middle.
        if (tags.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "暂无数据",
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
                    fontSize = 14.sp
                )
            }
        } else {
            // Two fixed columns, so each chip takes half the panel width minus the 8dp gap.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // No key is given, so grid items are identified by position and reused by index
                // when the filtered list changes.
                items(tags.size) { index ->
                    val tag = tags[index]
                    // Selection is checked by id against selectedIds, and disabled is the negation
                    // of tagFilter.
                    TagChip(
                        text = getName(tag),
                        selected = selectedIds.contains(getId(tag)),
                        disabled = !tagFilter(tag)
                    ) {
                        // tagFilter is checked again here, so tapping a disabled chip does
                        // nothing. The parent receives the tag id, not the tag.
                        if (tagFilter(tag)) onToggle(getId(tag))
                    }
                }
            }
        }
    }
}


/**
 * 通用分类标签选择器（BottomSheet 样式）
 *
 * 支持任意泛型类型：
 * - C：分类类型（Category）
 * - T：标签类型（Tag）
 *
 * ✅ 功能特点：
 * - 左侧分类列表，右侧标签网格；
 * - 可搜索标签；
 * - 可清空全部选择；
 * - 支持多选；
 * - 使用者可传入 [tagFilter] 自定义筛选逻辑；
 * - 一次性完成分类与标签的关系映射，高性能查找；
 * - 完全类型安全，无需类型强转。
 *
 * 若使用者需要自定义：
 * ```
 * val tagFilter: (AnswerSet) -> Boolean = { item -> item.answerList.any { it.enable } }
 * ```
 *
 * ---------------------------------------------------------------
 * ✅ 调用示例：
 * ---------------------------------------------------------------
 * ```
 * HmCategoryPicker<Category, AnswerSet>(
 *     visible = sheetVisible,
 *     title = "选择标签",
 *     categories = categories,
 *     getCategoryId = { it.id },
 *     getCategoryName = { it.name },
 *     getTagsForCategory = { it.answerSetList },
 *     getTagId = { it.id },
 *     getTagName = { it.name },
 *     selectedTags = currentSelected,
 *     onConfirm = { onSelected() }
 * )
 * ```
 *
 * ---------------------------------------------------------------
 * @param visible 是否显示底部弹窗（由调用方控制）
 * @param title 弹窗标题
 * @param onDismissRequest 关闭回调（滑动或点遮罩触发）
 * @param categories 分类列表
 * @param getCategoryId 获取分类 ID 的方法
 * @param getCategoryName 获取分类名称的方法
 * @param getTagsForCategory 获取分类下的标签列表
 * @param getTagId 获取标签 ID 的方法
 * @param getTagName 获取标签名称的方法
 * @param tagFilter 标签筛选逻辑（可自定义）
 * @param selectedTags 当前已选中的标签列表
 * @param maxSelect 最大可选标签数
 * @param onConfirm 点击确定后的回调
 * ---------------------------------------------------------------
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <C, T> HmCategoryPicker(
    visible: Boolean,
    title: String = "请选择",
    onDismissRequest: () -> Unit,
    categories: List<C>,
    getCategoryId: (C) -> Any,
    getCategoryName: (C) -> String,
    getTagsForCategory: (C) -> List<T>,
    getTagId: (T) -> Any,
    getTagName: (T) -> String,
    tagFilter: (T) -> Boolean = { true },
    selectedTags: List<T> = emptyList(),
    maxSelect: Int = 999,
    onConfirm: (List<T>) -> Unit
) {
    // When not visible, the function returns before composing anything, so the remembered
    // category, search text and selection are dropped. Reopening the sheet rebuilds them from
    // selectedTags.
    if (!visible) return

    // skipPartiallyExpanded opens the sheet fully at once, and confirmValueChange accepts every
    // state change, including dragging it hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = { true })
    // The category whose tags are shown on the right; it starts null until the effect below picks
    // one.
    var selectedCategory by remember { mutableStateOf<C?>(null) }
    var searchText by remember { mutableStateOf("") }
    // The working selection, kept as tag ids; the caller sees it only on confirm.
    var selectedTagIds by remember { mutableStateOf<Set<Any>>(emptySet()) }
    var expanded by remember { mutableStateOf(false) }

    // Maps each tag id to its tag across all categories. If an id appears in more than one
    // category, the later category's object wins because put overwrites.
    val tagMap = remember(categories) {
        buildMap {
            categories.forEach { c -> getTagsForCategory(c).forEach { put(getTagId(it), it) } }
        }
    }

    // Maps each tag id to the category that owns it, used to choose the first category shown. A
    // tag id shared by several categories maps to the last one.
    val tagToCategory = remember(categories) {
        buildMap {
            categories.forEach { c -> getTagsForCategory(c).forEach { put(getTagId(it), c) } }
        }
    }

    // Maps each category id to the set of its tag ids, used for the badge counts.
    val categoryToTagIds = remember(categories) {
        buildMap {
            categories.forEach { c ->
                put(getCategoryId(c), getTagsForCategory(c).map { getTagId(it) }.toSet())
            }
        }
    }

    // Re-runs when the sheet opens or when categories or selectedTags change by equals. Each run
    // replaces any toggles made so far with the ids from selectedTags.
    LaunchedEffect(visible, categories, selectedTags) {
        if (!visible) return@LaunchedEffect
        // Ids of preselected tags that belong to no category stay in this set, but they count in
        // no badge and are dropped by the lookup on confirm.
        selectedTagIds = selectedTags.map { getTagId(it) }.toSet()
        // The first category is that of the earliest preselected tag with a known category, else
        // the last category. Preselected tags from B then A show B; with no preselection and [A,
        // B, C], C is shown. With no categories the result is null and the grid is empty.
        selectedCategory = selectedTags.mapNotNull { tagToCategory[getTagId(it)] }.toSet()
            .firstOrNull() ?: categories.lastOrNull()
    }

    // Recomputed only when the shown category changes.
    val tagsForSelectedCat: List<T> = remember(selectedCategory) {
        selectedCategory?.let { getTagsForCategory(it) } ?: emptyList()
    }

    // The search filters only the shown category's tags by case-insensitive substring. Blank text
    // such as "  " shows all of them, and the text is kept when switching categories.
    val filteredTags = remember(tagsForSelectedCat, searchText) {
        if (searchText.isBlank()) {
            tagsForSelectedCat
        } else {
            tagsForSelectedCat.filter {
                getTagName(it).contains(searchText, ignoreCase = true)
            }
        }
    }

    // Counts selected ids that belong to a category. With tags {1, 2, 3} and a selection of {2, 3,
    // 9}, the badge shows 2. The lambda is rebuilt on each recomposition, so it always reads the
    // current selection.
    val getCountForCategory: (C) -> Int = { category ->
        val tagIds = categoryToTagIds[getCategoryId(category)] ?: emptySet()
        selectedTagIds.count { it in tagIds }
    }

    // The sheet itself is transparent with no drag handle, and the inner Column draws the rounded
    // surface. Back press does not dismiss it; swiping, the scrim, the close button and confirm
    // still do.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        sheetMaxWidth = Dp.Unspecified,
        containerColor = Color.Transparent,
        dragHandle = null,
        properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false)
    ) {
        // safeContentPadding comes before clip and background, so the system inset areas stay
        // transparent and the surface is drawn inside them.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .safeContentPadding()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(MaterialTheme.colorScheme.surface)
        ) {
            // 标题栏
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    title,
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = 16.sp,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium
                )
                // The close button only calls onDismissRequest. The caller owns visible and must
                // set it false for the sheet to go away.
                IconButton(
                    onClick = onDismissRequest,
                    modifier = Modifier.align(Alignment.CenterEnd)
                ) {
                    Icon(
                        Icons.Default.Close,
                        contentDescription = "关闭",
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                }
            }

            // An 8dp band in the background color separates the title from the search row.
            VerticalSpacer()

            // 搜索栏
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                hmSearch(
                    value = searchText,
                    onValueChange = { searchText = it },
                    placeholder = "请输入内容搜索",
                    modifier = Modifier.weight(1f)
                )
                // Clearing empties the selection in every category, not just the shown one, and
                // leaves the search text as it is. The confirm button is disabled afterwards.
                TextButton(
                    onClick = { selectedTagIds = emptySet() },
                    content = { Text("清空", color = MaterialTheme.colorScheme.primary) }
                )
            }

            HmDivider()

            Spacer(modifier = Modifier.height(12.dp))

            // 分类 + 标签区域
            Row(
                Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = ((LocalConfiguration.current.screenHeightDp * 0.3f).dp),
                        max = ((LocalConfiguration.current.screenHeightDp * 0.6f).dp)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A fixed 120dp category column. Tapping a category switches the grid to its tags
                // but keeps the selection.
                CategoryList(
                    list = categories,
                    selected = selectedCategory,
                    getId = getCategoryId,
                    getName = getCategoryName,
                    getCount = getCountForCategory,
                    onClick = { selectedCategory = it },
                    modifier = Modifier.width(120.dp)
                )

                VerticalDivider(
                    thickness = 0.5.dp,
                    color = MaterialTheme.colorScheme.outline
                )

                // Removing a tag is always allowed, while adding one needs fewer than maxSelect
                // selected. With maxSelect 3 and three tags chosen, taps on new tags are silently
                // ignored until one is removed.
                TagsPanel(
                    tags = filteredTags,
                    selectedIds = selectedTagIds,
                    getId = getTagId,
                    getName = getTagName,
                    tagFilter = tagFilter,
                    onToggle = { id ->
                        selectedTagIds = if (selectedTagIds.contains(id)) {
                            selectedTagIds - id
                        } else if (selectedTagIds.size < maxSelect) {
                            selectedTagIds + id
                        } else selectedTagIds
                    },
                    modifier = Modifier.weight(1f)
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Ids are mapped back to tags in set order: preselected tags first, then added ones in
            // tap order. onConfirm runs before onDismissRequest, and the button stays disabled
            // while nothing is selected.
            HmButton(
                text = "确定",
                onClick = {
                    val result = selectedTagIds.mapNotNull { tagMap[it] }
                    onConfirm(result)
                    onDismissRequest()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                shape = ButtonShape.SQUARE,
                enabled = selectedTagIds.isNotEmpty()
            )

            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}


/**
 * A full-width 8dp band in the theme background color, used as a section separator inside the
 * sheet.
 */
@Composable
private fun VerticalSpacer() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(MaterialTheme.colorScheme.background)
    )
}
