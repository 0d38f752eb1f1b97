/*
 * Renders one customer's symptom list: a sort and filter bar, a paged list of symptom cards with
 * expandable record timelines, and a floating button that opens the add screen. A single
 * CloudSymptomViewModel, obtained in CloudSymptomView and passed down, holds the customer id,
 * filters, sort order, expansion flags and loaded records. The composables read that state, write
 * cloudItems and sortOrder, and call resetData, refresh, loadMore, toggleSymptom and cancelSymptom
 * on it. Filter changes reload through resetData, while a sort change, a successful add and each
 * cancel result reload through refresh. Cancelling a symptom takes two dialogs in order: a
 * confirmation notice, then a text dialog whose text is sent with the symptom id.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.widget.HmNoticeDialog
import com.hm.common.widget.HmTag
import com.hm.common.widget.picker.HmLabelSelect
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.customer.CloudSymptomBean
import com.drarotec.hmapp.cloud.bean.customer.SymptomRecordItem
import com.drarotec.hmapp.cloud.view.common.CloudFilterDialog
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.view.common.SortItemView
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudSymptomViewModel
import unnamed.IconTint
import unnamed.TimeFormatter

@Composable
fun CloudSymptomView(ctmId: String) {
    // viewModel() scopes the instance to the nearest ViewModelStoreOwner, so it survives
    // recomposition; children receive this instance rather than fetching their own.
    val viewModel = viewModel<CloudSymptomViewModel>()
    // uiState is collected into Compose state, and each new value recomposes HmRefreshLoadView,
    // which receives it as loadState.
    val pagedItems = viewModel.uiState.collectAsState()

    // Keyed on ctmId, so a new customer re-runs this effect. The id is stored before resetData so
    // the load uses it; resetData also starts while a load is running.
    LaunchedEffect(ctmId) {
        viewModel.ctmId = ctmId
        if (ctmId != null) {
            viewModel.resetData()
        }
    }

    Column {
        // The Box layers AddButton over the list column, so the button floats above the items
        // instead of scrolling with them.
        Box {
            Column {
                Row(modifier = Modifier.padding(vertical = 12.dp)) {
                    Spacer(modifier = Modifier.weight(1f))
                    FilterDialog(viewModel)
                }
                // Refresh is wired to refresh and load-more to loadMore, and the view model's
                // hasMore and isLoading flags are passed along. Each item is drawn by SymptomItem,
                // and the second lambda argument is ignored.
                HmRefreshLoadView(
                    modifier = Modifier.fillMaxWidth(),
                    loadState = pagedItems.value,
                    config = viewModel.loadState,
                    hasMore = viewModel.hasMore,
                    isLoading = viewModel.isLoading,
                    onRefresh = { viewModel.refresh() },
                    onLoadMore = { viewModel.loadMore() }
                ) { item, _ ->
                    SymptomItem(item, viewModel)
                }
            }
            // AddButton comes after the Column inside the Box, so it is drawn on top of the list.
            AddButton(viewModel)
        }
    }
}

@Composable
private fun FilterDialog(viewModel: CloudSymptomViewModel) {

    // Tapping the filter label sets showFilter to true. Dismiss, reset and confirm each set it
    // back to false.
    var showFilter by remember { mutableStateOf(false) }
    // Seeded from viewModel.cloudItems when first composed and again on reset. The pending
    // selection reaches the view model only in onConfirm, so dismissing keeps the old filters.
    var selectedFilters by remember { mutableStateOf(viewModel.cloudItems) }
    // Reset and confirm both close the dialog and call resetData after changing cloudItems. Reset
    // copies whatever resetFilters leaves in cloudItems back into the pending selection, so a
    // later confirm cannot restore the choice made before the reset.
    CloudFilterDialog(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(12.dp),
        show = showFilter,
        onDismiss = { showFilter = false },
        onReset = {
            showFilter = false
            viewModel.resetFilters()
            selectedFilters = viewModel.cloudItems
            viewModel.resetData()
        },
        onConfirm = {
            showFilter = false
            viewModel.cloudItems = selectedFilters
            viewModel.resetData()
        },
        content = {
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(vertical = 12.dp)
            ) {
                HmText(
                    "程度",
                    modifier = Modifier.padding(horizontal = 12.dp),
                    fontWeight = FontWeight(600)
                )
                // This is a fixed list of three options. areEqual makes selection match on these
                // values.
                val symptomList: List<CloudItemBean> = listOf(
                    CloudItemBean(name = "激活中", value = "1"),
                    CloudItemBean(name = "已解决", value = "2"),
                    CloudItemBean(name = "已失效", value = "3"),
                )
                // The initial highlight comes from the committed viewModel.cloudItems, not from
                // selectedFilters. Each change replaces selectedFilters with the whole list that
                // HmLabelSelect passes back.
                HmLabelSelect(
                    items = symptomList,
                    list = viewModel.cloudItems,
                    onSelectionChange = { selectedFilters = it },
                    getDisplayText = { it.name ?: "" },
                    columns = 3,
                    areEqual = { a, b -> a.value == b.value })

            }
        },
    )
    // 创建时间排序和筛选栏
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Each tap flips the order: "asc" becomes "desc", and "desc" or any other value becomes
        // "asc". Refresh then reloads the list with the new order.
        SortItemView("创建时间", viewModel.sortOrder, true, onClick = {
            viewModel.sortOrder = if (viewModel.sortOrder == "asc") "desc" else "asc"
            viewModel.refresh()
        })
        Spacer(modifier = Modifier.weight(1f))
        // 添加分割线
        Box(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .height(14.dp)
                .width(1.dp)
                .background(MaterialTheme.colorScheme.onTertiary)
        )
        // 添加筛选框
        Row(
            modifier = Modifier.clickable { showFilter = true },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            HmText("筛选", fontSize = 13.sp)
            Spacer(modifier = Modifier.width(4.dp))
            Image(
                painter = painterResource(R.mipmap.icon_filter),
                contentDescription = "筛选"
            )
        }
    }

}

@Composable
private fun SymptomItem(bean: CloudSymptomBean, viewModel: CloudSymptomViewModel) {

    // Keyed on bean.hId, so a reused slot that shows a different symptom rebuilds the derived
    // state for the new id. An id missing from expandedStates reads as collapsed.
    val isExpanded by remember(bean.hId) {
        derivedStateOf {
            viewModel.expandedStates[bean.hId] ?: false
        }
    }
    val colors: ColorScheme = MaterialTheme.colorScheme
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .background(colors.surface, RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Levels 1, 2 and 3 map to fixed colors, and any other level gets Color.Unspecified.
            // The tag below uses the same color for its text and, at alpha 0.1, for its background
            // tint.
            val levelColor = when (bean.symptomLevel) {
                1 -> Color(0xFF01C4B8)
                2 -> Color(0xFFEC5903)
                3 -> Color(0xFFE62F2C)
                else -> Color.Unspecified
            }
            HmText(
                text = bean.symptomName,
                fontWeight = FontWeight.W500,
                maxLines = 1,
            )
            HmTag(
                text = bean.symptomLevelName,
                textColor = levelColor,
                bgColor = levelColor.copy(alpha = 0.1f),
                padding = PaddingValues(horizontal = 4.dp, vertical = 0.dp),
            )
            Spacer(modifier = Modifier.weight(1f))
            // Items whose symptomStatus is 3 get no delete icon, so no cancel dialogs or result
            // collector are composed for them.
            if (bean.symptomStatus != 3) {
                DeleteSymptom(bean, viewModel)
            }
        }
        Row(
            modifier = Modifier.padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            HmText(
                text = "${TimeFormatter.formatDate(bean.symptomStartTime)} 创建",
                fontSize = 12.sp,
                color = colors.onSecondary,
                maxLines = 1,
            )
            Box(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .height(10.dp)
                    .width(1.dp)
                    .background(colors.onTertiary)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // TextUtils.isEmpty is true for both null and "", so either case shows the 长期有效 label
            // instead of a formatted end date.
            HmText(
                text = if (TextUtils.isEmpty(bean.symptomEndTime)) "长期有效" else "${TimeFormatter.formatDate(bean.symptomEndTime)}截止",
                fontSize = 12.sp,
                color = colors.onSecondary,
                textAlign = TextAlign.End,
                maxLines = 1,
            )
            // The arrow icon reflects isExpanded. Tapping it only hands the bean to toggleSymptom,
            // and the icon changes only when the value read from expandedStates changes.
            Image(
                painter = painterResource(if (isExpanded) R.mipmap.ic_grey_small_up else R.mipmap.ic_grey_small_down),
                contentDescription = "展开",
                modifier = Modifier
                    .clickable { viewModel.toggleSymptom(bean) }
                    .padding(5.dp),
            )
        }
        if (isExpanded) {
            Column(
                modifier = Modifier
                    .background(colors.background, RoundedCornerShape(8.dp))
                    .padding(8.dp),
            ) {
                // Records are looked up by the same hId. With no entry, the expanded panel still
                // shows as an empty padded box.
                viewModel.symptomRecords[bean.hId]?.forEach {
                    RecordItem(item = it)
                }
            }
        }
    }
}


@Composable
private fun RecordItem(item: SymptomRecordItem) {
    Column {
        // The dot is a 10dp primary circle with a 6dp surface circle centered on it, which leaves
        // a 2dp ring.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // 实心圆
            Box(
                modifier = Modifier
                    .size(10.dp)  // 实心圆的大小
                    .background(MaterialTheme.colorScheme.primary, CircleShape)  // 实心圆的颜色
                , contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .size(6.dp)  // 内部白色圆的大小
                        .background(MaterialTheme.colorScheme.surface, CircleShape)  // 内部白色圆的颜色
                )
            }

            Spacer(modifier = Modifier.width(4.dp)) // 给 Box 和 Text 之间添加一点间距
            // A null name or time becomes an empty string, so when both are null the line holds a
            // single space.
            HmText(
                text = "${item.recordOpterName ?: ""} ${item.recordTime ?: ""}",
                fontSize = 12.sp,
            )
        }
        // IntrinsicSize.Min makes the row as tall as the remark card, so the fillMaxHeight line
        // below stretches to match it. The 5dp start padding places the 1dp line near the center
        // of the 10dp dot above.
        Row (modifier = Modifier
            .fillMaxWidth()
            .padding(start = 5.dp)
            .height(IntrinsicSize.Min)) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // 时间线竖线
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .fillMaxHeight()
                        .drawBehind {
                            // Start and end sit at size.width / 2 and strokeWidth equals
                            // size.width, so the stroke covers the whole 1dp box from top to
                            // bottom.
                            drawLine(
                                color = Color.LightGray,
                                start = Offset(size.width / 2, 0f),
                                end = Offset(size.width / 2, size.height),
                                strokeWidth = size.width,
                            )
                        }
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 9.dp)
            ) {
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(8.dp))
                        .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 6.dp)
                ) {
                    HmText(item.recordRemark)
                }
            }
        }

    }
}


// 作废
@Composable
private fun DeleteSymptom(item: CloudSymptomBean, viewModel: CloudSymptomViewModel) {

    // showDialog opens the notice when the delete icon is tapped. Confirming the notice hides it
    // and sets bCancel, which opens the text dialog.
    var showDialog by remember { mutableStateOf(false) }
    var bCancel by remember { mutableStateOf(false) }
    // 接收作废接口的返回结果
    LaunchedEffect(Unit) {
        viewModel.resultStateFlow.collect {
            viewModel.refresh()
        }
    }
    HmNoticeDialog(
        visible = showDialog,
        title = "提示",
        content = "确定作废症状【${item.symptomName}】？",
        confirmText = "确定作废",
        cancelText = "我再想想",
        onConfirm = { showDialog = false; bCancel = true },
        onDismiss = { showDialog = false }
    )
    // onTextChanged closes the dialog and sends symptomId with the entered text to cancelSymptom.
    // The trailing lambda is the onConfirm parameter, which CancelSymptomDialog calls on dismiss,
    // so it only closes. A null symptomName is shown as "".
    CancelSymptomDialog(
        show = bCancel,
        text = item.symptomName ?: "",
        onTextChanged = { bCancel = false; viewModel.cancelSymptom(item.symptomId, it) }) {
        bCancel = false
    }
    Icon(
        imageVector = Icons.Default.Delete,
        contentDescription = "删除",
        modifier = Modifier
            .size(20.dp)  // 根据需要调整大小
            .clickable { showDialog = true }, // 添加可点击功能
        tint = IconTint,
    )
}

@Composable
private fun CancelSymptomDialog(
    show: Boolean,
    text: String,
    onTextChanged: (String) -> Unit = {},
    onConfirm: () -> Unit = {},
) {
    // Returning early drops inputText from composition, so each reopening starts with an empty
    // field.
    if (!show) return
    var inputText by remember { mutableStateOf("") }
    // A dismiss request, such as back or a tap outside, calls onConfirm, which the caller uses to
    // close without sending anything.
    Dialog(onDismissRequest = { onConfirm() }) {
        Card(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .wrapContentHeight(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            Column {
                HmText(text)
                OutlinedTextField(
                    value = inputText, onValueChange = {
                        inputText = it
                    }
                )
                // The current text, which may be empty, is passed on unchanged, and closing the
                // dialog is left to the caller.
                TextButton(onClick = { onTextChanged(inputText) }) {
                    HmText("确定")
                }
            }
        }
    }

}

@Composable
private fun AddButton(viewModel: CloudSymptomViewModel) {
    val context = LocalContext.current

    // Only RESULT_OK triggers a refresh. A cancelled or any other result leaves the list as it is.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ){ result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.refresh()
        }
    }
    // fillMaxSize together with safeDrawingPadding makes this Box cover the parent while staying
    // clear of system bars and cutouts. As a result, the BottomEnd alignment puts the button at
    // the visible bottom-right corner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding()
        ,
        contentAlignment = Alignment.TopStart
    ) {
        // The customer id is read from the view model at click time, so it is the value the
        // LaunchedEffect in CloudSymptomView last stored.
        FloatingActionButton(
            onClick = {
                val intent = Intent(context, CloudAddSymptomActivity::class.java)
                intent.putExtra("customerId", viewModel.ctmId)
                launcher.launch(intent)
            },
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(bottom = 16.dp),
            shape = CircleShape,
            containerColor = MaterialTheme.colorScheme.primary,
        ) {
            Icon(Icons.Default.Add, contentDescription = null)
        }
    }
}
