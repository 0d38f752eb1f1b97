/*
 * Renders one card of a refund list for a single refund item, looked up by list position. The card
 * pairs the item's own values with the matching refund record in the activity's view model, found
 * by hId, and that record's source project and pay data. It uses render helpers defined on the
 * activity, reached through activity.apply, to draw labelled value cells in two-column rows. The
 * refund count and the refund amount are the editable parts, and each is handed back to handlers
 * that take the activity and the bean. The refund amount is kept as local text state while typing
 * and is committed only when the input reports a result.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hm.common.widget.FlowText
import com.hm.common.widget.HmTag
import com.hm.common.widget.form.OutlineFormInputDecimal
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.customer.RefundItemBean

import java.math.RoundingMode

import unnamed.ColorDefaults
import unnamed.DateFormatUtil
import unnamed.DecimalFormatter
import unnamed.FlowTextItem
import unnamed.LogUtil
import unnamed.MoneyFormat

/**
 * Holds the list, the owning activity and a modifier; the modifier is applied only to the
 * refund-amount column, not to the card itself.
 */
class CloudProjectRefundItemContent(
    private val items: List<RefundItemBean>,
    private val activity: CloudProjectRefundActivity,
    private val modifier: Modifier
) {
    /**
     * Draws the card for items[i]; i must be a valid index into items, or the lookup throws. The
     * scope parameter is not read in this body.
     */
    @Composable
    fun invoke(scope: LazyItemScope, i: Int) {
        val refundItemBean = items[i]
        // The first refund record whose hId matches the bean; if none matches, every value below
        // comes from a null chain and is passed on as null.
        val refundDto = activity.viewModel.refundDtos.find { it.hId == refundItemBean.hId }
        val projectDto = refundDto?.refundSource
        val refundPayDto = refundDto?.refundPay
        // The outer card: the border and clip share the same 8dp rounded shape, so the white
        // background stays inside the rounded border.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, Color(0xFFC2E0FF), RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White),
        ) {
            // Header block: IntrinsicSize.Min gives drawBehind a height that equals the content's,
            // and drawBehind runs before the padding, so its 1dp strip sits on the outer left
            // edge.
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .background(Color(0x66C2E0FF))
                    .drawBehind {
                        drawRect(
                            size = Size(1.dp.toPx(), size.height),
                            color = Color(0xFFC2E0FF),
                            topLeft = Offset(0f, 0f),
                            alpha = 0.6f,
                        )
                    }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The weight lets the name take the free width, which pushes the tag and the
                    // delete icon to the end of the row; one line only.
                    HmText(
                        projectDto?.cpyZptcodeName,
                        modifier = Modifier.weight(1f),
                        maxLines = 1
                    )
                    // A null dacAmount counts as 0.0, so the tag shows only for a strictly
                    // positive amount: 0.0 shows nothing, 12.5 shows it.
                    if ((projectDto?.dacAmount ?: 0.0) > 0.0) {
                        HmTag(
                            "欠",
                            Color.White,
                            ColorDefaults.warningColor(),
                            10.sp
                        )
                    }
                    // The action built for this bean is the click handler, so tapping the 16dp
                    // icon acts on this item only.
                    Image(
                        painter = painterResource(id = R.mipmap.icon_delete),
                        contentDescription = "删除",
                        modifier = Modifier
                            .size(16.dp)
                            .clickable(onClick = RemoveRefundItemAction(activity, refundItemBean))
                    )
                }
                // Header details wrap as a flow; the date is formatted through DateFormatUtil, and
                // the names are passed through as they are.
                FlowText(
                    listOf(
                        FlowTextItem("订购日期", DateFormatUtil.formatDate(projectDto?.cpyDate)),
                        FlowTextItem("原顾问", projectDto?.cpyEmpcode3Name),
                        FlowTextItem("科室", projectDto?.cpyDeptName),
                        FlowTextItem("医生", projectDto?.cpyEmpcode1Name),
                    )
                )
            }//header
            // The row's height is its tallest child's minimum intrinsic height, which lets the 1dp
            // divider below fill it with fillMaxHeight.
            Row(Modifier.height(IntrinsicSize.Min), Arrangement.Start, Alignment.Top) {
                activity.apply {
                    // renderFormColumn is reached as a member of the activity; the count editor
                    // gets the bean, the activity and the possibly null refund record.
                    renderFormColumn(
                        Modifier.weight(1f),
                        "退款次数",
                        true,
                        content = {
                            RefundNumRow(
                                bean = refundItemBean,
                                activity = this@apply,
                                dto = refundDto,
                            )
                        }
                    )
                    // The vertical divider between the two cells, using the same colour as the
                    // card border.
                    Box(modifier = Modifier.width(1.dp).fillMaxHeight().background(Color(0xFFC2E0FF)))
                    renderFormColumn(
                        Modifier.weight(1f),
                        "已退次数",
                        value = MoneyFormat.format(refundDto?.alreadyRefundNum),
                    )
                }
            }//退款次数/已退次数
            // The same intrinsic-height row as above, but the left cell is an inline column
            // instead of renderFormColumn.
            Row(Modifier.height(IntrinsicSize.Min), Arrangement.Start, Alignment.Top) {
                activity.apply {
                    // The padding runs in two steps: drawBehind sits after the first 12dp, so its
                    // 1dp left strip spans the extra 12dp of bottom padding too.
                    Column(
                        this@CloudProjectRefundItemContent.modifier
                            .weight(1f)
                            .padding(12.dp)
                            .drawBehind {
                                drawRect(
                                    size = Size(1.dp.toPx(), size.height),
                                    color = Color(0xFFC2E0FF),
                                    topLeft = Offset(0f, 0f),
                                    alpha = 0.6f,
                                )
                            }
                            .padding(bottom = 12.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The text state is remembered per hId, so a recomposition keeps the
                        // user's unfinished input, but a different bean at this position starts
                        // again from its own amount, or "0.00" if it has none.
                        val refundPayAmtState =
                            remember(key1 = refundItemBean.hId) { mutableStateOf(refundItemBean.refundPayamt?.let { DecimalFormatter.format(it) } ?: "0.00") }
                        // When the bean's refundPayamt changes, the field is re-synced to the
                        // newly formatted value; the comparison skips a write when the text
                        // already matches.
                        LaunchedEffect(key1 = refundItemBean.refundPayamt) {
                            val text = refundItemBean.refundPayamt?.let { DecimalFormatter.format(it) } ?: "0.00"
                            if (text != refundPayAmtState.value) {
                                refundPayAmtState.value = text
                            }
                        }
                        // Typing only updates the local text; onResult parses it, and only a value
                        // that parses goes to PayamtChangeHandler with the state. For example,
                        // "12.50" parses to 12.5 and is passed as "12.5".
                        OutlineFormInputDecimal(
                            label = "退款金额",
                            value = refundPayAmtState.value,
                            roundingMode = RoundingMode.DOWN,
                            onValueChange = {
                                refundPayAmtState.value = it
                            },
                            onResult = {
                                val sub = refundPayAmtState.value.toDoubleOrNull()
                                if (sub == null) {
                                    // Text that does not parse to a double is logged and dropped,
                                    // and the bean and the handler are left untouched.
                                    LogUtil.show("金额有误")
                                    return@OutlineFormInputDecimal
                                }
                                PayamtChangeHandler(activity, refundItemBean, refundPayAmtState)(sub.toString())
                            },
                        )
                    }
                    // The divider between the editable amount and the read-only refunded amount.
                    Box(modifier = Modifier.width(1.dp).fillMaxHeight().background(Color(0xFFC2E0FF)))
                    // The refunded amount comes from the refund record, not the bean, and gets a ¥
                    // prefix.
                    renderFormColumn(
                        Modifier.weight(1f),
                        "已退金额",
                        value = "¥${MoneyFormat.format(refundDto?.alreadyRefundPayamt)}"
                    )
                }
            }//退款金额/已退金额
            // The coupon amount to return comes from the bean; the amount already returned comes
            // from the refund record.
            activity.apply {
                //退还券额/已退券额
                renderFormRowContentScope(
                    "退还券额",
                    "已退券额",
                    "¥${MoneyFormat.format(refundItemBean.refundCoupAmt)}",
                    "¥${MoneyFormat.format(refundDto?.alreadyRefundCoupamt)}",
                )
            }
            // This row passes the warning colour used for the header tag.
            activity.apply {
                //尚欠金额/累计还款
                renderFormRowContentScope(
                    "尚欠金额",
                    "累计还款",
                    "¥${MoneyFormat.format(projectDto?.dacAmount)}",
                    "¥${MoneyFormat.format(projectDto?.dacPaytol)}",
                    ColorDefaults.warningColor(),
                )
            }
            // The counts go through MoneyFormat.format too, and empty strings leave the second column
            // blank.
            activity.apply {
                //余次/总次  余次 / 总次
                renderFormRowContentScope(
                    "余次/总次",
                    "",
                    "${MoneyFormat.format(projectDto?.ctpSubnum)}/${MoneyFormat.format(projectDto?.ctpZptNum)}",
                    "",
                )
            }
            // The amount due comes from the source project; the amount paid comes from the pay
            // record.
            activity.apply {
                //应付金额  /已付金额 应付金额
                renderFormRowContentScope(
                    "应付金额",
                    "已付金额",
                    "¥${MoneyFormat.format(projectDto?.cpyAccount)}",
                    "¥${MoneyFormat.format(refundPayDto?.cpyPay)}",
                )
            }
            // Both values are formatted with a ¥ prefix, like the other money rows.
            activity.apply {
                //本次用额  定金支付
                renderFormRowContentScope(
                    "本次用额",
                    "定金支付",
                    "¥${MoneyFormat.format(projectDto?.cpyCuramt)}",
                    "¥${MoneyFormat.format(refundPayDto?.cpyStoamt)}",
                )
            }
            // The last row of the card; showDivider is set to false only here.
            activity.apply {
                // The type is raw text with no ¥ prefix, and a missing name becomes an empty
                // string.
                renderFormRowContentScope(
                    "券额支付",
                    "类型",
                    "¥${MoneyFormat.format(refundPayDto?.cpyChgamt)}",
                    projectDto?.cpyZpttypeName ?: "",
                    showDivider = false,
                )
            }
        }
    }

}
