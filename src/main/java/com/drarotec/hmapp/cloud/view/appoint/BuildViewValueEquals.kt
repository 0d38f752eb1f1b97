/*
 * True when both items hold equal values; a null second item matches only when the first item's
 * value is null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

object BuildViewValueEquals : Function2<CloudItemBean, CloudItemBean?, Boolean> {
    override fun invoke(a: CloudItemBean, b: CloudItemBean?): Boolean {
        return a.value == b?.value
    }
}
