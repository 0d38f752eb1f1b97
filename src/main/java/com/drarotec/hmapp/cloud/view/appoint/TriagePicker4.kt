/*
 * Matches an item against a selection that may be null by comparing codes. A null selection
 * matches only an item whose code is also null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

private val TriagePicker4 : (CloudItemBean, CloudItemBean?) -> Boolean = object :
    Function2<CloudItemBean, CloudItemBean?, Boolean> {
    override fun invoke(a: CloudItemBean, bean: CloudItemBean?): Boolean {
        return a.code == bean?.code
    }

}
