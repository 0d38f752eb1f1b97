/*
 * Shows a customer's points-change records as a refreshable, paged list of cards, with a filter
 * button above the list. CloudIntegrateView passes the customer id to CloudIntegrateViewModel and
 * renders the view model's collected uiState through HmRefreshLoadView. It sends the refresh and
 * load-more callbacks back to the view model. IntegrateFilterDialog keeps draft copies of the date
 * range, organization and change-type choices. Only its confirm and reset actions write into the
 * view model, and both then call resetData so the list restarts under the committed filters.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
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

import com.hm.common.widget.FlowText
import com.hm.common.widget.picker.HmLabelSelect
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.customer.IntegrateListBean
import com.drarotec.hmapp.cloud.view.common.CloudFilterDialog
import com.drarotec.hmapp.cloud.view.common.DateRangePicker
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudIntegrateViewModel

import unnamed.ColorDefaults
import unnamed.DateFormatUtil
import unnamed.FlowTextItem
import unnamed.MoneyFormat

/**
 * 客户积分 页面
 */

@Composable
fun CloudIntegrateView(ctmId: String?) {

    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so the same view
    // model, with its filters and paging state, survives recomposition.
    val vm = viewModel<CloudIntegrateViewModel>()

    // collectAsState turns the uiState flow into Compose state; reading integrateList.value below
    // makes this view recompose whenever the view model emits a new list state.
    val integrateList = vm.uiState.collectAsState()

    Column(modifier = Modifier.padding(vertical = 12.dp)) {

        // 使用 LaunchedEffect 加载数据
        LaunchedEffect(ctmId) {
            vm.ctmId = ctmId
            // Runs again whenever ctmId changes. The id is always passed to the view model, but a
            // load starts only for a non-null id; resetData also starts while a load is running.
            if (ctmId!=null) {
                vm.resetData()
            }
        }

        Column() {
            Row(modifier = Modifier.padding(bottom = 10.dp)) {
                // The weighted spacer takes all free width, which pushes the filter button to the
                // right end of the row.
                Spacer(modifier = Modifier.weight(1f))
                IntegrateFilterDialog(vm)
            }

            // Each loaded IntegrateListBean is drawn as one card by the trailing lambda, whose
            // second argument is ignored. The view model owns the paging state passed as config
            // and isLoading, and receives the refresh and load-more requests.
            HmRefreshLoadView<IntegrateListBean>(loadState = integrateList.value,
                config = vm.loadState,
                isLoading = vm.isLoading,
                onRefresh = { vm.refresh() },
                onLoadMore = { vm.loadMore() }) { data, _ ->

                var height by remember {
                    // Measured size of the card's inner column in pixels, remembered per item so
                    // the gradient below can be fitted to the card; both start at 0.
                    mutableFloatStateOf(0f)
                }

                var width by remember {
                    mutableFloatStateOf(0f)
                }

                // The outer box leaves a 1.dp surface-colored rim around the gradient column and
                // stacks the label image on top of it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 12.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(MaterialTheme.colorScheme.surface)
                        .padding(1.dp)
                ) {

                    // onGloballyPositioned comes before the padding, so the reported size includes
                    // the 12.dp inner padding. The gradient runs from the middle of the left edge
                    // to the top-right corner. Its four stops are evenly spaced, so the surface
                    // color fills the first two thirds and blends into light purple over the last
                    // third. Before the first layout both sizes are 0, so start and end collapse
                    // to the origin. Writing the measured size changes state and recomposes the
                    // card with the fitted gradient.
                    Column(modifier = Modifier
                            .fillMaxWidth()
                            .onGloballyPositioned { layoutCoordinates ->

                                height = layoutCoordinates.size.height.toFloat()
                                width = layoutCoordinates.size.width.toFloat()

                            }
                            .clip(RoundedCornerShape(8.dp))
                            .background(
                                brush = Brush.linearGradient(
                                    listOf(
                                        MaterialTheme.colorScheme.surface,
                                        MaterialTheme.colorScheme.surface,
                                        MaterialTheme.colorScheme.surface,
                                        Color(0xFFF7E6FF),
                                    ),
                                    start = Offset(0f, height / 2),
                                    end = Offset(width, 0f)
                                )
                            )
                            .padding(12.dp)) {

                        HmText(text = data.intPtypeName, fontWeight = FontWeight(600), maxLines = 1)

                        // A change above zero gets a plus sign and the positive color. Zero, null
                        // (treated as 0) and negative values take the negative color with no sign
                        // added. For example, intCuruse 5 shows "+" and the formatted 5.0, while
                        // null shows the formatted 0.0 in the negative color.
                        val strColor = if ((data.intCuruse ?: 0).toDouble() > 0) {
                            Pair(
                                "+" + MoneyFormat.formatNumber((data.intCuruse ?: 0).toDouble()),
                                ColorDefaults.positiveColor()
                            )
                        } else {
                            Pair(
                                MoneyFormat.formatNumber((data.intCuruse ?: 0).toDouble()),
                                ColorDefaults.negativeColor()
                            )
                        }
                        HmText(text = strColor.first, color = strColor.second, fontSize = 18.sp, fontWeight = FontWeight(600), maxLines = 1)

                        Spacer(
                            modifier = Modifier.padding(top = 3.dp)
                        )

                        val before: Double = data.intSource?.toDouble() ?: 0.0
                        val after: Double = data.intCuruse?.toDouble() ?: 0.0

                        // FlowText lays out the four key-value rows. The first two, cumulative and
                        // original points, are colored orange. The operator and change-date rows
                        // pass no color of their own.
                        FlowText(
                            listOf(
                                FlowTextItem(
                                    key = "累计积分",
                                    value = MoneyFormat.formatNumber(data.ctmCumtrapz),
                                    color = Color(0xFFED7B2F)
                                ),
                                FlowTextItem(
                                    key = "原有积分",
                                    value = MoneyFormat.formatNumber(data.intSource),
                                    color = Color(0xFFED7B2F)
                                ),
                                FlowTextItem(key = "操作人员", value = data.intOpterName),

                                FlowTextItem(
                                    key = "变动日期",
                                    value = DateFormatUtil.formatDate(data.intTime)
                                )
                            )
                        )

                    }

                    // Drawn after the column inside the same Box, so the label image sits over the
                    // card's top-right corner, inset 14.dp from the top and end.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 14.dp, end = 14.dp),
                        contentAlignment = Alignment.TopEnd
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.integrate_label),
                            contentDescription = "积分"
                        )

                    }
                }

            }

        }
    }
}

/**
 * Emits both the filter dialog and the button that opens it. On confirm, the four drafts are
 * copied into the view model before resetData runs, so the restart sees the new filters. On reset,
 * resetFilters runs first so that the drafts are reseeded with the cleared values, and then
 * resetData is called. Dismissing only hides the dialog and leaves any uncommitted drafts as they
 * are.
 */
@Composable
fun IntegrateFilterDialog(vm: CloudIntegrateViewModel) {

    // 控制弹窗显隐
    var filterVisible by remember { mutableStateOf(false) }

    // 用于暂存用户选中的数据
    var selectedChangeTypes by remember {
        // Local drafts are seeded from the view model on first composition and again on reset.
        // Picker changes stay here and reach the view model only in onCommit.
        mutableStateOf(vm.selectedItems)
    }
    var selectedOrganizations by remember {
        mutableStateOf(vm.selectedOrgs)
    }

    // 选中的日期区间
    var startDate by remember {
        // The date drafts follow the same pattern as the selection drafts: DateRangePicker fills
        // them and only the dialog's confirm commits them.
        mutableStateOf(vm.startDate)
    }
    var endDate by remember {
        mutableStateOf(vm.endDate)
    }

    // 筛选弹窗
    CloudFilterDialog(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(12.dp),
        show = filterVisible,
        onDismiss = {
            filterVisible = false
        },
        onReset = {
            // 重置所有下拉多选数据和日期
            filterVisible = false
            vm.resetFilters()
            selectedChangeTypes = vm.selectedItems
            selectedOrganizations = vm.selectedOrgs
            startDate = vm.startDate
            endDate = vm.endDate
            vm.resetData()
        },
        onConfirm = {
            // 提交选择的数据
            filterVisible = false
            // 提交后赋值
            vm.selectedItems = selectedChangeTypes
            vm.selectedOrgs = selectedOrganizations

            vm.startDate = startDate
            vm.endDate = endDate
            vm.resetData()
        }
    ) {
        // The date picker is given the view model's committed range rather than the drafts, and
        // its confirm changes only the local startDate and endDate.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surface)
                .padding(vertical = 12.dp)
        ) {

            HmText("变动日期", modifier = Modifier.padding(horizontal = 12.dp), fontWeight = FontWeight(600))

            Spacer(modifier = Modifier.height(8.dp))

            // 日期选择
            DateRangePicker(
                startDate = vm.startDate,
                endDate = vm.endDate,
                onConfirm = { start, end ->
                    // 赋值给本地变量
                    startDate = start
                    endDate = end
                }
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // 机构
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surface)
                .padding(vertical = 12.dp)
        ) {
            HmText("机构", modifier = Modifier.padding(horizontal = 12.dp), fontWeight = FontWeight(600))
            // Organizations are compared by hId and shown by sShortName, with empty text when the
            // short name is null. Like the date picker, this picker starts from the committed
            // vm.selectedOrgs, and its changes reach only the organization draft.
            HmLabelSelect(
                items = vm.orgs,
                list = vm.selectedOrgs,
                onSelectionChange = {
                    selectedOrganizations = it
                },
                areEqual = { a, b ->
                    a.hId == b.hId
                },
                columns = 3,
                getDisplayText = {
                    it.sShortName ?: ""
                },
            )
        }

        // 变动类型
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surface)
                .padding(vertical = 12.dp)
        ) {
            HmText("变动类型", modifier = Modifier.padding(horizontal = 12.dp), fontWeight = FontWeight(600))
            // Change types are compared by value and shown by label, with empty text when the
            // label is null. The picker starts from the committed vm.selectedItems.
            HmLabelSelect(
                items = vm.ptypeList,
                list = vm.selectedItems,
                onSelectionChange = {
                    // 只保存本地暂存
                    selectedChangeTypes = it
                },
                areEqual = { a, b -> a.value == b.value },
                columns = 3,
                getDisplayText = { it.label ?: "" },
            )
        }
    }

    // 筛选按钮
    Row(modifier = Modifier.clickable { filterVisible = true }, verticalAlignment = Alignment.CenterVertically) {
        //筛选按钮左边的竖线
        Box(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .height(14.dp) // 竖线的高度
                .width(1.dp) // 竖线的宽度
                .background(MaterialTheme.colorScheme.onTertiary)
        )

        // The divider, text and icon all sit inside the clickable row, so tapping any of them sets
        // filterVisible and shows the dialog.
        HmText("筛选", fontSize = 13.sp)
        Spacer(modifier = Modifier.width(4.dp))
        Image(painter = painterResource(id = R.mipmap.icon_filter), contentDescription = "筛选")
    }
}
