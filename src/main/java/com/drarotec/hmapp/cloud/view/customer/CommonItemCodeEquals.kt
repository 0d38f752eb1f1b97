/*
 * Matches items by code alone; a null second item counts as equal when the first item's code is
 * null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

private object CommonItemCodeEquals : (CloudItemBean, CloudItemBean?) -> Boolean {
    override fun invoke(a: CloudItemBean, b: CloudItemBean?): Boolean {
        return a.code == b?.code
    }
}
