/*
 * Renders a customer's product orders as a paged list with a summary header, a sort and filter
 * bar, expandable order cards and an optional bottom action bar. CloudOrderInfoScreen gets the
 * CloudOrderInfoViewModel, writes customerId into it and calls refresh(); HmRefreshLoadView then
 * draws the AccountItem header and one OrderItem per order. FilterContent keeps draft filter
 * choices while its dialog is open and copies them into the model on confirm before calling
 * resetData(). The composables share state only through the view model: billingMode,
 * selectedOrders, expandedItems, the filters and the sort fields. BottomBtn switches billingMode
 * between 0 (browsing) and 1 or 2 (selecting), and that changes what an OrderItem click does and
 * whether check icons appear.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.widget.HmTag
import com.hm.common.widget.HorizontalProgressBar
import com.hm.common.widget.LoadingDialog
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.ButtonType
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.divider.HmDivider
import com.hm.common.widget.picker.HmLabelSelect
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.common.CloudBaseItemBan
import com.drarotec.hmapp.cloud.bean.customer.CloudSubjectBean
import com.drarotec.hmapp.cloud.bean.customer.ProductOrderDetail
import com.drarotec.hmapp.cloud.view.common.CloudFilterDialog
import com.drarotec.hmapp.cloud.view.common.EmptyViewScreen
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.view.common.SortItemView
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudOrderInfoViewModel
import unnamed.ColorDefaults
import unnamed.DateFormatUtil
import unnamed.LogUtil
import unnamed.MoneyFormat

/**
 * Summary card showing a label over a value, drawn on a diagonal gradient. The gradient has three
 * evenly spaced stops: surface, surface, then the given color. So the first half of the diagonal
 * stays plain surface and only the second half blends into the tint. A null value is shown as the
 * text "0.0".
 */
@Composable
private fun AccountItem(label: String, value: String?, color: Color) {
    // Measured pixel height of the inner box, written after layout. It starts at 0, so on the
    // first frame the gradient runs horizontally from (0,0). Once the real height is stored, a
    // recomposition turns it into a diagonal.
    val topGradientHeight = remember { mutableIntStateOf(0) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(MaterialTheme.colorScheme.surface)
            .padding(1.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // BoxWithConstraints supplies the maximum width for the gradient's end point.
        // onGloballyPositioned feeds the height back into state, which costs one extra
        // recomposition after the first layout.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    topGradientHeight.intValue = coordinates.size.height
                }
        ) {
            // Example: a card 200 px wide and 60 px tall gets start (0, 60) and end (200, 0). The
            // gradient runs from the bottom-left corner to the top-right one, so the tint gathers
            // at the top-right.
            val gradientWidthPx = constraints.maxWidth.toFloat()
            val brush = Brush.linearGradient(
                colors = listOf(
                    MaterialTheme.colorScheme.surface,
                    MaterialTheme.colorScheme.surface,
                    color
                ),
                start = Offset(0f, topGradientHeight.intValue.toFloat()),
                end = Offset(gradientWidthPx, 0f)
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(4.dp))
                    .background(brush = brush)
                    .padding(horizontal = 6.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HmText(
                    text = label,
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSecondary,
                )
                // A null value falls back to 0.0.toString(), so an empty card reads "0.0" rather
                // than being blank.
                HmText(
                    text = value ?: 0.0.toString(),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(500),
                )
            }
        }
    }
}

/**
 * Bottom action bar for the order list. It has two states, picked by model.billingMode: 0 shows
 * the change-project and refund buttons, and any other value shows cancel and confirm. In
 * selection mode it also listens to the model's two result flows.
 */
@Composable
private fun BottomBtn(context: Context, model: CloudOrderInfoViewModel) {
    // The launcher is registered before the branch so that it exists in both modes and keeps the
    // same registration across recompositions. Any activity started through it that returns
    // RESULT_OK calls model.refresh(). Every other result code is ignored.
    val resultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            model.refresh()
        }
    }
    // Mode 0 is browsing. The two buttons below set 1 or 2, which moves this composable into the
    // else branch and makes each OrderItem show a check icon and toggle selection on click.
    if (model.billingMode == 0) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .padding(
                    horizontal = 12.dp,
                    vertical = 12.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // billingMode is assigned before resetData() is called, so the reset runs with
            // selection mode already set. The refund button below follows the same order with mode
            // 2.
            HmButton(
                text = "更换项目",
                onClick = {
                    model.billingMode = 1
                    model.resetData()
                },
                modifier = Modifier.weight(1f),
                shape = ButtonShape.SQUARE,
            )
            HmButton(
                text = "退款",
                onClick = {
                    model.billingMode = 2
                    model.resetData()
                },
                modifier = Modifier.weight(1f),
                shape = ButtonShape.SQUARE,
            )
        }
    } else {
        // LaunchedEffect(Unit) starts once when the else branch enters composition. It is
        // cancelled when billingMode returns to 0 and that branch leaves, and it restarts the next
        // time selection mode is entered. The collector receives the context, the model and
        // resultLauncher, so any screen it opens can trigger refresh() on success.
        LaunchedEffect(Unit) {
            model.changeProjectFlow.collect(
                CloudChangeProjectCollector(
                    context,
                    model,
                    resultLauncher
                )
            )
        }
        // A separate effect is needed because collect suspends until its flow completes. Putting
        // both collections in one coroutine would delay the refund collector until the
        // change-project flow ended.
        LaunchedEffect(Unit) {
            model.refundCheckFlow.collect(
                CloudRefundProjectCollector(
                    context,
                    model,
                    resultLauncher
                )
            )
        }
        // Loading dialog driven by model.isResetting while the selection bar is visible.
        LoadingDialog(model.isResetting)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .padding(
                    horizontal = 12.dp,
                    vertical = 12.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Cancel returns to browse mode and empties selectedOrders before resetData(), so no
            // check marks survive once the cards switch back to navigation clicks.
            HmButton(
                text = "取消",
                onClick = {
                    model.billingMode = 0
                    model.selectedOrders = listOf()
                    model.resetData()
                },
                modifier = Modifier.weight(1f),
                type = ButtonType.GREY,
                shape = ButtonShape.SQUARE,
            )
            // Confirm refuses an empty selection with a LogUtil.show message and makes no model
            // call. Otherwise it calls getMultiLevelReviewProcess(), and this composable does
            // nothing further with the result here; only the two flow collectors above react
            // afterwards.
            HmButton(
                text = "确认",
                onClick = {
                    if (model.selectedOrders.isEmpty()) {
                        LogUtil.show("请先勾选项目")
                    } else {
                        model.getMultiLevelReviewProcess()
                    }
                },
                modifier = Modifier.weight(1f),
                shape = ButtonShape.SQUARE,
            )
        }
    }
}

/**
 * One label/value row in the expanded part of an order card. A non-null value is shown through
 * toString() with no formatting, so 12.5 shows as "12.5". A null value shows "--".
 */
@Composable
private fun BuildAccountItem(label: String, value: Any?) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        HmText(
            text = label,
            fontSize = 12.sp,
            color = MaterialTheme.colorScheme.onSecondary
        )
        HmText(
            text = value?.toString() ?: "--",
            fontSize = 12.sp
        )
    }
}

/**
 * Entry composable for the order tab. Without permission it shows an empty view and returns before
 * viewModel() is called, so no model is created or loaded. The bottom bar appears only when tab
 * equals "sceneList".
 */
@Composable
fun CloudOrderInfoScreen(customerId: String?, tab: String?, hasPermission: Boolean = false) {
    if (hasPermission.not()) {
        // 无权限
        EmptyViewScreen(text = "请前往院内角色中开启权限")
        return
    }
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so filters,
    // selection and expansion state survive recomposition.
    val model: CloudOrderInfoViewModel = viewModel()
    // uiState is collected as Compose State and passed to the list as its loadState.
    val pagingItems = model.uiState.collectAsState()

    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 数据加载
        LaunchedEffect(customerId) {
            // This effect reruns whenever customerId changes. The id is always written to the
            // model, even when null. refresh() runs only for a non-null id while no load is in
            // progress, so a load already running is not started a second time.
            model.customerId = customerId
            if (customerId != null && model.isLoading.not()) {
                model.refresh()
            }
        }

        // 筛选
        FilterContent(model)
        // The filter and sort bar sits above this inner column, which holds the list and, for the
        // "sceneList" tab, the bottom bar.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) lets the list take all the height left over, which keeps BottomBtn pinned
            // below it.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Pull-to-refresh and load-more both go straight to the model, and hasMore and
                // isLoading decide when more pages are requested. Each row's check state is found
                // by matching hId against selectedOrders. Because it compares ids rather than
                // object identity, a reloaded order still shows as selected.
                HmRefreshLoadView(
                    loadState = pagingItems.value,
                    config = model.loadState,
                    isLoading = model.isLoading,
                    hasMore = model.hasMore,
                    onRefresh = {
                        model.refresh()
                    },
                    onLoadMore = {
                        model.loadMore()
                    },
                    header = {
                        Column {
                            Spacer(modifier = Modifier.height(12.dp))
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                Box(
                                    modifier = Modifier.weight(1f),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // When orderInfo is null, MoneyFormat.format receives null.
                                    // Every header card below passes through the same formatter,
                                    // including the three count cards.
                                    AccountItem(
                                        label = "消费金额",
                                        value = MoneyFormat.format(
                                            model.orderInfo?.ctpUsePayTotal
                                        ),
                                        color = Color(0xFFFFEBDE)
                                    )
                                }
                                Box(
                                    modifier = Modifier.weight(1f),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    AccountItem(
                                        label = "未消费金额",
                                        value = MoneyFormat.format(
                                            model.orderInfo?.ctpNotPayTotal
                                        ),
                                        color = Color(0xFFFFE8E6)
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.height(4.dp))
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                Box(
                                    modifier = Modifier.weight(1f),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // The count totals also go through MoneyFormat.format, the
                                    // same formatter the amount cards use, so they are shown with
                                    // the same formatting as the amounts.
                                    AccountItem(
                                        label = "总次数",
                                        value = MoneyFormat.format(
                                            model.orderInfo?.ctpZptNumTotal
                                        ),
                                        color = Color(0xFFF0FFE6)
                                    )
                                }
                                Box(
                                    modifier = Modifier.weight(1f),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    AccountItem(
                                        label = "已划扣次数",
                                        value = MoneyFormat.format(model.orderInfo?.ctpUsenumTotal),
                                        color = Color(0xFFE3FEFF)
                                    )
                                }
                                Box(
                                    modifier = Modifier.weight(1f),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    AccountItem(
                                        label = "未消费次数",
                                        value = MoneyFormat.format(model.orderInfo?.ctpSubnumTotal),
                                        color = Color(0xFFDEE0FF)
                                    )
                                }
                            }
                            // The order count is added to the label by string concatenation. A
                            // null totalCount would print as "null".
                            HmText(
                                text = "订购数：" + model.totalCount,
                                modifier = Modifier.padding(vertical = 8.dp)
                            )
                        }
                    },
                    itemContent = { order, _ ->
                        OrderItem(
                            order,
                            model,
                            context,
                            model.selectedOrders.any { it.hId == order.hId }
                        )
                    }
                )

            }
            // 底栏
            if (tab == "sceneList") {
                // Selection mode can only be entered through BottomBtn, so on any other tab the
                // cards always stay in browse mode.
                BottomBtn(context, model)
            }
        }
        // Screen-level loading dialog, also tied to model.isResetting.
        LoadingDialog(model.isResetting)
    }
}

/**
 * Filter dialog plus sort row. While the dialog is open, HmLabelSelect changes go only into the
 * three local draft states. Confirm copies the drafts into the model and then calls resetData().
 * Dismiss just hides the dialog and writes nothing to the model. Reset calls initOptions() first
 * and then reloads the drafts from the model, so the drafts pick up whatever initOptions leaves in
 * the filter fields.
 */
@Composable
private fun FilterContent(model: CloudOrderInfoViewModel) {
    // Dialog visibility is local UI state. Only the filter entry at the right end of the sort row
    // sets it to true.
    val showFilterDialog = remember { mutableStateOf(false) }
    // Seeded from the model's filters when this composable first runs and again on reset.
    val selectedStatus = remember { mutableStateOf(model.statusFilters) }
    // remember has no key, so the drafts are not reread from the model when its filters change.
    // Only the onReset callback reassigns them.
    val selectedDepartments = remember { mutableStateOf(model.subjectFilters) }
    val selectedOrderSources = remember {
        mutableStateOf(model.billingSourceFilters)
    }

    // In both onReset and onConfirm the dialog is hidden first and resetData() comes last, after
    // the model's filter fields have been set. Changing that order would reload with the old
    // filters.
    CloudFilterDialog(
        modifier = Modifier
            .background(color = MaterialTheme.colorScheme.background)
            .padding(12.dp),
        show = showFilterDialog.value,
        onDismiss = {
            showFilterDialog.value = false
        },
        onReset = {
            showFilterDialog.value = false
            model.initOptions()
            selectedStatus.value = model.statusFilters
            selectedDepartments.value = model.subjectFilters
            selectedOrderSources.value = model.billingSourceFilters
            model.resetData()
        },
        onConfirm = {
            showFilterDialog.value = false
            model.statusFilters = selectedStatus.value
            model.subjectFilters = selectedDepartments.value
            model.billingSourceFilters = selectedOrderSources.value
            model.resetData()
        },
    ) {
        // 选择内容组装
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier
                    .background(
                        MaterialTheme.colorScheme.surface,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(vertical = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HmText(
                    text = "项目状态",
                    modifier = Modifier.padding(horizontal = 12.dp),
                    fontWeight = FontWeight(600)
                )
                // The options come from model.statusOptions, and the preselected entries are the
                // committed model.statusFilters, not the draft. Each change replaces the whole
                // draft list. areEqual compares by value, so a committed filter matches its option
                // even when the two are different instances. A null name is shown as empty text.
                HmLabelSelect(
                    items = model.statusOptions,
                    list = model.statusFilters,
                    onSelectionChange = {
                        selectedStatus.value = it
                    },
                    getDisplayText = { it.name ?: "" },
                    areEqual = { x, y ->
                        x.value == y.value
                    },
                    columns = 3,
                )
            }
            Column(
                modifier = Modifier
                    .background(
                        MaterialTheme.colorScheme.surface,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(vertical = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HmText(
                    text = "科目类型",
                    modifier = Modifier.padding(horizontal = 12.dp),
                    fontWeight = FontWeight(600)
                )
                // Same pattern for subject types: options come from model.departments, chips use
                // their label, and entries are matched by value.
                HmLabelSelect(
                    items = model.departments,
                    list = model.subjectFilters,
                    onSelectionChange = {
                        selectedDepartments.value = it
                    },
                    getDisplayText = { it.label ?: "" },
                    areEqual = { x, y ->
                        x.value == y.value
                    },
                    columns = 3,
                )
            }
            Column(
                modifier = Modifier
                    .background(
                        MaterialTheme.colorScheme.surface,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(vertical = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HmText(
                    text = "开单来源",
                    modifier = Modifier.padding(horizontal = 12.dp),
                    fontWeight = FontWeight(600)
                )
                // Same pattern for billing sources: the draft goes into selectedOrderSources and
                // reaches the model only on confirm.
                HmLabelSelect(
                    items = model.billingSources,
                    list = model.billingSourceFilters,
                    onSelectionChange = {
                        selectedOrderSources.value = it
                    },
                    getDisplayText = { it.label ?: "" },
                    areEqual = { x, y ->
                        x.value == y.value
                    },
                    columns = 3,
                )
            }
        }
    }
    // The sort row puts two sort keys on the left, then a divider and the filter entry pushed to
    // the right end.
    Row(
        modifier = Modifier
            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The item is highlighted when model.sortField equals this key. Both items show the shared
        // model.sortOrder. A click passes the key to toggleSort, and that call decides the new
        // field and direction.
        SortItemView(
            title = "划扣时间",
            sortOrder = model.sortOrder,
            sorted = model.sortField == "ctp_lastBuckleTime",
            onClick = {
                model.toggleSort("ctp_lastBuckleTime")
            }
        )
        Spacer(Modifier.width(width = 20.dp))
        SortItemView(
            title = "成交时间",
            sortOrder = model.sortOrder,
            sorted = model.sortField == "ctp_date",
            onClick = {
                model.toggleSort("ctp_date")
            }
        )
        // The weighted spacer takes up the free width, pushing the divider and the filter entry to
        // the right edge.
        Spacer(Modifier.weight(1f))
        // A 1 dp × 14 dp box used as a vertical divider before the filter entry.
        Box(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 0.dp)
                .height(14.dp)
                .width(1.dp)
                .background(MaterialTheme.colorScheme.onTertiary)
        )
        Row(
            modifier = Modifier
                .clickable {
                    // Opening the dialog does not reseed the drafts, so choices left over from an
                    // earlier dismissal are still in the draft states.
                    showFilterDialog.value = true
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            HmText(text = "筛选", fontSize = 13.sp)
            Spacer(Modifier.width(4.dp))
            Image(
                painter = painterResource(R.mipmap.icon_filter),
                contentDescription = "筛选"
            )
        }
    }
}

/**
 * Card for one order. Its click handler depends on model.billingMode. In mode 0 it opens
 * CloudOrderDetailActivity with the order and the customer id. In any other mode it calls
 * toggleSelectedOrder. The details section opens and closes through model.expandedItems, keyed by
 * hId, and the progress bar shows the used fraction computed from the total and remaining counts.
 */
@Composable
private fun OrderItem(
    item: ProductOrderDetail,
    model: CloudOrderInfoViewModel,
    context: Context,
    isSelected: Boolean = false
) {
    // remember is keyed by hId, so a list slot reused for a different order builds a new derived
    // state. A null hId falls back to the empty-string key, the same fallback the details toggle
    // uses, so reads and writes go through the same map entry. A missing entry counts as
    // collapsed.
    val isExpanded = remember(item.hId) {
        derivedStateOf {
            model.expandedItems[item.hId ?: ""] ?: false
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable {
                // billingMode is read when the click happens, so switching modes changes the
                // behavior of cards already on screen.
                if (model.billingMode == 0) {
                    // 非选择模式：跳转到订单详情页
                    val intent = Intent(context, CloudOrderDetailActivity::class.java)
                    val bundle = Bundle().apply {
                        // The order goes into the intent as a Parcelable under "orderItem", and
                        // customerId is added as its own extra. It is started with
                        // context.startActivity and not with the result launcher, so coming back
                        // from the detail screen does not refresh this list.
                        putParcelable("orderItem", item)
                    }
                    intent.putExtras(bundle)
                    intent.putExtra("customerId", model.customerId)
                    context.startActivity(intent)
                } else {
                    // 选择模式：切换选中状态
                    model.toggleSelectedOrder(item)
                }
            }
            .background(color = MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The check icon appears only in selection mode. Unselected icons are tinted with
                // onSurface at 38% alpha, selected ones with the primary color.
                if (model.billingMode != 0) {
                    Icon(
                        painter = painterResource(
                            id = if (isSelected) {
                                R.drawable.ic_success_circle
                            } else {
                                R.drawable.ic_circle
                            }
                        ),
                        contentDescription = if (isSelected) "已选中" else "未选中",
                        modifier = Modifier.size(20.dp),
                        tint = if (isSelected) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                        }
                    )
                }
                // TextUtils.isEmpty treats both null and "" as empty, so the package tag appears
                // only when ctpPtId has at least one character.
                if (TextUtils.isEmpty(item.ctpPtId).not()) {
                    HmTag(
                        text = "套",
                        textColor = MaterialTheme.colorScheme.primary,
                        backgroundColor = MaterialTheme.colorScheme.primary
                            .copy(alpha = 0.1f)
                    )
                    Spacer(Modifier.width(4.dp))
                }
                HmText(
                    text = item.productname,
                    fontWeight = FontWeight(500),
                    modifier = Modifier.weight(1f),
                    maxLines = 1
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Type tag. isProductCard == true picks one of two card labels: the times-card
                // label only when mediccategoryType is exactly "Times", and the time-limited label
                // for any other value, including null. A false or null isProductCard shows the
                // single-item label.
                HmTag(
                    text = if (item.isProductCard == true) {
                        if (item.mediccategoryType == "Times") "次卡" else "时效卡"
                    } else {
                        "项"
                    },
                    textColor = ColorDefaults.tagColor(),
                    backgroundColor = ColorDefaults.tagColor().copy(alpha = 0.1f)
                )
                // The status text comes from ctpStatusShow?.value and is passed to HmTag as is,
                // even when null.
                HmTag(
                    text = item.ctpStatusShow?.value,
                    textColor = MaterialTheme.colorScheme.primary,
                    backgroundColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
                )
                HmTag(
                    text = item.ctpDeptIdName,
                    textColor = ColorDefaults.tagColor(),
                    backgroundColor = ColorDefaults.tagColor().copy(alpha = 0.1f)
                )
                Spacer(Modifier.weight(1f))
                HmText(
                    text = item.productcode,
                    maxLines = 1
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The deal date is formatted by DateFormatUtil, and the closing-deal suffix is
            // appended with a leading space.
            HmText(
                text = DateFormatUtil.format(item.ctpDate) + " 成交",
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSecondary
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                HmText(
                    text = "共",
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSecondary
                )
                // A null total count is shown as 0. The remaining count below follows the same
                // rule.
                HmText(
                    text = (item.ctpZptNum ?: 0).toString(),
                    fontWeight = FontWeight(500)
                )
                HmText(
                    text = "次",
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSecondary
                )
                Spacer(modifier = Modifier.weight(1f))

                HmText(
                    text = "剩余",
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSecondary
                )
                HmText(
                    text = (item.ctpSubnum ?: 0).toString(),
                    color = Color(0xFFED7B2F),
                    fontWeight = FontWeight(600),
                    fontSize = 24.sp
                )
                HmText(
                    text = "项",
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSecondary
                )
            }
            // Both counts are turned into doubles with 0.0 as the null fallback, and they feed the
            // progress bar.
            val ctpZptNum = item.ctpZptNum?.toDouble() ?: 0.0
            val ctpSubnum = item.ctpSubnum?.toDouble() ?: 0.0
            // Progress is the used fraction (total − remaining) / total. Example: total 10 and
            // remaining 4 give (10 − 4) / 10 = 0.6. A total of 0 returns 0f directly, avoiding a
            // division by zero.
            val progress = if (ctpZptNum == 0.0) {
                0f
            } else {
                ((ctpZptNum - ctpSubnum) / ctpZptNum).toFloat()
            }
            HorizontalProgressBar(
                progress = progress,
                modifier = Modifier.fillMaxWidth(),
                height = 8.dp
            )
        }
        // The divider separates the counts block from the dates and the expandable details.
        HmDivider(modifier = Modifier.padding(top = 12.dp, bottom = 8.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    HmText(
                        text = "到期日期",
                        color = MaterialTheme.colorScheme.onSecondary
                    )
                    HmText(
                        text = DateFormatUtil.format(item.ctpFnsdate)
                    )
                }
                Column(modifier = Modifier.weight(1f)) {
                    HmText(
                        text = "最后划扣时间",
                        color = MaterialTheme.colorScheme.onSecondary
                    )
                    HmText(
                        text = DateFormatUtil.format(item.ctpLastBuckleTime)
                    )
                }
            }
            // The details block is composed only while isExpanded is true. animateContentSize on
            // the inner column animates size changes inside that block.
            if (isExpanded.value) {
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .animateContentSize() // 告诉 Compose：此区域尺寸变化时要平滑过渡
                        .background(color = MaterialTheme.colorScheme.background)
                        .padding(
                            horizontal = 12.dp,
                            vertical = 16.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // These amounts go through BuildAccountItem unformatted. A null field shows
                    // "--".
                    BuildAccountItem("已付（含券）", item.ctpPay)
                    BuildAccountItem("挂账", item.ctpOncredit)
                    BuildAccountItem("欠款", item.ctpExrate)
                    BuildAccountItem("用券", item.ctpCoupamt)
                    BuildAccountItem("未消费金额", item.ctpNotPay)
                    // The package row is added only when pdutolName is neither null nor empty.
                    if (TextUtils.isEmpty(item.pdutolName).not()) {
                        BuildAccountItem("套餐", item.pdutolName)
                    }
                }
            }
            // Clicking this row toggles the map entry for hId, using the same empty-string
            // fallback as the read above. The arrow points up while the card is expanded and down
            // while it is collapsed.
            Row(
                modifier = Modifier
                    .clickable {
                        model.toggleExpanded(item.hId ?: "")
                    }
                    .padding(top = 10.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(
                        id = if (isExpanded.value) {
                            R.mipmap.ic_blue_small_up
                        } else {
                            R.mipmap.ic_blue_small_down
                        }
                    ),
                    contentDescription = "详情"
                )
                Spacer(modifier = Modifier.width(4.dp))
                HmText(
                    text = "详情",
                    fontSize = 13.sp,
                    color = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}
