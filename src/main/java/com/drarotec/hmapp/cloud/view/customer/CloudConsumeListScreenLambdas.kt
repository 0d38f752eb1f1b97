/*
 * Renders one consumption record as a rounded card: a header row with the product name, a divider,
 * then a flow of labeled fields taken from the bean. The lambda sits in an object, so a list
 * screen can hand the same instance to every row, and the row's index is accepted but not read.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.hm.common.widget.FlowText
import com.hm.common.widget.divider.HmDivider
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.bean.customer.CloudConsumeListBean

import unnamed.DateFormatUtil
import unnamed.FlowTextItem

/**
 * 文件名：CloudConsumeListScreenLambdas
 * 文件功能描述：CloudConsumeListScreen Composable的lambda属性
 */
object CloudConsumeListScreenLambdas {
    /**
     * Modifier order matters here: padding comes before clip and background, so the 8dp bottom gap
     * lies outside the rounded surface and shows as space between cards rather than as painted
     * area.
     */
    val consumeItemLambda: @Composable (CloudConsumeListBean, Int) -> Unit = { res, position ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header row with a single child, so its arrangement and alignment just pin the name
            // to the top start.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Starts from the "--" placeholder and replaces it only when productname is
                // non-null; for example a record with productname = null shows "--".
                var name = "--"
                if (res.productname != null) {
                    name = res.productname!!
                }
                // maxLines = 1 keeps a long product name on one line, so the header stays a single
                // line tall.
                HmText(
                    text = name, fontWeight = FontWeight(500), maxLines = 1
                )
            }
            // Separates the name header from the field list below it.
            HmDivider()

            // Lists nine fields in a fixed order; some pass true as a third argument, whose effect
            // is decided inside FlowTextItem. The two count fields turn null into 0 before
            // toString, so cpyUsenum = null shows "0", while both dates go through
            // DateFormatUtil.format and the other values pass through as they are. spacing = 0.dp
            // leaves no extra gap between items.
            FlowText(
                items = listOf(
                    FlowTextItem("消费类型", res.cpyZpttype, true),
                    FlowTextItem("营业日期", DateFormatUtil.format(res.cpyDate), true),
                    FlowTextItem("操作日期", DateFormatUtil.format(res.cpyTime), true),
                    FlowTextItem("本次用额", res.cpyCuramt),
                    FlowTextItem("消费次数", (res.cpyUsenum ?: 0).toString()),
                    FlowTextItem("已收金额", res.cpyPay),
                    FlowTextItem("总次数", (res.cpyTal ?: 0).toString()),
                    FlowTextItem("应收金额", res.cpyAccount, true),
                    FlowTextItem("套餐/卡项名称", res.cpyPtcodeName)
                ),
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                spacing = 0.dp
            )
        }
    }
}
