/*
 * Shows a customer's deposit accounts as a total line above a refreshable list of cards, each card
 * giving a category name, a balance, an opening date and a label image. CloudDepositViewModel
 * supplies the data. Its uiState flow is collected here and handed to HmRefreshLoadView together
 * with its loadState config and isLoading flag, and a pull to refresh calls refresh(). A
 * LaunchedEffect keyed on customerId passes the id to the view model and starts loading. Each
 * card's measured size is written into two float states that every card reads as its gradient end
 * points.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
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
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.customer.CloudDepositBean
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudDepositViewModel
import unnamed.DateFormatUtil
import unnamed.MoneyFormat

@Composable
fun CloudDepositView(
    customerId: String?
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so recomposition
    // reuses the same view model and its loaded data.
    val depositViewModel: CloudDepositViewModel = viewModel()
    // Each new uiState emission recomposes the code that reads state.value, which here is the list
    // view below.
    val state = depositViewModel.uiState.collectAsState()
    Column(
        modifier = Modifier.padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 初始化 customerId 并自动加载
        LaunchedEffect(customerId) {
            // The id is stored before refresh() so the request reads the new value. A null id is
            // still stored but loads nothing. While a load is running, resetData starts the new
            // one anyway. The effect runs again whenever customerId changes.
            depositViewModel.customerId = customerId
            if (customerId != null) {
                if (depositViewModel.isLoading) {
                    depositViewModel.resetData()
                } else {
                    depositViewModel.refresh()
                }
            }
        }
        // Both states are declared once outside the item lambda, so all cards share them and each
        // card's layout pass overwrites them. Every card therefore paints its gradient with the
        // size of whichever card was positioned last. Until the first measurement both values are
        // 0, so the gradient's start and end meet at the origin. A write after layout triggers
        // another composition with the real size.
        var boxHeight by remember { mutableFloatStateOf(0f) }
        var boxWidth by remember { mutableFloatStateOf(0f) }

        Column {
            Row(
                modifier = Modifier.padding(bottom = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The total comes from the view model's totalAmount property and not from the
                // collected uiState.
                HmText(text = "合计定金: ", fontSize = 12.sp)
                HmText(
                    text = "￥${MoneyFormat.format(depositViewModel.totalAmount)}",
                    color = Color(0xFFED7B2F),
                    fontWeight = FontWeight(500)
                )
            }
            // With enableLoadMore false the list only reloads through refresh and never pages. The
            // content lambda draws one card per CloudDepositBean. The outer Box paints surface
            // color and then pads by 1dp, so a 1dp surface rim shows around the inner gradient
            // column.
            HmRefreshLoadView(
                loadState = state.value,
                config = depositViewModel.loadState,
                isLoading = depositViewModel.isLoading,
                enableLoadMore = false,
                onRefresh = { depositViewModel.refresh() }
            ) { item: CloudDepositBean, index: Int ->

                // 外层容器，用于定位所有内容
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 12.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(MaterialTheme.colorScheme.surface)
                        .padding(1.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // 只有背景的内容容器
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .onGloballyPositioned {
                                // The sizes are in pixels, the same unit as the Offset values
                                // below. The gradient runs from bottom-left to top-right, and the
                                // three colors are spread evenly. For example, on a 300x120 px
                                // card the start is (0,120) and the end is (300,0). The first half
                                // of that line stays surface color, and the second half blends
                                // toward the tint at the top-right corner.
                                boxHeight = it.size.height.toFloat()
                                boxWidth = it.size.width.toFloat()
                            }
                            .clip(RoundedCornerShape(8.dp))
                            .background(
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        MaterialTheme.colorScheme.surface,
                                        MaterialTheme.colorScheme.surface,
                                        Color(0XFFFFF3E5)
                                    ),
                                    start = Offset(0f, boxHeight),
                                    end = Offset(boxWidth, 0f)
                                )
                            )
                            .padding(12.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // maxLines = 1 keeps a long category name to a single line, so all cards
                        // keep the same layout.
                        HmText(
                            text = item.catName,
                            fontWeight = FontWeight(600),
                            maxLines = 1
                        )
                        // The Spacer has no size of its own, so its top padding alone makes the
                        // 8dp gap.
                        Spacer(
                            modifier = Modifier.padding(top = 8.dp)
                        )
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Bottom
                        ) {
                            // Bottom alignment sets the 12sp label on the same bottom edge as the
                            // larger 18sp amount.
                            HmText(text = "账号余额", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSecondary)
                            // The balance is shown from catAmtShow through MoneyFormat with a ￥
                            // prefix, matching the total line.
                            HmText(
                                text = "￥${MoneyFormat.format(item.catAmtShow)}",
                                fontSize = 18.sp,
                                color = Color(0XFFED7B2F),
                                fontWeight = FontWeight(600)
                            )
                        }
                        Spacer(
                            modifier = Modifier.padding(top = 8.dp)
                        )
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            HmText(text = "开户日期", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSecondary)
                            // catDate is shown only as DateFormatUtil.format returns it.
                            HmText(text = DateFormatUtil.format(item.catDate), fontSize = 12.sp)
                        }
                    }

                    // 标签定位在右上角
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                // 距离右侧的距离
                                end = 14.dp,
                                // 距离顶部的距离
                                top = 14.dp
                            ),
                        contentAlignment = Alignment.TopEnd
                    ) {
                        // This label Box comes after the column inside the same Box, so it is
                        // drawn on top of it. The end and top padding place the image 14dp in from
                        // the card's top-right corner.
                        Image(
                            painter = painterResource(id = R.mipmap.deposit_label),
                            contentDescription = "定金"
                        )
                    }
                }
            }
        }
    }

}
