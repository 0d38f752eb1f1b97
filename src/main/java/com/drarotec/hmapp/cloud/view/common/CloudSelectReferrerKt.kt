/*
 * Shows a modal bottom sheet for searching and picking a referrer, and it is drawn only while
 * visible is true. Typed text goes into the view model's keyWord, and the search action loads
 * results through getReferrerList. Rows are read from viewModel.referrers. Tapping a row hands it
 * to onConfirm and then calls onDismiss, so the caller closes the sheet by setting visible to
 * false. The sheet state refuses the Hidden value, so a drag cannot hide the sheet.
 */
package com.drarotec.hmapp.cloud.view.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hm.common.widget.FlowText
import com.hm.common.widget.input.hmSearch
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.common.CloudReferrerBean
import com.drarotec.hmapp.cloud.viewmodel.common.CloudSelectReferrerViewModel

import unnamed.FlowTextItem
import unnamed.ToastUtils

/**
 * 介绍人选择通用组件
 *
 * 功能：
 * - 介绍人搜索（按姓名、手机号、卡号）
 * - Bottom Sheet 展示介绍人列表
 */


@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CloudSelectReferrer(
    visible: Boolean,
    title: String = "选择介绍人",
    referrer: CloudReferrerBean? = null,
    onConfirm: (CloudReferrerBean) -> Unit,
    onDismiss: () -> Unit,
    viewModel: CloudSelectReferrerViewModel = remember { CloudSelectReferrerViewModel() }
) {
    // 如果不可见，直接返回
    if (!visible) return

    // 不允许通过拖拽隐藏弹窗
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden }
    )
    // The container is transparent and has no drag handle, so the rounded surface-coloured Column
    // supplies the whole visible sheet. An unspecified max width lets that Column span the full
    // screen width.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.Transparent,
        dragHandle = null,
        sheetMaxWidth = Dp.Unspecified
    ) {
        // 屏幕内容
        Column(
            modifier = Modifier
                .fillMaxWidth()
                // 系统手势区域
                .safeContentPadding()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(MaterialTheme.colorScheme.surface)
        )
        {
            // 导航区
            Box(modifier = Modifier.fillMaxWidth()) {
                // The title and the button row share one Box with different alignments. The title
                // therefore stays centred whatever width the close button takes.
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 18.sp,
                    modifier = Modifier.align(alignment = Alignment.Center),
                    style = MaterialTheme.typography.titleMedium
                )
                // 右上角按钮区
                Row(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Closing only reports through onDismiss and changes no state here. The
                    // caller's visible flag decides whether the sheet remains.
                    IconButton(
                        onClick = onDismiss,
                        content = {
                            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                        }
                    )
                }
            }
            VerticalSpacer()

            // The change handler trims the text, so a value like "  " also clears the current
            // results. The search handler tests the raw text instead. That means "  " passes the
            // emptiness check below and still calls getReferrerList.
            hmSearch(
                value = viewModel.keyWord,
                onValueChange = {
                    viewModel.keyWord = it
                    // 如果输入为空，则清空列表
                    if (it.trim().isEmpty()) viewModel.referrers.clear()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp, horizontal = 12.dp),
                placeholder = "请输入客户名称/手机号码/卡号搜索",
                onSearch = {
                    // 点击搜索的时候
                    // 检查搜索内容是否为空
                    if (it.isEmpty()) {
                        // An empty query shows a toast and returns early, so no request is made.
                        ToastUtils.show("请输入搜索内容")
                        return@hmSearch
                    }

                    viewModel.getReferrerList()
                }
            )


            VerticalSpacer()
            // 列表区域高度固定为屏幕高度的70%
            val screenHeight = LocalConfiguration.current.screenHeightDp
            // With screenHeightDp of 800, this gives 560f, so the list area is fixed at 560dp
            // because min and max are equal.
            val minHeight = screenHeight * 0.7f
            Box(
                modifier = Modifier
                    .heightIn(min = minHeight.dp, max = minHeight.dp)
                    .padding(top = 8.dp)
            ) {
                //列表
                LazyColumn {
                    // Rows are looked up by index in the view model's list, so the order shown is
                    // the list's order.
                    items(viewModel.referrers.size) { index ->
                        val item = viewModel.referrers[index]
                        // onConfirm runs before onDismiss, so the caller receives the chosen
                        // referrer before it is asked to close the sheet.
                        EmployeeItem(item) {
                            onConfirm(item)
                            onDismiss()
                        }
                    }
                }
                // 当搜索列表不为空的时候不显示
                if (viewModel.referrers.isEmpty())
                    // This empty-state overlay sits in the same Box as the list and shows whenever
                    // referrers is empty. That includes before the first search and after the
                    // input is blanked.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(vertical = 100.dp),
                        contentAlignment = Alignment.Center,

                        ) {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            Image(
                                painter = painterResource(id = R.mipmap.bg_new_empty),
                                contentDescription = "空页面"
                            )
                            Spacer(modifier = Modifier.height(10.dp))
                            Text(text = "暂无数据")
                        }
                    }
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * An 8dp strip in the theme background colour. It separates the header, search field and list
 * against the surface-coloured sheet.
 */
@Composable
private fun VerticalSpacer() {
    // 垂直距离条
    Box(
        Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(MaterialTheme.colorScheme.background)
    )

}

@Composable
private fun EmployeeItem(employee: CloudReferrerBean, onClick: () -> Unit) {
    // Each card shows three labelled values in the order name, mobile and card number. The mobile
    // value comes from ctmMobileShow.
    val fields = listOf(
        FlowTextItem("姓名", employee.ctmName),
        FlowTextItem("手机号码", employee.ctmMobileShow),
        FlowTextItem("卡号", employee.ctmCode)
    )
    // Modifier order matters here. The first padding sits outside the border and leaves an 8dp gap
    // below each card. The click area is the bordered box, and the last padding insets the text
    // inside the border.
    Column(
        modifier = Modifier
            .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 8.dp)
            .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(8.dp))
            // 添加点击事件
            .clickable {
                onClick()
            }
            .padding(vertical = 8.dp, horizontal = 12.dp)
    ) {
        FlowText(fields, Modifier.padding(horizontal = 5.dp), 2, 5.dp)
    }
}
