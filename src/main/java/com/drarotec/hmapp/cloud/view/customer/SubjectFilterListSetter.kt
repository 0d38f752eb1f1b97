/*
 * Wraps one subject list state as a callback that hands each new list, with that state, to
 * updateSubjectList.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.customer.CloudSubjectBean

/**
 * 科目
 */
private class SubjectFilterListSetter(private val state: MutableState<List<CloudSubjectBean>>) :
    (List<CloudSubjectBean>) -> Unit {

    override fun invoke(it: List<CloudSubjectBean>) {
        updateSubjectList(this.state, it)
    }
}
