/*
 * Shows a customer's consumption list, with a summary header and a type filter, or an empty-state
 * message when showFilter is false. CloudConsumeListScreen gets a CloudConsumeViewModel and
 * collects its uiState. It passes that state, the view model's loading flags and its refresh and
 * loadMore calls to HmRefreshLoadView. The header reads vm.consumeSummary to build a combined
 * total and three AccountItem cards. FilterContent works on the same view model: it stages a
 * selection locally and, on confirm or reset, writes to the view model and then calls resetData.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import java.math.BigDecimal

import com.hm.common.widget.LoadingDialog
import com.hm.common.widget.picker.HmLabelSelect
import com.hm.common.widget.picker.SelectionMode
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.view.common.CloudFilterDialog
import com.drarotec.hmapp.cloud.view.common.EmptyViewScreen
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudConsumeViewModel

@Composable
fun CloudConsumeListScreen(name: String? = null, showFilter: Boolean = false) {
    // When showFilter is false, nothing in this branch runs, so no view model is obtained and no
    // load is started; only the empty view is shown.
    if (showFilter) {
        // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so
        // recompositions reuse the same view model and the pages it has already loaded.
        val vm: CloudConsumeViewModel = viewModel()
        // Each new uiState emission recomposes the screen with the updated list state.
        val consumeList by vm.uiState.collectAsState()
        Column(modifier = Modifier.padding(12.dp)) {
            // Re-runs whenever name changes. The id is stored even for null, but a refresh
            // starts only for a non-null name; while a load is running, resetData starts it.
            LaunchedEffect(name) {
                vm.customerId = name
                name?.let {
                    if (vm.isLoading) vm.resetData() else vm.refresh()
                }
            }
            // The filter bar is laid out in the column above the list, so it stays in place while
            // the list scrolls.
            FilterContent(vm)
            // isLoading and hasMore are read from the view model during composition and passed in
            // as plain values, together with callbacks that forward pull-to-refresh and paging to
            // the view model.
            HmRefreshLoadView(
                loadState = consumeList,
                config = vm.loadState,
                isLoading = vm.isLoading,
                hasMore = vm.hasMore,
                onRefresh = { vm.refresh() },
                onLoadMore = { vm.loadMore() },
                header = {
                    Column {
                        Spacer(modifier = Modifier.height(12.dp))
                        // The first header row shows the combined paid total, computed from the
                        // two summary fields below.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(4.dp))
                                .background(color = MaterialTheme.colorScheme.surface)
                                .padding(horizontal = 12.dp, vertical = 8.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            HmText(
                                text = "实收", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSecondary
                            )
                            // Null or unparseable sums count as 0.0, e.g. "100.5" and "20" show
                            // 120.5. The text is the exact decimal sum, so a zero total reads "0.0".
                            HmText(
                                text = (
                                    (vm.consumeSummary?.cpyRmamtSum?.toBigDecimalOrNull()
                                        ?: BigDecimal("0.0")) + (vm.consumeSummary?.cpyCardamtSum?.toBigDecimalOrNull()
                                        ?: BigDecimal("0.0"))
                                ).toPlainString(),
                                modifier = Modifier.padding(horizontal = 4.dp),
                                fontSize = 16.sp,
                                color = Color(0xFFED7B2F),
                                fontWeight = FontWeight(700)
                            )
                        }
                        Spacer(modifier = Modifier.height(4.dp))
                        Row(
                            modifier = Modifier.padding(bottom = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // Each of the three cards has weight 1f, so they split the row's width
                            // equally after the 4.dp gaps.
                            Box(modifier = Modifier.weight(1f)) {
                                // The cards show the raw summary strings unparsed, while the total
                                // above parses its fields; a null field shows "0.0" through
                                // AccountItem's fallback.
                                AccountItem("定金支付", vm.consumeSummary?.cpyStoamt, Color(0xFFF0FFE6))
                            }
                            Box(modifier = Modifier.weight(1f)) {
                                AccountItem("券额支付", vm.consumeSummary?.cpyChgamt, Color(0xFFE3FEFF))
                            }
                            Box(modifier = Modifier.weight(1f)) {
                                AccountItem("欠款", vm.consumeSummary?.cpyExrateSum, Color(0xFFDEE0FF))
                            }
                        }
                    }

                },
                emptyContent = { },
                itemContent = CloudConsumeListScreenLambdas.consumeItemLambda,
            )
            // The blocking dialog is driven only by vm.isResetting, not by isLoading, so a normal
            // refresh or page load does not show it.
            LoadingDialog(vm.isResetting)
        }
    } else EmptyViewScreen(text = "请前往院内角色中开启权限")
}


/**
 * Draws a label-and-value card whose background fades diagonally into the given tint. The outer
 * Box paints the surface color with 1.dp padding, which leaves a thin frame. The gradient runs
 * from the bottom-left corner (0, height) to the top-right corner (width, 0). Surface is listed
 * twice, so the three colors sit at 0, 0.5 and 1: the lower-left half stays the surface color and
 * the tint builds only toward the top-right.
 */
@Composable
private fun AccountItem(name: String, subtitle: String?, color: Color) {
    // Measured card height, used as the start point of the gradient
    var height by remember { mutableIntStateOf(90) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(color = MaterialTheme.colorScheme.surface)
            .padding(1.dp)
    ) {
        // The measured pixel height is written into state. The first frame uses the starting value
        // of 90, and a different measured height, such as 120 px, triggers a recomposition with
        // the gradient start at (0, 120).
        BoxWithConstraints(modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                height = coordinates.size.height
            }) {
            // constraints.maxWidth is in pixels, like the measured height, so both gradient
            // offsets use the same units.
            val endX = constraints.maxWidth.toFloat()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(4.dp))
                    .background(
                        brush = Brush.linearGradient(
                            listOf(
                                MaterialTheme.colorScheme.surface, MaterialTheme.colorScheme.surface, color
                            ), start = Offset(0f, height.toFloat()), end = Offset(endX, 0f)
                        )
                    )
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HmText(
                    text = name, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSecondary
                )
                // A null subtitle shows "0.0"; a non-null string is shown exactly as given, with
                // no number formatting.
                HmText(
                    text = subtitle ?: "0.0", fontWeight = FontWeight(500)
                )
            }
        }

    }
}

/**
 * Holds a right-aligned filter trigger and the dialog it opens. Choices made in the dialog are
 * staged in filterItems and reach model.selectedTypes only through confirm.
 */
@Composable
private fun FilterContent(
    model: CloudConsumeViewModel
) {
    var filterVisible by remember { mutableStateOf(false) }
    // Keyed on filterVisible, so every open or close re-reads model.selectedTypes. A selection
    // that is dismissed without confirming is therefore dropped the next time the dialog appears.
    var filterItems by remember(filterVisible) { mutableStateOf(model.selectedTypes) }
    // Dismiss only hides the dialog. Reset restores the default type before calling resetData.
    // Confirm copies the staged items into the model before calling resetData, so the new
    // selection is in place when the reset runs.
    CloudFilterDialog(
        modifier = Modifier
            .background(color = MaterialTheme.colorScheme.background)
            .padding(12.dp),
        show = filterVisible,
        onDismiss = {
            filterVisible = false
        },
        onReset = {
            filterVisible = false
            model.selectDefaultType()
            model.resetData()
        },
        onConfirm = {
            filterVisible = false
            model.selectedTypes = filterItems
            model.resetData()
        },
    ) {
        Column(
            modifier = Modifier
                .background(color = MaterialTheme.colorScheme.surface, shape = RoundedCornerShape(8.dp))
                .padding(vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HmText(
                "消费类型",
                modifier = Modifier.padding(horizontal = 12.dp),
                fontWeight = FontWeight(600)
            )
            // Lists model.consumeTypes in three columns with single selection, preselected from
            // model.selectedTypes. Items match by value, so equal types count as the same item
            // even if they are different objects. A null name shows as empty text. Changes only
            // update the staged filterItems.
            HmLabelSelect(
                model.consumeTypes,
                list = model.selectedTypes,
                onSelectionChange = { filterItems = it },
                areEqual = { a, b -> a.value == b.value },
                columns = 3,
                mode = SelectionMode.SINGLE,
                getDisplayText = { it.name ?: "" }
            )
        }
    }
    // The weighted Spacer takes all the free width, pushing the divider and the trigger to the
    // right edge.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Spacer(modifier = Modifier.weight(1f))
        // A 1.dp by 14.dp box drawn in onTertiary acts as a vertical divider before the trigger.
        Box(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .height(14.dp)
                .width(1.dp)
                .background(color = MaterialTheme.colorScheme.onTertiary)
        )
        // The whole text-and-icon row is the click target. Setting filterVisible to true opens the
        // dialog and, through the remember key, reloads the staged selection.
        Row(
            modifier = Modifier.clickable { filterVisible = true },
            verticalAlignment = Alignment.CenterVertically
        ) {
            HmText(text = "筛选", fontSize = 13.sp)
            Spacer(modifier = Modifier.width(4.dp))
            Image(
                modifier = Modifier, painter = painterResource(
                    id = R.mipmap.icon_filter
                ), contentDescription = "筛选"
            )
        }

    }
}
