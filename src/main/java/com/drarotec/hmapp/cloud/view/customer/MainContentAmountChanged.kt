/*
 * Handles edited amount text by rounding it half up to two places and writing it to the view model
 * as a double; only when the shown text changes is it stored back and the data reset.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import java.math.BigDecimal
import java.math.RoundingMode

internal class MainContentAmountChanged(
    private val activity: CloudRechargeCouponActivity,
    private val amountText: MutableState<String>,
) : (String) -> Unit {
    // Normalizes the input to two decimals; blank or invalid input becomes zero.
    override fun invoke(text: String) {
        // Blank text or a lone dot skips parsing, so 12.345 becomes 12.35 while abc falls back to
        // 0.
        val normalized = text
            .takeIf { it.isNotBlank() && it != "." }
            ?.let { raw ->
                try {
                    raw.toBigDecimal().setScale(2, RoundingMode.HALF_UP).toPlainString()
                } catch (e: Exception) {
                    BigDecimal.ZERO.toPlainString()
                }
            }
            ?: BigDecimal.ZERO.toPlainString()

        activity.viewModel.amount = normalized.toDoubleOrNull() ?: 0.0
        // Comparing first means identical text coming back causes no reset.
        if (normalized != amountText.value) {
            amountText.value = normalized
            activity.viewModel.resetData()
        }
    }
}
