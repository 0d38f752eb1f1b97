/*
 * Shows a customer's coupons as a refreshable list of cards, with a total balance and a filter
 * trigger above it. CloudCouponView gets CloudCouponViewModel and passes the customer id to it.
 * Each time the id is non-null and no load is running, it starts a refresh. The model's uiState
 * flow then feeds HmRefreshLoadView, which draws one card per item. FilterDialog works on the same
 * model instance. It keeps organization choices in local state and writes them to the model only
 * when the confirming action runs.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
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

import com.hm.common.widget.HmTag
import com.hm.common.widget.divider.HmDivider
import com.hm.common.widget.picker.HmLabelSelect
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.view.common.CloudFilterDialog
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudCouponViewModel

import unnamed.ColorDefaults
import unnamed.DateFormatUtil
import unnamed.StringUtils

@Composable
fun CloudCouponView(customerId: String?){
    val coupons = viewModel<CloudCouponViewModel>()
    // Reading uiState through collectAsState recomposes the list whenever the model emits a new
    // load state.
    val items = coupons.uiState.collectAsState()
    Column(Modifier.padding(vertical = 12.dp)) {
        // Keyed on customerId, so the effect runs again whenever the id changes. The id is always
        // forwarded, even when null, but a refresh starts only for a non-null id and only when no
        // load is already running.
        LaunchedEffect(customerId){
            coupons.setCustomerId(customerId)
            if (customerId != null && coupons.isLoading.not())coupons.refresh()
        }
        // Holds the last measured card size in pixels and is used as the gradient endpoints. The
        // pair sits outside itemContent, so all cards share it, and each card's gradient uses the
        // size of whichever card was laid out last. It starts at 0, so the first frame draws a
        // gradient from (0,0) to (0,0).
        var height by remember {
            mutableFloatStateOf(0f) // 用 remember 缓存高度值
        }
        var width by remember {
            mutableFloatStateOf(0f) // 用 remember 缓存宽度值
        }
        Column {
            // Recomputed on each recomposition from coupons.items. Null or non-numeric catAmt
            // counts as 0, so "12.50", null, "abc" and "7" add up to 19.5. The total is built from
            // catAmt, while each card shows catAmtShow.
            var num = 0.0
            coupons.items.forEach {
                num += it.catAmt?.toDoubleOrNull() ?: 0.0
            }
            Row(Modifier.padding(bottom = 10.dp),Arrangement.Start, Alignment.Top) {
                HmText(text = "合计余额: ", fontSize = 12.sp)
                HmText(text = "￥${StringUtils.formatAmount(num)}", color = Color(0xFFED7B2F), fontWeight = FontWeight(500))
                Spacer(Modifier.weight(1f))
                FilterDialog(coupons)
            }
            // Load-more is off, so new data arrives only through pull-to-refresh, which calls the
            // model's refresh.
            HmRefreshLoadView(
                loadState = items.value,
                config = coupons.loadState,
                isLoading = coupons.isLoading,
                enableLoadMore = false,
                onRefresh = { coupons.refresh() },
                itemContent = { item,_ ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 12.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(MaterialTheme.colorScheme.surface)
                            .padding(1.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // onGloballyPositioned reports the card size after layout. Writing it into
                        // the shared state causes another recomposition, which redraws the
                        // gradient with real sizes. For a 300x200 px card, the gradient runs from
                        // (0,100) to (300,0). It stays surface-colored up to the midpoint and then
                        // fades to light pink toward the top-right corner.
                        Column(Modifier
                            .fillMaxWidth()
                            .onGloballyPositioned {
                                height = it.size.height.toFloat() // 获取高度值（IntSize）
                                width = it.size.width.toFloat() // 获取宽度值（IntSize）
                            }
                            .clip(RoundedCornerShape(8.dp))
                            .background(
                                Brush.linearGradient(
                                    listOf(
                                        MaterialTheme.colorScheme.surface,
                                        MaterialTheme.colorScheme.surface,
                                        Color(0xFFFFEDED)
                                    ), Offset(0f, height / 2),
                                    Offset(width, 0f)
                                )
                            )
                            .padding(12.dp)) {
                            // maxLines = 1 keeps long coupon names from pushing the rest of the
                            // card down.
                            HmText(text = item.catName, fontWeight = FontWeight(600), maxLines = 1)
                            Spacer(Modifier.padding(top = 8.dp))
                            Row(verticalAlignment = Alignment.Bottom) {
                                // Shows the remaining balance in large orange, followed by the
                                // face value in smaller text. The order matches the "余额/面额"
                                // caption below.
                                HmText(
                                    text = "￥${StringUtils.formatAmount(item.catAmtShow)}",
                                    fontSize = 18.sp,
                                    color = Color(0xFFED7B2F), fontWeight = FontWeight(500)
                                )
                                HmText(text = "/￥${ StringUtils.formatAmount(item.catSubamtShow)}", fontSize = 13.sp)
                            }
                            HmText(
                                text = "余额/面额",
                                fontSize = 12.sp,
                                color = MaterialTheme.colorScheme.onSecondary
                            )
                            HmDivider(modifier = Modifier.padding(vertical = 8.dp))
                            Row(
                                Modifier.padding(bottom = 8.dp),
                                Arrangement.spacedBy(8.dp),
                                Alignment.CenterVertically
                            ) {
                                // Maps the status code to a text color and a background color. The
                                // background uses the same hue at 10% alpha. "USE" and "STP" get
                                // their own colors, and any other code, including null, falls back
                                // to the theme's primary color.
                                val colors = when (item.catStatusCode) {
                                    "USE" -> ColorDefaults.inUseColor() to ColorDefaults.inUseColor().copy(0.1f)
                                    "STP" -> ColorDefaults.stoppedColor() to ColorDefaults.stoppedColor().copy(0.1f)
                                    else -> MaterialTheme.colorScheme.primary to MaterialTheme.colorScheme.primary.copy(0.1f)
                                }
                                HmText(
                                    text = "使用状态",
                                    fontSize = 12.sp,
                                    color = MaterialTheme.colorScheme.onSecondary
                                )
                                HmTag(
                                    text = item.catStatusName,
                                    textColor = colors.first,
                                    bgColor = colors.second,
                                    padding = PaddingValues(horizontal = 4.dp, vertical = 0.dp)
                                )
                            }
                            Row(
                                Modifier.padding(bottom = 8.dp),
                                Arrangement.spacedBy(8.dp),
                                Alignment.CenterVertically
                            ) {
                                HmText(
                                    text = "有效期",
                                    fontSize = 12.sp,
                                    color = MaterialTheme.colorScheme.onSecondary
                                )
                                // The validity date is passed straight to
                                // DateFormatUtil.formatDate.
                                HmText(text = DateFormatUtil.formatDate(item.catFndate))
                            }
                            Row(Modifier, Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
                                HmText(
                                    text = "使用范围",
                                    fontSize = 12.sp,
                                    color = MaterialTheme.colorScheme.onSecondary
                                )
                                HmText(text = item.catType, )
                            }
                        }
                        // This Box comes after the Column inside the outer Box, so the coupon
                        // label image is drawn on top of the card, inset 14dp from the top-right
                        // corner.
                        Box(Modifier.fillMaxWidth().padding(top = 14.dp,end = 14.dp), contentAlignment = Alignment.TopEnd) {
                            Image(painter = painterResource(R.mipmap.coupon_label), contentDescription = "消费券")
                        }
                    }
                })
        }
    }
}

@Composable
fun FilterDialog(model: CloudCouponViewModel) {
    // Controls whether the dialog is visible. Only a click on the trigger row sets it to true, and
    // each of the three dialog callbacks sets it back to false.
    var showing by remember { mutableStateOf(false) }
    // Both remembered values are read from the model only on first composition and have no key.
    // Later changes to model.selectedItems or model.orgs are not picked up while this composable
    // stays in the tree.
    var selectedItems by remember {
        mutableStateOf(model.selectedItems)
    }
    var selectedOrgs by remember {
        mutableStateOf(model.orgs)
    }
    CloudFilterDialog(
        Modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(12.dp), showing,
        { showing = false },
        {
            // Hides the dialog, reloads the model's initial data and refreshes the list. Any local
            // selectedOrgs edits are not written back in this path.
            showing = false
            model.loadInitialData()
            model.refresh()
        },
        {
            // Copies the local selections into the model. A refresh runs here only when
            // selectedItems is empty; otherwise the list is not reloaded by this callback.
            showing = false
            model.selectedItems = selectedItems
            model.orgs = selectedOrgs
            if(selectedItems.isEmpty()){
                model.refresh()
            }
        }
    ) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surface)
                .padding(vertical = 12.dp)
        ) {
            HmText(
                text = "机构",
                modifier = Modifier.padding(horizontal = 12.dp),
                fontWeight = FontWeight(600)
            )
            // Starts from model.orgs, while edits only update the local selectedOrgs.
            // Organizations are matched by hId, so an item counts as selected even if it is a
            // different object instance. The options are laid out three per row, and a missing
            // short name shows as empty text.
            HmLabelSelect(
                items = model.earOrgs,
                list = model.orgs,
                onSelectionChange = {
                    selectedOrgs = it
                },
                areEqual = { item1, item2 -> item1.hId == item2.hId },
                columns = 3,
                getDisplayText = { it.sShortName.orEmpty() }
            )
        }
    }
    // The whole row is the click target that opens the dialog. The 1x14dp box at its start draws a
    // thin vertical separator before the label and icon.
    Row(
        Modifier.clickable { showing = true },
        Arrangement.Start,
        Alignment.CenterVertically
    ) {
        Box(
            Modifier
                .padding(horizontal = 8.dp)
                .height(14.dp)
                .width(1.dp)
                .background(MaterialTheme.colorScheme.onTertiary)
        )
        HmText(text = "筛选", fontSize = 13.sp)
        Spacer(Modifier.width(4.dp))
        Image(painter = painterResource(R.mipmap.icon_filter), contentDescription = "筛选")
    }
}
