/*
 * Shows a modal dialog that lists treatment suggestions from a paged view model and lets the user
 * pick one. While show is true it collects the model's uiState and keeps a local selection that
 * starts from bean. It triggers a first refresh only when the model has no items and is not
 * already loading. The list goes to HmRefreshLoadView with the model's refresh and loadMore, and
 * each row is a TreatItem whose click toggles the selection by hId. When show is false nothing is
 * composed, so the local selection is dropped and seeded again from bean on the next opening.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.hm.common.widget.HmTag
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.ButtonType
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.customer.CloudTreatmentItemBean
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudSelectTreatViewModel
import unnamed.ColorDefaults

/**
 * 云客户 - 选择治疗建议弹窗组件
 */
@Composable
fun CloudSelectTreatView(
    show: Boolean,
    bean: CloudTreatmentItemBean? = null,
    onSelect: (CloudTreatmentItemBean) -> Unit = {},
    onDismiss: () -> Unit = {},
    model: CloudSelectTreatViewModel = remember { CloudSelectTreatViewModel() }
) {
    // 显示弹窗时加载数据
    if (show) {
        // The collected value is handed unchanged to HmRefreshLoadView as loadState, so the list
        // recomposes whenever the view model emits a new state.
        val items by model.uiState.collectAsState()
        // The selection lives only inside this dialog and starts as null; the effect below runs
        // after the first composition, so bean is applied a frame later.
        var selected by remember { mutableStateOf<CloudTreatmentItemBean?>(null) }
        // Keyed on show and bean, so reopening the dialog or passing a different bean resets the
        // selection to bean and discards any pick the user made without confirming.
        LaunchedEffect(show, bean) {
            if (show) {
                selected = bean
                // The default model is remembered, so items loaded earlier survive a close and
                // reopen and no reload happens. The isLoading check keeps a second refresh from
                // starting while one is in flight.
                if (model.items.isEmpty() && !model.isLoading) {
                    model.refresh()
                }
            }
        }

        // Back press, outside tap and the close and cancel buttons only call onDismiss; the dialog
        // disappears only when the caller sets show to false.
        Dialog(
            onDismissRequest = { onDismiss() },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true
            )
        ) {
            // The card takes 90% of the dialog width, and its height follows its content up to the
            // capped list below.
            Card(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .wrapContentHeight(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface
                ),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 4.dp
                )
            ) {
                Column(
                    modifier = Modifier.padding( horizontal = 0.dp, vertical = 0.dp)
                ) {
                    // 标题栏：整个标题栏为一行，剧中显示内容，右侧关闭按钮
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 12.dp)
                    ) {
                        // The title is centred across the full row with 20dp side padding and is
                        // cut to one ellipsized line if it is too long.
                        HmText(
                            text = "选择治疗建议",
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(horizontal = 20.dp),
                            fontSize = 18.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleMedium
                        )
                        // Declared after the title, so it is drawn on top at the end edge if a
                        // long title reaches it.
                        IconButton(
                            onClick = onDismiss,
                            modifier = Modifier.align(Alignment.CenterEnd)
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_close),
                                contentDescription = "关闭",
                                modifier = Modifier.size(24.dp),
                                tint = MaterialTheme.colorScheme.onSurface
                            )
                        }
                    }

                    // 列表：使用统一的下拉刷新/上拉加载更多控件
                    Box(
                        modifier = Modifier.height(LocalConfiguration.current.screenHeightDp.dp * 0.5f) // 限制高度
                    ) {
                        // The enclosing box caps the list at half the screen height; for example,
                        // an 800dp tall screen gives a 400dp list. isLoading and hasMore are read
                        // from the model on each recomposition and are not collected as state.
                        HmRefreshLoadView(
                            loadState = items,
                            config = model.loadState,
                            isLoading = model.isLoading,
                            hasMore = model.hasMore,
                            onRefresh = { model.refresh() },
                            onLoadMore = { model.loadMore() },
                            itemContent = { item, _ ->
                                TreatItem(
                                    bean = item,
                                    selected = selected?.hId == item.hId,
                                )
                                {
                                    // Rows are matched by hId, so a caller's bean with the same
                                    // hId shows as selected. Tapping the selected row clears the
                                    // selection, and tapping any other row replaces it.
                                    selected = if (selected?.hId != item.hId) item else null
                                }
                            }
                        )
                    }

                    // 底部按钮：靠左排列，一行，取消与确定等分
                    Row(
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.surface)
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Cancel behaves exactly like the close icon and leaves the caller's value
                        // unchanged.
                        HmButton(
                            text = "取消",
                            onClick = { onDismiss() },
                            shape = ButtonShape.SQUARE,
                            modifier = Modifier.weight(1f),
                            type = ButtonType.GREY
                        )
                        // Both buttons have weight 1, so they split the row width left after this
                        // 10dp gap evenly.
                        Spacer(modifier = Modifier.width(10.dp))
                        // With nothing selected this click does nothing and the dialog stays open.
                        HmButton(
                            text = "确定",
                            modifier = Modifier.weight(1f),
                            shape = ButtonShape.SQUARE,
                            onClick = {
                                selected?.let {
                                    // onSelect runs before onDismiss, so the caller receives the
                                    // item before it hides the dialog.
                                    onSelect(it)
                                    onDismiss()
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * 治疗建议列表项
 */
@Composable
private fun TreatItem(
    bean: CloudTreatmentItemBean,
    selected: Boolean,
    onClick: () -> Unit
) {
    // 颜色映射
    val valueColor = when (bean.treDemand) {
        // Codes 0, 1 and 2 pick the low, primary and high colours, and any other value falls back
        // to primary.
        0 -> ColorDefaults.lowLevelColor()
        1 -> MaterialTheme.colorScheme.primary
        2 -> ColorDefaults.highLevelColor()
        else -> MaterialTheme.colorScheme.primary
    }
    // Priority uses the same code-to-colour mapping as the demand value above.
    val priorityColor = when (bean.trePriority) {
        0 -> ColorDefaults.lowLevelColor()
        1 -> MaterialTheme.colorScheme.primary
        2 -> ColorDefaults.highLevelColor()
        else -> MaterialTheme.colorScheme.primary
    }

    // Modifier order matters here. The first padding is a margin outside both the click area and
    // the border, clickable then covers the bordered box, and the last padding sits inside the
    // border around the content.
    Row(
        modifier = Modifier
            .padding(start = 12.dp, end = 12.dp, bottom = 8.dp, top = 0.dp)
            .clickable { onClick() }
            .border(
                width = 1.dp,
                color = MaterialTheme.colorScheme.outline,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 左侧内容区
        Column(modifier = Modifier.weight(1f)) {
            // 第一行：标题
            HmText(
                text = bean.treName,
                fontWeight = FontWeight.W500
            )

            // Gap between the title and the tag row.
            Spacer(modifier = Modifier.height(8.dp))

            // 第二行：两个Tag（需求价值和优先级）
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A tag is shown only when its name is non-empty, so the ?: "" fallback inside it
                // never produces an empty label.
                if (!TextUtils.isEmpty(bean.treDemandName)) {
                    HmTag(
                        text = "需求价值:${bean.treDemandName ?: ""}",
                        textColor = valueColor,
                        backgroundColor = valueColor.copy(alpha = 0.1f),
                        padding = PaddingValues(4.dp, 0.dp)
                    )
                }
                // This spacer is added even when one or both tags are missing, which leaves a 4dp
                // gap at the start or end of the row.
                Spacer(modifier = Modifier.width(4.dp))
                if (!TextUtils.isEmpty(bean.trePriorityName)) {
                    HmTag(
                        text = "优先级:${bean.trePriorityName ?: ""}",
                        textColor = priorityColor,
                        backgroundColor = priorityColor.copy(alpha = 0.1f),
                        padding = PaddingValues(4.dp, 0.dp)
                    )
                }
            }

            // Gap between the tag row and the related-project line.
            Spacer(modifier = Modifier.height(8.dp))

            // 第三行：关联项目
            Text(
                text = buildAnnotatedString {
                    // The label and the value share one Text as two spans with different colours.
                    // When treCallpdutypeName is null, only the label is shown.
                    withStyle(style = SpanStyle(fontSize = 12.sp, color = MaterialTheme.colorScheme.onSecondary)) { append("关联咨询项目：") }
                    withStyle(style = SpanStyle(fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurface)) { append(bean.treCallpdutypeName?:"") }
                }
            )
        }

        // Keeps the selection icon 8dp away from the weighted content column, which takes all the
        // remaining width.
        Spacer(modifier = Modifier.width(8.dp))

        // 右侧：单选图标
        Icon(
            painter = painterResource(id = if (selected) R.drawable.ic_success_circle else R.drawable.ic_circle),
            contentDescription = if (selected) "已选中" else "未选中",
            modifier = Modifier.size(20.dp),
            tint = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        )
    }
}
