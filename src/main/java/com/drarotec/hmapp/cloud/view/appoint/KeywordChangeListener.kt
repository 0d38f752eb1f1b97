/*
 * Passes each keyword edit to the view model after trimming it with StringUtils, so updateKeyword
 * receives the text without surrounding whitespace.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointProjectViewModel
import unnamed.StringUtils

internal class KeywordChangeListener(
    private val model: CloudAppointProjectViewModel
) : (String) -> Unit {
    override fun invoke(keyword: String) = onKeywordChanged(keyword)

    fun onKeywordChanged(it: String) {
        model.updateKeyword(StringUtils.trim(it).toString())
    }
}
