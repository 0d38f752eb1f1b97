/*
 * Shows a customer's complaint records as a list of cards when the caller passes hasPermission,
 * and a placeholder message otherwise. CloudComplaintScreen gets CloudComplainViewModel and
 * collects its uiState. It passes that state, the loadState config and the isLoading flag to
 * HmRefreshLoadView, which draws each CloudComplainListBean through BuildItem. BuildItem lays out
 * a header, complaint details, the complaint text and a handling/review section. In that section
 * FishMarkStarView turns the handling result text into a star count from 0 to 5 via markToScore.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.widget.FlowText
import com.hm.common.widget.divider.HmDivider
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.bean.customer.CloudComplainListBean
import com.drarotec.hmapp.cloud.view.common.EmptyViewScreen
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudComplainViewModel
import unnamed.ColorDefaults
import unnamed.DateFormatUtil
import unnamed.FlowTextItem

@Composable
fun CloudComplaintScreen(customerId: String?, hasPermission: Boolean = false) {
    // Without permission no view model is obtained and no load is started; only the empty view is
    // composed.
    if (hasPermission) {
        // 获取 ViewModel
        val viewModel = viewModel<CloudComplainViewModel>()

        // 监听页面数据
        val listState = viewModel.uiState.collectAsState()

        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Keyed on customerId, so this reruns only when the id changes. The id is stored even
            // when null, but a load starts only for a non-null id; while a load is running,
            // resetData starts it anyway.
            LaunchedEffect(customerId) {
                viewModel.setCustomerId(customerId)
                if (customerId != null) {
                    if (viewModel.isLoading) viewModel.resetData() else viewModel.refresh()
                }
            }

            // Pull-to-refresh is turned off with enableRefresh = false, yet onRefresh is still
            // wired to refresh; the launched effect above is what starts loading.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // 刷新与加载视图
                HmRefreshLoadView<CloudComplainListBean>(
                    loadState = listState.value,
                    config = viewModel.loadState,
                    isLoading = viewModel.isLoading,
                    enableRefresh = false,
                    onRefresh = { viewModel.refresh() },
                ) { item, _ ->
                    BuildItem(item)
                }
            }
        }
    } else {
        // This placeholder replaces the whole list, including the padded outer column.
        EmptyViewScreen(text = "请前往院内角色中开启权限")
    }
}

@Composable
private fun FishMarkStarView(markText: String?) {
    // 从评分文字映射到星星个数
    val rating = markToScore(markText)
    // The row always lays out five stars with gaps between them, then a 4dp spacer, then the
    // optional text.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The first `rating` stars are filled and tinted with starColor; the rest are outlined and
        // tinted with the background color. For example, "满意" gives 4, so indices 0–3 are filled
        // and index 4 is outlined, while an unknown or null text gives 0 and every star is
        // outlined.
        repeat(5) { idx ->
            val isFilled = idx < rating
            val color = if (isFilled) ColorDefaults.starColor() else MaterialTheme.colorScheme.background
            Icon(
                imageVector = if (isFilled) Icons.Filled.Star else Icons.Outlined.Star,
                contentDescription = "评分星",
                modifier = Modifier.size(20.dp),
                tint = color
            )
            // The gap is skipped after the last star (index 4), so four 4dp gaps sit between the
            // five stars.
            if (idx != 4) {
                Spacer(modifier = Modifier.width(4.dp))
            }
        }
        // 文本
        Spacer(modifier = Modifier.width(4.dp))
        // Null or empty text draws no label, but the spacer before it is still added.
        if (!markText.isNullOrEmpty()) {
            HmText(
                text = markText,
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * The match is exact and ordered from best to worst; any other string, including null, gives 0,
 * and "其他" still counts as one star.
 */
private fun markToScore(markText: String?): Int {
    return when (markText) {
        "非常满意" -> 5
        "满意" -> 4
        "一般" -> 3
        "不满意" -> 2
        "其他" -> 1
        else -> 0
    }
}


@Composable
private fun BuildItem(bean: CloudComplainListBean) {
    // The first bottom padding sits outside the clip and background, so it leaves a 12dp gap
    // between cards. The padding after background insets the content, with only 3dp at the bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surface)
            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 3.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // With weight 1 the type text takes the space left over after the time, and maxLines =
            // 1 keeps a long type from pushing the time off the row.
            HmText(
                text = bean.rviTypeShow,
                fontWeight = FontWeight(500),
                maxLines = 1,
                modifier = Modifier.weight(1.0f)
            )
            HmText(
                text = bean.rviTime,
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onTertiary
            )
        }
        HmDivider(modifier = Modifier.padding(top = 8.dp, bottom = 3.dp))

        // These are four label/value pairs for department, project, doctor and consultant, passed
        // straight from the bean to FlowText.
        FlowText(
            items = listOf(
                FlowTextItem(
                    key = "投诉科室",
                    value = bean.rviDeptName,
                ),
                FlowTextItem(
                    key = "投诉项目",
                    value = bean.rviTsZptName,
                ),
                FlowTextItem(
                    key = "投诉医生",
                    value = bean.rviEmpName,
                ),
                FlowTextItem(
                    key = "投诉咨询",
                    value = bean.rviEmp2Name,
                ),
            ),
        )

        // The label and the content are joined by one space styled with 4sp letter spacing, which
        // serves as the separator. A null rviInfo becomes an empty string, so only the label is
        // shown.
        val complain = buildAnnotatedString {
            withStyle(SpanStyle(color = MaterialTheme.colorScheme.onSecondary, fontSize = 12.sp)) {
                append("投诉内容")
            }
            withStyle(SpanStyle(letterSpacing = 4.sp)) {
                append(" ")
            }
            withStyle(SpanStyle(color = MaterialTheme.colorScheme.onSurface, fontSize = 12.sp)) {
                append(bean.rviInfo ?: "")
            }
        }

        Text(text = complain)
        Spacer(modifier = Modifier.height(4.dp))

        HmDivider(modifier = Modifier.padding(vertical = 3.dp))

        // The handling-result entry passes an empty value and supplies custom content: the star
        // view built from rviCtmcfmShow. The review date is formatted through DateFormatUtil
        // before display.
        FlowText(
            items = listOf(
                FlowTextItem(
                    key = "处理结果",
                    value = "",
                    isFullRow = true,
                    content = {
                        FishMarkStarView(bean.rviCtmcfmShow)
                    }
                ),
                FlowTextItem(
                    key = "处理情况",
                    value = bean.rviFshmark,
                    isFullRow = true,
                ),
                FlowTextItem(
                    key = "审核人",
                    value = bean.rviCfmempName,
                ),
                FlowTextItem(
                    key = "审核日期",
                    value = DateFormatUtil.formatDate(bean.rviCfmdate),
                ),
                FlowTextItem(
                    key = "审核意见",
                    value = bean.rviCfminfo,
                    isFullRow = true,
                ),
            ),
        )
    }
}
