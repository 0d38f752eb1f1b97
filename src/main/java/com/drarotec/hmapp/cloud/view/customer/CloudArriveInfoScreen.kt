/*
 * Shows a customer's visit timeline, or only an empty view when permission is off. A row of chips
 * picks which record kinds are listed, and a refreshable, paged list draws each entry as a dated
 * timeline card whose accent colour marks its kind. CloudArriveInfoViewModel holds all the state:
 * the screen reads uiState, isLoading, isResetting, moduleView and expandedItems from it. Chips
 * and cards write back through the module-name list, resetData, refresh, loadMore and
 * toggleExpanded. Each card wraps its body in ArriveItem, and consultation cards also show two
 * HTML fields in platform TextViews that stay at a fixed height until expanded.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.widget.FlowText
import com.hm.common.widget.HmTag
import com.hm.common.widget.LoadingDialog
import com.hm.common.widget.divider.HmDivider
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.customer.CloudCtmcallinfoData
import com.drarotec.hmapp.cloud.bean.customer.CloudCtmfucHData
import com.drarotec.hmapp.cloud.bean.customer.CloudMedicalRecordData
import com.drarotec.hmapp.cloud.bean.customer.CloudRvinfoData
import com.drarotec.hmapp.cloud.view.common.EmptyViewScreen
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudArriveInfoViewModel
import unnamed.ArriveListItem
import unnamed.DateUtils
import unnamed.FlowTextItem
import unnamed.HtmlImageGetter

/**
 * 文件描述: 就诊信息
 */

@Composable
fun CloudArriveInfoScreen(ctmCode: String? = null, hasPermission: Boolean = false) {
    // Without permission no view model is obtained and no load starts, so only the empty view is
    // composed.
    if (hasPermission) {
        // viewModel() returns the instance kept by the enclosing ViewModelStoreOwner, so
        // recompositions and ctmCode changes reuse the same object and whatever it has already
        // loaded.
        val vm: CloudArriveInfoViewModel = viewModel()
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.padding(12.dp)
        ) {
            val uiState by vm.uiState.collectAsState()
            // Keyed on ctmCode so a new customer reruns this effect. The code is always stored,
            // even when null, but a load starts only for a non-null code. refresh is skipped while
            // a load runs, so the new code then goes through resetData.
            LaunchedEffect(ctmCode) {
                vm.setCtmCode(ctmCode)
                if (ctmCode != null) {
                    if (vm.isLoading) vm.resetData() else vm.refresh()
                }
            }
            Column {
                LazyRow {
                    // The LazyRow holds exactly one item, a plain Row holding every chip, so all
                    // chips are composed together and scroll sideways as one block rather than
                    // lazily one by one.
                    items(1) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            vm.moduleView.forEach {
                                // Each moduleView pair is passed as (second, first): the second
                                // element is the visible label and the first is the key kept in
                                // the selected module names.
                                TypeItem(it.second, it.first, vm)
                            }
                        }
                    }
                }
                Spacer(Modifier.height(8.dp))
                // The content lambda gets each loaded entry and ignores the index.
                HmRefreshLoadView(
                    loadState = uiState,
                    isLoading = vm.isLoading,
                    onRefresh = { vm.refresh() },
                    onLoadMore = { vm.loadMore() },
                ) { item, _ ->
                    when (item) {
                        is ArriveListItem.CallInfo -> {
                            // Only the consultation and appointment cards take the view model,
                            // because they read its option lists or expansion map; entries of any
                            // other type match the empty else branch and draw nothing.
                            CallInfoItem(item.data, vm)
                        }

                        is ArriveListItem.FucH -> {
                            FucHItem(item.data, vm)
                        }

                        is ArriveListItem.MedicalRecord -> {
                            MedicalRecordItem(item.data)
                        }

                        is ArriveListItem.RvInfo -> {
                            RvInfoItem(item.data)
                        }

                        else -> {

                        }
                    }
                }
            }
            // The dialog follows isResetting, which is separate from the isRefreshing passed
            // to the list above.
            LoadingDialog(vm.isResetting)
        }
    } else {
        EmptyViewScreen(text = "请前往院内角色中开启权限")
    }
}

/**
 * Lays out one timeline entry: a ring marker beside the date formatted from title, then a row with
 * a dashed vertical line on the left and the card on the right. The card's colour shows only as a
 * thin frame, because the outer box is painted with color and padded 1dp (2dp on top) around a
 * surface-coloured inner column.
 */
@Composable
fun ArriveItem(
    title: String,
    color: Color,
    body: @Composable ColumnScope.() -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .background(MaterialTheme.colorScheme.primary, shape = CircleShape),
                contentAlignment = Alignment.Center // 将内容对齐到中心
            ) {
                // 内部小点
                Box(
                    modifier = Modifier
                        .size(6.dp)
                        .background(MaterialTheme.colorScheme.surface, shape = CircleShape)
                )
            }
            Spacer(Modifier.width(4.dp))
            HmText(DateUtils.formatDate(title), fontSize = 12.sp)

        }
        // IntrinsicSize.Min makes this row exactly as tall as its content, which gives
        // fillMaxHeight on the dashed-line box a bounded height to fill, so the line matches the
        // card's height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 5.dp)
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.Top,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // 时间轴虚线
                Box(modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .drawBehind {
                        val strokeWidthPx = 1.dp.toPx()
                        val ySize = size.height
                        // Dashes are 4dp long with 4dp gaps, a period of 8dp, and the added 4dp
                        // rounds the count up to cover a trailing partial period. At density 1, a
                        // height of 30px gives (30 + 4) / 8 = 4 dashes, starting at 0, 8, 16 and
                        // 24.
                        val lineCount = ((ySize + 4.dp.toPx()) / 8.dp.toPx()).toInt()

                        repeat(lineCount) { index ->
                            val startY = index * 8.dp.toPx()
                            // The last dash is stretched to the bottom edge, so its length ranges
                            // from 4dp to just under 12dp; for 30px it spans 24 to 30. A height
                            // under 4dp gives a count of 0, and then nothing is drawn.
                            val endY = if (index == lineCount - 1) {
                                ySize
                            } else {
                                startY + 4.dp.toPx()
                            }

                            drawLine(
                                color = Color(0xFFA7A7A7),
                                strokeWidth = strokeWidthPx,
                                start = Offset(0f, startY),
                                end = Offset(0f, endY),
                            )
                        }
                    }
                )
            }
            //内容
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp)
                    .background(color, RoundedCornerShape(8.dp))
                    .padding(start = 1.dp, end = 1.dp, top = 2.dp, bottom = 1.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    modifier = Modifier
                        .background(
                            MaterialTheme.colorScheme.surface,
                            RoundedCornerShape(8.dp)
                        )
                        .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 6.dp),
                ) {
                    // body runs with the inner Column as its receiver, so card content can use
                    // ColumnScope modifiers.
                    body.invoke(this)
                }
            }
        }
    }
}

/**
 * 咨询
 */
@Composable
fun CallInfoItem(item: CloudCtmcallinfoData, vm: CloudArriveInfoViewModel) {
    // The creation time dates a consultation entry. A null time is passed on as an empty string.
    ArriveItem(
        item.hCreateTime ?: "",
        Color(0xFFF28300)
    ) {
        Column {
            HmText("现场咨询", fontWeight = FontWeight(500))
            FlowText(
                listOf(
                    FlowTextItem("顾问", item.ctfEmpcodeName),
                    FlowTextItem(
                        "接诊类型", when (item.ctfStatus) {
                            "FST" -> "初诊"
                            "FID" -> "复诊"
                            "CHK" -> "复查"
                            "THR" -> "再消费"
                            "OTH" -> "其他"
                            // Each of the five listed status codes maps to a fixed label; null and
                            // any other code both show "--".
                            null -> "--"
                            else -> "--"
                        }
                    ),
                    FlowTextItem("咨询项目", item.ctfPtypeName, true)
                )
            )

            HmDivider(modifier = Modifier.padding(vertical = 8.dp))
            // The expandable HTML section is an extension on the record, so it reads hId,
            // ctfDescription and ctfRemark directly; the view model is passed for its shared
            // expansion map.
            item.showHtmlWithImages(vm)
        }
    }
}


/**
 * 预约
 */
@Composable
fun FucHItem(item: CloudCtmfucHData, vm: CloudArriveInfoViewModel) {
    // An appointment entry is dated by its appointment time, not its creation time.
    ArriveItem(
        item.ctfFuctime ?: "",
        Color(0xFF139CD3)
    ) {
        Column {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title and the tag are found by matching the record's codes against the view
                // model's option lists on every composition. With no match, the title falls back
                // to a fixed heading and the tag gets an empty string.
                val typeName =
                    vm.getCtfTypeList().firstOrNull { it.value == item.ctfType }
                val status = vm.getStatusList().firstOrNull { it.value == item.ctfStatus }
                HmText(
                    typeName?.name ?: "预约信息",
                    fontWeight = FontWeight(500)
                )
                HmTag(
                    status?.name ?: "",
                    MaterialTheme.colorScheme.primary,
                    MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
                )
            }
            FlowText(
                listOf(
                    FlowTextItem("预约项目", item.ctfPtypeName, true),
                    FlowTextItem("预约医生", item.ctfEmpcode2Name),
                    FlowTextItem("预约顾问", item.ctfEmpcode1Name),
                    FlowTextItem("预约科室", item.ctfFucdepartmentName),
                    FlowTextItem("预约诊室", item.ctfFucemerRoomName),
                    FlowTextItem("操作人", item.ctfOpterName, true)
                )
            )
        }
    }
}

/**
 * 病历
 */
@Composable
fun MedicalRecordItem(item: CloudMedicalRecordData) {
    ArriveItem(
        item.hCreateTime ?: "",
        Color(0xFF04B29B)
    ) {
        Column {
            HmText("病历信息", fontWeight = FontWeight(500))
            FlowText(
                listOf(
                    FlowTextItem("主诊医生", item.oMedicRecordVisitDoctorName),
                    FlowTextItem(
                        "病历状态", when (item.oCtfStatus) {
                            "FST" -> "初诊病历"
                            "FID" -> "复诊病历"
                            "CHK" -> "复查病历"
                            "THR" -> "再消费病历"
                            "OTH" -> "其他病历"
                            // The same five codes as the consultation card map here to
                            // record-specific labels; null or any other code shows "--".
                            null -> "--"
                            else -> "--"
                        }
                    )
                )
            )

            // All three fields are always drawn, so a null value still shows its title followed by
            // the spaced gap and nothing else.
            BuildItemInfo("主诉", item.oChiefComplaint)
            Spacer(Modifier.height(4.dp))
            BuildItemInfo("诊断", item.oDiagnostication)
            Spacer(Modifier.height(4.dp))
            BuildItemInfo("治疗方案", item.oTreatmentMethod)
        }
    }
}

/**
 * Builds one styled line: the title in onSecondary, a single space with 4sp letter spacing to
 * widen the gap, and the value in onSurface, both at 12sp. A null value appends nothing after the
 * gap.
 */
@Composable
fun BuildItemInfo(title: String, value: String?) {
    val content = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colorScheme.onSecondary,
                fontSize = 12.sp
            )
        ) {
            append(title)
        }
        withStyle(
            style = SpanStyle(
                letterSpacing = 4.sp
            )
        ) {
            append(" ")
        }
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 12.sp
            )
        ) {
            append(value ?: "")
        }
    }
    Text(content)
}

/**
 * 回访
 */
@Composable
fun RvInfoItem(item: CloudRvinfoData) {
    // Follow-up entries are dated by rviNext, the next planned visit, so the timeline position
    // follows the plan rather than creation.
    ArriveItem(
        item.rviNext ?: "",
        Color(0xFFE54BA2)
    ) {
        Column {
            HmText("回访计划", fontWeight = FontWeight(500))
            // Only this card passes spacing explicitly; the other cards leave FlowText's spacing
            // as it is.
            FlowText(
                listOf(
                    FlowTextItem("回访人员", item.rviEmpName),
                    FlowTextItem("回访类型", item.rviType),
                    FlowTextItem("回访计划", item.rviTitle, true),
                    FlowTextItem("回访情况", item.rviInfo, true),
                ),
                spacing = 2.dp
            )
        }
    }
}

/**
 * Draws the reminder and content HTML as two TextViews that are clipped to fixed heights while
 * collapsed, with a toggle row under them. The flag is read from, and flipped in, the view model's
 * expandedItems under this record's id.
 */
@Composable
fun CloudCtmcallinfoData.showHtmlWithImages(vm: CloudArriveInfoViewModel) {
    val context = LocalContext.current
    // The missing-id fallback is the empty string both here and in the toggle below, so every
    // record without an id shares one flag; an absent entry counts as collapsed. remember is keyed
    // on hId, so a different record gets a fresh derived state.
    val isExpanded by remember(hId) {
        derivedStateOf {
            vm.expandedItems[hId ?: ""] ?: false
        }
    }
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            HmText("咨询提醒", fontSize = 12.sp)
            // The theme colour is turned into an ARGB int because TextView takes int colours, and
            // it is applied in update so it is set again on recomposition.
            val textColor = MaterialTheme.colorScheme.onPrimary.toArgb()
            AndroidView(
                factory = {
                    TextView(it).apply {
                        // The HTML is parsed only in factory, which runs once when the view is
                        // created, so the shown text is ctfDescription as it was at that moment.
                        text = HtmlCompat.fromHtml(
                            ctfDescription ?: "",
                            HtmlCompat.FROM_HTML_MODE_COMPACT,
                            HtmlImageGetter(this, context),
                            null
                        )
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                },
                update = { it.setTextColor(textColor) },
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize()
                    .then(
                        if (isExpanded) {
                            Modifier.wrapContentHeight()
                        } else {
                            // While collapsed, the reminder is held to 50dp and the content below
                            // to 60dp. animateContentSize sits before the height modifier, so it
                            // animates between that height and the wrapped height.
                            Modifier.height(50.dp)
                        }
                    )
            )
            Spacer(Modifier.height(10.dp))
            HmText("咨询内容", fontSize = 12.sp)
            // This TextView has no update block, so unlike the reminder above it gets no theme
            // text colour.
            AndroidView(
                factory = {
                    TextView(it).apply {
                        text = HtmlCompat.fromHtml(
                            ctfRemark ?: "",
                            HtmlCompat.FROM_HTML_MODE_COMPACT,
                            HtmlImageGetter(this, context),
                            null
                        )
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize()
                    .then(
                        if (isExpanded) {
                            Modifier.wrapContentHeight()
                        } else {
                            Modifier.height(60.dp)
                        }
                    )
            )
        }
        Row(
            modifier = Modifier
                .clickable {
                    // The key here must match the lookup above, or the toggle would flip a flag
                    // that the view never reads.
                    vm.toggleExpanded(hId ?: "")
                }
                .padding(top = 10.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The arrow icon and the label both follow the same flag, so they always show the
            // opposite action to the current state.
            val icon = if (isExpanded) R.mipmap.ic_blue_small_up else R.mipmap.ic_blue_small_down

            Image(
                painter = painterResource(id = icon),
                contentDescription = "详情",
            )
            Spacer(Modifier.width(4.dp))
            HmText(
                if (isExpanded) "收起" else "展开",
                fontSize = 13.sp,
                color = MaterialTheme.colorScheme.primary
            )
        }
    }
}

/**
 * Draws one filter chip. It counts as selected when value is in the view model's module-name list,
 * and it gets a primary-coloured border, a tint and a check badge when selected. A tap edits that
 * list in place and then calls resetData to reload with the new set.
 */
@Composable
fun TypeItem(name: String, value: String, vm: CloudArriveInfoViewModel) {
    // checked is read at composition, and the click handler uses this captured value to decide
    // between removing and adding.
    val checked = vm.getModuleNames().contains(value)
    val color = if (checked) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.outline
    }
    val backgroundColor = if (checked) {
        MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
    } else {
        MaterialTheme.colorScheme.surface
    }

    Box(
        modifier = Modifier
            .padding(end = 5.dp)
            .border(
                width = 1.dp,
                color = color,
                shape = RoundedCornerShape(4.dp)
            )
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(4.dp)
            )
            .clickable {
                // 切换选中状态
                if (checked) {
                    // This chip refuses to remove the last selected value and then skips the
                    // reset, so the selection it leaves behind never becomes empty.
                    if (vm.getModuleNames().size == 1) return@clickable // 至少要有一个选中
                    vm.getModuleNames().remove(value)
                } else {
                    vm.getModuleNames().add(value)
                }
                // 当选择改变时，更新ViewModel中的选中项
                vm.resetData()
            },
        contentAlignment = Alignment.BottomEnd
    ) {
        HmText(
            text = name,
            modifier = Modifier.padding(8.dp),
            fontSize = 12.sp
        )
        // contentAlignment BottomEnd places this badge in the chip's bottom-right corner, and its
        // clip rounds only the top-start and bottom-end corners to fit that corner.
        if (vm.getModuleNames().contains(value)) {
            // 右下角选中图标
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(topStart = 10.dp, bottomEnd = 4.dp))
                    .background(MaterialTheme.colorScheme.primary),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = "选中",
                    tint = Color.White,
                    modifier = Modifier.size(14.dp)
                )
            }
        }
    }
}
