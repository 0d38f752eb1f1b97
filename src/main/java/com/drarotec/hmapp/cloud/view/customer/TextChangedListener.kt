/*
 * Forwards each entered text to the activity view model's updatePriceInput.
 */
package com.drarotec.hmapp.cloud.view.customer

class TextChangedListener(val activity: CloudChangeProjectActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.viewModel.updatePriceInput(it)
    }
}
