/*
 * Renders compact minus and plus steppers for a numeric string: one steps to whole numbers, one
 * steps decimals by one. Each also offers an input dialog for typing a value. Both are controlled:
 * they never change value themselves but pass each new value string to onResult. The caller must
 * feed that string back as value so the display and the enabled state of the buttons update. A tap
 * on the minus or plus control computes the neighbouring value from the current string. A tap on
 * the text raises showDialog, which keeps the dialog visible until its onDismiss lowers the flag
 * again.
 */
package com.drarotec.hmapp.cloud.view.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hm.common.widget.HmInputDecimalDialog
import com.hm.common.widget.HmInputDialog

import kotlin.math.ceil
import kotlin.math.floor

import unnamed.ArithUtil
import unnamed.DecimalFormatter
import unnamed.StringUtils

@Composable
fun CountStepper(
    modifier: Modifier = Modifier,
    value: String, // 当前值
    min: Int = 1, // 最小值，默认为1
    max: Int = 99999999, //  最大值，默认为99999999
    enabled: Boolean = true, //  是否可用，默认为true
    width: Dp? = null,  // 控制控件宽度
    shape: Shape = RoundedCornerShape(8.dp),
    onResult: (String) -> Unit  //  输入的结果，使用点击确定回显到输入框中
) {
    // showDialog is remembered across recompositions, so the dialog stays open while the caller
    // updates value.
    var showDialog by remember { mutableStateOf(false) }
    var textString by remember { mutableStateOf(value) }
    // When disabled, the border gets half alpha and the Row's alpha modifier dims everything
    // again, so the border ends up at a quarter of full opacity.
    val borderColor =
        if (enabled) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.primary.copy(
            alpha = 0.5f
        )
    Row(
        modifier = modifier
            .border(1.dp, borderColor, shape)
            .clip(shape)
            .alpha(if (enabled) 1f else 0.5f), // 不可点击时整体变灰
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Minus bar. It is clickable only while value is above min.
        Box(
            modifier = Modifier
                .padding(8.dp)
                .width(12.dp)
                .height(2.dp)
                .background(MaterialTheme.colorScheme.primary)
                .clickable(enabled = enabled && value.toDouble() > min) {
                    onResult(previousIntValue(value).toString())
                }
        )

        // With a given width the text has that fixed size; otherwise weight(1f) gives it the Row's
        // free space between the two buttons. A single line with ellipsis keeps long values from
        // wrapping.
        Text(
            modifier = if (width != null) Modifier
                .width(width)
                .clickable(enabled = enabled) {
                    textString = value
                    showDialog = true
                } else Modifier
                .weight(1f)
                .clickable(enabled = enabled) { // 添加点击事件，当点击时显示数字对话框,除非控件不可点击
                    textString = value
                    showDialog = true
                },
            text = value, fontSize = 16.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
        Icon(
            imageVector = Icons.Default.Add, contentDescription = "加",
            modifier = Modifier
                .clickable(enabled = enabled && value.toDouble() < max) {
                    // Rounds up to the next whole number, so 5 gives 6 and 5.2 gives 6. Because
                    // max is an Int and the tap works only while value is below max, the result
                    // stays within max.
                    onResult(nextIntValue(value).toString())
                }
                .padding(8.dp)
                .size(18.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    // The dialog receives min and max and hands its result straight to onResult. It shows only
    // while showDialog is true, and dismissing it lowers the flag.
    HmInputDialog(
        visible = showDialog,
        value = value,
        min = min,
        max = max,
        onResult = onResult,
        onDismiss = {
            showDialog = false
        }
    )
}

/**
 * Decimal variant of CountStepper with the same controlled-value contract. It steps by exactly 1
 * and keeps the fraction, held within min and max.
 */
@Composable
fun CountDecimalStepper(
    modifier: Modifier = Modifier,
    value: String, // 当前值
    min: Double = 1.0, // 最小值，默认为1
    max: Double = 99999999.99, //  最大值，默认为99999999.99
    enabled: Boolean = true, //  是否可用，默认为true
    width: Dp? = null,  // 控制控件宽度
    shape: Shape = RoundedCornerShape(8.dp),
    onResult: (String) -> Unit  //  输入的结果，使用点击确定回显到输入框中
) {
    var showDialog by remember { mutableStateOf(false) }
    var textString by remember { mutableStateOf(value.toString()) }
    val borderColor =
        if (enabled) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.primary.copy(
            alpha = 0.5f
        )
    Row(
        modifier = modifier
            .border(1.dp, borderColor, shape)
            .clip(shape)
            .alpha(if (enabled) 1f else 0.5f), // 不可点击时整体变灰
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .padding(8.dp)
                .width(12.dp)
                .height(2.dp)
                .background(MaterialTheme.colorScheme.primary)
                .clickable(enabled = enabled && value.toDouble() > min) {
                    // Subtracts 1 from the string value, then clamps to min, so value 1.5 with min
                    // 1.0 gives 1.0 rather than 0.5. The number is then formatted back into a
                    // string for onResult.
                    onResult(
                        DecimalFormatter.format(
                            ArithUtil.subtract(
                                value,
                                "1"
                            ).toDouble().coerceAtLeast(min)
                        )
                    )
                }
        )

        Text(
            modifier = if (width != null) Modifier
                .width(width)
                .clickable(enabled = enabled) {
                    textString = value.toString()
                    showDialog = true
                } else Modifier
                .weight(1f)
                .clickable(enabled = enabled) { // 添加点击事件，当点击时显示数字对话框,除非控件不可点击
                    textString = value.toString()
                    showDialog = true
                },
            text = value.toString(), fontSize = 16.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
        Icon(
            imageVector = Icons.Default.Add, contentDescription = "加",
            modifier = Modifier
                .clickable(enabled = enabled && value.toDouble() < max) {
                    // Mirrors the minus step: it adds 1 and clamps at max, so 99999999.5 with the
                    // default max becomes 99999999.99.
                    onResult(
                        DecimalFormatter.format(
                            ArithUtil.add(
                                value,
                                "1"
                            ).toDouble().coerceAtMost(max)
                        )
                    )
                }
                .padding(8.dp)
                .size(18.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    // Uses the decimal dialog with Double bounds, sharing the same visibility flag and result path
    // as the integer stepper.
    HmInputDecimalDialog(
        visible = showDialog,
        value = value,
        min = min,
        max = max,
        onResult = onResult,
        onDismiss = {
            showDialog = false
        }
    )
}

/**
 * Returns the whole number just below temp, or 0 when temp does not parse.
 */
private fun previousIntValue(temp: String): Int {
    val doubleData = StringUtils.toDoubleOrNull(temp)
    doubleData?.let {
        // A value with no fractional part drops by one, so 3.0 gives 2.
        if (it % 1.0 == 0.0) {
            return it.toInt() - 1
        } else {
            // A fractional value already lies above its floor, so 3.7 gives 3.
            return floor(it).toInt() // 向下取整
        }
    }
    // Unparseable input falls through to 0, without regard to min.
    return 0
}

/**
 * Returns the whole number just above temp, or 0 when temp does not parse.
 */
private fun nextIntValue(temp: String): Int {
    val doubleData = StringUtils.toDoubleOrNull(temp)
    doubleData?.let {
        // A whole value rises by one, so 3.0 gives 4.
        if (it % 1.0 == 0.0) {
            return it.toInt() + 1
        } else {
            // A fractional value rounds up, so 3.2 gives 4.
            return ceil(it).toInt() // 向上取整
        }
    }
    // Unparseable input also yields 0 here, even though that may lie below the current value.
    return 0
}
