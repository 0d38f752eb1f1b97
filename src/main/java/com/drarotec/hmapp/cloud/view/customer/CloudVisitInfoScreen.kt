/*
 * Shows a customer's visit records as a paged, refreshable list, with a filter dialog and buttons
 * that open the visit plan and add-visit screens. CloudVisitInfoScreen checks permission, passes
 * customerId to CloudVisitInfoViewModel and starts the first load. It then draws FilterContent
 * above HmRefreshLoadView, which renders each record through VisitInfoItem. Filter edits live in
 * local temporaries and reach the view model only on confirm, followed by resetData. Every
 * activity started here (plan, add, edit) goes through a result launcher that calls
 * model.refresh() on RESULT_OK, so the list reloads after a change.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.collectAsState
import com.google.gson.Gson
import com.hm.common.widget.FlowText
import com.hm.common.widget.HmTag
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.ButtonSize
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.divider.HmDivider
import com.hm.common.widget.picker.HmLabelSelect
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.base.PartType
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.customer.CloudCustomerDetailBean
import com.drarotec.hmapp.cloud.bean.customer.CloudVisitInfoBean
import com.drarotec.hmapp.cloud.view.common.CloudFilterDialog
import com.drarotec.hmapp.cloud.view.common.EmptyViewScreen
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudVisitInfoViewModel
import com.drarotec.hmapp.refactor2.activity.HmcAddEditVisitActivity
import com.drarotec.hmapp.refactor2.activity.HmcVisitPlanActivity
import unnamed.ColorDefaults
import unnamed.DateFormatUtil
import unnamed.FlowTextItem

/**
 * customerId may be null, and then nothing is loaded. bean supplies the customer fields put into
 * the launched intents and may also be null.
 */
@Composable
fun CloudVisitInfoScreen(
    customerId: String? = null,
    bean: CloudCustomerDetailBean? = null,
    hasPermission: Boolean = false,
    model: CloudVisitInfoViewModel = viewModel()
) {
    // The early return happens before the launchers and the LaunchedEffect are created, so without
    // permission none of them exist and no load starts.
    if (!hasPermission) {
        EmptyViewScreen(text = "请前往院内角色中开启权限")
        return
    }

    val context = LocalContext.current
    // This launcher is passed down to every VisitInfoItem, so returning from the edit screen with
    // RESULT_OK reloads the list. A cancelled result leaves the list as it is.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            model.refresh()
        }
    }

    Column(
        modifier = Modifier.padding(12.dp),
    ) {
        val state = model.uiState.collectAsState()
        // Keyed on customerId, so this runs on first composition and again whenever the id
        // changes. The id is stored before refresh so the reload uses it. The isLoading check
        // keeps a second load from starting while one is running. A null id is stored but triggers
        // no load.
        LaunchedEffect(customerId) {
            model.customerId = customerId
            if (customerId != null && !model.isLoading) {
                model.refresh()
            }
        }

        FilterContent(model, bean)

        // The collected uiState drives the list, while config, isLoading and hasMore are read
        // straight from the view model. Pull-to-refresh and paging both go back to model.refresh()
        // and model.loadMore().
        HmRefreshLoadView(
            loadState = state.value,
            config = model.loadState,
            isLoading = model.isLoading,
            hasMore = model.hasMore,
            onRefresh = { model.refresh() },
            onLoadMore = { model.loadMore() }
        ) { item, _ ->
            VisitInfoItem(item, model, context, launcher, bean)
        }
    }
}

/**
 * Draws the action row with the plan, add and filter controls, and owns the filter dialog and its
 * visibility.
 */
@Composable
private fun FilterContent(
    model: CloudVisitInfoViewModel,
    bean: CloudCustomerDetailBean?
) {
    // Opening or closing the dialog flips this flag, which also resets the two temporaries below.
    var isFilterVisible by remember { mutableStateOf(false) }
    // Both temporaries are remembered with isFilterVisible as the key, so each open or close
    // reloads them from the view model. Changes the user did not confirm are dropped, and the
    // model keeps its old filters until onConfirm.
    var tmpQueryFilters by remember(isFilterVisible) { mutableStateOf(model.queryOneselfFilters) }
    var tmpIsQueryAllFilters by remember(isFilterVisible) { mutableStateOf(model.isQueryAllFilters) }
    // Dismiss only hides the dialog. Reset restores the view model's defaults. Confirm copies the
    // temporaries into the model. Both reset and confirm then call resetData.
    CloudFilterDialog(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(12.dp),
        show = isFilterVisible,
        onDismiss = { isFilterVisible = false },
        onReset = {
            isFilterVisible = false
            model.initDefaultFilters()
            model.resetData()
        },
        onConfirm = {
            isFilterVisible = false
            model.queryOneselfFilters = tmpQueryFilters
            model.isQueryAllFilters = tmpIsQueryAllFilters
            model.resetData()
        },
        content = {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Column(
                    modifier = Modifier
                        .background(
                            MaterialTheme.colorScheme.surface,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(vertical = 12.dp),
                ) {
                    HmText(
                        text = "查询范围",
                        modifier = Modifier.padding(horizontal = 12.dp),
                        fontWeight = FontWeight(600)
                    )
                    // Option values are the strings "true"/"false". areEqual matches on value,
                    // and maxSelection = 1 makes this a single choice.
                    val ownerFilterValues = listOf(
                        CloudItemBean(label = "全部", value = "false"),
                        CloudItemBean(label = "本人", value = "true")
                    )
                    // The initial selection comes from the model's list, not from tmpQueryFilters.
                    // The two match whenever the dialog opens, because the temporaries are
                    // re-keyed on each open.
                    HmLabelSelect(
                        items = ownerFilterValues,
                        list = model.queryOneselfFilters,
                        onSelectionChange = { tmpQueryFilters = it },
                        areEqual = { item, value -> item.value == value.value },
                        maxSelection = 1,
                    ) {
                        it.label ?: ""
                    }
                }

                Column(
                    modifier = Modifier
                        .background(
                            MaterialTheme.colorScheme.surface,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(vertical = 12.dp),
                ) {
                    HmText(
                        text = "历史数据",
                        modifier = Modifier.padding(horizontal = 12.dp),
                        fontWeight = FontWeight(600)
                    )
                    // This second group feeds isQueryAllFilters. Here the "true" option is listed
                    // first, the reverse of the group above, so positions cannot be used to tell
                    // the values apart.
                    val ownerFilterValues = listOf(
                        CloudItemBean(label = "包含", value = "true"),
                        CloudItemBean(label = "不包含", value = "false")
                    )
                    HmLabelSelect(
                        items = ownerFilterValues,
                        list = model.isQueryAllFilters,
                        onSelectionChange = { tmpIsQueryAllFilters = it },
                        areEqual = { item, value -> item.value == value.value },
                        maxSelection = 1,
                    ) {
                        it.label ?: ""
                    }
                }
            }
        }
    )
    val context = LocalContext.current
    // This launcher is separate from the one in CloudVisitInfoScreen, but it reacts the same way:
    // a RESULT_OK from the plan or add screen calls model.refresh().
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            model.refresh()
        }
    }

    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(bottom = 8.dp),
    ) {
        // ctmId comes from model.customerId, which the LaunchedEffect sets, not from bean. When
        // bean is null, the customer code, phone and sex extras are put as null.
        HmButton(
            text = "回访计划",
            size = ButtonSize.MINI,
            shape = ButtonShape.SQUARE,
            values = PaddingValues(horizontal = 12.dp, vertical = 3.dp),
            onClick = {
                val intent = Intent(context, HmcVisitPlanActivity::class.java)
                intent.putExtra("ctmCode", bean?.ctmCode)
                intent.putExtra("ctmId", model.customerId)
                intent.putExtra("partType", PartType.CUSTOMER_TYPE)
                intent.putExtra("phone", bean?.ctmMobileDecode)
                intent.putExtra("sex", bean?.ctmSex)
                launcher.launch(intent)
            },
            fillMaxWidth = false,
        )
        Spacer(Modifier.width(8.dp))
        // Unlike the plan button, this intent carries ctmName and no partType. Unlike editing a
        // card, it sends no "json" and no "isAdd" extra.
        HmButton(
            text = "添加回访",
            size = ButtonSize.MINI,
            shape = ButtonShape.SQUARE,
            values = PaddingValues(horizontal = 12.dp, vertical = 3.dp),
            onClick = {
                val intent = Intent(context, HmcAddEditVisitActivity::class.java)
                intent.putExtra("ctmCode", bean?.ctmCode)
                intent.putExtra("ctmId", model.customerId)
                intent.putExtra("ctmName", bean?.ctmName)
                intent.putExtra("phone", bean?.ctmMobileDecode)
                intent.putExtra("sex", bean?.ctmSex)
                launcher.launch(intent)
            },
            fillMaxWidth = false,
        )
        // The weighted spacer takes the free width, pushing the divider and the filter control to
        // the row's end.
        Spacer(Modifier.weight(1f))
        Box(modifier = Modifier
            .height(14.dp)
            .padding(horizontal = 8.dp)) {
            VerticalDivider(
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.onTertiary,
            )
        }
        // Tapping anywhere in this row, text or icon, opens the dialog.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.clickable {
                isFilterVisible = true
            }) {
            HmText(text = "筛选", fontSize = 13.sp)
            Spacer(Modifier.width(4.dp))
            Image(painter = painterResource(id = R.mipmap.icon_filter), contentDescription = "筛选")
        }
    }
}

/**
 * The visit phone to show and whether the eye toggle applies: the masked number, or the decoded
 * one once shown; without a decoded number there is nothing to toggle.
 */
private fun resolvePhoneDisplay(telShow: String?, telDecode: String?, isShow: Boolean): Pair<String?, Boolean> =
    if (telDecode.isNullOrEmpty() || telDecode == telShow) telShow to false
    else (if (isShow) telDecode else telShow) to true

/**
 * Draws one visit record as a card. Tapping the card opens the edit screen through the launcher
 * passed in, so a RESULT_OK there refreshes the list.
 */
@Composable
private fun VisitInfoItem(
    bean: CloudVisitInfoBean,
    model: CloudVisitInfoViewModel,
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    customerDetail: CloudCustomerDetailBean?
) {
    // Each card keeps its own reveal flag, and it starts hidden. The flag feeds
    // resolvePhoneDisplay, which picks the text and decides whether the eye icon appears.
    var isShow by remember { mutableStateOf(false) }
    // Phone text to display, and whether the show/hide toggle applies
    val kv = resolvePhoneDisplay(bean.rviTelShow, bean.rviTelDecode, isShow)

    val s: String? = kv.first
    val booleanValue: Boolean = kv.second
    // The clip comes before clickable and background, so both the touch ripple and the surface
    // colour follow the 8dp rounded corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable {
                // The record is changed in place before serialising. The customer's hId and
                // decoded mobile overwrite these two fields, and they become null when
                // customerDetail is null.
                bean.customerId = customerDetail?.hId
                bean.ctmMobile = customerDetail?.ctmMobileDecode
                val intent = Intent(context, HmcAddEditVisitActivity::class.java)
                // The whole record goes to the edit screen as one Gson JSON string. isAdd = false
                // is set only on this path.
                intent.putExtra("json", Gson().toJson(bean))
                intent.putExtra("sex", customerDetail?.ctmSex)
                intent.putExtra("isAdd", false)
                launcher.launch(intent)
            }
            .background(MaterialTheme.colorScheme.surface),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.Top
        ) {
            HmText(
                text = bean.rviTypeName,
                fontWeight = FontWeight(500),
                maxLines = 1,
                modifier = Modifier
                    .weight(1f)
            )
            // Two statuses get their own ColorDefaults colour, and any other value uses the
            // theme's primary. The tag background below repeats the same choice at 20% alpha, for
            // example visitedColor at alpha 0.2.
            val tagTxtColor = when (bean.visitStatus) {
                "未回访" -> ColorDefaults.notVisitedColor()
                "已回访" -> ColorDefaults.visitedColor()
                else -> MaterialTheme.colorScheme.primary
            }
            val tagBgColor = when (bean.visitStatus) {
                "未回访" -> ColorDefaults.notVisitedColor().copy(alpha = 0.2f)
                "已回访" -> ColorDefaults.visitedColor().copy(alpha = 0.2f)
                else -> MaterialTheme.colorScheme.primary.copy(alpha = 0.2f)
            }
            HmTag(
                text = bean.visitStatus,
                textColor = tagTxtColor,
                bgColor = tagBgColor,
            )
        }
        HmDivider()
        // The phone entry passes an empty value and draws its own content. rviTime is shown as it
        // is, while rviDate and rviNext go through DateFormatUtil.format.
        val items = listOf(
            FlowTextItem(
                key = "回访电话",
                value = "",
                isFullRow = true,
                content = {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = s.orEmpty(),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 12.sp,
                            modifier = Modifier.weight(1f),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        // This is false when no decoded number exists or it equals the shown one,
                        // and then no toggle is drawn. Otherwise the eye shows the current state,
                        // and tapping it switches between the masked and decoded number.
                        if (booleanValue) {
                            Image(
                                painter = painterResource(
                                    id = if (isShow) {
                                        R.mipmap.icon_show_password
                                    } else {
                                        R.mipmap.icon_close_eye
                                    }
                                ),
                                contentDescription = "小眼睛",
                                modifier = Modifier.clickable {
                                    // Analytics is recorded only when the number is revealed, not
                                    // when it is hidden again.
                                    isShow = !isShow
                                    if (isShow) {
                                        model.customerPhoneShowAnalytics()
                                    }
                                }
                            )
                        }
                    }
                }
            ),
            FlowTextItem(key = "回访人员", value = bean.rviEmpName),
            FlowTextItem(key = "实际回访", value = bean.rviCfmempName),
            FlowTextItem(
                key = "登记日期",
                value = DateFormatUtil.format(bean.rviDate),
                isFullRow = true
            ),
            FlowTextItem(
                key = "计划日期",
                value = DateFormatUtil.format(bean.rviNext),
                isFullRow = true
            ),
            FlowTextItem(key = "实际回访时间", value = bean.rviTime, isFullRow = true),
            FlowTextItem(key = "回访计划", value = bean.rviTitle, isFullRow = true, 1),
            FlowTextItem(key = "回访情况", value = bean.rviInfo, isFullRow = true, 2),
        )
        // Spacing is zero, so the gaps between entries come only from this padding and the
        // entries' own layout.
        FlowText(
            items,
            modifier = Modifier.padding(start = 12.dp, top = 3.dp, end = 3.dp, bottom = 7.dp),
            spacing = 0.dp,
        )
    }
}
