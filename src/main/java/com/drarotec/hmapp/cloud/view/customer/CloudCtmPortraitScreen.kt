/*
 * Renders a customer portrait screen in Compose from the data a CloudCtmPortraitViewModel loads
 * for one customer id, showing nothing but a notice when hasPermission is false. The top-level
 * screen copies the id into the view model, asks it to load, and passes that same view model to
 * the radar charts and the statistics table, so every section reads one shared `portrait`. Value
 * analysis reads `portrait.valueAnalysis`: the RFM rating, a radar of hospital-wide rates and
 * three DealItem cards, each with its own help popup. Median comparison reads
 * `portrait.medianComparison` for a two-series radar, a legend and a five-row table. Every missing
 * field falls back to a zero or a fixed default, so the screen renders before loading finishes.
 */
package com.drarotec.hmapp.cloud.view.customer

import unnamed.MoneyFormat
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.view.common.EmptyViewScreen
import com.drarotec.hmapp.cloud.view.common.RadarChart
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudCtmPortraitViewModel
import kotlin.math.abs
import unnamed.RadarDimension
import unnamed.RadarSeries
import unnamed.StatisticsRow

/**
 * 客户画像页面。
 * 展示客户价值分析、RFM 评级、中间值对比与统计表等核心画像信息。
 */
@Composable
fun CloudCtmPortraitScreen(customerId: String?, hasPermission: Boolean = false) {
    // The check returns before `viewModel()` is called, so without permission no view model is
    // obtained and nothing is loaded.
    if (!hasPermission) {
        EmptyViewScreen(text = "请前往院内角色中开启权限")
        return
    }
    // `viewModel()` returns the instance scoped to the nearest ViewModelStoreOwner, so
    // recompositions reuse the same object and its loaded portrait.
    val viewModel: CloudCtmPortraitViewModel = viewModel()
    Column(
        modifier = Modifier
            .padding(12.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start
    ) {
        // Re-runs only when the `customerId` parameter changes, copying it into the view model
        // before any load uses it.
        LaunchedEffect(customerId) {
            viewModel.customerId = customerId
        }
        // Keyed on the view model's field rather than the parameter, so a load is attempted again
        // when that field's value differs on recomposition. The guard tests the parameter, so a
        // null id never calls `loadPortrait`.
        LaunchedEffect(viewModel.customerId) {
            if (customerId != null) {
                viewModel.loadPortrait()
            }
        }
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(8.dp))
                .padding(horizontal = 10.dp, vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both are null until `portrait` is loaded. Every text below then falls back to its
            // default, for example "0" and "0.00%" in each DealItem.
            val personalValue = viewModel.portrait?.valueAnalysis?.personalValue
            val hospitalMaxValue = viewModel.portrait?.valueAnalysis?.hospitalMaxValue
            TitleItem(text = "客户价值分析")
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background, RoundedCornerShape(4.dp))
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                HmText(text = "RFM评级:", fontSize = 13.sp)
                Spacer(modifier = Modifier.width(4.dp))
                HmText(
                    text = personalValue?.rfmFlagName,
                    fontSize = 13.sp,
                    color = MaterialTheme.colorScheme.primary
                )
            }
            Spacer(modifier = Modifier.height(18.dp))
            // Plots the three hospital-wide rates for this customer, not the customer's raw values
            // shown in the cards below.
            RFMRadarChart(viewModel = viewModel)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background, RoundedCornerShape(4.dp))
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                HmText(text = personalValue?.suggestionMsg, fontSize = 12.sp)
            }
            Spacer(modifier = Modifier.height(12.dp))
            // The days value is shown as received; only the money card below reformats its number.
            DealItem(
                title = "成交间隔(活跃度)",
                value = personalValue?.consumptionInterval,
                unit = "天",
                rate = hospitalMaxValue?.activityRate,
                notice = "成交间隔：当前日期-客户最近成交日期之间的天数，天数越小说明活跃度越高，其R值越高。统计时间维度可以通过参数进行控制"
            )
            Spacer(modifier = Modifier.height(8.dp))
            DealItem(
                title = "成交频率(忠诚度)",
                value = personalValue?.consumptionFrequency,
                unit = "单",
                rate = hospitalMaxValue?.loyaltyRate,
                notice = "成交频率：客户到目前为止的成交次数（如果当天成交多次，仅算1次)成交频率高,说明经常购买的顾客就是熟客，忠诚度比一般客户高。统计时间维度可以通过参数进行控制"
            )
            Spacer(modifier = Modifier.height(8.dp))
            // A null or unparsable amount becomes 0f. That keeps the raw string branch below, so a
            // null amount still reaches DealItem as null and is shown as "0".
            val amount = personalValue?.consumptionAmount?.toFloatOrNull() ?: 0f
            // Amounts whose absolute value is at least 10000 are shown in units of 10000. For
            // example, "25000" becomes `formatAmount(2.5)` followed by 万, "-12000" is also
            // converted because of `abs`, and "9999.5" is shown unchanged.
            DealItem(
                title = "累计收款额(重要度)",
                value = if (abs(amount) >= 10000f) "${MoneyFormat.formatAmount(amount / 10000)}万" else personalValue?.consumptionAmount,
                unit = "元",
                rate = hospitalMaxValue?.importanceRate,
                notice = "客户累计实收金额(现金+卡)"
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(8.dp))
                .padding(horizontal = 10.dp, vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TitleItem(text = "中间值对比")
            Spacer(modifier = Modifier.height(12.dp))
            CenterValueRadarChart(viewModel = viewModel)
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Legend swatch for the customer's own series, drawn with the theme's primary
                // color.
                Box(
                    modifier = Modifier
                        .width(16.dp)
                        .height(10.dp)
                        .clip(RoundedCornerShape(3.dp))
                        .background(MaterialTheme.colorScheme.primary)
                )
                Spacer(modifier = Modifier.width(5.dp))
                HmText(text = "客户本人", fontSize = 10.sp)
                Spacer(modifier = Modifier.width(10.dp))
                // This green is the same color as the hospital series stroke in
                // CenterValueRadarChart.
                Box(
                    modifier = Modifier
                        .width(16.dp)
                        .height(10.dp)
                        .clip(RoundedCornerShape(3.dp))
                        .background(Color(0xFF00A870))
                )
                Spacer(modifier = Modifier.width(5.dp))
                HmText(text = "院内客户中间值", fontSize = 10.sp)
            }
            Spacer(modifier = Modifier.height(12.dp))
            // The table reads the same `medianComparison` data as the radar above, so both show
            // the same figures.
            StatisticsTable(viewModel = viewModel)
        }
    }
}

/**
 * Draws one series from the three hospital rate strings. Each string has "%" removed before
 * parsing, and a null or unparsable value becomes 0f. Each axis max is `maxOf(rate, 100f)`, so the
 * scale is at least 0–100 and grows only when a rate exceeds 100: "87.5%" sits on a 100 axis,
 * while "120%" makes that axis max 120. The series values are listed in the same R, M, F order as
 * the dimensions (activity, importance, loyalty), so reordering one list requires reordering the
 * other. `RadarDimension.value` is left at 0f because the plotted numbers come from `seriesList`.
 */
@Composable
fun RFMRadarChart(viewModel: CloudCtmPortraitViewModel) {
    val hospitalMaxValue = viewModel.portrait?.valueAnalysis?.hospitalMaxValue
    val activityRate = hospitalMaxValue?.activityRate
        ?.replace("%", "")
        ?.toFloatOrNull()
        ?: 0f
    val importanceRate = hospitalMaxValue?.importanceRate
        ?.replace("%", "")
        ?.toFloatOrNull()
        ?: 0f
    val loyaltyRate = hospitalMaxValue?.loyaltyRate
        ?.replace("%", "")
        ?.toFloatOrNull()
        ?: 0f
    RadarChart(
        dimensions = listOf(
            RadarDimension(label = "最近成交时间 R", value = 0f, max = maxOf(activityRate, 100f)),
            RadarDimension(label = "收款额 M", value = 0f, max = maxOf(importanceRate, 100f)),
            RadarDimension(label = "成交频率 F", value = 0f, max = maxOf(loyaltyRate, 100f))
        ),
        steps = 4,
        seriesList = listOf(
            listOf(activityRate, importanceRate, loyaltyRate) to RadarSeries(
                color = Color(0xCC7ECAE5),
                strokeColor = Color(0xFF049FD7),
                dotColor = Color(0xFF049FD7)
            )
        ),
        modifier = Modifier.size(150.dp)
    )
}

/**
 * Shows one metric card: a help title row, then one annotated line. Unstyled spans use onSecondary
 * at 12sp. The value is 24sp bold onSurface, and the rate uses the primary color. For value "12",
 * unit "天" and rate "35.00%", the line reads "12天  超过35.00%的客户". A null value shows "0" and a null
 * rate shows "0.00%".
 */
@Composable
private fun DealItem(title: String, value: String?, unit: String, rate: String?, notice: String) {
    val border = MaterialTheme.colorScheme.outline
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(width = 1.dp, color = border, shape = RoundedCornerShape(4.dp))
            .background(Color.Transparent, RoundedCornerShape(4.dp))
            .padding(horizontal = 10.dp, vertical = 12.dp)
    ) {
        // Placed first in the column so the title and help icon sit above the figure line.
        ShowPopupHelp(title, notice)
        val annotatedString = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 24.sp,
                    fontWeight = FontWeight(700)
                )
            ) { append(value ?: "0") }
            // The two trailing spaces separate the unit from the comparison phrase that follows.
            append("$unit  ")
            append("超过")
            withStyle(SpanStyle(color = MaterialTheme.colorScheme.primary)) {
                append(rate ?: "0.00%")
            }
            append("的客户")
        }
        Text(
            text = annotatedString,
            color = MaterialTheme.colorScheme.onSecondary,
            fontSize = 12.sp,
            overflow = TextOverflow.Visible
        )
    }
}

/**
 * Shows a title with a help icon that opens a centered popup with `notice`. The visibility flag is
 * remembered per call site, so each DealItem keeps its own popup state and only the tapped one
 * opens.
 */
@Composable
fun ShowPopupHelp(title: String, notice: String) {
    var isPopupVisible by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.run {
                // Equivalent to `Modifier.clickable`. The whole row, title and icon together, is
                // the tap target.
                clickable { isPopupVisible = true }
            }
        ) {
            HmText(text = title, fontSize = 12.sp)
            Image(
                painter = painterResource(id = R.mipmap.icon_help_default),
                contentDescription = "帮助"
            )
        }
        if (isPopupVisible) {
            // `onDismissRequest` is the only path that clears the flag, so the popup stays open
            // until the user dismisses it.
            Popup(
                alignment = Alignment.Center,
                onDismissRequest = {
                    isPopupVisible = false
                }
            ) {
                // Fixed 250dp width with a minimum height of 100dp; longer notices grow the
                // surface vertically.
                Surface(
                    modifier = Modifier
                        .width(250.dp)
                        .heightIn(min = 100.dp),
                    shape = RoundedCornerShape(8.dp),
                    color = Color.Black.copy(alpha = 0.8f),
                    shadowElevation = 2.dp
                ) {
                    Text(
                        text = notice,
                        modifier = Modifier.padding(12.dp),
                        color = Color.White,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}

/**
 * Draws the customer series first and the hospital median series second, over five axes. Each
 * numeric field is converted with `toFloat()`, and a null becomes 0f. Each axis max is the larger
 * of the customer and hospital values, so neither series exceeds its axis: a visit count of 8
 * against a median of 4 gives max 8. When both values are null or zero, that axis max is 0f.
 */
@Composable
fun CenterValueRadarChart(viewModel: CloudCtmPortraitViewModel) {
    val personalValue = viewModel.portrait?.medianComparison?.personalValue
    val hospitalValue = viewModel.portrait?.medianComparison?.hospitalValue
    val customerVisitCount = personalValue?.visitCount?.toFloat() ?: 0f
    val customerArchiveDays = personalValue?.archiveDays?.toFloat() ?: 0f
    val customerPaidAmount = personalValue?.paidAmount?.toFloat() ?: 0f
    val customerDealAmount = personalValue?.dealAmount?.toFloat() ?: 0f
    val customerDealCount = personalValue?.dealCount?.toFloat() ?: 0f
    val hospitalVisitCount = hospitalValue?.visitCount?.toFloat() ?: 0f
    val hospitalArchiveDays = hospitalValue?.archiveDays?.toFloat() ?: 0f
    val hospitalPaidAmount = hospitalValue?.paidAmount?.toFloat() ?: 0f
    val hospitalDealAmount = hospitalValue?.dealAmount?.toFloat() ?: 0f
    val hospitalDealCount = hospitalValue?.dealCount?.toFloat() ?: 0f
    // Value order in both lists must match the dimension order below: visits, archive days, paid
    // amount, deal amount, deal count.
    val datasets = listOf(
        listOf(customerVisitCount, customerArchiveDays, customerPaidAmount, customerDealAmount, customerDealCount) to
            RadarSeries(
                color = Color(0x9975B1FF),
                strokeColor = Color(0xFF2979FF),
                dotColor = Color(0xFF2979FF)
            ),
        listOf(hospitalVisitCount, hospitalArchiveDays, hospitalPaidAmount, hospitalDealAmount, hospitalDealCount) to
            RadarSeries(
                color = Color(0xFFC2EADD),
                strokeColor = Color(0xFF00A870),
                dotColor = Color(0xFF00A870)
            )
    )
    RadarChart(
        dimensions = listOf(
            RadarDimension(
                label = "到诊数",
                value = 0f,
                max = maxOf(customerVisitCount, hospitalVisitCount)
            ),
            RadarDimension(
                label = "建档天数",
                value = 0f,
                max = maxOf(customerArchiveDays, hospitalArchiveDays)
            ),
            RadarDimension(
                label = "累计实付额",
                value = 0f,
                max = maxOf(customerPaidAmount, hospitalPaidAmount)
            ),
            RadarDimension(
                label = "累计成交额",
                value = 0f,
                max = maxOf(customerDealAmount, hospitalDealAmount)
            ),
            RadarDimension(
                label = "成交项目数",
                value = 0f,
                max = maxOf(customerDealCount, hospitalDealCount)
            )
        ),
        steps = 5,
        seriesList = datasets,
        modifier = Modifier.size(150.dp)
    )
}

/**
 * Builds five rows from `medianComparison`, appending units to each value. Null counts print as
 * "0", and null amounts print as "0.0". The rows are assigned on every composition, so the
 * remembered state always mirrors the current portrait instead of holding an older list. Columns
 * are a fixed 96dp label column plus two columns that split the remaining width equally through
 * weight 0.5 each.
 */
@Composable
fun StatisticsTable(viewModel: CloudCtmPortraitViewModel) {
    var tableRows by remember { mutableStateOf(listOf<StatisticsRow>()) }
    val personalValue = viewModel.portrait?.medianComparison?.personalValue
    val hospitalValue = viewModel.portrait?.medianComparison?.hospitalValue
    // Row order here sets display order; it is independent of the radar's axis order.
    tableRows = listOf(
        StatisticsRow(
            title = "到诊数",
            personal = "${personalValue?.visitCount ?: 0}次",
            hospital = "${hospitalValue?.visitCount ?: 0}次"
        ),
        StatisticsRow(
            title = "到诊成交项目",
            personal = "${personalValue?.dealCount ?: 0}笔",
            hospital = "${hospitalValue?.dealCount ?: 0}笔"
        ),
        StatisticsRow(
            title = "累计成交额",
            personal = "${personalValue?.dealAmount ?: 0.0}元",
            hospital = "${hospitalValue?.dealAmount ?: 0.0}元"
        ),
        StatisticsRow(
            title = "累计实付额",
            personal = "${personalValue?.paidAmount ?: 0.0}元",
            hospital = "${hospitalValue?.paidAmount ?: 0.0}元"
        ),
        StatisticsRow(
            title = "建档天数",
            personal = "${personalValue?.archiveDays ?: 0}天",
            hospital = "${hospitalValue?.archiveDays ?: 0}天"
        )
    )
    // Clipping to the same 8dp shape as the border keeps the header and label-cell backgrounds
    // from spilling past the rounded corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(width = 1.dp, color = Color(0xFFC2E0FF), shape = RoundedCornerShape(8.dp))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The header uses the same widths and weights as the data rows, so the columns
                // line up.
                Box(modifier = Modifier.width(96.dp)) { TableHeaderCell("统计维度") }
                Box(modifier = Modifier.weight(0.5f)) { TableHeaderCell("客户本人") }
                Box(modifier = Modifier.weight(0.5f)) { TableHeaderCell("全院客户中间值") }
            }
            for (row in tableRows) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Only the label column gets the background fill, which sets it apart from the
                    // two value columns.
                    Box(
                        modifier = Modifier
                            .width(96.dp)
                            .background(MaterialTheme.colorScheme.background)
                    ) {
                        TableDataCell(row.title)
                    }
                    Box(modifier = Modifier.weight(0.5f)) { TableDataCell(row.personal) }
                    Box(modifier = Modifier.weight(0.5f)) { TableDataCell(row.hospital) }
                }
            }
        }
    }
}

/**
 * Draws only bottom and right lines along the cell's edges. Adjacent cells' right lines therefore
 * act as column dividers, and the rows' bottom lines act as row separators. The outer border
 * supplies the table's top and left edges. Header cells are 48dp tall with a blue line color.
 */
@Composable
private fun TableHeaderCell(text: String) {
    Box(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .drawBehind { // 添加边框
                val strokeWidth = 1.dp.toPx()
                val color = Color(0xFFB6E1FF)
                // 底部边框
                drawLine(
                    color = color,
                    start = Offset(0f, size.height),
                    end = Offset(size.width, size.height),
                    strokeWidth = strokeWidth
                )
                // 右侧边框
                drawLine(
                    color = color,
                    start = Offset(size.width, 0f),
                    end = Offset(size.width, size.height),
                    strokeWidth = strokeWidth
                )
            },
        contentAlignment = Alignment.Center
    ) {
        HmText(
            text = text,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Same edge-drawing scheme as TableHeaderCell but 44dp tall, with a lighter grey line so data rows
 * read as lighter than the header.
 */
@Composable
private fun TableDataCell(text: String) {
    Box(
        modifier = Modifier
            .height(44.dp)
            .fillMaxWidth()
            .drawBehind { // 添加边框
                val strokeWidth = 1.dp.toPx()
                val color = Color(0xFFE8E9EC)
                // 底部边框
                drawLine(
                    color = color,
                    start = Offset(0f, size.height),
                    end = Offset(size.width, size.height),
                    strokeWidth = strokeWidth
                )
                // 右侧边框
                drawLine(
                    color = color,
                    start = Offset(size.width, 0f),
                    end = Offset(size.width, size.height),
                    strokeWidth = strokeWidth
                )
            },
        contentAlignment = Alignment.Center
    ) {
        HmText(
            text = text,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Section heading: a 3×14dp rounded bar in the primary color, followed by bold text spaced 4dp
 * apart.
 */
@Composable
private fun TitleItem(text: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .width(3.dp)
                .height(14.dp)
                .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(14.dp))
        )
        HmText(text = text, fontWeight = FontWeight(700))
    }
}
