/*
 * Shows employee selection as a modal bottom sheet, with single or multiple choice, and keeps its
 * filters, search text, paging and current choice in a CloudSelectEmployeeViewModel. The caller's
 * arguments reach the model through launched effects. The sheet then shows a header, a search box,
 * three filter pickers, a paged list and a confirm button. Each filter picker holds its own open
 * flag and option list, writes its choice into a model field and calls model.refresh() only when
 * the choice differs from the current one. The coroutine scope remembered by the main composable
 * is shared with all three pickers.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.drarotec.hmapp.cloud.view.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.widget.FlowText
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.divider.HmDivider
import com.hm.common.widget.input.hmSearch
import com.hm.common.widget.picker.HmSinglePicker
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.common.CloudDeptBean
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeTreeBan
import com.drarotec.hmapp.cloud.bean.common.CloudRoleBean
import com.drarotec.hmapp.cloud.viewmodel.common.CloudSelectEmployeeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.FlowTextItem

/**
 * 职员选择器（支持单选和多选）
 * @param show 是否显示
 * @param title 标题
 * @param role 职能
 * @param multiple 是否多选
 * @param selectedList 已选中的职员列表
 * @param onConfirm 确认回调
 * @param showAll 是否显示全部职员
 * @param deptId 部门id
 * @param keyWord 关键词
 * @param onDismiss 关闭回调
 * @param model  业务数据模型
 */
@Composable
fun CloudEmployeePicker(
    show: Boolean,
    title: String = "选择职员",
    role: CloudRoleBean = CloudRoleBean(sItemDetailName = "职能", sItemDetailValue = ""),
    multiple: Boolean = false,
    selectedList: List<CloudEmployeeBean> = emptyList(),
    onConfirm: (List<CloudEmployeeBean>) -> Unit,
    showAll: Boolean = true,
    deptId: String? = null,
    keyWord: String? = null,
    onDismiss: () -> Unit,
    model: CloudSelectEmployeeViewModel = viewModel(),
) {
    // Returning before any state is remembered means nothing is collected or launched while
    // hidden. Turning show off drops the sheet state and the coroutine scope, and turning it on
    // again starts the effects afresh.
    if (!show) return

    val list by model.uiState.collectAsState()

    // This re-runs whenever showAll, deptId or role changes by equality. keyWord is passed in but
    // is not a key, so a change to keyWord alone does not call initData again.
    LaunchedEffect(showAll, deptId, role) {
        model.initData(deptId, keyWord, showAll, role)
    }

    // This pushes the caller's preselection into the model whenever the list changes. multiple is
    // not a key, so changing only that flag does not re-run this call.
    LaunchedEffect(selectedList) {
        model.setEmployees(selectedList, multiple)
    }


    // skipPartiallyExpanded makes the sheet open straight to full height. The confirmValueChange
    // lambda accepts every state change, including a drag to hidden.
    val sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true })
    // This scope belongs to this composition and is cancelled when show turns false. A loader
    // still running in it stops then.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // This is kept as a State object rather than a delegated value so it can be handed to the item
    // content and also read for the confirm button.
    val selectedMap = model.employeeMapFlow.collectAsState()
    // The container is transparent and has no drag handle, so the only visible surface is the
    // rounded Column inside. An unspecified sheetMaxWidth lets the sheet span the full width.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        sheetMaxWidth = Dp.Unspecified,
        containerColor = Color.Transparent,
        dragHandle = null
    ) {
        // The modifiers run in order: padding, then clip, then background. Because the clip comes
        // first, the surface color is painted only inside the rounded top corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .safeContentPadding()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(MaterialTheme.colorScheme.surface)
        ) {
            // With the key Unit, this runs once each time the sheet content enters composition. It
            // is separate from the keyed initData and setEmployees effects above.
            LaunchedEffect(Unit) {
                model.refresh()
            }
            // 头部
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // The title is centered in the full-width box, while the close button sits at the
                // end. The title therefore stays centered no matter how wide the button row is.
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 18.sp,
                    modifier = Modifier.align(Alignment.Center),
                    style = MaterialTheme.typography.titleMedium
                )
                Row(
                    modifier = Modifier.align(Alignment.CenterEnd),
                ) {
                    IconButton(onClick = onDismiss, content = {
                        Icon(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = "关闭",
                            tint = MaterialTheme.colorScheme.onSurface
                        )
                    })
                }
            }
            // This is an 8 dp full-width strip in the background color. It is used between
            // sections to separate them visually.
            VerticalSpacer()

            // 搜索
            hmSearch(
                value = model.keyWords,
                onValueChange = CloudEmployeePickerQueryChanged(model),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                placeholder = "请输入内容搜索",
                onSearch = CloudEmployeePickerQuerySubmitted(model))

            // 过滤条件
            Row(
                modifier = Modifier.padding(horizontal = 8.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Each of the three filter boxes has weight 1f, so they share the row width
                // equally. Long labels cannot push the other filters aside.
                Box(modifier = Modifier.weight(1f)) {
                    OrgPicker(model, coroutineScope)
                }
                Box(modifier = Modifier.weight(1f)) {
                    DeptPicker(model, coroutineScope)
                }
                Box(modifier = Modifier.weight(1f)) {
                    RolePicker(model, coroutineScope)
                }
            }
            VerticalSpacer()

            // 职员列表
            val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp
            // The list height is bounded by the screen height. On an 800 dp tall screen, for
            // example, it may range from 240 dp to 400 dp.
            Box(modifier = Modifier
                .heightIn(screenHeightDp * 0.3f, screenHeightDp * 0.5f)
                .padding(top = 8.dp)) {
                // The load state comes from the collected model.uiState. The refresh, load-more
                // and item callbacks are all built around the same model instance, and item
                // content also receives the selection map and the multiple flag.
                HmRefreshLoadView(
                    loadState = list,
                    config = model.loadState,
                    isLoading = model.isLoading,
                    hasMore = model.hasMore,
                    onRefresh = CloudEmployeePickerRefreshAction(model),
                    onLoadMore = CloudEmployeePickerLoadMoreAction(model),
                    itemContent = CloudEmployeePickerItemContent(selectedMap, model, multiple)
                )
            }
            // The confirm button below is enabled only while the collected selection map holds at
            // least one entry. Its click handler is built from onConfirm, the model and onDismiss.
            VerticalSpacer()
            // 确定
            HmButton(text = "确定",
                onClick = CloudEmployeePickerLoadEmployees(onConfirm, model, onDismiss),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                shape = ButtonShape.SQUARE,
                enabled = if (selectedMap.value.isNotEmpty()) true else false)
            // This leaves 8 dp of space below the confirm button.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}


/**
 * Shows the organization filter. A tap launches the org loader in the shared scope, which is given
 * the options holder and the open flag. Confirming an item whose value differs from
 * model.organizeTree.value replaces the organization. A null result or the same value only closes
 * the picker.
 */
@Composable
private fun OrgPicker(model: CloudSelectEmployeeViewModel, coroutineScope: CoroutineScope) {
    val openOrgPicker = remember { mutableStateOf(false) }
    val orgs = remember { mutableStateOf<List<CloudEmployeeTreeBan>>(emptyList()) }
    HmSinglePicker(
        show = openOrgPicker.value,
        title = "请选择机构",
        items = orgs.value,
        selected = model.organizeTree,
        onShowText = { it.label.orEmpty() },
        onDismiss = { openOrgPicker.value = false },
        onConfirm = {
            openOrgPicker.value = false
            if (it != null && model.organizeTree.value != it.value) {
                // The organization is stored first, then the department is reset to a default
                // CloudDeptBean, then the model refreshes. This order means the refresh sees both
                // new filter values.
                model.organizeTree = it
                model.department = CloudDeptBean()
                model.refresh()
            }
        },
        isSameItem = { a, b -> a?.value == b?.value }
    )
    // 机构
    FilterSelectItem(
        text = model.organizeTree.label ?: "机构", onClick = {
            coroutineScope.launch {
                OrgPickerLoader(model, orgs, openOrgPicker)()
            }
        }, modifier = Modifier.fillMaxWidth())
}

/**
 * Shows the role filter in the same way as the organization filter. Roles are compared by
 * sItemDetailValue, both in the change check and in isSameItem. A change only replaces model.role
 * and refreshes, leaving the other filters as they are.
 */
@Composable
private fun RolePicker(
    model: CloudSelectEmployeeViewModel,
    coroutineScope: CoroutineScope
) {
    val openRolePicker = remember { mutableStateOf(false) }
    val roles = remember { mutableStateOf<List<CloudRoleBean>>(emptyList()) }
    // 职能选择
    HmSinglePicker(
        show = openRolePicker.value,
        title = "请选择职能",
        items = roles.value,
        selected = model.role,
        onShowText = { it.sItemDetailName.orEmpty() },
        onDismiss = { openRolePicker.value = false },
        onConfirm = {
            openRolePicker.value = false
            if (it != null && model.role.sItemDetailValue != it.sItemDetailValue) {
                model.role = it
                model.refresh()
            }
        },
        isSameItem = { a, b -> a?.sItemDetailValue == b?.sItemDetailValue }
    )
    FilterSelectItem(
        text = model.role.sItemDetailName ?: "职能",
        onClick = {
            coroutineScope.launch {
                // This call runs inside the shared scope, so it stops if the sheet leaves
                // composition.
                loadRoles(model, roles, openRolePicker)
            }
        }, modifier = Modifier.fillMaxWidth())
}

/**
 * Shows the department filter, with departments compared by hId. Selecting a department does not
 * change the organization. A department reset by OrgPicker shows the fallback label only when its
 * sFullName is null.
 */
@Composable
private fun DeptPicker(
    model: CloudSelectEmployeeViewModel, coroutineScope: CoroutineScope
) {
    val openDeptPicker = remember { mutableStateOf(false) }
    val deptList = remember { mutableStateOf<List<CloudDeptBean>>(emptyList()) }

    // 部门选择
    HmSinglePicker(
        show = openDeptPicker.value,
        title = "请选择部门",
        items = deptList.value,
        selected = model.department,
        onShowText = { it.sFullName.orEmpty() },
        onDismiss = { openDeptPicker.value = false },
        onConfirm = {
            openDeptPicker.value = false
            if (it != null && model.department.hId != it.hId) {
                model.department = it
                model.refresh()
            }
        },
        isSameItem = { a, b -> a?.hId == b?.hId }
    )

    // 部门
    FilterSelectItem(
        text = model.department.sFullName ?: "部门", onClick = {
            coroutineScope.launch {
                // The loader is handed the options holder and the open flag for this picker.
                DeptPickerLoader(model, deptList, openDeptPicker)()
            }
        }, modifier = Modifier.fillMaxWidth())
}

/**
 * Draws one employee as a bordered card. The clickable sits between the border and the inner
 * padding, so the whole bordered area responds to a tap but the outer margin does not.
 */
@Composable
internal fun EmployeeItem(
    bean: CloudEmployeeBean, selected: Boolean, onClick: () -> Unit
) {
    // 职员
    Column(
        modifier = Modifier
            .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 8.dp)
            .border(
                width = 1.dp, color = MaterialTheme.colorScheme.outline, shape = RoundedCornerShape(8.dp)
            )
            .clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 8.dp)
    ) {
        // 姓名
        Row(verticalAlignment = Alignment.CenterVertically) {
            HmText(text = bean.empName, fontWeight = FontWeight(500))
            Spacer(modifier = Modifier.width(4.dp))
            // Only the exact value "M" selects the male icon. Any other sex value shows the female
            // icon.
            Image(
                painter = painterResource(if (bean.empSex == "M") R.mipmap.icon_male else R.mipmap.icon_female),
                contentDescription = "性别",
                modifier = Modifier.size(16.dp)
            )
            Spacer(modifier = Modifier.weight(1f))
            // The selection state drives three things together: the icon, its content description
            // and its tint. Unselected items use onSurface at 38 percent alpha.
            Icon(
                painter = painterResource(
                    when (selected) {
                        true -> R.drawable.ic_success_circle
                        else -> R.drawable.ic_circle
                    }
                ),
                contentDescription = when (selected) {
                    true -> "已选中"
                    else -> "未选中"
                },
                modifier = Modifier.size(20.dp),
                tint = when (selected) {
                    true -> MaterialTheme.colorScheme.primary
                    else -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                }
            )
        }

        Spacer(modifier = Modifier.height(8.dp))
        HmDivider()
        // FlowText receives four label-value pairs for department, role, job number and position,
        // with at most two columns per row.
        Spacer(modifier = Modifier.height(12.dp))
        // 部门、职能、工号、职务
        FlowText(
            items = listOf(
                FlowTextItem("部门", bean.hDepartmentName),
                FlowTextItem("职能", bean.empStaffName),
                FlowTextItem("工号", bean.empCode),
                FlowTextItem("职务", bean.empPositionName),
            ), modifier = Modifier.padding(horizontal = 5.dp), maxColumnsPerRow = 2, spacing = 5.dp
        )
    }
}


/**
 * This is the shared section separator used between the parts of the sheet. It always fills the
 * width and is 8 dp high.
 */
@Composable
private fun VerticalSpacer() {
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(8.dp)
        .background(MaterialTheme.colorScheme.background))
}
