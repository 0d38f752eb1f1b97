/*
 * Forwards each edit of the search text to the activity's view model through updateSearchText.
 */
package com.drarotec.hmapp.cloud.view.customer

class ProjectSearchTextChange(
    private val activity: CloudChangeProjectActivity,
) {
    fun onSearchTextChanged(text: String) {
        activity.viewModel.updateSearchText(text)
    }
}
