/*
 * Shows a bottom sheet where the user picks a single customer from a searchable list and confirms
 * the choice. The main composable copies the incoming customers once and filters them by the
 * trimmed search text. It tracks one selected bean and renders each customer through the private
 * card item. Confirming passes the selection to onConfirm and then calls onDismiss. Nothing is
 * composed while visible is false, so the search text and selection start fresh every time the
 * sheet reopens.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.drarotec.hmapp.cloud.view.common

import androidx.compose.foundation.border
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
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.widget.FlowText
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.divider.HmDivider
import com.hm.common.widget.input.hmSearch
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.appoint.CloudSearchCtmBean
import unnamed.FlowTextItem

/**
 * 选择客户（单选）底部弹窗
 * - 顶部标题居中，右侧提供关闭
 * - 中部可搜索的列表，列表项为边框卡片（客户名 + 卡号、手机号、机构、渠道名称）
 * - 列表项末尾使用图标表示选中（单选）
 * - 底部确认按钮
 */
@Composable
fun CloudSelectCustomerDialog(
    visible: Boolean,
    title: String = "请选择客户",
    customerList: List<CloudSearchCtmBean>,
    onConfirm: (CloudSearchCtmBean) -> Unit,
    onDismiss: () -> Unit
) {
    // Returning before any remember call drops all remembered state when the sheet is hidden, so
    // reopening clears the search and the selection.
    if (!visible) return
    // skipPartiallyExpanded makes the sheet open fully expanded. The confirmValueChange lambda
    // vetoes any move to Hidden, so dragging cannot hide the sheet by itself.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden }
    )

    var searchText by remember { mutableStateOf("") }
    // Rebuilds each bean with only these seven properties, and redoes this only when customerList
    // changes. Selection and filtering work on these copies, so onConfirm receives a copy rather
    // than the caller's object.
    val list = remember(customerList) {
        customerList.map {
            CloudSearchCtmBean(
                hId = it.hId,
                ctmName = it.ctmName,
                ctmCode = it.ctmCode,
                ctmMobileShow = it.ctmMobileShow,
                hOrganizeId = it.hOrganizeId,
                hOrganizeIdName = it.hOrganizeIdName,
                ctmCompanyName = it.ctmCompanyName
            )
        }
    }
    // Re-keyed on searchText and list, so the filter reruns as the user types and whenever the
    // copied list changes.
    val filtered by remember(searchText, list) {
        derivedStateOf {
            val keyword = searchText.trim()
            // The match is case-insensitive on name or code, and a null field never matches. For
            // example, input " ab " becomes "ab" and matches a ctmName of "LAB". Whitespace-only
            // input shows the full list.
            if (keyword.isEmpty()) list else list.filter { it.ctmName?.contains(keyword, true) == true || it.ctmCode?.contains(keyword, true) == true }
        }
    }
    //默认一个都不选
    var selectedItem by remember { mutableStateOf<CloudSearchCtmBean?>(null) }

    // The container is transparent and has no drag handle, so the visible sheet is the rounded
    // Column below.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        sheetMaxWidth = Dp.Unspecified,
        containerColor = Color.Transparent,
        dragHandle = null
    ) {
        // safeContentPadding is applied before clip and background, so the system-bar insets stay
        // outside the rounded surface.
        Column(
            Modifier
                .fillMaxWidth()
                .safeContentPadding()
                .clip(
                    RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp
                    )
                )
                .background(color = MaterialTheme.colorScheme.surface)
        ) {
            Box(Modifier.fillMaxWidth()) {
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 18.sp,
                    style = MaterialTheme.typography.titleMedium
                )
                // The Row aligned to CenterEnd keeps the close button at the right edge while the
                // title stays centred across the full width.
                Row(Modifier.align(Alignment.CenterEnd)) {
                    IconButton(
                        onClick = {
                            onDismiss()
                        },
                        content = { CloseIcon() }
                    )
                }
            }
            VerticalSpacer()
            //搜索
            hmSearch(
                value = searchText,
                onValueChange = { searchText = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                placeholder = "请输入内容搜索"
            )

            VerticalSpacer()


            // The list height is bounded by the screen height. For an 800dp screen it stays
            // between 240dp and 400dp.
            val screenHeight = LocalConfiguration.current.screenHeightDp.dp
            val minHeight = screenHeight * 0.3f
            val maxHeight = screenHeight * 0.5f
            //列表高度限制在屏幕高度的 30%~50%：
            if (filtered.isEmpty()) {
                // With a blank search, an empty result means there are no customers at all;
                // otherwise it means nothing matched. fillMaxHeight(0.3f) reserves space and
                // wrapContentHeight centres the text inside it.
                Text(
                    text = if (searchText.isBlank()) "暂无数据" else "未找到匹配项",
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.3f)
                        .wrapContentHeight(Alignment.CenterVertically),//在你想要取消useMaxHeight强制的时候，就可以使用。
                    textAlign = TextAlign.Center
                )
            } else {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(minHeight, maxHeight)
                ) {
                    // Keys must be unique within the list, so each key combines the item's
                    // position with its hId.
                    itemsIndexed(
                        filtered,
                        key = { index, item -> "$index:${item.hId}" },
                    ) { _, item ->
                        val checked = selectedItem?.hId == item.hId
                        // Tapping a card always selects it and never toggles it off. A selection
                        // stays set even after a new search hides that item, and it can still be
                        // confirmed.
                        EmployeeItem(
                            bean = item,
                            checked = checked,
                            onClick = { selectedItem = item })
                    }
                }
            }
            VerticalSpacer()
            // The button is enabled only while a customer is selected. The selection is delivered
            // first and onDismiss is called afterwards.
            HmButton(text = "确定", onClick = {
                selectedItem?.let {
                    // onConfirm receives the copied bean held in selectedItem.
                    onConfirm(it)
                }
                onDismiss()
            },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                shape = ButtonShape.SQUARE,
                enabled = selectedItem != null,
            )

            // Leaves a fixed 8dp gap below the button inside the rounded surface.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

//卡片列表项，末尾图标表示是否选中
@Composable
private fun EmployeeItem(
    bean: CloudSearchCtmBean,
    checked: Boolean,
    onClick: () -> Unit
) {
    // The outer padding sits outside the border and acts as a margin between cards. Because
    // clickable comes after the border, only the bordered area responds to taps. The inner padding
    // spaces the content away from the border.
    Column(
        Modifier
            .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 8.dp)
            .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(8.dp))
            .clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 8.dp)
    ) {
        // 第一行：客户名 + 选中图标
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Shows the customer name in medium weight (500).
            HmText(
                text = bean.ctmName,
                fontWeight = FontWeight(500)
            )
            // The weighted spacer takes the remaining width, pushing the selection icon to the
            // right end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // The drawable, accessibility text and tint all switch on checked. Unchecked icons use
            // onSurface at 38% alpha, and checked icons use the primary colour.
            Icon(
                painterResource(
                    if (checked) R.drawable.ic_success_circle else R.drawable.ic_circle
                ),
                contentDescription = if (checked) "已选中" else "未选中",
                modifier = Modifier.size(20.dp),
                tint = if (checked) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface.copy(
                    alpha = 0.38f
                )
            )
        }

        // Spacing and a divider separate the name row from the detail fields.
        Spacer(modifier = Modifier.height(8.dp))
        HmDivider()

        Spacer(modifier = Modifier.height(12.dp))

        // Four labelled fields are shown (card number, phone, organisation, channel name), with at
        // most two per row.
        FlowText(
            items = listOf(
                FlowTextItem(key = "卡号", value = bean.ctmCode),
                FlowTextItem(key = "手机号", value = bean.ctmMobileShow),
                FlowTextItem(key = "机构", value = bean.hOrganizeIdName),
                FlowTextItem(key = "渠道名称", value = bean.ctmCompanyName),
            ),
            modifier = Modifier.padding(horizontal = 5.dp),
            maxColumnsPerRow = 2,
            spacing = 5.dp
        )
    }
}

/**
 * An 8dp full-width band in the background colour, used to divide the title, search field, list
 * and button.
 */
@Composable
private fun VerticalSpacer() {
    // Using a filled Box rather than a plain Spacer lets the band take on the background colour.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(MaterialTheme.colorScheme.background)
    )
}

/**
 * The close glyph used by the sheet's title bar. It is internal so other screens in the module can
 * reuse it.
 */
@Composable
internal fun CloseIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = "关闭",
        modifier = Modifier.size(20.dp),
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}
