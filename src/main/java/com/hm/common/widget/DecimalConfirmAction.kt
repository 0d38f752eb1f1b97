/*
 * Checks the number typed into a shared TextFieldValue state against a min and a max. A value that
 * does not parse or is out of range only logs a message. A valid value is rounded, written back
 * with the cursor at the end, and then passed to onDone and onResult in that order.
 */
package com.hm.common.widget

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import java.math.BigDecimal
import java.math.RoundingMode
import unnamed.LogUtil

class DecimalConfirmAction(private val min: Double, private val max: Double, private val onDone: () -> Unit, private val onResult: (String) -> Unit,
                           private val state: MutableState<TextFieldValue>) : () -> Unit {
    override fun invoke() {
        // Empty text or a lone "." fails to parse, so it stops here.
        val result = state.value.text.toDoubleOrNull() ?: run {
            LogUtil.show("请输入有效数字")
            return
        }
        if (result < min) {
            LogUtil.show("最小值为" + min)
            return
        }
        if (result > max) {
            LogUtil.show("最大值为" + max)
            return
        }
        // For example, 3.456 becomes "3.46" and 2.50 becomes "2.5". toPlainString keeps exponent
        // notation out of the result.
        val s = BigDecimal(result.toString()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
        state.value = TextFieldValue(s, TextRange(s.length))
        onDone()
        onResult(s)
    }
}
