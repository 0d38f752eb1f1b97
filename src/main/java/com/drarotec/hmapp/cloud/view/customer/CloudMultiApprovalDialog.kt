/*
 * Shows a bottom sheet where the user submits a document to one or two approval processes, with
 * one tab per title in confirmList. When the sheet opens, it asks the view model to fetch
 * audit-employee checks for deptIdList and to load checks from discountEmployeeProcessData. Each
 * tab body reads and writes the model's selected check and employee list for its own process. A
 * tab shows a remark input, a process picker and an approval timeline, built by grouping employees
 * by their level. Remarks are kept at sheet level so they survive tab switches, and Submit passes
 * both remarks and both selected checks to onConfirm.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.form.FormSelect
import com.hm.common.widget.input.HmAreaInput
import com.hm.common.widget.picker.HmSinglePicker
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.bean.customer.MultiLevelReviewAuditEmpChecksBean
import com.drarotec.hmapp.cloud.bean.customer.MultiLevelReviewAuditEmps
import com.drarotec.hmapp.cloud.view.common.ApprovalView
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudMultiApprovalViewModel
import unnamed.ApprovalGroup
import unnamed.DateUtils

/**
 * The default model comes from viewModel(), so it is tied to the surrounding ViewModelStoreOwner.
 * Selections stored in it can outlast a hide and reshow of the sheet, while the remembered values
 * below do not.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CloudMultiApprovalDialog(
    show: Boolean,
    deptIdList: List<String> = emptyList(),
    confirmList: List<String> = listOf(),
    discountEmployeeProcessData: String,
    onDismiss: () -> Unit,
    onConfirm: (String, String,  MultiLevelReviewAuditEmpChecksBean?,  MultiLevelReviewAuditEmpChecksBean?) -> Unit,
    model: CloudMultiApprovalViewModel= viewModel()
) {
    // Returning before anything is remembered removes the whole sheet from composition when show
    // is false. On the next open, the remarks and the selected tab start fresh and both
    // LaunchedEffects run again.
    if (!show) return

    // Refusing SheetValue.Hidden stops the sheet state from moving to hidden by dragging. With
    // back-press dismissal also turned off, the close icon calling onDismiss is the way out.
    // skipPartiallyExpanded opens the sheet straight to full height.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden }
    )

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        sheetMaxWidth = Dp.Unspecified,
        containerColor = Color.Transparent,
        dragHandle = null,
        properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false),
    ) {
        val tabs = confirmList
        // Keyed on tabs only. A new deptIdList with the same tabs does not trigger another
        // fetch.
        LaunchedEffect(tabs) {
            model.getMultiLevelReviewAuditEmpChecks(deptIdList)
        }
        // Reloads the checks whenever the data changes, including the first composition.
        LaunchedEffect(discountEmployeeProcessData) {
            model.loadChecks(discountEmployeeProcessData)
        }
        // Both remarks are held here rather than inside the tab composables. A tab's composable
        // leaves composition when another tab is selected, so state kept inside it would be lost,
        // and Submit needs both values.
        var ConfirmRemark by remember { mutableStateOf("") }
        var DiscountRemark by remember { mutableStateOf("") }

        // Caps the panel at 80% of the screen height; for example, an 800dp screen gives a 640dp
        // maximum. The weighted content area below scrolls within whatever height is left.
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = screenHeight * 0.8f)
                .safeContentPadding()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(MaterialTheme.colorScheme.surface)
        ) {
            var selectedTab by remember { mutableIntStateOf(0) }
            TabCloseTopBar(
                tabs = tabs,
                selectedIndex = selectedTab,
                onTabSelect = { selectedTab = it },
                onCloseClick = { onDismiss() },
            )
            // The notice appears only when the "开单确认" tab exists alongside at least one other tab.
            // A list with only "开单确认" shows no banner.
            if (tabs.contains("开单确认") && tabs.size>1){
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.1f))
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Icon(Icons.Default.Info, contentDescription = "提示", tint = MaterialTheme.colorScheme.primary)
                    HmText("该单据需先后发起开单确认和折扣审核,请知悉", color = MaterialTheme.colorScheme.primary)
                }
            }
            // 内容区域（滚动）
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background( MaterialTheme.colorScheme.background)
                    .padding(horizontal = 8.dp, vertical = 8.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // getOrNull keeps an out-of-range index from throwing. Any title other than the
                // two listed falls through with no content.
                when(tabs.getOrNull(selectedTab)) {
                    "开单确认" -> ConfirmAudit(model,ConfirmRemark,{ConfirmRemark = it})
                    "折扣审核" -> DiscountAudit(model,DiscountRemark,{DiscountRemark = it})
                }
            }
            Row(
                modifier = Modifier
                    .background(  MaterialTheme.colorScheme.surface)
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                HmButton(
                    text = "提交",
                    onClick = {
                        onConfirm(ConfirmRemark,DiscountRemark,model.selectedCheck,model.selectedAuditCheck)
                    },
                    modifier = Modifier.weight(1f),
                    shape = ButtonShape.SQUARE
                )
            }
        }
    }
}
/**
 * A stateless tab row with a trailing close icon. The caller owns the selected index and updates
 * it through onTabSelect, so this bar redraws only from what it is passed.
 */
@Composable
fun TabCloseTopBar(
    modifier: Modifier =Modifier,
    tabs: List<String> = emptyList(),
    selectedIndex: Int,
    onTabSelect: (Int) -> Unit,
    onCloseClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // 多Tab区域
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start
        ) {
            // Each title is a clickable column that reports its own index. Tabs share the row's
            // weighted width and are laid out from the start without scrolling.
            tabs.forEachIndexed { index, title ->
                Column(
                    modifier = Modifier
                        .clickable { onTabSelect(index) }
                        .padding(horizontal = 24.dp)
                        .padding(vertical = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The underline below is drawn transparent rather than removed when a tab is
                    // not selected. This keeps every tab the same height, so switching does not
                    // shift the row.
                    val isSelected = selectedIndex == index
                    HmText(
                        text = title,
                        fontSize = 18.sp,
                        color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSecondary,
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    // 选中下划线
                    Box(
                        modifier = Modifier
                            .width(80.dp)
                            .height(3.dp)
                            .background(if (isSelected) MaterialTheme.colorScheme.primary else Color.Transparent)
                    )
                }
            }
        }

        // 关闭按钮
        IconButton(
            onClick = onCloseClick,
        ) {
            Icon(Icons.Default.Close, contentDescription = null)
        }
    }
}


/**
 * Body of the "开单确认" tab, driven by the model's checks, selectedCheck and auditEmps. Choosing a
 * process writes to the model, and the timeline is then rebuilt from model.auditEmps.
 */
@Composable
private fun ConfirmAudit(model: CloudMultiApprovalViewModel, remark: String, onRemarkChange: (String) -> Unit) {
    // Rebuilt from model.auditEmps on every recomposition. What is shown therefore follows the
    // model's current employee list.
    var list = buildApprovalList(model.auditEmps)
    var showPicker by remember{ mutableStateOf(false) }
    HmSinglePicker(show = showPicker, onShowText = { it.processName ?: "" }, items = model.checks, selected = model.selectedCheck, onDismiss = {
        showPicker = false
    }, onConfirm = {
        showPicker = false
        model.selectedCheck = it
        model.auditEmps = it?.checkMultiLevelReviewAudits ?: emptyList()
        list = buildApprovalList(model.auditEmps)
    })
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The remark is hoisted: the input shows the value it is given and reports edits upward,
        // with a 100-character limit.
        HmAreaInput(
            maxLength = 100,
            hint ="请填写申请备注",
            value = remark,
            onValueChange = { onRemarkChange(it) }
        )
        Spacer(Modifier.height(10.dp))
        Row(
            horizontalArrangement =Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .width(2.dp)
                    .height(14.dp)
                    .background(
                        MaterialTheme.colorScheme.primary,
                        RoundedCornerShape(5.dp)
                    )
            )
            HmText(text = "审批流程")
            // The process selector appears only once a check is already selected. With none
            // selected, this tab shows just the heading, and the picker cannot be opened from
            // here.
            if (model.selectedCheck != null) {
                FormSelect(
                    title = "",
                    value = model.selectedCheck?.processName?:"选择流程",
                    required = false,
                    onClick = {
                        showPicker = true
                    }
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        // ApprovalView is skipped entirely when there are no groups, rather than drawing an empty
        // card.
        if (list.isNotEmpty()) {
            Box(
                modifier = Modifier.fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(8.dp))
            ) {
                ApprovalView(list)
            }
        }

    }
}

/**
 * Body of the "折扣审核" tab. It mirrors ConfirmAudit but reads checksCache, selectedAuditCheck and
 * auditEmpsCache, and builds its timeline with buildDiscountApprovalList.
 */
@Composable
private fun DiscountAudit(model: CloudMultiApprovalViewModel, remark: String, onRemarkChange: (String) -> Unit) {
    // Derived from model.auditEmpsCache on every recomposition, so a new selection shows up once
    // the model's list changes.
    var auditEmpsCache = buildDiscountApprovalList(model.auditEmpsCache)

    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The picker flag is remembered inside this tab, so switching tabs and back always finds
        // the picker closed.
        var show by remember{ mutableStateOf(false) }
        HmSinglePicker(show = show, onShowText = { it.processName ?: "" }, items = model.checksCache, selected = model.selectedAuditCheck, onDismiss = {
            show = false
        }, onConfirm = {
            show = false
            model.selectedAuditCheck = it
            model.auditEmpsCache = it?.checkMultiLevelReviewAudits ?: emptyList()
            auditEmpsCache = buildDiscountApprovalList(model.auditEmpsCache)
        })
        HmAreaInput(
            maxLength = 100,
            hint ="请填写申请备注",
            value = remark,
            onValueChange = { onRemarkChange(it) }
        )
        Spacer(Modifier.height(10.dp))
        Row(
            modifier = Modifier.background(MaterialTheme.colorScheme.surface),
            horizontalArrangement =Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .width(2.dp)
                    .height(14.dp)
                    .background(
                        MaterialTheme.colorScheme.primary,
                        RoundedCornerShape(5.dp)
                    )
            ) {}
            HmText(text = "审批流程")
            // Unlike the confirm tab, the selector is always shown here. "选择流程" is the fallback
            // text while no audit check is selected.
            FormSelect(
                title = "",
                value = model.selectedAuditCheck?.processName?:"选择流程",
                required = false,
                onClick = {
                    show = true
                }
            )
        }
        Spacer(Modifier.height(8.dp))
        if (auditEmpsCache.isNotEmpty()) {
            Box(
                modifier = Modifier.fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(8.dp))
            ) {
                ApprovalView(auditEmpsCache)
            }
        }
    }
}

/**
 * Turns a flat employee list into timeline groups, one group per distinct adeEmpLevel. groupBy
 * keeps keys in the order they first appear, so the groups follow the input order rather than a
 * sorted level. For example, levels [1, 0, 1, 2] give groups 1, 0, 2, and the level-1 group of two
 * employees reads "2 名成员可审批".
 */
fun buildDiscountApprovalList(empList: List<MultiLevelReviewAuditEmps>): List<ApprovalGroup> {
    val approvalList = buildList<ApprovalGroup> {
        // 按审批层级分组
        val groupedByLevel = empList.groupBy { user -> user.adeEmpLevel }

        groupedByLevel.forEach { (level, users) ->
            when (level) {
                // Level 0 is the applicant node: every name is joined with commas into the
                // description and the date from DateUtils.today() is attached. A missing name
                // becomes an empty string, which leaves an empty slot between commas.
                0 -> {
                    // 🟢 发起申请
                    add(
                        ApprovalGroup(
                            status = "0",
                            node = "发起申请",
                            desc = "${users.joinToString(",") { u -> u.adeEmpName ?:"" }} 发起审批",
                            date = DateUtils.today(),
                            user = users.map { u -> u.adeEmpName ?:"" }
                        )
                    )
                }
                // In this builder, level 1 gets status "1", which separates it from the status "2"
                // used for deeper levels.
                1 -> {
                    // 🟡 可审批
                    add(
                        ApprovalGroup(
                            status = "1",
                            node = "审批(或签)",
                            date = "",
                            desc = "${users.size} 名成员可审批",
                            user = users.map { u -> u.adeEmpName ?:"" }
                        )
                    )
                }
                else -> {
                    // 🔴 待审批
                    add(
                        ApprovalGroup(
                            status = "2",
                            node = "审批(或签)",
                            date = "",
                            desc = "${users.size} 名成员待处理",
                            user = users.map { u -> u.adeEmpName ?:"" }
                        )
                    )
                }
            }
        }
    }

    return approvalList

}

/**
 * Builds the same grouping as buildDiscountApprovalList, differing only in the status values
 * assigned. Every level from 1 up is marked "2", while level 0 keeps "0" and today's date.
 */
fun buildApprovalList(empList: List<MultiLevelReviewAuditEmps>): List<ApprovalGroup> {
    val approvalList = buildList<ApprovalGroup> {
        // 按审批层级分组
        val groupedByLevel = empList.groupBy { user -> user.adeEmpLevel }

        groupedByLevel.forEach { (level, users) ->
            when (level) {
                0 -> {
                    // 🟢 发起申请
                    add(
                        ApprovalGroup(
                            status = "0",
                            node = "发起申请",
                            desc = "${users.joinToString(",") { u -> u.adeEmpName ?:"" }} 发起审批",
                            date = DateUtils.today(),
                            user = users.map { u -> u.adeEmpName ?:"" }
                        )
                    )
                }
                // Status "2" here matches the else branch, so level 1 differs from deeper levels
                // only in its description text.
                1 -> {
                    // 🟡 可审批
                    add(
                        ApprovalGroup(
                            status = "2",
                            node = "审批(或签)",
                            date = "",
                            desc = "${users.size} 名成员可审批",
                            user = users.map { u -> u.adeEmpName ?:"" }
                        )
                    )
                }
                else -> {
                    // 🔴 待审批
                    add(
                        ApprovalGroup(
                            status = "2",
                            node = "审批(或签)",
                            date = "",
                            desc = "${users.size} 名成员待处理",
                            user = users.map { u -> u.adeEmpName ?:"" }
                        )
                    )
                }
            }
        }
    }

    return approvalList

}
