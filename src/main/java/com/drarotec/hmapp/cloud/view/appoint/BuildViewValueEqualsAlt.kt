/*
 * Same value comparison as BuildViewValueEquals: a null b compares equal only when a.value is
 * null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

object BuildViewValueEqualsAlt : Function2<CloudItemBean, CloudItemBean?, Boolean> {
    override fun invoke(a: CloudItemBean, b: CloudItemBean?): Boolean {
        return a.value == b?.value
    }
}
