/*
 * Two setting beans match when their hId values are equal; a null second bean matches only a first
 * whose hId is null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.appoint.CloudSettingBean

object SettingIdComparator : (CloudSettingBean, CloudSettingBean?) -> Boolean {
    override fun invoke(it: CloudSettingBean, bean: CloudSettingBean?): Boolean {
        return it.hId == bean?.hId
    }
}
