/*
 * Matches two ID card type items by value; a null second item matches only when the first's value
 * is null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudSelectItemBean

internal object IdCardSameValue : (CloudSelectItemBean, CloudSelectItemBean?) -> Boolean {
    override fun invoke(a: CloudSelectItemBean, b: CloudSelectItemBean?): Boolean {
        return (a.value == b?.value)
    }
}
