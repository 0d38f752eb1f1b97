/*
 * Treats two items as matching when their values are equal by Kotlin ==, so two null values also
 * match.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudBaseItemBan

/**
 * 项目
 */
private object BaseItemValueComparator : (CloudBaseItemBan, CloudBaseItemBan) -> Boolean {

    override fun invoke(first: CloudBaseItemBan, second: CloudBaseItemBan): Boolean {
        return first.value == second.value
    }
}
