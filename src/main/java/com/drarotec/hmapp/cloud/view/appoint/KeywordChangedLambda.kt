/*
 * Stores each changed search keyword on the view model with surrounding whitespace trimmed, so "
 * ab " becomes "ab".
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudSelectInstrumentViewModel

/**
 * search keyword 变化 -> 同步到 model
 */
internal class KeywordChangedLambda(private val model: CloudSelectInstrumentViewModel) :
    (String) -> Unit {
    override fun invoke(it: String) {
        model.keyword = it.trim()
    }
}
