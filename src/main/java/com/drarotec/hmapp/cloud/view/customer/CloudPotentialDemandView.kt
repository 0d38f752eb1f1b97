/*
 * Shows one customer's potential demands as a Compose screen with pull-to-refresh, load-more, a
 * filter dialog, expandable cards and a floating add button. CloudPotentialDemandView gets the
 * view model, stores the customer id on it and starts the first load. It then passes the model's
 * uiState, load flags and refresh/loadMore callbacks to HmRefreshLoadView, which draws each bean
 * with DemandItem. FilterDialog stages demand-value and priority picks and writes them into the
 * model before calling resetData. Expansion per card is read from the model's checkedItems map,
 * and both add and edit open CloudAddDemandActivity for a result.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.widget.HmTag
import com.hm.common.widget.picker.HmLabelSelect
import com.hm.common.widget.picker.SelectionMode
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.customer.CloudPotentialDemandBean
import com.drarotec.hmapp.cloud.view.common.CloudFilterDialog
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudPotentialDemandViewModel
import unnamed.ColorDefaults
import unnamed.DateFormatUtil

/**
 * Floating add button. It opens CloudAddDemandActivity with the customer id and the ctmEmpcode1 id
 * and name as extras. The list refreshes only when that activity returns RESULT_OK, so a cancelled
 * add leaves the list untouched.
 */
@Composable
private fun AddButton(
    model: CloudPotentialDemandViewModel,
    ctmEmpcode1Id: String?,
    ctmEmpcode1Name: String?
) {
    val context = LocalContext.current
    // The launcher is registered during composition and launched later from onClick. The result
    // callback runs on the same model instance that the list reads.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            model.refresh()
        }
    }
    // The Box fills the whole screen inside the safe drawing insets, so align(BottomEnd) keeps the
    // button above the system bars in the bottom-right corner. As the last child of the outer Box
    // it is drawn over the list.
    Box(
        modifier = Modifier.fillMaxSize().safeDrawingPadding()
    ) {
        FloatingActionButton(
            onClick = {
                val intent = Intent(context, CloudAddDemandActivity::class.java).apply {
                    // model.ctmId is read at click time, so the value is whatever the
                    // LaunchedEffect stored last. It can be null if the screen was given a null
                    // id.
                    putExtra("customerId", model.ctmId)
                    putExtra("ctmEmpcode1Id", ctmEmpcode1Id)
                    putExtra("ctmEmpcode1Name", ctmEmpcode1Name)
                }
                launcher.launch(intent)
            },
            modifier = Modifier.align(Alignment.BottomEnd).padding(bottom = 16.dp),
            shape = CircleShape,
            containerColor = MaterialTheme.colorScheme.primary
        ) {
            AddIcon()
        }
    }
}

/**
 * Public entry point. viewModel() returns the model bound to the nearest ViewModelStoreOwner, so
 * the list, filters and expansion state survive recomposition and configuration changes.
 */
@Composable
fun CloudPotentialDemandView(
    ctmId: String?,
    ctmEmpcode1Id: String?,
    ctmEmpcode1Name: String?
) {
    val model: CloudPotentialDemandViewModel = viewModel()
    // collectAsState recomposes this screen whenever uiState emits. The collected value is handed
    // to the list as its loadState.
    val demandList by model.uiState.collectAsState()
    Column {
        // Reruns whenever ctmId changes. The id is stored on the model even when null, but a
        // load starts only for a non-null id; resetData also starts while a load is running.
        LaunchedEffect(ctmId) {
            model.ctmId = ctmId
            if (ctmId != null) {
                model.resetData()
            }
        }
        // Stacks the list column and the add button. Because AddButton comes after the Column, it
        // overlays the list instead of taking layout space in it.
        Box {
            Column {
                Row(
                    modifier = Modifier.padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The weighted spacer takes the free width and pushes the filter trigger
                    // toward the end of the header row.
                    Spacer(modifier = Modifier.weight(1f))
                    FilterDialog(model)
                }
                // Refresh and load-more both go to the shared model. Each row gets the same model,
                // so expansion toggles and the edit launcher act on the same state as the list.
                HmRefreshLoadView(
                    modifier = Modifier.fillMaxWidth(),
                    loadState = demandList,
                    config = model.loadState,
                    isLoading = model.isLoading,
                    hasMore = model.hasMore,
                    onRefresh = { model.refresh() },
                    onLoadMore = { model.loadMore() },
                    itemContent = { item, _ -> DemandItem(item, model) }
                )
            }
            AddButton(model, ctmEmpcode1Id, ctmEmpcode1Name)
        }
    }
}

/**
 * Card for one demand. Tapping it opens CloudAddDemandActivity with the bean under the "item"
 * extra for editing, and the arrow icon toggles the details panel.
 */
@Composable
private fun DemandItem(
    bean: CloudPotentialDemandBean,
    model: CloudPotentialDemandViewModel
) {
    // remember is keyed on hId, so a composition slot that starts showing a different bean builds
    // a fresh derived state. An id missing from checkedItems counts as collapsed.
    val isExpanded = remember(bean.hId) {
        derivedStateOf { model.checkedItems[bean.hId] ?: false }
    }
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        // Unlike AddButton, this refreshes on any result code, including a cancelled edit.
        model.refresh()
    }
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(bottom = 8.dp)
            .clickable {
                val intent = Intent(context, CloudAddDemandActivity::class.java).apply {
                    putExtra("customerId", model.ctmId)
                    putExtra("item", bean)
                }
                launcher.launch(intent)
            }
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(8.dp))
            .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            HmText(
                text = bean.cpdName,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Picks the border and text color from the cpdResult code: "SDP" gets the low-level
            // color, "DF" the high-level color, and any other value (including null) the primary
            // color.
            val color = when (bean.cpdResult) {
                "SDP" -> ColorDefaults.lowLevelColor()
                "DF" -> ColorDefaults.highLevelColor()
                else -> MaterialTheme.colorScheme.primary
            }
            // TextUtils.isEmpty is true for both null and "", so the result badge is left out when
            // it has no name.
            if (!TextUtils.isEmpty(bean.cpdResultName)) {
                Box(
                    modifier = Modifier
                        .border(
                            1.dp,
                            color = color,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .background(Color.Transparent, RoundedCornerShape(4.dp))
                        .padding(horizontal = 4.dp),
                ) {
                    HmText(
                        text = bean.cpdResultName,
                        fontSize = 12.sp,
                        color = color
                    )
                }
            }
            // Maps the demand value 0/1/2 to the low, primary and high colors, matching the "0",
            // "1" and "2" options in the filter. For example, 2 gives the high-level color, with a
            // tag background of the same color at 10% alpha. Null or any other value falls back to
            // primary.
            val treDemandColor = when (bean.cpdTreDemand) {
                0 -> ColorDefaults.lowLevelColor()
                1 -> MaterialTheme.colorScheme.primary
                2 -> ColorDefaults.highLevelColor()
                else -> {
                    MaterialTheme.colorScheme.primary
                }
            }
            Spacer(Modifier.width(4.dp))
            // The tag appears only for a non-empty name, so the ?: "" fallback inside the text
            // never takes effect here.
            if (!TextUtils.isEmpty(bean.cpdTreDemandName)) {
                HmTag(
                    text = "需求价值:${bean.cpdTreDemandName ?: ""}",
                    bgColor = treDemandColor,
                    backgroundColor = treDemandColor.copy(alpha = 0.1f),
                    padding = PaddingValues(horizontal = 4.dp, vertical = 0.dp)
                )
            }
            // Same 0/1/2 color mapping as the demand value, applied to cpdPriorityn, with primary
            // for anything else.
            val priorityColor = when (bean.cpdPriorityn) {
                0 -> ColorDefaults.lowLevelColor()
                1 -> MaterialTheme.colorScheme.primary
                2 -> ColorDefaults.highLevelColor()
                else -> {
                    MaterialTheme.colorScheme.primary
                }
            }
            Spacer(Modifier.width(4.dp))
            if (!TextUtils.isEmpty(bean.cpdPrioritynName)) {
                HmTag(
                    text = "优先级:${bean.cpdPrioritynName ?: ""}",
                    bgColor = priorityColor,
                    backgroundColor = priorityColor.copy(alpha = 0.1f),
                    padding = PaddingValues(horizontal = 4.dp, vertical = 0.dp)
                )
            }
        }
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // For "A ~ B" this gives endDate "B". For a blank or malformed value, endDate is null
            // and the row shows "--".
            val (startDate, endDate) = splitDateRange(bean.dateStartToEnd)
            // The formatted creation time is followed by the " 创建" suffix.
            val creatDate = "${DateFormatUtil.formatDate(bean.hCreateTime)} 创建"
            HmText(
                text = creatDate,
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSecondary,
                maxLines = 1
            )
            // A thin 1dp-wide, 10dp-tall vertical divider between the creation date and the end
            // date.
            Box(
                Modifier.padding(horizontal = 8.dp).height(10.dp).width(1.dp)
                    .background(MaterialTheme.colorScheme.onTertiary)
            )
            // splitDateRange turns a "长期" end into "长期有效", which still contains "长期", so
            // open-ended ranges are shown as they are. A missing end shows as "--", and any other
            // end gets the " 截止" suffix.
            val finalEndDate = if (endDate == null) "--" else if (!endDate.contains("长期")) "$endDate 截止" else endDate
            // weight(1f) gives the end date all remaining width, right-aligned, so the arrow icon
            // stays at the far end of the row.
            HmText(
                text = finalEndDate,
                modifier = Modifier.weight(1f),
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSecondary,
                textAlign = TextAlign.End,
                maxLines = 1
            )
            // The arrow points up while expanded. A tap flips this bean's entry through
            // model.toggleItem, and a null hId is passed as "".
            Image(
                painter = painterResource(
                    id =
                        if (isExpanded.value) R.mipmap.ic_grey_small_up
                        else R.mipmap.ic_grey_small_down
                ),
                contentDescription = "展开",
                modifier = Modifier.clickable {
                    model.toggleItem(bean.hId ?: "")
                }.padding(horizontal = 5.dp)
            )
        }
        // The details panel is composed only while the card is expanded, so collapsed cards draw
        // no detail rows.
        if (isExpanded.value) {
            Column(
                modifier = Modifier.clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colorScheme.background)
                    .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 10.dp)
            ) {
                // Each InfoItem shows "--" when its value is null.
                InfoItem("咨询项目", bean.treCallpdutypeName)
                InfoItem("项目费用", bean.cpdEstimatedAmountMinToMax)
                InfoItem("创建人", bean.hCreateUserName)
                Column(modifier = Modifier.fillMaxWidth()) {
                    HmText(
                        text = "治疗建议",
                        fontSize = 12.sp,
                        color = MaterialTheme.colorScheme.onSecondary
                    )
                    // The treatment advice is set without a line limit and with visible overflow,
                    // so long text can wrap over several lines.
                    HmText(
                        text = bean.bindPduName ?: "--",
                        fontSize = 12.sp,
                        overflow = TextOverflow.Visible
                    )
                }
            }
        }
    }
}

/**
 * Header control and filter dialog. The "筛选" trigger opens the dialog, and reset or confirm close
 * it and reload the list from the first page through resetData.
 */
@Composable
private fun FilterDialog(model: CloudPotentialDemandViewModel) {
    // Dialog visibility is local UI state and is not kept in the model.
    var showDialog by remember { mutableStateOf(false) }
    // The filter picks are staged here and copied into the model only on confirm, so dismissing
    // the dialog leaves the applied filter unchanged. The value is read from the model when
    // FilterDialog first enters composition and again on reset.
    var selectedTreDemand by remember { mutableStateOf<List<CloudItemBean>>(model.treDemandItems) }
    var selectedPriority by remember { mutableStateOf<List<CloudItemBean>>(model.priorityItems) }
    CloudFilterDialog(
        modifier = Modifier.background(MaterialTheme.colorScheme.background).padding(12.dp),
        show = showDialog,
        onDismiss = {
            showDialog = false
        },
        onReset = {
            showDialog = false
            model.reset()
            selectedTreDemand = model.treDemandItems
            selectedPriority = model.priorityItems
            model.resetData()
        },
        onConfirm = {
            showDialog = false
            model.treDemandItems = selectedTreDemand
            model.priorityItems = selectedPriority
            model.resetData()
        },
    ) {
        Column(
            modifier = Modifier.clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surface)
                .padding(vertical = 12.dp)
        ) {
            HmText(
                "需求价值",
                Modifier.padding(horizontal = 12.dp),
                fontWeight = FontWeight(600)
            )
            // The option values "0", "1" and "2" match the cpdTreDemand codes the cards color by.
            // areEqual compares by value, so selections stored in the model match these freshly
            // built options even though they are different instances.
            HmLabelSelect(
                items = listOf(
                    CloudItemBean(name = "低", value = "0"),
                    CloudItemBean(name = "中", value = "1"),
                    CloudItemBean(name = "高", value = "2"),
                ),
                mode = SelectionMode.MULTI,
                list = model.treDemandItems,
                onSelectionChange = { selectedItems ->
                    selectedTreDemand = selectedItems
                },
                getDisplayText = { it.name ?: "" },
                columns = 3,
                areEqual = { a, b -> a.value == b.value },
            )
        }
        Column(
            modifier = Modifier.clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surface)
                .padding(vertical = 12.dp)
        ) {
            HmText(
                "优先级",
                Modifier.padding(horizontal = 12.dp),
                fontWeight = FontWeight(600)
            )
            // Priority picker built the same way as the demand-value one. Its value codes match
            // cpdPriorityn, and changes go only to the staged selectedPriority until confirm.
            HmLabelSelect(
                items = listOf(
                    CloudItemBean(name = "低", value = "0"),
                    CloudItemBean(name = "中", value = "1"),
                    CloudItemBean(name = "高", value = "2"),
                ),
                mode = SelectionMode.MULTI,
                list = model.priorityItems,
                onSelectionChange = { selectedItems ->
                    selectedPriority = selectedItems
                },
                getDisplayText = { it.name ?: "" },
                columns = 3,
                areEqual = { a, b -> a.value == b.value },
            )
        }
    }
    // Filter trigger row: a flexible spacer, a 14dp divider, then a clickable text and icon that
    // sets showDialog to open the dialog.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Box(
            Modifier.padding(horizontal = 8.dp).height(14.dp).width(1.dp)
                .background(MaterialTheme.colorScheme.onTertiary)
        )
        Row(
            modifier = Modifier.clickable(onClick = {
                showDialog = true
            }),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            HmText(
                "筛选",
                fontSize = 13.sp
            )
            Spacer(Modifier.width(4.dp))
            Image(painterResource(R.mipmap.icon_filter), contentDescription = "筛选")
        }
    }
}

/**
 * Label/value row used in the details panel. SpaceBetween puts the label on the left and the value
 * on the right. A null value shows "--", and the value is limited to maxLines lines (default 1).
 */
@Composable
private fun InfoItem(label: String, value: String?, maxLines: Int = 1) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        HmText(
            text = label,
            fontSize = 12.sp,
            color = MaterialTheme.colorScheme.onSecondary
        )
        HmText(
            text = value ?: "--",
            fontSize = 12.sp,
            maxLines = maxLines
        )
    }
}

// Splits "start ~ end" into its two parts; a blank or malformed range gives ("", null)
private fun splitDateRange(dateRangeStr: String?): Pair<String, String?> {
    if (dateRangeStr == null || dateRangeStr.isBlank()) return "" to null
    // The split has no limit, so a string with two or more "~" gives three or more parts and is
    // treated as malformed. For example, "A~B~C" returns ("", null).
    val parts = dateRangeStr.split("~")
    if (parts.size != 2) return "" to null
    val start = parts[0].trim()
    val end = parts[1].trim()
    // "A ~ 长期" gives ("A", "长期有效"), "A ~ " gives ("A", null), and "A ~ B" gives ("A", "B").
    val endDate = if (end.equals("长期", ignoreCase = true)) {
        "长期有效"
    } else if (end.isNotEmpty()) {
        end
    } else {
        null
    }
    // An empty start part becomes "--", so " ~ B" returns ("--", "B").
    return (if (start.isEmpty()) "--" else start) to endDate
}

/**
 * Plus icon for the floating button. Its "添加" content description is what accessibility services
 * announce.
 */
@Composable
private fun AddIcon() {
    Icon(
        imageVector = Icons.Default.Add,
        contentDescription = "添加",
    )
}
