/*
 * Shows the view model's current amount in the text field as formatted by MoneyFormat, overwriting
 * whatever text it held.
 */
package com.drarotec.hmapp.cloud.view.customer

import unnamed.MoneyFormat
import androidx.compose.runtime.MutableState

internal class MainContentLoadBalance(
    private val activity: CloudRechargeCouponActivity,
    private val amountText: MutableState<String>,
) {
    suspend operator fun invoke() {
        amountText.value = MoneyFormat.formatAmount(activity.viewModel.amount)
    }
}
