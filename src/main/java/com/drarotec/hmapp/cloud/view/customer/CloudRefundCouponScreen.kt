/*
 * A slide-out panel for picking coupons to refund, anchored to the right edge of its container.
 * While collapsed, only a 32dp tab shows; tapping the tab animates the 330dp panel into view. The
 * panel shows each RefundCouponBean as a card in a LazyColumn, or an empty view when the list is
 * empty. Each card has a selection dot, an editable refund amount, the refundable amount and the
 * item name. A selection change writes a copied bean back into couponList at the same index before
 * calling onSelectionChanged. Amount edits stay local until the input finishes, and only then
 * reach onValueChange.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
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

import com.hm.common.widget.divider.HmDivider
import com.hm.common.widget.form.outlineFormInputDecimal
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.customer.RefundCouponBean
import com.drarotec.hmapp.cloud.view.common.EmptyViewScreen
import com.drarotec.hmapp.cloud.view.common.SelectDotView

import java.math.RoundingMode

import unnamed.MoneyFormat

/**
 * The slide is an x offset on a right-aligned row. Collapsed, the offset is 330 - 32 = 298dp,
 * which pushes everything but the 32dp tab past the right edge. Expanded, the offset is 0dp.
 * animateDpAsState tweens between the two values over 300ms whenever isExpanded flips.
 */
@Composable
fun CloudRefundCouponScreen(
    couponList: SnapshotStateList<RefundCouponBean>,
    onSelectionChanged: (bean: RefundCouponBean, index: Int) -> Unit,
    onValueChange: (bean: RefundCouponBean, value: String) -> Unit,
) {
    //是否展开  默认收起状态
    var isExpanded by remember { mutableStateOf(false) }

    //面板总宽度
    val screenWidth = 330.dp

    //收起状态偏移量 面板宽度 - 指示条的宽度
    val collapsedOffset = screenWidth - 32.dp

    //展开状态偏移量 0dp
    val expandedOffset = 0.dp

    //根据展开状态计算偏移量 展开时偏移量为0，收起时向右偏移只露出指示条
    val targetOffset = if (isExpanded) expandedOffset else collapsedOffset

    //偏移量动画
    val animatedOffset = animateDpAsState(
        targetValue = targetOffset,
        animationSpec = tween(durationMillis = 300), label = ""
    )

    // The box fills the available space so the row can be aligned CenterEnd against its right
    // edge.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The modifier order matters here. The fixed width is set first, then alignment places the
        // row at the right edge, then offset shifts it further right. A positive offset therefore
        // slides the panel out rather than in.
        Row(
            modifier = Modifier
                .width(screenWidth)//Row的最大宽度
                .align(Alignment.CenterEnd)//设置右居中对齐
                .offset(x = animatedOffset.value),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 左侧可点击的竖向指示条
            Column(
                modifier = Modifier
                    .width(32.dp)
                    .background(
                        color = Color(0xffdfeaff),
                        shape = RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 0.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 16.dp
                        )
                    )
                    .clickable { isExpanded = !isExpanded }
                    .padding(vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Both the arrow and the label below read isExpanded, so they switch together
                // whenever the tab is clicked.
                Icon(
                    imageVector = if (isExpanded) Icons.AutoMirrored.Filled.KeyboardArrowLeft else Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = "箭头",
                    modifier = Modifier.size(14.dp),
                    tint = MaterialTheme.colorScheme.primary
                )

                // The newline characters stack the characters vertically so they fit in the 32dp
                // tab. The label reads "collapse" when expanded and "refund coupons" when
                // collapsed.
                HmText(
                    text = if (isExpanded) "收\n起" else "退\n优\n惠\n券",
                    color = MaterialTheme.colorScheme.primary
                )

            }

            // 右侧滑动内容区域
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(530.dp)
                    .background(
                        color = Color(0xffdfeaff),
                        shape = RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 0.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 16.dp
                        )
                    )
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 内容区域标题
                HmText(
                    text = "选择要退的优惠券",
                    fontSize = 18.sp,
                    fontWeight = FontWeight(600),
                )
                // The measured card size is kept at panel level, outside the LazyColumn items.
                Spacer(modifier = Modifier.height(16.dp))

                // 卡片的尺寸，用于计算渐变的起止位置
                val width = remember { mutableFloatStateOf(0f) }
                // Both states start at 0f, so the first frame draws the gradient from (0,0) to
                // (0,0). Every card writes to these same two states, so each card's brush uses
                // whichever card was measured most recently.
                val height = remember { mutableFloatStateOf(0f) }


                // An empty couponList shows EmptyViewScreen instead of the list.
                if (couponList.isNotEmpty()) {
                    // 使用LazyColumn来实现MutableList的显示
                    LazyColumn {
                        // 按数量生成列表项
                        items(couponList.size) { index ->
                            val bean = couponList[index]
                            // 线性渐变：两段surface色过渡到#ffeded
                            val brush = Brush.linearGradient(
                                colors = listOf(
                                    MaterialTheme.colorScheme.surface,
                                    MaterialTheme.colorScheme.surface,
                                    Color(0xffffeded),
                                ),
                                start = Offset(0f, height.floatValue / 2),
                                end = Offset(width.floatValue, 0f),
                            )
                            // This box stacks the card content and the coupon label image. The
                            // bottom padding comes before clip, so the 12dp gap between cards
                            // falls outside the rounded corners. The 1dp inner padding leaves a
                            // thin surface-colored frame around the gradient card.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 12.dp)
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(MaterialTheme.colorScheme.surface)
                                    .padding(1.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // onGloballyPositioned sits before clip, background and padding,
                                // so it reports the full card size including the 12dp padding. The
                                // gradient starts at the left edge at half height and ends at the
                                // top-right corner. For example, a 300x120 px card gives start
                                // (0,60) and end (300,0). The first two stops are both surface, so
                                // the pink shows only toward the top-right.
                                Column(modifier = Modifier
                                    .fillMaxWidth()
                                    .onGloballyPositioned { coordinates1 ->
                                        height.floatValue = coordinates1.size.height.toFloat()
                                        // Writing these states triggers recomposition, which
                                        // rebuilds the brush with the measured size.
                                        width.floatValue = coordinates1.size.width.toFloat()

                                    }
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(brush)
                                    .padding(12.dp),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start) {
                                    // The bean is replaced with a copy rather than changed in
                                    // place. Assigning the copy to the SnapshotStateList
                                    // recomposes the item, and the callback receives that new
                                    // copy.
                                    SelectDotView(
                                        selected = bean.isSelected,
                                        onSelectedChange = {
                                            val newValue = bean.copy(isSelected = it)
                                            couponList[index] = newValue
                                            onSelectionChanged.invoke(newValue, index)
                                        }) {
                                        HmText(
                                            text = bean.coupName,
                                            fontWeight = FontWeight(600),
                                            maxLines = 1
                                        )
                                    }

                                    // A padding-only spacer, which yields an 8dp vertical gap.
                                    Spacer(modifier = Modifier.padding(top = 8.dp))
                                    Row(
                                        modifier = Modifier,
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Bottom
                                    ) {

                                        // remember has no key, so this text is held per item slot.
                                        // It starts from the formatted refundAmt, or "0.00" when
                                        // refundAmt is null.
                                        val coupPrice = remember {
                                            mutableStateOf(
                                                value = bean.refundAmt?.let { MoneyFormat.formatAmount(it) } ?: "0.00"
                                            )
                                        }

                                        //更新外部变化的数据
                                        LaunchedEffect(bean.refundAmt) {
                                            // This runs on first composition and whenever
                                            // refundAmt changes. It overwrites any local text the
                                            // user has not finished entering.
                                            coupPrice.value = bean.refundAmt?.let { MoneyFormat.formatAmount(it) } ?: "0.00"
                                        }

                                        // Keystrokes only update the local text. onFinish also
                                        // stores the final text and reports it with the bean
                                        // captured at this composition. RoundingMode.DOWN is
                                        // passed to the input, so any rounding it applies
                                        // truncates toward zero.
                                        outlineFormInputDecimal(
                                            modifier = Modifier.weight(1f),
                                            label = "",
                                            value = coupPrice.value,
                                            placeholder = "",
                                            readOnly = false,
                                            onValueChange = { coupPrice.value = it },
                                            onFinish = {
                                                coupPrice.value = it
                                                onValueChange.invoke(bean,it)
                                            },
                                            roundingMode = RoundingMode.DOWN
                                        )
                                        // A fixed gap separates the input from the
                                        // refundable-amount label.
                                        Spacer(modifier = Modifier.width(12.dp))
                                        // The label reads "refundable", followed by the bean's
                                        // subAmt.
                                        HmText(
                                            "可退",
                                            fontSize = 12.sp,
                                            color = MaterialTheme.colorScheme.onSecondary
                                        )
                                        // A small gap between the label and the amount.
                                        Spacer(modifier = Modifier.width(4.dp))
                                        // subAmt is read-only here. It goes through
                                        // MoneyFormat.format, whereas the editable refund amount
                                        // uses formatAmount.
                                        HmText(
                                            text = "￥${
                                                MoneyFormat
                                                    .format(bean.subAmt)
                                            }",
                                            fontSize = 13.sp,
                                            fontWeight = FontWeight(500)
                                        )
                                    }
                                    // The divider separates the amount row from the item row.
                                    HmDivider(Modifier.padding(vertical = 8.dp))
                                    // Top alignment keeps the label and the item name level even
                                    // if their heights differ.
                                    Row(modifier = Modifier,
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top) {
                                        // The label reads "item"; the bean's pduName follows it.
                                        HmText(
                                            "项目",
                                            fontSize = 12.sp,
                                            color = MaterialTheme.colorScheme.onSecondary
                                        )
                                        // maxLines = 1 keeps a long item name from growing the
                                        // card's height.
                                        HmText(bean.pduName, fontSize = 12.sp, maxLines = 1)
                                    }
                                }
                                // As the second child of the card box, this is drawn over the
                                // card. fillMaxWidth with TopEnd alignment pins the image 14dp in
                                // from the top-right corner.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 14.dp, end = 14.dp),
                                    contentAlignment = Alignment.TopEnd
                                ) {
                                    // The coupon label image, described as "coupon" for
                                    // accessibility.
                                    Image(
                                        painter = painterResource(id = R.mipmap.coupon_label),
                                        contentDescription = "消费券"
                                    )
                                }

                            }
                        }
                    }
                } else {
                    // 空状态
                    EmptyViewScreen()
                }
            }
        }
    }
}
