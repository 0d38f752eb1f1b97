/*
 * Stores the edited note on the view model as the remark, with surrounding whitespace trimmed.
 */
package com.drarotec.hmapp.cloud.view.customer

internal class MainContentNoteChanged(
    private val activity: CloudRechargeCouponActivity,
) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.viewModel.remark = text.trim()
    }
}
