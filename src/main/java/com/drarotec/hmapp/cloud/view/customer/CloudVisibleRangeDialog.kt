/*
 * Shows a bottom sheet where the user picks the visible range (no restriction, or a list of
 * employees, sections or departments) and reports the choice through onConfirm.
 * CloudVisibleRangeDialog owns one CloudVisibleRangeViewModel whose rangeType and items hold the
 * working choice. The tab row, the three picker buttons and FinishBtn all read and write that same
 * pair. Each picker button loads its option list from the view model on first tap, then replaces
 * items with what the user confirmed. FinishBtn checks that a restricted type has at least one
 * item before passing rangeType and items to the caller.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hm.common.widget.HmNoticeDialog
import com.hm.common.widget.LoadingDialog
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.picker.HmMultiPicker
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.bean.common.CloudBaseItemBan
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudVisibleRangeViewModel

import kotlinx.coroutines.launch

import unnamed.ToastUtils

/**
 * 可见范围弹窗
 * 支持4种可见范围类型：不限制、按职员、按科室、按部门
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CloudVisibleRangeDialog(
    modifier: Modifier = Modifier,
    visible: Boolean,
    rangeType: Int,
    selectedItems: List<CloudBaseItemBan>?,
    onDismiss: () -> Unit,
    onConfirm: (Int, List<CloudBaseItemBan>) -> Unit
) {
    // Returning before any remember means hiding the dialog drops the remembered view model. Each
    // time visible turns true again, a fresh one is created and refilled by the effect below.
    if (!visible) return

    // ViewModel
    val viewModel = remember { CloudVisibleRangeViewModel() }

    // 初始化数据
    LaunchedEffect(rangeType) {
        // Keyed on rangeType only. It runs once after the dialog enters composition and again
        // whenever the caller passes a different rangeType, each time resetting the working copy
        // to the caller's values. A new selectedItems list with the same rangeType does not re-run
        // it, and a null selectedItems leaves items empty.
        viewModel.rangeType = rangeType
        viewModel.items.clear()
        selectedItems?.let { viewModel.items.addAll(it) }
    }

    // skipPartiallyExpanded opens the sheet fully, and rejecting the Hidden target keeps swipe
    // gestures from hiding it. Together with shouldDismissOnBackPress = false, leaving without
    // confirming relies on onDismiss rather than on gestures or the back key.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden }
    )

    // sheetMaxWidth Unspecified lets the sheet span the full width. The transparent container with
    // no drag handle leaves all visible styling to the content below.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        sheetMaxWidth = Dp.Unspecified,
        containerColor = Color.Transparent,
        dragHandle = null,
        properties = ModalBottomSheetProperties(
            shouldDismissOnBackPress = false
        )
    ) {
        val scrollState = rememberScrollState()
        val scope = rememberCoroutineScope()

        // 列表高度为屏幕高度的40%-70%
        val configuration = LocalConfiguration.current
        // Bounds for the selected-items list: on a screen 800dp tall it grows from 320dp up to
        // 560dp, then scrolls.
        val screenHeight = configuration.screenHeightDp.dp
        val minHeight = screenHeight * 0.4f
        val maxHeight = screenHeight * 0.7f

        // 可见范围选项
        val rangeList = listOf("不限制", "按部门", "按科室", "按职员")
        // 对应的rangeType值
        val rangeTypeList = listOf(0, 3, 2, 1) // 3-部门, 2-科室, 1-职员

        // Loading状态显示
        LoadingDialog(
            visible = viewModel.loading
        )

        // Only the top corners are rounded, since the sheet sits at the bottom; because the sheet
        // container is transparent, these backgrounds form the visible panel.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(MaterialTheme.colorScheme.background)
        ) {
            // 标题栏
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
            ) {
                // 居中标题
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = "可见范围",
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 18.sp
                )

                // 右侧关闭按钮
                IconButton(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    onClick = onDismiss
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null
                    )
                }
            }

            // 权限选择Tab
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
            ) {
                // rangeList and rangeTypeList are parallel by index, so the tab order differs from
                // the numeric order: the second tab, 按部门, sets type 3. The highlighted tab is the
                // one whose type equals the view model's rangeType.
                itemsIndexed(rangeList) { index, title ->
                    val type = rangeTypeList[index]
                    // Tapping a different tab empties items before switching, so selections of one
                    // kind never carry over into another; tapping the current tab keeps them.
                    // Switching to 不限制 therefore leaves the list empty.
                    HmText(
                        text = title,
                        color = if (viewModel.rangeType == type) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.onSurface
                        },
                        modifier = Modifier.clickable(onClick = {
                            if (viewModel.rangeType != type) viewModel.items.clear()
                            viewModel.rangeType = type
                        })
                    )
                }
            }

            // 已添加标题和添加按钮
            if (viewModel.rangeType != 0) {
                // Type 0 means no restriction, so the 已添加 header and its picker button are hidden.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .background(
                            MaterialTheme.colorScheme.surface,
                            RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                        )
                        .padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    HmText(text = "已添加")

                    // 根据类型显示对应的添加按钮
                    when (viewModel.rangeType) {
                        // Each type gets its own picker button with its own cached option list.
                        // Only one branch is composed, so switching tabs discards the other
                        // buttons' caches, and their lists are fetched again on return. Any other
                        // rangeType value shows the header without a button.
                        3 -> AddItem(viewModel)      // 部门
                        2 -> AddDept(viewModel)      // 科室
                        1 -> AddEmployee(viewModel)  // 职员
                    }
                }
            }

            // 权限列表
            LazyColumn(
                modifier = modifier
                    .fillMaxWidth()
                    .heightIn(min = minHeight, max = maxHeight)
                    .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.12.dp)
                    .background(
                        MaterialTheme.colorScheme.surface,
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomEnd = 8.dp,
                            bottomStart = 8.dp
                        )
                    )
            ) {
                // Shows whatever items currently hold, by label. For type 0 this is empty after a
                // tab switch, but the effect above copies in the caller's selectedItems whatever
                // the type.
                items(viewModel.items) { item ->
                    HmText(text = item.label)
                }
            }
        }

        // 底部完成按钮
        FinishBtn(viewModel, onConfirm)
    }
}

/**
 * 完成按钮
 */
@Composable
fun FinishBtn(
    viewModel: CloudVisibleRangeViewModel,
    onConfirm: (Int, List<CloudBaseItemBan>) -> Unit
) {
    val scope = rememberCoroutineScope()
    var finishVisible by remember { mutableStateOf(false) }

    // 通知弹窗
    val text = when (viewModel.rangeType) {
        // Noun used in the notice text; type 0 or any unknown type yields an empty string.
        1 -> "职员"
        2 -> "科室"
        3 -> "部门"
        else -> ""
    }

    // For example, type 2 gives a sentence naming 科室 as the group the user is not in.
    val threadContents = "您不在所选择的" + text + "中，保存后将不可见该相册，是否确认"

    // Shown only while finishVisible is true. Its confirm reports the same rangeType and items as
    // the button below, and closing it only resets the flag.
    HmNoticeDialog(
        visible = finishVisible,
        title = "温馨提示",
        content = threadContents,
        onConfirm = {
            // 确认完成
            onConfirm(viewModel.rangeType, viewModel.items)
        },
        onDismiss = { finishVisible = false },
        dismissOnBackPress = false,
        dismissOnClickOutside = false
    )

    Row(
        modifier = Modifier.background(color = MaterialTheme.colorScheme.surface),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Validation happens before reporting: with rangeType 2 and no items, the user sees a
        // toast and onConfirm is not called, while type 0 always passes the check. This button
        // does not call onDismiss, so closing the sheet after confirming is left to the caller's
        // onConfirm.
        HmButton(
            text = "完成",
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
            shape = ButtonShape.SQUARE,
            onClick = {
                // 未选择时提示
                if (viewModel.rangeType != 0 && viewModel.items.isEmpty()) {
                    ToastUtils.show("请选择可见范围")
                    return@HmButton
                }

                // 完成
                onConfirm(viewModel.rangeType, viewModel.items)
            }
        )
    }
}

/**
 * 添加职员按钮
 */
@Composable
fun AddEmployee(viewModel: CloudVisibleRangeViewModel) {
    val scope = rememberCoroutineScope()
    var employeeVisible by remember { mutableStateOf(false) }
    // Option list kept for as long as this button stays composed; an empty list means not loaded
    // yet.
    var employeeList by remember { mutableStateOf<List<CloudBaseItemBan>>(emptyList()) }

    Box(contentAlignment = Alignment.TopStart) {
        // The picker starts with the current items as its selection and matches options to them by
        // value rather than by object identity. On confirm it replaces items wholesale, so entries
        // removed in the picker leave the list too. A null label shows as blank.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 职员选择弹窗
            HmMultiPicker<CloudBaseItemBan>(
                visible = employeeVisible,
                title = "选择职员",
                originDataList = employeeList,
                selected = viewModel.items,
                getDisplayText = { it.label ?: "" },
                onEqual = { a, b -> a.value == b.value },
                onConfirm = { selected ->
                    viewModel.items.clear()
                    viewModel.items.addAll(selected)
                },
                onDismiss = { employeeVisible = false }
            )

            HmText(
                text = "选择职员",
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.clickable(onClick = {
                    // 加载员工列表
                    if (employeeList.isEmpty()) {
                        // The first tap loads the list in the composition's coroutine scope and
                        // opens the picker only after the data arrives; later taps open it at
                        // once. If the load returns an empty list, the next tap loads again.
                        scope.launch {
                            employeeList = viewModel.getEmployeeDataAsync()
                            employeeVisible = true
                        }
                    } else {
                        employeeVisible = true
                    }
                })
            )
        }
    }
}

/**
 * 添加科室按钮
 */
@Composable
fun AddDept(viewModel: CloudVisibleRangeViewModel) {
    val scope = rememberCoroutineScope()
    var deptVisible by remember { mutableStateOf(false) }
    // Same caching rule as the employee button: empty means the section list has not been loaded
    // yet.
    var deptList by remember { mutableStateOf<List<CloudBaseItemBan>>(emptyList()) }

    Box(contentAlignment = Alignment.TopStart) {
        // Works like the employee picker: options are matched to items by value, and confirming
        // overwrites items with the chosen sections.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 科室选择弹窗
            HmMultiPicker<CloudBaseItemBan>(
                visible = deptVisible,
                title = "选择科室",
                originDataList = deptList,
                selected = viewModel.items,
                getDisplayText = { it.label ?: "" },
                onEqual = { a, b -> a.value == b.value },
                onConfirm = { selected ->
                    viewModel.items.clear()
                    viewModel.items.addAll(selected)
                },
                onDismiss = { deptVisible = false }
            )

            HmText(
                text = "选择科室",
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.clickable(onClick = {
                    // 加载科室列表
                    if (deptList.isEmpty()) {
                        // Loads through getBaseDataAsync on first tap and opens the picker only
                        // when the result is in; an empty result triggers a reload on the next
                        // tap.
                        scope.launch {
                            deptList = viewModel.getBaseDataAsync()
                            deptVisible = true
                        }
                    } else {
                        deptVisible = true
                    }
                })
            )
        }
    }
}

/**
 * 添加部门按钮
 */
@Composable
fun AddItem(viewModel: CloudVisibleRangeViewModel) {
    val scope = rememberCoroutineScope()
    var itemVisible by remember { mutableStateOf(false) }
    // Cached list for this button, dropped when another tab is selected; empty means not loaded.
    var itemList by remember { mutableStateOf<List<CloudBaseItemBan>>(emptyList()) }

    Box(contentAlignment = Alignment.TopStart) {
        // Same picker contract as the other two buttons: value-based matching, and confirm
        // replaces items with the selection.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 部门选择弹窗
            HmMultiPicker<CloudBaseItemBan>(
                visible = itemVisible,
                title = "选择部门",
                originDataList = itemList,
                selected = viewModel.items,
                getDisplayText = { it.label ?: "" },
                onEqual = { a, b -> a.value == b.value },
                onConfirm = { selected ->
                    viewModel.items.clear()
                    viewModel.items.addAll(selected)
                },
                onDismiss = { itemVisible = false }
            )

            HmText(
                text = "选择部门",
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.clickable(onClick = {
                    // 加载部门列表
                    if (itemList.isEmpty()) {
                        // Loads through getTreeForOrganizeAsync on first tap, then shows the
                        // picker; later taps reuse the cached list unless it came back empty.
                        scope.launch {
                            itemList = viewModel.getTreeForOrganizeAsync()
                            itemVisible = true
                        }
                    } else {
                        itemVisible = true
                    }
                })
            )
        }
    }
}
