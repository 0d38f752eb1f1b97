/*
 * Two subjects match when their values are equal by Kotlin ==, so two null values match too.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.customer.CloudSubjectBean

private object SubjectValueComparator : (CloudSubjectBean, CloudSubjectBean) -> Boolean {
    override fun invoke(first: CloudSubjectBean, second: CloudSubjectBean): Boolean {
        return first.value == second.value
    }
}
